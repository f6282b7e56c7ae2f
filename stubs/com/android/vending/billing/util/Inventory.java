// Stand-in for Google Play in-app billing's Inventory: the purchases owned by the user, by SKU.
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * No query fills this map here, unlike the real inventory.
	 */
	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}
}
