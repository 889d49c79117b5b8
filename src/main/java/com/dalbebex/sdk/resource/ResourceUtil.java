package com.dalbebex.sdk.resource;

import android.content.Context;

/**
 * 按名称查找应用包中的资源
 */
public class ResourceUtil {

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
