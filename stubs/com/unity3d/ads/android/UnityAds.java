// Stand-in for the Unity Ads SDK's UnityAds: init fetches a video that is ready later on the
// main looper (onFetchCompleted); show plays it to the end (onShow, onVideoStarted,
// onVideoCompleted(key, false), onHide) and uses it up; the next one is fetched after it, as
// the SDK does.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
	private static final String REWARD_ITEM_KEY = "default";
	private static IUnityAdsListener listener;
	private static boolean ready = false;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		fetch();
	}

	private static void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				listener.onFetchCompleted();
			}
		});
	}

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Ignored here. The real SDK then serves test ads instead of live ones.
	 */
	public static void setTestMode(boolean test) {
	}

	public static boolean canShow() {
		return ready;
	}

	public static void show() {
		if (!ready) {
			return;
		}
		ready = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted(getCurrentRewardItemKey(), false);
				listener.onHide();
				fetch();
			}
		});
	}

	/** The ad is shown over whatever activity is current; nothing to keep. */
	public static void changeActivity(Activity activity) {
	}

	public static String getDefaultRewardItemKey() {
		return REWARD_ITEM_KEY;
	}

	public static String getCurrentRewardItemKey() {
		return REWARD_ITEM_KEY;
	}
}
