package com.dalbebex.sdk.api.client;

import com.dalbebex.sdk.api.HttpTask;
import com.dalbebex.sdk.api.RequestBody;
import com.dalbebex.sdk.api.http.HttpMethod;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpRequest extends HttpEntityEnclosingRequestBase {
	private final HttpMethod method;

	public HttpRequest(HttpMethod method, String url) {
		this.method = method;
		setURI(URI.create(url));
	}

	@Override
	public String getMethod() {
		return method.name();
	}

	/**
	 * 写入请求头和请求体
	 */
	public void prepare(RequestBody body, HttpTask task) {
		if (body != null) {
			for (Header header : body.getHeaders()) {
				addHeader(header);
			}
			setEntity(body.getEntity());
		}
	}
}
