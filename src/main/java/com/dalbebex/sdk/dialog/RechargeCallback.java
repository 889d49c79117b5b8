package com.dalbebex.sdk.dialog;

import com.dalbebex.sdk.interfaces.PayCallBack;

class RechargeCallback implements PayCallBack {
   final RechargeDialog owner;
   
   RechargeCallback(RechargeDialog dialog) {
      owner = dialog;
   }
   
   public void onCancel() {
   }
   
   public void onFailure() {
   }
   
   public void onSuccess() {
      owner.refreshVouchers();
   }
}
