package com.dalbebex.sdk.api;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求压缩的应答
 */
class RequestInterceptor implements HttpRequestInterceptor {
	final HttpRequester requester;

	RequestInterceptor(HttpRequester requester) {
		this.requester = requester;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
	}
}
