package com.dalbebex.sdk.api.callback;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * 请求共用的 Cookie
 */
public class CookieStore extends BasicCookieStore {
}
