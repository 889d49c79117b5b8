package com.dalbebex.sdk.api;

/**
 * 服务端应答，result 为应答文本
 */
public class HttpResponse {
	public String result;

	public HttpResponse(String result) {
		this.result = result;
	}
}
