package com.dalbebex.sdk.dialog;

class CountdownTask implements Runnable {
   final LoginDialog owner;
   
   CountdownTask(LoginDialog dialog) {
      owner = dialog;
   }
   
   public void run() {
      owner.countdownSeconds--;
      owner.callbackHandler.sendEmptyMessage(10);
   }
}
