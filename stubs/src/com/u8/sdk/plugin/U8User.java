/*
 * Stands in for the U8SDK aggregator's user plug-in (com.u8.sdk.plugin.U8User), which cannot be had:
 * hands each call to the channel plug-in U8SDK created. It also keeps the role data it is given
 * in a list a run or a test can read.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import java.util.ArrayList;
import java.util.List;

public class U8User {
	private static final U8User INSTANCE = new U8User();

	/** The role data submitted, oldest first. */
	public final List<UserExtraData> submitted = new ArrayList<>();

	public static U8User getInstance() {
		return INSTANCE;
	}

	private IUser channel() {
		return U8SDK.getInstance().getUserPlugin();
	}

	public void login() {
		if (channel() != null) channel().login();
	}

	public void switchLogin() {
		if (channel() != null) channel().switchLogin();
	}

	public void exit() {
		if (channel() != null) channel().exit();
	}

	public boolean isSupport(String method) {
		return channel() != null && channel().isSupport(method);
	}

	public void submitExtraData(UserExtraData data) {
		submitted.add(data);
		if (channel() != null) channel().submitExtraData(data);
	}
}
