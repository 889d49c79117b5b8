/*
 * On a tap of the message button, notifies the menu's listener and clears the activity badge flag
 * and icon. It then opens a WebPageDialog2 news list for the stored token, game and user id.
 */
package com.dalbebex.sdk.navbar;

import android.content.SharedPreferences;
import android.view.View;

import com.dalbebex.sdk.dialog.WebPageDialog2;
import com.dalbebex.sdk.util.ConfigUtil;

class MessageClickListener implements View.OnClickListener
{
  final MenuLayout menu;

  MessageClickListener(MenuLayout menu)
  {
    this.menu = menu;
  }

  @Override
  public void onClick(View view)
  {
    if (menu.listener != null) {
      menu.listener.doSomething();
    }
    // Clearing activityupdata keeps MenuHandler on the plain icon until ActivityCallback sets the
    // flag again.
    SharedPreferences.Editor editor = menu.prefs.edit();
    editor.putInt("activityupdata", 0);
    editor.commit();
    menu.messageButton.setCompoundDrawables(null, menu.activityIcon, null, null);
    String userId = ConfigUtil.getString(menu.context, "userId");
    
    new WebPageDialog2(menu.context, "消息", "http://m.giftcenter.example/news/newslist.html?" + menu.buildTokenParam() + "&" + menu.buildGameIdParam() + "&userId=" + userId + "&type=0", 1);
  }
}
