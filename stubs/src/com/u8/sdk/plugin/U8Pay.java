/*
 * Stands in for the U8SDK aggregator's pay plug-in (com.u8.sdk.plugin.U8Pay), which cannot be had:
 * hands the payment to the channel plug-in U8SDK created.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {
	private static final U8Pay INSTANCE = new U8Pay();

	public static U8Pay getInstance() {
		return INSTANCE;
	}

	public void pay(PayParams params) {
		IPay channel = U8SDK.getInstance().getPayPlugin();
		if (channel != null) channel.pay(params);
		else System.out.println("U8Pay: no channel plug-in, payment of " + params.getProductId() + " dropped");
	}
}
