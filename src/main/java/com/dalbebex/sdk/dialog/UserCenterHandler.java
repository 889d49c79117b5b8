package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class UserCenterHandler extends Handler {
	
	final UserCenterDialog dialog;
	  
	UserCenterHandler(UserCenterDialog paramUserCenterDialog)
	{
		this.dialog = paramUserCenterDialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		    LoadingDialog.dismissLoading();
		    switch (msg.what)
		    {
		    // 代金劵获取失败
		    case 23:
		    	 this.dialog.couponCountText.setText(Html.fromHtml("<font color='#fe9603'>0</font><font color='#000000'>张代金劵</font>"));
		    	break;
		    // U币获取失败
		    case 25:
		    	 this.dialog.moneyText.setText(Html.fromHtml("<font color='#fe9603'>0</font><font color='#000000'>U币</font>"));
		    	 break;
		    
		    // 代金劵获取成功
		     case 22:
		    	  this.dialog.couponCountText.setText(Html.fromHtml("<font color='#fe9603'>" + this.dialog.coupons.size() + "</font><font color='#000000'>张代金劵</font>"));
		    	break;
		    // U币获取成功，obj 为余额
		    case 24:
		    	String money = (String)msg.obj;
		    	 this.dialog.moneyText.setText(Html.fromHtml("<font color='#fe9603'>" + money + "</font><font color='#000000'>U币</font>"));
		    	 break;
		    	 
		    	 default:
						break;
		    }
			
	}
}
