package com.dalbebex.sdk.dialog;

class WebDialogHolder {
	
	final TenpayDialog dialog;
	WebDialogHolder(TenpayDialog paramTenpayDialog)
	{
		this.dialog = paramTenpayDialog;
	}
	
}
