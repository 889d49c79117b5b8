package com.dalbebex.sdk.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {
	final WebPageDialog2 dialog;
	
	WebPageChromeClient(WebPageDialog2 paramWebPageDialog){
		this.dialog = paramWebPageDialog;
	}
	@Override
	public void onProgressChanged(WebView paramWebView,int paramInt){
		
	}
}
