package com.dalbebex.sdk.api;

/**
 * 请求结果的默认有效时长
 */
public class TimeSource {
	private static final long DEFAULT_TIME = 60 * 1000L;

	public static long getDefaultTime() {
		return DEFAULT_TIME;
	}
}
