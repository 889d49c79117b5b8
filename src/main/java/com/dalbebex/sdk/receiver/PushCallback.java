/*
 * Handles the message feed reply to DalbebexReceiver.reportUserInfo and keeps the polling cycle
 * going: failure, non-200 status, exception and success all call scheduleNextPoll. On status 200
 * it stores the reply's id as nid, the next pushurl and the Interval in seconds. It sets
 * giftupdata to 1 when the id exceeds the previous nid, and MenuHandler shows that as the updated
 * gift icon.
 */
package com.dalbebex.sdk.receiver;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbebex.sdk.api.HttpResponse;
import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;
import com.dalbebex.sdk.util.PushMessage;

import org.json.JSONObject;

class PushCallback extends HttpCallback
{
  final DalbebexReceiver receiver;
  private final Context context;

  PushCallback(DalbebexReceiver receiver, Context context)
  {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void onFailure(HttpError error, String message) {
    receiver.scheduleNextPoll(this.context);
  }

  @Override
  public void onResponse(HttpResponse response) {
    try {
      JSONObject jsonObject = new JSONObject(response.result);
      switch (jsonObject.getInt("statuscode"))
      {
      case 200:
        JSONObject dataObj = jsonObject.getJSONObject("data");
        PushMessage pushMessage = new PushMessage();
        pushMessage.setId(dataObj.optString("id"));
        pushMessage.setTitle(dataObj.optString("title"));
        pushMessage.setObjectUrl(dataObj.optString("objectUrl"));
        pushMessage.setPushUrl(dataObj.optString("pushUrl"));
        pushMessage.setContent(dataObj.optString("content"));
        pushMessage.setInterval(dataObj.optString("interTime"));
        SharedPreferences.Editor editor = this.receiver.prefs.edit();
        // Example: stored nid "4" with id "6" sets the flag. A non-numeric id throws before
        // commit, so every saved value stays unchanged.
        int nid = Integer.parseInt(this.receiver.prefs.getString("nid", "0"));
        int id = Integer.parseInt(pushMessage.getId());
        if (nid < id) {
          editor.putInt("giftupdata", 1);
        }
        editor.putString("nid", pushMessage.getId());
        editor.putString("pushurl", pushMessage.getPushUrl());
        editor.putString("Interval", pushMessage.getInterval());
        editor.commit();
        this.receiver.scheduleNextPoll(this.context);
        break;
      default:
        this.receiver.scheduleNextPoll(this.context);
      }
    }
    catch (Exception e) {
      this.receiver.scheduleNextPoll(this.context);
    }
  }
}
