package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class UserCenterDialog extends SizedDialog implements View.OnClickListener{
	private final String blackFontOpen = "<font color='#000000'>";
	private final String fontClose = "</font>";
	private final String orangeFontOpen = "<font color='#fe9603'>";
	private final String orangeFontClose = "</font>";
	
	private Context context;
	
	private TextView headText;
	
	
	private Button pswButton;
	private Button phoneButton;
	private ImageView backImage;
	private Button rechargeButton;
	private Button couponOrderButton;
	TextView couponCountText;
	
	private TextView titleText;
	private Button getMoneyButton;
	private Button payOrderButton;
	TextView moneyText;
	private ImageView couponImage;
	private DeviceInfo deviceInfo;
	private String phoneNum;
	private SharedPreferences prefs;
	private TextView qqText;
	private TextView phoneText;

	ArrayList coupons = new ArrayList();
	
	Handler handler;

	public UserCenterDialog(Context context) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.handler = new UserCenterHandler(this);
		this.context = context;
		this.prefs = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
	}

	private void loadUserInfo() {
		UserService userService = UserService.getInstance();
		 SharedPreferences prefs = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
		 String uid = prefs.getString("userId", "");
		 String username = prefs.getString("username", "");
		 String appid = prefs.getString("gameId", "");
		 this.coupons = userService.getCashCoupons( uid, username, Integer.parseInt(appid), this.handler);
		 userService.getUserWealth(uid, username, this.handler,this.context);
			
	}

	private void initViews() {
		 this.backImage = ((ImageView)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_user_back")));
		 this.pswButton = ((Button)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_user_pswbtn")));
		 this.phoneButton = ((Button)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_bphone_btn")));
		 this.getMoneyButton = ((Button)findViewById(ResourceUtil.getResourceId(this.context, "id", "umoney_get_btn")));
		 this.payOrderButton = ((Button)findViewById(ResourceUtil.getResourceId(this.context, "id", "umoney_payorder_btn")));
		 this.rechargeButton = ((Button)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_payorder_btn")));
		 this.couponOrderButton = ((Button)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_couponorder_btn")));
		 this.headText = ((TextView)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_user_head")));
		 this.titleText = ((TextView)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_user_title")));
		 this.moneyText = ((TextView)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_money")));
		 this.titleText.setText("用户中心");
		 this.couponImage = ((ImageView)findViewById(ResourceUtil.getResourceId(this.context, "id", "daijinq_view")));
		 this.couponImage.setOnClickListener(this);
		 this.qqText = ((TextView)findViewById(ResourceUtil.getResourceId(this.context, "id", "custom_qq")));
		 this.phoneText = ((TextView)findViewById(ResourceUtil.getResourceId(this.context, "id", "custom_phone")));
		 this.qqText.setText("客服QQ：" + ConfigUtil.getString(this.context, "dalbebexQQ"));
		 this.phoneText.setText("客服电话：" + ConfigUtil.getString(this.context, "dalbebexTel"));
		 
		 String userName = "";
		    this.phoneNum = this.prefs.getString("phoneNUM", "");
		 if ((TextUtils.isEmpty(this.phoneNum)) || (this.phoneNum.equals("null")))
		 {
		       userName = this.prefs.getString("username", "");
		       this.phoneButton.setText("绑定手机");
		 }
		 else
		 {
		        userName = this.phoneNum;
		        this.phoneButton.setText("更换绑定手机");
		 }
		 this.headText.setText("欢迎登陆：" + userName);
		 
		 this.couponCountText = ((TextView)findViewById(ResourceUtil.getResourceId(this.context, "id", "dalbebex_user_dai")));
		 this.pswButton.setOnClickListener(this);
		 this.phoneButton.setOnClickListener(this);
		 this.rechargeButton.setOnClickListener(this);
		 this.couponOrderButton.setOnClickListener(this);
		 this.backImage.setOnClickListener(this);
		 this.getMoneyButton.setOnClickListener(this);
		 this.payOrderButton.setOnClickListener(this);
		 loadUserInfo();
	 }
	 
	private String buildTokenParam() {
		String token = this.context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE).getString("token", "");
		if (TextUtils.isEmpty(token.trim()))
			token = "";
	    else {
		     String token_urlencode = "";
		     try {
			     token_urlencode = URLEncoder.encode(token, "UTF-8");
		     } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			    localUnsupportedEncodingException.printStackTrace();
		     }
		     token = "token=" + token_urlencode;
	    }
	   return token;
	}

    private String buildGameIdParam() {
        String gameId = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE).getString("gameId", "");
        return TextUtils.isEmpty(gameId.trim()) ? "" : "&gameId=" + gameId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }

   @Override
   public void onClick(View paramView) {
	   if (paramView == this.pswButton) {
		   new PasswordChangeDialog(this.context);
	   }else if (paramView == this.phoneButton){
		   if ((TextUtils.isEmpty(this.phoneNum)) || (this.phoneNum.equals("null")))
		   {
		       new BindPhoneDialog(this.context, this.deviceInfo,null, true, 0);
		   }else{
		       new BindPhoneDialog(this.context, this.deviceInfo,null, true ,1);
		   }
	   }
	   else if(paramView == this.backImage){
		   dismiss();
	   }
	   else if (paramView == this.rechargeButton){
		   new WebPageDialog2(this.context, "充值记录","http://m.portal.example/Recharge/index.html?"+this.buildTokenParam()+"&userId="+ConfigUtil.getString(this.context, "userId")+buildGameIdParam()+"&type=0",1);
	   }else if (paramView == this.couponOrderButton){
		   new WebPageDialog2(this.context,"我的代金劵","http://m.portal.example/voucher/index.html?"+this.buildTokenParam()+"&userId="+ConfigUtil.getString(this.context, "userId") +buildGameIdParam()+"&type=0",1);
	   }
	   else if (paramView == this.couponImage){
		   new WebPageDialog2(this.context,"代金劵","http://m.portal.example/voucher/tip.html?"+this.buildTokenParam()+"&userId="+ConfigUtil.getString(this.context, "userId")+ buildGameIdParam() +"&type=0",0);
	   }else if (paramView == this.getMoneyButton){
		   new RechargeDialog(context).show();
		   dismiss();
	   }else if (paramView == this.payOrderButton){
		   new WebPageDialog2(this.context,"U币记录","http://m.portal.example/urecharge/index.html?"+this.buildTokenParam()+"&userId="+ConfigUtil.getString(this.context, "userId")+"&userName="+ConfigUtil.getString(this.context, "username")+ buildGameIdParam() +"&type=0",1);
	   }
   }

    protected void onCreate(Bundle paramBundle) {
	   super.onCreate(paramBundle);
	   setContentView(ResourceUtil.getResourceId(this.context, "layout", "dalbebex_user_new"));
	   initViews();
	   setLandscapeLayout();
    }
  
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
	   return super.onKeyDown(paramInt, paramKeyEvent);
    }
  
    public void show()
    {
	   super.show();
	   this.phoneNum = this.prefs.getString("phoneNUM", "");
	   if ((TextUtils.isEmpty(this.phoneNum)) || (this.phoneNum.equals("null")))
	   {
	      this.phoneButton.setText("绑定手机");
	   }else{
	      this.phoneButton.setText("更换绑定手机");
	   }
	   loadUserInfo();
    }
}
