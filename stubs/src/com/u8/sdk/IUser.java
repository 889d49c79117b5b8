/*
 * Part of the U8SDK aggregator stand-in (U8SDK cannot be had): the user half of a channel plug-in,
 * the class named by the manifest's U8_CHANNEL meta-data. Only what U8SDK and U8User use.
 */
package com.u8.sdk;

import android.app.Activity;

public interface IUser {
	/** Called once by U8SDK.init; the channel reads its own ids from the manifest. */
	void init(Activity activity);

	void login();

	void switchLogin();

	void exit();

	boolean isSupport(String method);

	void submitExtraData(UserExtraData data);
}
