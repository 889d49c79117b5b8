/*
 * Persists SDK timing and state values in the private SharedPreferences file "WeiUUSDK". Each
 * setter opens the file, writes one key and commits it synchronously. The "start" timestamp feeds
 * accumulatePlayTime, which adds elapsed spans to the running "time" total, and
 * resetLoginAndRegister clears the login and register keys.
 */
package com.dalbebex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtil {

	public static void setStartTime(Context context, long time) {
		putLongValue(context, "start", time);
	}

	public static void setLoginTime(Context context, long time) {
		putLongValue(context, "login_time", time);

	}

	public static void saveString(Context context, String key, String value) {
		putStringValue(context, key, value);
	}

	public static void saveNetworkType(Context context, String type) {
		putStringValue(context, "networkType", type);
	}

	public static void setAppStart(Context context, String start) {
		putStringValue(context, "appStart", start);
	}

	public static void setRegisterStart(Context context, String start) {
		putStringValue(context, "register_start", start);
	}

	public static void setLoginStart(Context context, String start) {
		putStringValue(context, "login_start", start);
	}

	public static void setRegisterTime(Context context, long time) {
		putLongValue(context, "register_time", time);
	}

	public static long getLongValue(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences("WeiUUSDK",
				Context.MODE_PRIVATE);

		// A missing key reads as 0, the same value that resetLoginAndRegister stores.
		return preference.getLong(key, 0l);
	}

	public static String getString(Context context, String key) {
		// Returns null when the key is absent or was written as null.
		return context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE)
				.getString(key, null);
	}

	private static void putStringValue(Context context, String key, String value) {
		SharedPreferences preference = context.getSharedPreferences("WeiUUSDK",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the caller waits until the write finishes.
		editor.commit();
	}

	private static void putLongValue(Context context, String key, long value) {
		SharedPreferences preference = context.getSharedPreferences("WeiUUSDK",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void accumulatePlayTime(Context context, long end) {
		accumulateTime(context, end);
	}

	private static void accumulateTime(Context context, long end) {
		SharedPreferences preference = context.getSharedPreferences("WeiUUSDK",
				Context.MODE_PRIVATE);
		long time = preference.getLong("time", 0);
		long start = preference.getLong("start", 0);
		// A zero start means none was recorded, so nothing is added. For example, time 500, start
		// 1000 and end 4000 store 3500. The start key is not cleared, so a second call with the
		// same start adds the span again.
		if (start != 0) {
			SharedPreferences.Editor editor = preference.edit();
			editor.putLong("time", time + (end - start));
			editor.commit();
		}
	}

	/**
	 * 登陆和注册 的开始时间 结束时间 清0
	 * 
	 * @param mContext
	 */
	public static void resetLoginAndRegister(Context mContext) {
		// Writing null through putString removes the key, so getString returns null afterwards.
		setLoginStart(mContext, null);
		setLoginTime(mContext, 0L);
		setRegisterStart(mContext, null);
		setRegisterTime(mContext, 0L);
	}
}
