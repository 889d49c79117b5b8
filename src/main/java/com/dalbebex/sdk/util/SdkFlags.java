/*
 * Holds one global, mutable debug switch that starts off false and that any code can change.
 */
package com.dalbebex.sdk.util;

public class SdkFlags {
	public static boolean debugMode = false;
}
