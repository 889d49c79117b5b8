/*
 * Stands in for the U8SDK aggregator's listener (com.u8.sdk.IU8SDKListener), which cannot be had:
 * exactly the methods MainActivity's listener implements.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
	void onInitResult(InitResult result);

	void onLoginResult(String result);

	void onAuthResult(UToken token);

	void onLogout();

	void onSwitchAccount();

	void onSwitchAccount(String account);

	void onPayResult(PayResult result);

	void onResult(int code, String msg);
}
