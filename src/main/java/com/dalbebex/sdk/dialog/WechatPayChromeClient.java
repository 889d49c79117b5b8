package com.dalbebex.sdk.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WechatPayChromeClient extends WebChromeClient {
	final WechatPayDialog dialog;

	WechatPayChromeClient(WechatPayDialog paramWechatPayDialog) {
		this.dialog = paramWechatPayDialog;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {

	}
}
