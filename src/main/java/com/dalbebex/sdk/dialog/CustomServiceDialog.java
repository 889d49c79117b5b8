package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.NetworkUtil;

public class CustomServiceDialog extends SizedDialog implements View.OnClickListener {

	private Context context;
	private TextView phoneText;
	private TextView qqText;
	private TextView websiteText;
	private TextView wechatText;
	private TextView backButton;

	public CustomServiceDialog(Context context) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
	}

	private void initViews() {
		backButton=((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "back_loginby_phone")));
		wechatText = ((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "custom_weixin")));
		websiteText = ((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "custom_guanwan")));
		websiteText.setOnClickListener(this);
		qqText = ((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "custom_qq")));
		qqText.setText("客服QQ：" + ConfigUtil.getString(context, "dalbebexQQ"));
		phoneText = ((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "custom_phone")));
		phoneText
				.setText("客服电话：" + ConfigUtil.getString(context, "dalbebexTel"));
		wechatText.setText("官网微信：" + ConfigUtil.getString(context, "dalbebexWeixin"));
		websiteText.setText("官网网址：" + ConfigUtil.getString(context, "dalbebexNet"));
		phoneText.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void onClick(View v) {
		if (v == websiteText) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				Uri uri = Uri.parse(ConfigUtil.getString(context, "dalbebexNet"));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} else {
				new MessageToast(context,"无网络连接");
			}

		} else if (v == phoneText) {
			Intent it = new Intent (Intent.ACTION_CALL,Uri.parse("tel:" + ConfigUtil.getString(context, "dalbebexTel")));           
			context.startActivity(it);
		} else if (v==backButton) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(context, "layout",
				"dalbebex_custom"));
		initViews();
		setPortraitLayout();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
