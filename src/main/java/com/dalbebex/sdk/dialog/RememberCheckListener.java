package com.dalbebex.sdk.dialog;

import android.widget.CompoundButton;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
   final LoginDialog owner;
   
   RememberCheckListener(LoginDialog dialog) {
      owner = dialog;
   }
   
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
   }
}
