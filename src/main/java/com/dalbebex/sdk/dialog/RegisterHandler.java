package com.dalbebex.sdk.dialog;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.sdk.util.User;

class RegisterHandler extends Handler {
	
	final RegisterDialog registerDialog;
	
	 RegisterHandler(RegisterDialog paramRegisterDialog)
	  {
	    this.registerDialog = paramRegisterDialog;
	  }
	
	@Override
    public void handleMessage(Message msg) {
		// 10 为倒计时消息，不关闭加载框
		if (msg.what != 10) {
			LoadingDialog.dismissLoading();
		}
		
		switch (msg.what) {
		
		 case -6:
			 new MessageToast(this.registerDialog.context, "验证码错误");
			 break;
		
		// 注册成功
		case 0:
			User user = (User)msg.obj;
			SharedPreferences.Editor editor = registerDialog.prefs.edit();
			editor.putString("username", registerDialog.usernameInput.getText().toString());
			editor.putInt("type", 2);
			editor.putString("pwd", CryptoUtil.encrypt(registerDialog.passwordInput.getText().toString()));
			editor.putString("token", user.getToken());
			editor.commit();
			PrefsUtil.writeFile(registerDialog.context, "dalbebex1", Base64.encodeToString(registerDialog.usernameInput.getText().toString().getBytes(), Base64.NO_PADDING));
			PrefsUtil.writeFile(registerDialog.context, "dalbebex2", CryptoUtil.encrypt(registerDialog.passwordInput.getText().toString()));
			if(registerDialog.callback != null)
				registerDialog.callback.onSuccess(user);
			registerDialog.registerForm.setVisibility(View.GONE);
  		    registerDialog.resultView.setVisibility(View.VISIBLE);  
  		    
  		    if(user.getShowDialog().equals("true"))
  		    	DalbebexApi.showFloatingFrame();
  		    else
  		    	DalbebexApi.hideFloatingFrame();
			break;
		  
		  
		// 注册失败，obj[0] 为服务端返回的提示
		case -3:
			String[] str = (String[])msg.obj;
			if (!TextUtils.isEmpty(str[0])) {
			new MessageToast(this.registerDialog.context, str[0]);
			  break;
			}
			new MessageToast(this.registerDialog.context, "注册失败");
			break;
				  
		case -4:
			new MessageToast(this.registerDialog.context, "网络连接超时!");
			break;
				  
		// 获取验证码倒计时
		case 10:
			if (this.registerDialog.countdown > 0)
			{
			this.registerDialog.handler.postDelayed(this.registerDialog.countdownTask, 1000L);
			this.registerDialog.getCodeButton.setText("获取验证码(" + this.registerDialog.countdown + ")");
			  break;
			}
			this.registerDialog.getCodeButton.setEnabled(true);
			this.registerDialog.getCodeButton.setText("获取验证码");
			break;
				  
		case 12:
			new MessageToast(this.registerDialog.context, "用户名已经被注册!");
			break;
					
				}
		
		
	}

}
