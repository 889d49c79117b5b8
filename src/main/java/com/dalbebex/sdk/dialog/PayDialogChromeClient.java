package com.dalbebex.sdk.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayDialogChromeClient extends WebChromeClient {
	final TenpayDialog dialog;

	PayDialogChromeClient(TenpayDialog paramTenpayDialog) {
		this.dialog = paramTenpayDialog;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {

	}
}
