package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.interfaces.PayCallBack;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.PayChannel;

public class TenpayDialog extends SizedDialog implements
		View.OnClickListener {
	private Context context;
	private TextView titleText;
	private WebView webView;
	private ImageView backImage;
	private String url;
	PayCallBack payCallback;
	Handler callbackHandler;

	Handler closeHandler = new TenpayDialogHandler(this);

	public TenpayDialog(Context context,String callback,String notifyUrl,String remark,PayChannel payChannel,
			String url, PayCallBack paramPayCallBack,Handler callBackHandler) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		this.url = url;
		this.payCallback = paramPayCallBack;
		this.callbackHandler = callBackHandler;
		show();
	}

	private void initViews() {
		this.webView = ((WebView) findViewById(ResourceUtil.getResourceId(context, "id", "protocols")));
		this.titleText = ((TextView) findViewById(ResourceUtil.getResourceId(context, "id", "title")));
		this.backImage = ((ImageView) findViewById(ResourceUtil.getResourceId(context, "id", "web_back")));
		this.backImage.setOnClickListener(this);
		this.titleText.setText("财付通");
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		this.webView.addJavascriptInterface(new TenpayJsBridge(this), "mWebView");
		localWebSettings.setDefaultTextEncodingName("UTF-8");
		String getUrl="https://www.tenpay.com/app/mpay/mp_gate.cgi?token_id="+this.url;
		this.webView.loadUrl(getUrl);
		this.webView.setWebChromeClient(new TenpayChromeClient(this));
		this.webView.setWebViewClient(new TenpayWebViewClient(this));
	}

	public void onClick(View paramView) {
		if (paramView == this.backImage)
			dismiss();
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(ResourceUtil.getResourceId(context, "layout","dalbebex_protocols"));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setFullWidthLayout();
		initViews();
	}

}
