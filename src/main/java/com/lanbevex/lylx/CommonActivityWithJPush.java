package com.lanbevex.lylx;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's Unity activity base: what the channel activities share. The engine calls Init, Exit
 * and LoginOut; the subclass adds its channel's work. Nothing here calls JPush.
 */
public class CommonActivityWithJPush extends UnityPlayerActivity {
	private static final String TAG = "lylx";

	public void Print(String msg) {
		Log.i(TAG, msg);
	}

	public void Init() {
		Print("Init");
	}

	public void Exit() {
		Print("Exit");
		finish();
	}

	public void LoginOut() {
		Print("LoginOut");
	}

	/**
	 * The application's {@code <meta-data>} value of that name as text, or null when absent. A
	 * numeric-looking android:value comes back from the Bundle as a number, hence String.valueOf.
	 */
	public static String getManifestMeta(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = meta == null ? null : meta.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
