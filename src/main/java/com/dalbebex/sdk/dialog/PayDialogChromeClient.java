package com.dalbebex.sdk.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayDialogChromeClient extends WebChromeClient {
	final PayDialog dialog;

	PayDialogChromeClient(PayDialog paramPayDialog) {
		this.dialog = paramPayDialog;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {

	}
}
