/*
 * Background task that sends the user-info request to the given message URL, then the game-info
 * request to the fixed activity feed address.
 */
package com.dalbebex.sdk.receiver;

import android.content.Context;

class FeedFetchTask implements Runnable
{
  final DalbebexReceiver receiver;
  private final Context context;
  private final String url;

  FeedFetchTask(DalbebexReceiver receiver, Context context, String url)
  {
    this.receiver = receiver;
    this.context = context;
    this.url = url;
  }

  @Override
  public void run() {
    String messageUrl = this.url;
    String activityUrl = "http://sdkmessage.pushcenter.example/feedmessageservice/sdkservice/feedActivity.json";
    this.receiver.reportUserInfo(this.context, messageUrl);
    this.receiver.reportGameInfo(this.context, activityUrl);
  }
}
