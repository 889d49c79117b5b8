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
		// 0: getCallerElement, 1: Logger, 2: Logger 的调用者
		return new Throwable().getStackTrace()[2];
	}
}
