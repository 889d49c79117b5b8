package com.dalbebex.sdk.api.http;

public enum HttpMethod {
	POST
}
