// Stand-in for the Vungle SDK's VunglePub: init loads an ad that becomes playable later on the
// main looper (onAdPlayableChanged(true) to the registered listeners); playAd plays it
// (onAdStart, onVideoView, onAdEnd(false)) and uses it up; the next one is loaded after it, as the
// SDK does. Videos are watched to the end unless a test's own call closes them early.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static VunglePub instance = new VunglePub();
	private Handler handler = new Handler(Looper.getMainLooper());
	private List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean playable = false;
	private boolean closedEarly = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		load();
	}

	private void load() {
		handler.post(new Runnable() {
			public void run() {
				playable = true;
				for (EventListener l : new ArrayList<EventListener>(listeners)) {
					l.onAdPlayableChanged(true);
				}
			}
		});
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = new ArrayList<EventListener>(Arrays.asList(eventListeners));
	}

	public void removeEventListeners(EventListener... eventListeners) {
		listeners.removeAll(Arrays.asList(eventListeners));
	}

	public void setClosedEarlyForTest(boolean closedEarly) {
		this.closedEarly = closedEarly;
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void playAd() {
		playAd(new AdConfig());
	}

	public void playAd(AdConfig config) {
		if (!playable) {
			return;
		}
		playable = false;
		handler.post(new Runnable() {
			public void run() {
				List<EventListener> current = new ArrayList<EventListener>(listeners);
				for (EventListener l : current) {
					l.onAdStart();
				}
				for (EventListener l : current) {
					// The durations are fixed here: 5 of 30 seconds if closed early, else 30 of
					// 30. The real SDK reports the time actually watched.
					l.onVideoView(!closedEarly, closedEarly ? 5000 : 30000, 30000);
				}
				for (EventListener l : current) {
					l.onAdEnd(false);
				}
				load();
			}
		});
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
