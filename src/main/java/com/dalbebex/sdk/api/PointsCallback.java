package com.dalbebex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.ConfigUtil;

import org.json.JSONObject;

class PointsCallback extends HttpCallback
{
  private final Context context;
  private final Handler handler;
  final UserService service;

  PointsCallback(UserService paramUserService, Handler paramHandler, Context paramContext)
  {
    this.service = paramUserService;
    this.handler = paramHandler;
    this.context = paramContext;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    this.handler.sendEmptyMessage(25);
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    try
    {
      JSONObject localJSONObject1 = new JSONObject((String)paramHttpResponse.result);
      int i = localJSONObject1.getInt("statuscode");
      JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
      switch (i)
      {
      case 200:
      {
        String str = localJSONObject2.getString("points");
        this.service.points = Integer.parseInt(str);
        ConfigUtil.saveString(this.context, "umoney", str);
        Message localMessage = this.handler.obtainMessage();
        localMessage.what = 24;
        localMessage.obj = str;
        localMessage.sendToTarget();
        break;
      }
      default:
        this.handler.sendEmptyMessage(25);
        break;
      }
    }
    catch (Exception localException)
    {
      this.handler.sendEmptyMessage(25);
    }
  }
}
