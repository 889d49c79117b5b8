package com.dalbebex.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalbebex.sdk.dialog.LoginDialog;
import com.dalbebex.sdk.dialog.PayDialog2;
import com.dalbebex.sdk.interfaces.LoginCallBack;
import com.dalbebex.sdk.interfaces.PayCallBack;
import com.dalbebex.sdk.navbar.MenuLayout;
import com.dalbebex.sdk.receiver.DalbebexReceiver;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.DeviceInfo;

/**
 * SDK 入口：游戏初始化后由此打开登录、支付等界面
 */
public class DalbebexApi {

	private static DalbebexApi dalbebexApi;
	private static LinearLayout floatFrame;

	public String mPartnerId;
	public String mGameId;
	Activity mActivity;
	DeviceInfo mDeviceInfo;

	public static DalbebexApi getDalbebexApi() {
		if (dalbebexApi == null) {
			dalbebexApi = new DalbebexApi();
		}
		return dalbebexApi;
	}

	/**
	 * 初始化：游戏的 Activity、渠道ID、游戏ID
	 */
	public void init(Activity activity, String partnerId, String gameId) {
		mActivity = activity;
		mPartnerId = partnerId;
		mGameId = gameId;
		mDeviceInfo = new DeviceInfo();
		mDeviceInfo.setPartnerId(partnerId);
		mDeviceInfo.setGameId(gameId);
		mDeviceInfo.setImei(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
		mDeviceInfo.setDeviceName(Build.MODEL);
		mDeviceInfo.setOsVersion(Build.VERSION.RELEASE);
		mDeviceInfo.setDpi(activity.getResources().getDisplayMetrics().densityDpi);
		ConfigUtil.setAppStart(activity, String.valueOf(System.currentTimeMillis()));
		// 第一次拉取推送，之后由接收器自己定时
		activity.sendBroadcast(new Intent(activity, DalbebexReceiver.class).setAction("com.dalbebex.sdk.action.receiver"));
	}

	/**
	 * 打开登录界面
	 */
	public void login(LoginCallBack callback) {
		new LoginDialog(mActivity, mDeviceInfo, callback).show();
	}

	/**
	 * 打开支付界面：商品名称、描述、价格（元）、游戏的通知地址、游戏订单号、透传参数
	 */
	public void pay(String name, String desc, String price, String notifyUrl, String orderNo,
			String extension, PayCallBack callback) {
		new PayDialog2(mActivity, name, desc, price, notifyUrl, orderNo, mDeviceInfo, null, extension, callback, 1);
	}

	/**
	 * 注销：通知平台并上报本次的登录、注册和游戏时长
	 */
	public void logout() {
		UserService service = UserService.getInstance();
		service.logout(mActivity.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE).getString("token", ""), 1, new Handler());
		service.saveActions(mActivity);
	}

	/**
	 * 在游戏界面上显示悬浮按钮，点击打开或收起菜单栏
	 */
	public static void showFloatingFrame() {
		hideFloatingFrame();
		Activity activity = getDalbebexApi().mActivity;
		MenuLayout menu = new MenuLayout(activity);
		LinearLayout bar = menu.getLayout(activity);
		bar.setBackgroundColor(0x99000000);
		bar.setVisibility(View.GONE);
		FloatMenuListener listener = new FloatMenuListener(bar);
		menu.setBaseListener(listener);
		Button button = new Button(activity);
		button.setText("微游汇");
		button.setOnClickListener(listener);
		floatFrame = new LinearLayout(activity);
		floatFrame.addView(button);
		floatFrame.addView(bar);
		activity.addContentView(floatFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void hideFloatingFrame() {
		if (floatFrame != null) {
			((ViewGroup) floatFrame.getParent()).removeView(floatFrame);
			floatFrame = null;
		}
	}
}
