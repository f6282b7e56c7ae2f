// Stand-in for Google Play in-app billing's IabHelper: setup and consume succeed; a purchase
// answers unpaid (a failure naming the SKU) unless a test called setPaysForTest(true).
// Every callback is posted on the main looper, as the real helper answers later.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	private static boolean paysForTest = false;
	private Handler handler = new Handler(Looper.getMainLooper());

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/** For tests only: true makes every later purchase pay. */
	public static void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
			}
		});
	}

	public void flagEndAsync() {
	}

	/**
	 * Unlike the real helper, this never checks that setup finished or that no other async call is
	 * running.
	 */
	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		final boolean pays = paysForTest;
		handler.post(new Runnable() {
			public void run() {
				IabResult result = pays ? new IabResult(0, "Success")
						: new IabResult(1, "Not paid: " + sku);
				listener.onIabPurchaseFinished(result, new Purchase(sku, ""));
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}

	/** No purchase activity is ever started, so no result is pending here. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Pending callbacks are dropped. */
	public void dispose() {
		handler.removeCallbacksAndMessages(null);
	}
}
