package com.dalbebex.sdk.dialog;

class BindPhoneCountdownTask implements Runnable {
   final BindPhoneDialog owner;

   BindPhoneCountdownTask(BindPhoneDialog dialog) {
      owner = dialog;
   }

   public void run() {
      owner.countdownSeconds--;
      owner.handler.sendEmptyMessage(10);
   }
}
