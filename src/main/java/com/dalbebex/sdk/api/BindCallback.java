/*
 * Turns the result of a bind request into handler messages. A response whose statuscode is 200
 * posts what 13 with no payload. Every other outcome posts what 14 carrying a string: transport
 * failures and unparseable bodies share one fixed failure text, while a non-200 JSON reply
 * forwards the server's message field.
 */
package com.dalbebex.sdk.api;

import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

import org.json.JSONObject;

class BindCallback extends HttpCallback
{
  private final Handler handler;
  final UserService service;

  BindCallback(UserService service, Handler handler)
  {
    this.service = service;
    this.handler = handler;
  }

  @Override
  public void onFailure(HttpError error, String message)
  {
    Message failMessage = this.handler.obtainMessage();
    failMessage.obj = "绑定失败";
    failMessage.what = 14;
    failMessage.sendToTarget();
  }

  @Override
  public void onResponse(HttpResponse response)
  {
    try
    {
      JSONObject json = new JSONObject(response.result);
      switch (json.getInt("statuscode"))
      {
      case 200:
        this.handler.sendEmptyMessage(13);
        break;
      default:
      {
        // getString throws when message is absent, so that reply lands in the catch below and
        // still yields what 14 with the fixed text.
        String message = json.getString("message");
        Message errorMessage = this.handler.obtainMessage();
        errorMessage.obj = message;
        errorMessage.what = 14;
        errorMessage.sendToTarget();
        break;
      }
      }
    }
    catch (Exception localException)
    {
      Message failMessage = this.handler.obtainMessage();
      failMessage.obj = "绑定失败";
      failMessage.what = 14;
      failMessage.sendToTarget();
    }
  }
}
