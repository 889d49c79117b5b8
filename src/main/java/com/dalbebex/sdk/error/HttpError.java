package com.dalbebex.sdk.error;

/**
 * 请求失败：网络异常或服务端返回的错误状态
 */
public class HttpError extends Exception {

	public HttpError(String message) {
		super(message);
	}

	public HttpError(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
