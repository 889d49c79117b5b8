/*
 * Part of the U8SDK aggregator stand-in (U8SDK cannot be had): the game activity's lifecycle calls
 * that a channel plug-in asks for with U8SDK.setActivityCallback. Only the calls a channel uses.
 */
package com.u8.sdk;

public interface IActivityCallback {
	void onResume();

	void onPause();
}
