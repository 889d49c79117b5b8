/*
 * On a tap of the invite button, notifies the menu's listener and asks UserService for a share URL
 * for the stored user and game, handing it the menu's handler.
 */
package com.dalbebex.sdk.navbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dalbebex.sdk.api.UserService;

class InviteClickListener
  implements View.OnClickListener
{
  final MenuLayout menu;

  InviteClickListener(MenuLayout menu)
  {
    this.menu = menu;
  }

  @Override
  public void onClick(View view)
  {
    if (menu.listener != null) {
      menu.listener.doSomething();
    }
    UserService service = UserService.getInstance();
    
    SharedPreferences prefs = menu.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
    String userId = prefs.getString("userId", "");
    String gid = prefs.getString("gameId", "");
    // gameId must be stored as a decimal integer; with the default empty string parseInt throws
    // NumberFormatException.
    service.getShareUrl(menu.context, userId,Integer.parseInt(gid),menu.badgeHandler);
  }
}
