// Stand-in for Google Mobile Ads' (AdMob) InterstitialAd: loading completes later on the main
// looper (onAdLoaded); showing a loaded ad reports onAdOpened then onAdClosed and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	/** The unit id only names the ad at the ad server; nothing here depends on it. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					// Closes at once; a real ad waits for the user.
					listener.onAdOpened();
					listener.onAdClosed();
				}
			}
		});
	}
}
