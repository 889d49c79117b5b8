/*
 * Receives a payment outcome as one of three argument-free notifications.
 */
package com.dalbebex.sdk.interfaces;

public abstract interface PayCallBack
{
  public abstract void onCancel();
  
  public abstract void onFailure();
  
  public abstract void onSuccess();
}
