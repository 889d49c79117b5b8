package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;

class TenpayDialogHandler extends Handler {
	final TenpayDialog dialog;

	TenpayDialogHandler(TenpayDialog paramTenpayDialog) {
		this.dialog = paramTenpayDialog;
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
