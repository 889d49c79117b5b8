package com.dalbebex.sdk.dialog;

import android.content.DialogInterface;

class SizedDialogDismissListener implements DialogInterface.OnDismissListener {
	final SizedDialog owner;

	SizedDialogDismissListener(SizedDialog dialog) {
		owner = dialog;
	}

	public void onDismiss(DialogInterface dialog) {
	}
}
