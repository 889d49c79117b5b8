package com.dalbebex.sdk.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
   final LoginDialog owner;
   
   AccountItemClickListener(LoginDialog dialog) {
      owner = dialog;
   }
   
   public void onItemClick(AdapterView  parent, View view, int position, long id) {
      owner.usernameInput.setText((CharSequence)owner.usernameList.get(position));
      owner.passwordInput.setText("++++++");
      SharedPreferences.Editor ed = owner.prefs.edit();
      ed.putString("pwd", (String)owner.passwordList.get(position));
      ed.commit();
      owner.userListPopup.dismiss();
   }
}
