/*
 * Broadcast receiver that polls two feed endpoints on each alarm and sets the next alarm.
 * onReceive loads the shared preferences into prefs and starts a FeedFetchTask thread, which calls
 * reportUserInfo and reportGameInfo. Their callbacks read and write prefs, so prefs must be set
 * before either report runs. Only PushCallback, the callback of the user-info request, calls
 * scheduleNextPoll.
 */
package com.dalbebex.sdk.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbebex.sdk.api.HttpRequester;
import com.dalbebex.sdk.api.RequestBody;
import com.dalbebex.sdk.api.http.HttpMethod;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DalbebexReceiver extends BroadcastReceiver
{
  SharedPreferences prefs;

  /**
   * Alarms use the same action, target and request code 0, so setting a new alarm replaces any
   * pending one instead of adding another.
   */
  final void scheduleNextPoll(Context context)
  {
    Intent alarmIntent = new Intent(context, DalbebexReceiver.class);
    alarmIntent.setAction("com.dalbebex.sdk.action.receiver");
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    // Delay in milliseconds: a missing or blank Interval gives 600000, otherwise the stored
    // seconds times 1000, e.g. "30" gives 30000. A non-numeric value throws NumberFormatException.
    long time = (prefs.getString("Interval", null) == null) || (TextUtils.isEmpty(prefs.getString("Interval", null).trim())) ? 600000L : Integer.parseInt(prefs.getString("Interval", "600")) * 1000;
    alarmManager.set(AlarmManager.RTC_WAKEUP, time + System.currentTimeMillis(), pendingIntent);
  }

  final void reportUserInfo(Context context, String url)
  {
    HttpRequester httpRequester = new HttpRequester();
    httpRequester.setTimeout(10000);
    // The body is a JSON object of the stored partner, game and user ids, each defaulting to an
    // empty string.
    JSONObject json = new JSONObject();
    try {
      json.put("partnerId", this.prefs.getString("partnerId", ""));
      json.put("gameId", this.prefs.getString("gameId", ""));
      json.put("userId", this.prefs.getString("userId", ""));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StringEntity entity = null;
    try {
      entity = new StringEntity(json.toString());
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    RequestBody body = new RequestBody();
    body.setContentType("application/json");
    body.setEntity(entity);
    httpRequester.send(HttpMethod.POST, url, body, new PushCallback(this, context));
  }

  /**
   * Same request shape as reportUserInfo but carrying only gameId; the reply goes to
   * ActivityCallback.
   */
  final void reportGameInfo(Context context, String url) {
    HttpRequester httpRequester = new HttpRequester();
    httpRequester.setTimeout(10000);
    JSONObject json = new JSONObject();
    try {
      json.put("gameId", this.prefs.getString("gameId", ""));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StringEntity entity = null;
    try {
      entity = new StringEntity(json.toString());
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    RequestBody body = new RequestBody();
    body.setContentType("application/json");
    body.setEntity(entity);
    httpRequester.send(HttpMethod.POST, url, body, new ActivityCallback(this, context));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    this.prefs = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);

    // Uses the pushurl saved by the last successful PushCallback reply, falling back to the
    // built-in message feed address.
    String url = this.prefs.getString("pushurl", "http://sdkmessage.pushcenter.example/feedmessageservice/sdkservice/feedMessage.json");

    // Both requests are started from a new thread rather than from onReceive itself.
    new Thread(new FeedFetchTask(this, context, url)).start();
  }
}
