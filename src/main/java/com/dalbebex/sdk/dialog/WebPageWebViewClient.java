package com.dalbebex.sdk.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageWebViewClient extends WebViewClient {
	final WebPageDialog2 dialog;

	WebPageWebViewClient(WebPageDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		paramWebView.loadUrl(paramString);
		return true;
	}
}
