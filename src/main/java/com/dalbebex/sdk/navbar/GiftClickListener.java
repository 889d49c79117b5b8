/*
 * Handles taps on the menu's gift button. It notifies the menu's BaseListener, clears the gift
 * badge flag in shared preferences and puts back the plain icon. It then opens a WebPageDialog2 at
 * a URL built from the stored token and game id.
 */
package com.dalbebex.sdk.navbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.dalbebex.sdk.dialog.WebPageDialog2;
import com.dalbebex.sdk.util.ConfigUtil;

class GiftClickListener implements View.OnClickListener
{
  final MenuLayout menu;
  private final Context context;

  GiftClickListener(MenuLayout menu, Context context)
  {
    this.menu = menu;
    this.context = context;
  }

  @Override
  public void onClick(View view)
  {
    // listener is optional and stays null until MenuLayout.setBaseListener is called.
    if (menu.listener != null) {
      menu.listener.doSomething();
    }
    // Resetting giftupdata to 0 stops the next MenuHandler tick from switching the updated icon
    // back on, until PushCallback sets the flag to 1 again.
    SharedPreferences.Editor editor = menu.prefs.edit();
    editor.putInt("giftupdata", 0);
    editor.commit();
    menu.giftButton.setCompoundDrawables(null, menu.giftIcon, null, null);

    // 两个分支打开同一个礼包页面
    if (ConfigUtil.getString(this.menu.context, "userId") != null && (ConfigUtil.getString(this.menu.context, "userId") == null
        || !TextUtils.isEmpty(ConfigUtil.getString(this.menu.context, "userId"))))
    	new WebPageDialog2(this.context, "礼包", "http://m.giftcenter.example/Sdkgame/game.html?" + this.menu.buildTokenParam() + "&" + this.menu.buildGameIdParam() + "&type=0", 1);
    else
    	new WebPageDialog2(this.context, "礼包", "http://m.giftcenter.example/Sdkgame/game.html?" + this.menu.buildTokenParam() + "&" + this.menu.buildGameIdParam() + "&type=0", 1);
  }
}
