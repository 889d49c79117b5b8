package com.dalbebex.sdk.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WechatPayWebViewClient extends WebViewClient {
	final WechatPayDialog dialog;

	WechatPayWebViewClient(WechatPayDialog paramWechatPayDialog) {
		this.dialog = paramWechatPayDialog;
	}

	@Override
	public void onLoadResource(WebView paramWebView, String paramString) {
		super.onLoadResource(paramWebView, paramString);
	}

	// 记下页面的 Cookie，供二维码支付页面回填
	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		this.dialog.cookie = this.dialog.cookieManager.getCookie(paramString);
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		CookieSyncManager.createInstance(this.dialog.context);
		if (paramString.contains("WeixinQRCodePay")) {
			this.dialog.cookieManager.setAcceptCookie(true);
			this.dialog.cookieManager
					.setCookie(paramString, this.dialog.cookie);
			CookieSyncManager.getInstance().sync();
		}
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
		if (paramString.contains("weixin")) {
			// 非回调地址交给微信客户端打开
			if (!paramString.contains("weixinNotifyUrl")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramString));
				try {
					this.dialog.context.startActivity(intent);
				} catch (ActivityNotFoundException e) {// 没有安装微信
					e.printStackTrace();
				}
			} else {
					paramWebView.loadUrl(paramString);
					if (!paramString.contains("result=1")) {

					} else {
						this.dialog.payCallback.onSuccess();
						this.dialog.closeHandler.sendEmptyMessage(0);
						this.dialog.callbackHandler.sendEmptyMessage(19);
					}
			}
		} else
			paramWebView.loadUrl(paramString);
		return true;
	}
}
