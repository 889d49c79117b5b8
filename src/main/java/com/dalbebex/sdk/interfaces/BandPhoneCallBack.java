/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.dalbebex.sdk.interfaces;

public interface BandPhoneCallBack {

	
}
