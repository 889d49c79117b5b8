/*
 * Reads the points balance from a points response. On statuscode 200 the data.points string is
 * parsed into the service's points field, saved in config under umoney, and posted as what 24 with
 * the string as obj. Other statuses, transport failures and any parse error post what 25.
 */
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

  PointsCallback(UserService service, Handler handler, Context context)
  {
    this.service = service;
    this.handler = handler;
    this.context = context;
  }

  @Override
  public void onFailure(HttpError error, String message)
  {
    this.handler.sendEmptyMessage(25);
  }

  @Override
  public void onResponse(HttpResponse response)
  {
    try
    {
      JSONObject json = new JSONObject(response.result);
      int i = json.getInt("statuscode");
      // data is read before the status is checked, so a reply without it posts 25 whatever its
      // statuscode.
      JSONObject data = json.getJSONObject("data");
      switch (i)
      {
      case 200:
      {
        String points = data.getString("points");
        // parseInt throws for a non-integer value such as 12.5; this happens before the config
        // write, so nothing is saved and 25 is posted.
        this.service.points = Integer.parseInt(points);
        ConfigUtil.saveString(this.context, "umoney", points);
        Message message = this.handler.obtainMessage();
        message.what = 24;
        message.obj = points;
        message.sendToTarget();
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
