package com.dalbebex.sdk.util;

import android.content.Context;
import android.os.Build;

public class UserAgentUtils {

	public static String getUserAgent(Context context) {
		return "Dalbebex SDK (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/**
	 * 调用 Logger 的代码位置
	 */
	public static StackTraceElement getCallerElement() {
		// 0: getStackTrace, 1: getCallerElement, 2: Logger, 3: Logger 的调用者
		return Thread.currentThread().getStackTrace()[3];
	}
}
