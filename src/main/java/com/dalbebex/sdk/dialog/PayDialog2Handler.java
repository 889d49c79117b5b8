package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.util.MessageToast;

class PayDialog2Handler extends Handler {
	final PayDialog2 dialog;

	PayDialog2Handler(PayDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 代金券、U币加载完成
		case 22:
		case 23:
			dialog.refreshAmount();
			break;
		case 24:
			dialog.points = Integer.parseInt((String) msg.obj);
			dialog.refreshAmount();
			break;
		// 订单保存成功
		case 4:
			LoadingDialog.dismissLoading();
			try {
				dialog.billSaved((String) msg.obj);
			} catch (Exception e) {
				new MessageToast(dialog.context, "订单提交失败");
				dialog.payCallback.onFailure();
			}
			break;
		// 财付通 token_id
		case 7:
			LoadingDialog.dismissLoading();
			new TenpayDialog(dialog.context, "", "", dialog.name, dialog.payChannel, (String) msg.obj,
					dialog.payCallback, this);
			break;
		// 支付页面返回成功，支付页面已通知回调
		case 19:
			dialog.dismiss();
			break;
		case -10:
			LoadingDialog.dismissLoading();
			new MessageToast(dialog.context, "订单提交失败");
			dialog.payCallback.onFailure();
			break;
		case -11:
			LoadingDialog.dismissLoading();
			new MessageToast(dialog.context, "U币余额不足");
			dialog.payCallback.onFailure();
			break;
		case -14:
			LoadingDialog.dismissLoading();
			new MessageToast(dialog.context, "财付通支付初始化失败");
			dialog.payCallback.onFailure();
			break;
		default:
			break;
		}
	}
}
