/*
 * Notifies the menu's listener when the user button is tapped, then shows a UserCenterDialog.
 */
package com.dalbebex.sdk.navbar;

import android.view.View;

import com.dalbebex.sdk.dialog.UserCenterDialog;

class UserClickListener implements View.OnClickListener
{
  final MenuLayout menu;

  UserClickListener(MenuLayout menu)
  {
    this.menu = menu;
  }

  @Override
  public void onClick(View view)
  {
    if (menu.listener != null) {
      menu.listener.doSomething();
    }
    new UserCenterDialog(menu.context).show();
  }
}
