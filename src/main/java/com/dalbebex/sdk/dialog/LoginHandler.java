package com.dalbebex.sdk.dialog;

import android.content.Context;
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

class LoginHandler extends Handler {
   final LoginDialog owner;
   
   LoginHandler(LoginDialog dialog) {
      owner = dialog;
   }
   
   public void handleMessage(Message msg) {
      // 10 为倒计时消息，不关闭加载框
      if (msg.what != 10) {
         LoadingDialog.dismissLoading();
      }
      switch(msg.what) {
         case -9:
            new MessageToast(owner.context,"账号或密码错误");
            break;
         case -8:
        	 new MessageToast(owner.context,"登录失败，请检查网络是否正常");
			  if(owner.loginCallback != null){
		    		 owner.loginCallback.onFailure("登录失败，请检查网络是否正常");
		      }
            break;
         case -7:
            new MessageToast(owner.context,"修改失败，请检查网络是否正常");
            break;
         case -6:
            new MessageToast(owner.context,"验证码不正确");
            break;
         case -5:
            new MessageToast(owner.context,"请检查网络是否正常");
            break;
         case -4:
            new MessageToast(owner.context,"网络连接超时!");
            break;
         case -3:
            String[] errorStr = (String[]) msg.obj;
            if(!TextUtils.isEmpty(errorStr[0])){
            	new MessageToast(owner.context,errorStr[0]);
            }else{
            	new MessageToast(owner.context,"注册失败");
            }
            break;
         
         // 登录成功
         case 0:
            /* 保存用户登录信息，包括用户名、用户id和密钥 */
            User user = (User) msg.obj;
            SharedPreferences.Editor editor = owner.prefs.edit();
            editor.putString("username", user.getUsername());
            editor.putString("userId", user.getId());
            editor.putString("token", user.getToken());
            PrefsUtil.writeFile(owner.context,"dalbebex1", Base64.encodeToString(owner.usernameInput.getText().toString().getBytes(),Base64.NO_PADDING));
            editor.putInt("type", 2);

            if (owner.rememberCheckBox.isChecked()) {
               editor.putBoolean("check", true);
               if (!owner.passwordInput.getText().toString().equals("++++++")) {
            	   editor.putString("pwd", CryptoUtil.encrypt(owner.passwordInput.getText().toString()));
            	   PrefsUtil.writeFile(owner.context,"dalbebex2", CryptoUtil.encrypt(owner.passwordInput.getText().toString()));
               }
            }
            else {
               editor.putBoolean("check", false);
            }
            editor.commit();
            if(owner.loginCallback != null){
            	owner.loginCallback.onSuccess(user);
            }
            if(user.getShowDialog().equals("true")){
            	DalbebexApi.showFloatingFrame();
            }else{
            	DalbebexApi.hideFloatingFrame();
            }
            owner.dismiss();
            break;
            
         // 请求修改密码发送请求成功后，切换到“验证修改密码”界面
         case 2:
            owner.resetLayout.setVisibility(View.GONE);
            owner.determineLayout.setVisibility(View.VISIBLE);
            owner.newPasswordInput.setText("");
            break;
         
         // 修改密码成功后，切换到“登录”界面
         case 3:
            owner.determineLayout.setVisibility(View.GONE);
            owner.loginLayout.setVisibility(View.VISIBLE);
            new MessageToast(owner.context,"修改成功，请使用新密码登录");
            break;
         
         // 获取验证码倒计时，一秒钟一次
         case 10:
            if(owner.countdownSeconds > 0) {
               owner.callbackHandler.postDelayed(owner.countdownRunnable, 1000);
               owner.sendCodeBtn.setText("获取验证码(" + owner.countdownSeconds + ")");
            }
            else {
               owner.sendCodeBtn.setEnabled(true);
               owner.sendCodeBtn.setText("获取验证码");
            }
            break;

         case 12:
        	 new MessageToast(owner.context,"用户名已经被注册!");
        	 break;
         case 13:
        	 new MessageToast(owner.context,"绑定手机成功");
        	 SharedPreferences preferences = owner.context.getSharedPreferences("WeiUUSDK",
             Context.MODE_PRIVATE);   
        	 SharedPreferences.Editor edit = preferences.edit();
		     edit.putString("phoneNUM", owner.usernameInput.getText().toString());
             edit.commit();
             String phoneNum = owner.usernameInput.getText().toString();
             if(!TextUtils.isEmpty(phoneNum)&&!phoneNum.equals("null")&&phoneNum!=null){
            	 PrefsUtil.writeFile(owner.context,"dalbebex3", Base64.encodeToString(phoneNum.getBytes(),Base64.NO_PADDING));
             }
             owner.loginWithSavedAccount();
        	 break;
        
        case 14:
        	String msgStr = (String) msg.obj;
        	new MessageToast(owner.context,msgStr);
        	break;
        	
        case 18:
        	//该手机号已经绑定账户
        	new MessageToast(owner.context,"绑定手机号失败,该手机号已经绑定了账户");
        	break;

        case 1002:
        	String errorMsg = (String) msg.obj;
        	new MessageToast(owner.context,errorMsg);
        	break;

        case 1003:
        	owner.fetchedUser = (User) msg.obj;
        	PrefsUtil.writeFile(owner.context,"dalbebex1", Base64.encodeToString(owner.fetchedUser.getUsername().getBytes(),Base64.NO_PADDING));
        	PrefsUtil.writeFile(owner.context,"dalbebex2", CryptoUtil.encrypt(owner.fetchedUser.getSign()));
        	owner.login(owner.fetchedUser.getUsername(), owner.fetchedUser.getSign());
        	break;

        case 1004:
        	new MessageToast(owner.context,"获取信息失败！");
        	break;
      }
   }
}
