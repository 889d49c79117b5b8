package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.resource.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class WebPageDialog2 extends SizedDialog implements View.OnClickListener{
	
	Context context;
	private WebView webView;
	private TextView titleText;
	private ImageView backImage;
	private String title;
	private String url;
	private int type;
	
	Handler closeHandler = new WebPageDialogHandler(this);
	public WebPageDialog2(Context context,String title, String url,int type){
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.type = type;
		this.context = context;
		this.title = title;
		this.url = url;
		show();
	}
	private void initViews() {
		this.webView = ((WebView) findViewById(ResourceUtil.getResourceId(context, "id", "protocols")));
		this.titleText = ((TextView) findViewById(ResourceUtil.getResourceId(context, "id", "title")));
		this.backImage = ((ImageView) findViewById(ResourceUtil.getResourceId(context, "id", "web_back")));
		this.titleText.setText(this.title);
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setDefaultTextEncodingName("UTF-8");
		Map mapHeader = new HashMap();
		mapHeader.put("token", context.getSharedPreferences("WeiUUSDK",Context.MODE_PRIVATE).getString("token", ""));
		this.webView.loadUrl(this.url);
		
		
		this.webView.setDownloadListener(new WebPageDownloadListener(this));
		this.backImage.setOnClickListener(this);
		this.webView.setWebChromeClient(new WebPageChromeClient(this));
		this.webView.setWebViewClient(new WebPageWebViewClient(this));
		
		
	}
	
	@Override
	public void onClick(View paramView) {
		if (paramView == this.backImage)
			dismiss();
	}
	
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(ResourceUtil.getResourceId(context, "layout","dalbebex_protocols"));
		if(this.type == 0)
		    setPortraitLayout();
		else if(this.type == 1)
			setFullWidthLayout();
		initViews();
	}
	
}
