/*
 * Turns an order response into handler messages. Statuscode 200 posts what 4 with the raw response
 * body as obj, so the receiver parses it again. 1061 posts -11. 501, 1058, any other code, an
 * unparseable body and a transport failure all post -10.
 */
package com.dalbebex.sdk.api;

import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

import org.json.JSONObject;

class OrderCallback extends HttpCallback
{
  private final Handler handler;
  final UserService service;

  OrderCallback(UserService paramUserService, Handler paramHandler)
  {
    this.service = paramUserService;
    this.handler = paramHandler;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    this.handler.sendEmptyMessage(-10);
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramHttpResponse.result);
      switch (localJSONObject.getInt("statuscode"))
      {
      case 200:
      {
        Message localMessage = this.handler.obtainMessage();
        localMessage.what = 4;
        // The whole body is passed on, not only its data field.
        localMessage.obj = paramHttpResponse.result;
        localMessage.sendToTarget();
        break;
      }
      case 501:
        this.handler.sendEmptyMessage(-10);
        break;
      case 1058:
        this.handler.sendEmptyMessage(-10);
        break;
      case 1061:
        this.handler.sendEmptyMessage(-11);
        break;
      default:
        this.handler.sendEmptyMessage(-10);
        break;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.handler.sendEmptyMessage(-10);
    }
  }
}
