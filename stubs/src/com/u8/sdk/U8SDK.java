/*
 * Stands in for the U8SDK aggregator (com.u8.sdk.U8SDK), which cannot be had: what MainActivity
 * calls, plus the way a channel plug-in is plugged in and reports back. init creates the channel
 * named by the manifest's U8_CHANNEL meta-data (a class implementing IUser and/or IPay) and
 * initialises it; the channel's reports reach the game's listener through the on* methods here.
 * The U8 server's login check is not rebuilt. Of the activity lifecycle calls, onResume and
 * onPause reach the activity callback a channel registered; the others are no-ops.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.verify.UToken;

public class U8SDK {
	/** onResult codes. MainActivity's listener acts on 8 (logged out) and 30 (exit the game). */
	public static final int CODE_LOGOUT_SUCCESS = 8;
	public static final int CODE_EXIT = 30;
	/** Codes chosen here for a channel's failures; MainActivity only prints them. */
	public static final int CODE_LOGIN_FAIL = 40, CODE_LOGIN_CANCEL = 41, CODE_PAY_FAIL = 50, CODE_PAY_CANCEL = 51;

	private static final U8SDK INSTANCE = new U8SDK();
	private IU8SDKListener listener;
	private IUser userPlugin;
	private IPay payPlugin;
	private IActivityCallback activityCallback;

	public static U8SDK getInstance() {
		return INSTANCE;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	/** Creates and initialises the channel plug-in the manifest names; without one, U8User and U8Pay do nothing. */
	public void init(Activity activity) {
		userPlugin = null;
		payPlugin = null;
		activityCallback = null;
		String name = null;
		try {
			Bundle meta = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			name = meta == null ? null : meta.getString("U8_CHANNEL");
			Object plugin = Class.forName(name).getDeclaredConstructor().newInstance();
			if (plugin instanceof IUser) userPlugin = (IUser) plugin;
			if (plugin instanceof IPay) payPlugin = (IPay) plugin;
		} catch (Exception | LinkageError e) {
			System.out.println("U8SDK: no channel plug-in (U8_CHANNEL=" + name + "): " + e);
		}
		if (userPlugin != null) userPlugin.init(activity);
		if (listener != null) listener.onInitResult(new InitResult(userPlugin != null || payPlugin != null));
	}

	/** A channel asks here, at its init, for the game activity's onResume and onPause. */
	public void setActivityCallback(IActivityCallback callback) {
		this.activityCallback = callback;
	}

	public IUser getUserPlugin() {
		return userPlugin;
	}

	public IPay getPayPlugin() {
		return payPlugin;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	// The channel's reports, handed to the game's listener.

	public void onLoginResult(String result) {
		if (listener != null) listener.onLoginResult(result);
	}

	public void onAuthResult(UToken token) {
		if (listener != null) listener.onAuthResult(token);
	}

	public void onLogout() {
		if (listener != null) listener.onLogout();
	}

	public void onSwitchAccount() {
		if (listener != null) listener.onSwitchAccount();
	}

	public void onPayResult(PayResult result) {
		if (listener != null) listener.onPayResult(result);
	}

	public void onResult(int code, String msg) {
		if (listener != null) listener.onResult(code, msg);
	}

	// The game's activity lifecycle.

	public void onCreate() {}
	public void onStart() {}
	public void onRestart() {}
	public void onResume() {
		if (activityCallback != null) activityCallback.onResume();
	}

	public void onPause() {
		if (activityCallback != null) activityCallback.onPause();
	}

	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {}
}
