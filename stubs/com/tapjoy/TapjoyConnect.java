// Stand-in for the Tapjoy offer-wall SDK's TapjoyConnect: connecting always works and creates
// the instance; the points balance is kept across starts in the stand-in's own preferences file
// (as the real wall keeps it on its server) and spending more than it fails.
package com.tapjoy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;

public class TapjoyConnect {
	private static final String CURRENCY = "points";
	private static TapjoyConnect instance;
	private SharedPreferences store;
	private int points;
	/** The last action id reported through actionComplete. */
	public String completedActionId;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, Object> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		instance.store = context.getSharedPreferences("tapjoy_standin", Context.MODE_PRIVATE);
		instance.points = instance.store.getInt(CURRENCY, 0);
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		points += amount;
		store.edit().putInt(CURRENCY, points).apply();
		notifier.getAwardPointsResponse(CURRENCY, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + points + " " + CURRENCY);
			return;
		}
		points -= amount;
		store.edit().putInt(CURRENCY, points).apply();
		notifier.getSpendPointsResponse(CURRENCY, points);
	}

	public void actionComplete(String actionId) {
		completedActionId = actionId;
	}

	public void appResume() {
	}

	public void appPause() {
	}
}
