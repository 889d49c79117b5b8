/*
 * Stands in for the U8SDK aggregator's pay result (com.u8.sdk.PayResult), which cannot be had:
 * which product was paid for; MainActivity only prints it.
 */
package com.u8.sdk;

public class PayResult {
	private final String productID, productName, extension;

	public PayResult(String productID, String productName, String extension) {
		this.productID = productID;
		this.productName = productName;
		this.extension = extension;
	}

	public String getProductID() { return productID; }
	public String getProductName() { return productName; }
	public String getExtension() { return extension; }

	@Override
	public String toString() {
		return "PayResult{productID=" + productID + ", productName=" + productName + ", extension=" + extension + "}";
	}
}
