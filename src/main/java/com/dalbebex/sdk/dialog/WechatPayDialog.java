package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.interfaces.PayCallBack;
import com.dalbebex.sdk.resource.ResourceUtil;

public class WechatPayDialog extends SizedDialog implements
		View.OnClickListener {
	Context context;
	private TextView titleText;
	private WebView webView;
	private ImageView backImage;
	private String title;
	private String postData;
	private String url;
	String cookie;
	CookieManager cookieManager;
	PayCallBack payCallback;
	Handler callbackHandler;

	Handler closeHandler = new WechatPayDialogHandler(this);

	public WechatPayDialog(Context context, String title,
			String url, String postData, PayCallBack payCallback,Handler callbackHandler) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		this.title = title;
		this.url = url;
		this.postData = postData;
		this.payCallback = payCallback;
		this.callbackHandler = callbackHandler;
		this.cookieManager = CookieManager.getInstance();
		show();
	}

	private void initViews() {
		this.webView = ((WebView) findViewById(ResourceUtil.getResourceId(context, "id", "protocols")));
		this.titleText = ((TextView) findViewById(ResourceUtil.getResourceId(context, "id", "title")));
		this.backImage = ((ImageView) findViewById(ResourceUtil.getResourceId(context, "id", "web_back")));
		this.titleText.setText(this.title);
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setBuiltInZoomControls(true);
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setDefaultTextEncodingName("UTF-8");
		this.webView.postUrl(this.url, this.postData.getBytes());
		
		this.webView.setDownloadListener(new WebPageDownloadListener(this));
		this.backImage.setOnClickListener(this);
		this.webView.setWebChromeClient(new WechatPayChromeClient(this));
		this.webView.setWebViewClient(new WechatPayWebViewClient(this));
	}

	public void onClick(View paramView) {
		if (paramView == this.backImage)
			dismiss();
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(ResourceUtil.getResourceId(context, "layout","dalbebex_protocols"));
		setFullWidthLayout();
		initViews();
	}

}
