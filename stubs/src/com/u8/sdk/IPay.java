/*
 * Part of the U8SDK aggregator stand-in (U8SDK cannot be had): the pay half of a channel plug-in.
 */
package com.u8.sdk;

public interface IPay {
	void pay(PayParams params);
}
