package com.dalbebex.sdk.dialog;

class ChargeCountdownTask implements Runnable {
   final ChargeDialog owner;

   ChargeCountdownTask(ChargeDialog dialog) {
      owner = dialog;
   }

   public void run() {
      owner.countdownSeconds--;
      owner.handler.sendEmptyMessage(10);
   }
}
