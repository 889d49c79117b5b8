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

  BindCallback(UserService paramUserService, Handler paramHandler)
  {
    this.service = paramUserService;
    this.handler = paramHandler;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    Message localMessage = this.handler.obtainMessage();
    localMessage.obj = "绑定失败";
    localMessage.what = 14;
    localMessage.sendToTarget();
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject((String)paramHttpResponse.result);
      switch (localJSONObject.getInt("statuscode"))
      {
      case 200:
        this.handler.sendEmptyMessage(13);
        break;
      default:
      {
        String str2 = localJSONObject.getString("message");
        Message localMessage2 = this.handler.obtainMessage();
        localMessage2.obj = str2;
        localMessage2.what = 14;
        localMessage2.sendToTarget();
        break;
      }
      }
    }
    catch (Exception localException)
    {
      Message localMessage1 = this.handler.obtainMessage();
      localMessage1.obj = "绑定失败";
      localMessage1.what = 14;
      localMessage1.sendToTarget();
    }
  }
}
