package com.dalbebex.sdk.api.client;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslSocketFactory {

	public static SSLSocketFactory getSocketFactory() {
		return SSLSocketFactory.getSocketFactory();
	}
}
