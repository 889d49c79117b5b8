/*
 * Reports only whether the request completed: any response, whatever its body or status, posts
 * what 77, and a transport failure posts what 78; the body is never parsed.
 */
package com.dalbebex.sdk.api;

import android.os.Handler;

import com.dalbebex.sdk.api.callback.HttpCallback;
import com.dalbebex.sdk.error.HttpError;

class FailureCallback extends HttpCallback
{
  private final Handler handler;
  final UserService service;

  FailureCallback(UserService paramUserService, Handler paramHandler)
  {
    this.service = paramUserService;
    this.handler = paramHandler;
  }

  @Override
  public void onFailure(HttpError paramHttpError, String paramString)
  {
    this.handler.sendEmptyMessage(78);
  }

  @Override
  public void onResponse(HttpResponse paramHttpResponse)
  {
    this.handler.sendEmptyMessage(77);
  }
}
