// Stand-in for the Tapjoy offer-wall SDK's TapjoyConnect: connecting always works and creates
// the instance; the points balance is kept in memory and spending more than it fails.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {
	private static final String CURRENCY = "points";
	private static TapjoyConnect instance;
	private int points = 0;
	/** The last action id reported through actionComplete. */
	public String completedActionId;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, Object> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		points += amount;
		notifier.getAwardPointsResponse(CURRENCY, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + points + " " + CURRENCY);
			return;
		}
		points -= amount;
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
