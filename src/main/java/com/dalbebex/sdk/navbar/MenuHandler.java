/*
 * Runs on the menu's handler to refresh the gift and message icons from preference flags every
 * five seconds, and to act on posted share text or toast messages. Cases 20 and 21 each post
 * themselves again, so once MenuLayout.getLayout starts them they keep polling. A flag value of 1
 * selects the updated icon and any other value selects the default.
 */
package com.dalbebex.sdk.navbar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.util.MessageToast;

class MenuHandler extends Handler {
  final MenuLayout menu;

  MenuHandler(MenuLayout menu) {
    this.menu = menu;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    // 定时获取礼包动态
      case 20:
        int giftupdata = this.menu.prefs.getInt("giftupdata", 0);
        // 如果有更改
        if (giftupdata == 1) {
          this.menu.giftButton.setCompoundDrawables(null, this.menu.giftUpdateIcon, null, null);
        } else {// 默认图标
          this.menu.giftButton.setCompoundDrawables(null, this.menu.giftIcon, null, null);
        }
        this.menu.badgeHandler.sendEmptyMessageDelayed(20, 5000);
        break;
      // 定时获取活动动态
      case 21:
        int activityupdata = this.menu.prefs.getInt("activityupdata", 0);
        // 有变化
        if (activityupdata == 1) {
          this.menu.messageButton.setCompoundDrawables(null, this.menu.activityUpdateIcon, null, null);
        } else {
          this.menu.messageButton.setCompoundDrawables(null, this.menu.activityIcon, null, null);
        }
        this.menu.badgeHandler.sendEmptyMessageDelayed(21, 5000);
        break;
      // 分享地址
      case 1005:
        // obj must be a String; the text is offered through a system chooser to apps that accept
        // plain-text shares.
        String text = (String)msg.obj;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        this.menu.context.startActivity(Intent.createChooser(intent, "分享到"));
        break;

      case 1006:
        // obj must be a String; it is shown with MessageToast.
        String message = (String)msg.obj;
        new MessageToast(this.menu.context, message);
        break;
      default:
        break;
    }
  }
}
