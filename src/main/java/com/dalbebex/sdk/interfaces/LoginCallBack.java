/*
 * Receives the outcome of a login: cancel or failure with a message, or the User on success.
 */
package com.dalbebex.sdk.interfaces;

import com.dalbebex.sdk.util.User;

public abstract interface LoginCallBack
{
  public abstract void onCancel(String message);
  
  public abstract void onFailure(String message);
  
  public abstract void onSuccess(User user);
}
