package com.dalbebex.sdk.api.client;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

/**
 * 未发出的请求最多重试 retryCount 次
 */
public class RetryHandler extends DefaultHttpRequestRetryHandler {

	public RetryHandler(int retryCount) {
		super(retryCount, false);
	}
}
