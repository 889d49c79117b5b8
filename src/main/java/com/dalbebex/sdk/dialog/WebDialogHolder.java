package com.dalbebex.sdk.dialog;

class WebDialogHolder {
	
	final PayDialog dialog;
	WebDialogHolder(PayDialog paramPayDialog)
	{
		this.dialog = paramPayDialog;
	}
	
}
