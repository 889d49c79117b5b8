package com.dalbebex.sdk.api.callback;

import com.dalbebex.sdk.api.HttpResponse;
import com.dalbebex.sdk.error.HttpError;

/**
 * 请求结果回调，在主线程执行
 */
public abstract class HttpCallback {

	public abstract void onResponse(HttpResponse response);

	public abstract void onFailure(HttpError error, String message);
}
