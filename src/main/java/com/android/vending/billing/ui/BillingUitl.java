/*
 * Wraps an IabHelper to buy one item and then consume it, reporting the outcome to a
 * PurchaseSuccess callback. The constructor creates the helper and starts its asynchronous setup,
 * whose success sets iap_is_ok, which purchaseItem requires. purchaseItem records the sku and
 * launches the purchase flow; a successful purchase matching that sku is consumed, and only a
 * successful consumption reaches dealWithPurchaseSuccess. A failed purchase or consumption calls
 * dealWithPurchaseFailure and shows an alert. After billingHelperDestroy disposes and nulls the
 * helper, purchaseItem returns early.
 */
package com.android.vending.billing.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.dalnobex.ad.util.LogUtil;

public class BillingUitl {

	/**
	 * Callback for the purchase outcome; success is reported only after the item has been
	 * consumed, not right after purchase.
	 */
	public interface PurchaseSuccess {
		public void dealWithPurchaseSuccess(Purchase purchase);
		public void dealWithPurchaseFailure(Purchase purchase);
	};

	private String TAG = BillingUitl.class.getSimpleName();
	/**
	 * Set only in the setup listener, so purchaseItem calls made before setup completes, or after
	 * it fails, do nothing.
	 */
	private boolean iap_is_ok = false;
	private IabHelper mHelper;
	public static final int RC_REQUEST = 10001;
	private PurchaseSuccess purchaseSuccess;
	private Activity activity;
	/**
	 * Sku from the latest purchaseItem call; both the purchase and consume listeners compare
	 * against it.
	 */
	private String sku;

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			 LogUtil.i(TAG,"ruiyousdk: Purchase finished: " + result + ", purchase: " + purchase);
			if (result.isFailure()) {
				if (purchaseSuccess != null) {
					purchaseSuccess.dealWithPurchaseFailure(purchase);
				}
				alert("Error purchasing: " + result);
				return;
			}
			 LogUtil.i(TAG,"ruiyousdk: Purchase successful.");
			// A successful purchase with a different sku is not consumed, and neither callback is
			// called.
			if (sku.equals(purchase.getSku())) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			 LogUtil.i(TAG,"ruiyousdk: Consumption finished. Purchase: "+ purchase + ", result: " + result);
			if (result.isSuccess()) {
				if (sku.equals(purchase.getSku())) {
					if (purchaseSuccess != null) {
						purchaseSuccess.dealWithPurchaseSuccess(purchase);
					}
				}
			} else {
				if (purchaseSuccess != null) {
					purchaseSuccess.dealWithPurchaseFailure(purchase);
				}
				alert("Error while consuming: " + result);
			}
		}
	};

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			 LogUtil.i(TAG,"ruiyousdk: Query inventory finished.");
			if (result.isFailure()) {
				return;
			}
			 LogUtil.i(TAG,"ruiyousdk: Query inventory was successful.");
			if (!inventory.hasPurchase("double_income")) {
				inventory.hasPurchase("cions_100");
			}
		}
	};

	boolean mIsPremium = false;
	boolean mSubscribedToInfiniteGas = false;
	boolean mAutoRenewEnabled = false;

	public IabHelper getmHelper() {
		return mHelper;
	}

	public BillingUitl(Activity activity, PurchaseSuccess purchaseSuccess, String BASE_64_KEY) {
		 LogUtil.i(TAG,"ruiyousdk: instance BillingUitl.");
		this.purchaseSuccess = purchaseSuccess;
		this.activity = activity;
		mHelper = new IabHelper(activity, BASE_64_KEY);
		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					iap_is_ok = true;
					 LogUtil.i("ruiyousdk: In-app Billing set up"+ result);
				} else {
					 LogUtil.i("ruiyousdk: Problem setting up In-app Billing: " + result);
				}
			}
		});
	}

	public void purchaseItem(String sku) {
		this.sku = sku;
		// The sku is stored even on this early return. The caller gets no failure callback when
		// the request is dropped here.
		if (TextUtils.isEmpty(sku) || mHelper == null || activity == null || !iap_is_ok) {
			return;
		}
		// Clears the helper's in-progress marker so an earlier flow that is still marked pending
		// does not block this launch.
		mHelper.flagEndAsync();
		mHelper.launchPurchaseFlow(activity, sku, RC_REQUEST,mPurchaseFinishedListener);
	}

	public void billingHelperDestroy() {
		 LogUtil.i("ruiyousdk: billingHelperDestroy.");
		if (mHelper != null) {
			mHelper.dispose();
		}
		// Once this is null, purchaseItem returns early and getmHelper returns null.
		mHelper = null;
	}

	boolean verifyDeveloperPayload(Purchase p) {
		@SuppressWarnings("unused")
		String payload = p.getDeveloperPayload();
		return true;
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		 LogUtil.i(TAG,"ruiyousdk: Showing alert dialog: " + message);
		bld.create().show();
	}

}
