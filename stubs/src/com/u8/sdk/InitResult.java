/*
 * Stands in for the U8SDK aggregator's init result (com.u8.sdk.InitResult), which cannot be had:
 * MainActivity reads nothing from it, so it only says whether a channel plug-in was set up.
 */
package com.u8.sdk;

public class InitResult {
	private final boolean suc;

	public InitResult(boolean suc) {
		this.suc = suc;
	}

	public boolean isSuc() {
		return suc;
	}
}
