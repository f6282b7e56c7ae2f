// Stand-in for Google Play in-app billing's Purchase: the item (SKU) a purchase flow was started for.
package com.android.vending.billing.util;

public class Purchase {
	private String sku;
	private String developerPayload;

	/**
	 * The real Purchase is parsed from the store's JSON and signature.
	 */
	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku: " + sku + ")";
	}
}
