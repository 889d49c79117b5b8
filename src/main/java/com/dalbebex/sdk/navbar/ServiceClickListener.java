/*
 * Notifies the menu's listener when the service button is tapped, then shows a
 * CustomServiceDialog.
 */
package com.dalbebex.sdk.navbar;

import android.view.View;

import com.dalbebex.sdk.dialog.CustomServiceDialog;

class ServiceClickListener implements View.OnClickListener
{
  final MenuLayout menu;

  ServiceClickListener(MenuLayout menu)
  {
    this.menu = menu;
  }

  @Override
  public void onClick(View view)
  {
    if (menu.listener != null) {
      menu.listener.doSomething();
    }
    new CustomServiceDialog(menu.context).show();
  }
}
