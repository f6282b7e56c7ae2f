// Stand-in for the Vungle SDK's EventListener: the ad events VunglePub reports.
package com.vungle.publisher;

public interface EventListener {
	public void onAdStart();

	public void onAdUnavailable(String reason);

	public void onAdEnd(boolean wasCallToActionClicked);

	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	public void onAdPlayableChanged(boolean isAdPlayable);
}
