/*
 * Stands in for the U8SDK aggregator's login token (com.u8.sdk.verify.UToken), which cannot be had.
 * The U8 server's check is not rebuilt: the token carries the channel's own uid and token.
 */
package com.u8.sdk.verify;

public class UToken {
	private final boolean suc;
	private final String userID, token;

	public UToken(boolean suc, String userID, String token) {
		this.suc = suc;
		this.userID = userID;
		this.token = token;
	}

	public boolean isSuc() { return suc; }
	public String getUserID() { return userID; }
	public String getToken() { return token; }
}
