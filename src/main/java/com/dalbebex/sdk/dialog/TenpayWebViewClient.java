package com.dalbebex.sdk.dialog;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TenpayWebViewClient extends WebViewClient {
	final TenpayDialog dialog;

	TenpayWebViewClient(TenpayDialog paramTenpayDialog) {
		this.dialog = paramTenpayDialog;
	}

	@Override
	public void onLoadResource(WebView paramWebView, String paramString) {
		super.onLoadResource(paramWebView, paramString);
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		if (paramString.contains("result=success"))// 如果支付成功，通知回调并关闭界面
		{
			this.dialog.payCallback.onSuccess();
			this.dialog.closeHandler.sendEmptyMessage(0);
			this.dialog.callbackHandler.sendEmptyMessage(19);
		}
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}

	@Override
	public void onReceivedError(WebView paramWebView, int errorCode,
			String description, String failingUrl) {
	}

	@Override
	public void onReceivedSslError(WebView paramWebView,
			SslErrorHandler sslErrorHandler, SslError paramSslError) {
		sslErrorHandler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		paramWebView.loadUrl(paramString);
		return true;
	}
}
