package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class RechargeHandler extends Handler {
	final RechargeDialog owner;

	RechargeHandler(RechargeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		switch (msg.what) {
		// 获取用户积分成功
		case 24:
			String points = (String) msg.obj;
			owner.moneyText.setText(Html.fromHtml("<font color='#fe9603'>"
					+ points + "</font>"
					+ "<font color='#000000'>" + "U币"
					+ "</font>"));
			break;
		// 获取用户积分失败
		case 25:
			owner.moneyText.setText(Html.fromHtml("<font color='#fe9603'>"
					+ "0" + "</font>"
					+ "<font color='#000000'>" + "U币"
					+ "</font>"));
			break;
			// 获取代金券列表成功
		case 22:
			owner.couponCountText.setText(Html.fromHtml("<font color='#fe9603'>"
					+ owner.vouchers.size() + "</font>"
					+ "<font color='#000000'>" + "张代金劵"
					+ "</font>"));
			break;
		// 获取代金券列表失败
		case 23:
			owner.couponCountText.setText(Html.fromHtml("<font color='#fe9603'>"
					+ "0" + "</font>"
					+ "<font color='#000000'>" + "张代金劵"
					+ "</font>"));
			break;
		}
	}
}
