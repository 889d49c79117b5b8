package com.dalbebex.sdk.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TenpayChromeClient extends WebChromeClient {
	final TenpayDialog dialog;

	TenpayChromeClient(TenpayDialog paramTenpayDialog) {
		this.dialog = paramTenpayDialog;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {

	}
}
