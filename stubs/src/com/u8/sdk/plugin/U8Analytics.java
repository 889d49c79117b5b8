/*
 * Stands in for the U8SDK aggregator's analytics plug-in (com.u8.sdk.plugin.U8Analytics), which
 * cannot be had: no analytics channel is configured, so it only prints what it is told.
 */
package com.u8.sdk.plugin;

public class U8Analytics {
	private static final U8Analytics INSTANCE = new U8Analytics();

	public static U8Analytics getInstance() {
		return INSTANCE;
	}

	public void logout() {
		System.out.println("U8Analytics: logout");
	}
}
