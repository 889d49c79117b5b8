/*
 * On a logout response with statuscode 200, clears the stored login and register state through
 * ConfigUtil; any other status or an unparseable body leaves that state alone. Both a response and
 * a transport failure end by saving the current network type, and no result is reported to a
 * caller.
 */
package com.dalbebex.sdk.api;

import android.content.Context;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.NetworkUtil;

import org.json.JSONObject;

class LogoutCallback extends HttpCallback
{
  private final Context context;
  final UserService service;

  LogoutCallback(UserService paramUserService, Context paramContext)
  {
    this.service = paramUserService;
    this.context = paramContext;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    ConfigUtil.saveNetworkType(this.context, NetworkUtil.getNetworkType());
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
        ConfigUtil.resetLoginAndRegister(this.context);
        break;
      default:
        break;
      }
    }
    catch (Exception localException)
    {
    }
    // Sits outside the try, so the network type is saved even when parsing throws.
    ConfigUtil.saveNetworkType(this.context, NetworkUtil.getNetworkType());
  }
}
