/*
 * Parses the activity feed reply to DalbebexReceiver.reportGameInfo. For status 200 with a numeric
 * id higher than the stored aid, it posts a notification and sets the activityupdata flag, which
 * MenuHandler turns into the updated message icon. A valid id and its title are stored even when
 * the id is not higher. A failed request or any parse error is ignored, and no next poll is
 * scheduled from here.
 */
package com.dalbebex.sdk.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbebex.sdk.api.HttpResponse;
import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.PushMessage;

import org.json.JSONObject;

class ActivityCallback extends HttpCallback
{
  final DalbebexReceiver receiver;
  private final Context context;

  ActivityCallback(DalbebexReceiver receiver, Context context)
  {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void onFailure(HttpError error, String message)
  {
  }

  @Override
  public void onResponse(HttpResponse response) {
    try {
      JSONObject jsonObject = new JSONObject(response.result);
      int code = jsonObject.getInt("statuscode");
      switch (code)
      {
      case 200:
        JSONObject dataObj = jsonObject.getJSONObject("data");
        String id = dataObj.optString("id");
        PushMessage pushMessage = new PushMessage();
        pushMessage.setId(dataObj.optString("id"));
        pushMessage.setTitle(dataObj.optString("title"));
        // The reply's body field becomes the URL the notification opens when tapped.
        pushMessage.setObjectUrl(dataObj.optString("body"));
        pushMessage.setContent(dataObj.optString("title"));
        SharedPreferences.Editor editor = this.receiver.prefs.edit();

        // Example: stored aid "5" with id "7" notifies and sets the flag; id "3" only overwrites
        // aid with "3". A non-numeric id throws, and the catch below drops the whole reply.
        if ((!TextUtils.isEmpty(id)) && (!id.equals("null"))) {
          int aid = Integer.parseInt(this.receiver.prefs.getString("aid", "0"));
          int i = Integer.parseInt(id);
          if (aid < i) {
            NotificationHelper.getInstance(this.context).showPushNotification(pushMessage);
            editor.putInt("activityupdata", 1);
          }
          editor.putString("aid", id);
          editor.putString("title", dataObj.optString("title"));
          editor.commit();
        }
        break;
      default:
        break;
      }
    } catch (Exception e) {
    }
  }
}
