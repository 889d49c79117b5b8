package com.dalbebex.sdk.api;

import android.view.View;

import com.dalbebex.sdk.interfaces.BaseListener;

/**
 * 悬浮按钮打开或收起菜单栏，选中菜单项后收起
 */
class FloatMenuListener implements View.OnClickListener, BaseListener {
	private final View bar;

	FloatMenuListener(View bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View view) {
		bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void doSomething() {
		bar.setVisibility(View.GONE);
	}
}
