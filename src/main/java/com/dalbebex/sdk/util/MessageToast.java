/*
 * Shows messages through one shared static Toast centred on the screen. The first call creates it
 * with that call's context, and later calls only replace the text and show it again.
 */
package com.dalbebex.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 公共的消息提示类
 * 
 *
 */
public class MessageToast {

	private static Toast toast; 
	
	public MessageToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(msg);
		}
		
		toast.show();
	}
	
}
