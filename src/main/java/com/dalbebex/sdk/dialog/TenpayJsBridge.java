package com.dalbebex.sdk.dialog;

class TenpayJsBridge {
	final TenpayDialog dialog;
	
	TenpayJsBridge(TenpayDialog tenpayDialog){
		this.dialog = tenpayDialog;
	}
	
}
