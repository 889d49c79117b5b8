package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;

class WechatPayDialogHandler extends Handler {
	final WechatPayDialog dialog;

	WechatPayDialogHandler(WechatPayDialog paramWechatPayDialog) {
		this.dialog = paramWechatPayDialog;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		    case 0:
		    	this.dialog.dismiss();
			 break;

		}
	}
}
