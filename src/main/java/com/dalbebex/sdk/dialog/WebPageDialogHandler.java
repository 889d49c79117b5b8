package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;

class WebPageDialogHandler extends Handler {
	final WebPageDialog2 dialog;
	
	WebPageDialogHandler(WebPageDialog2 dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
		  case 0:
			this.dialog.dismiss();
		  break;
		
		}
	}
}
