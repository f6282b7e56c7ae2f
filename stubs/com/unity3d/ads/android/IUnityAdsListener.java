// Stand-in for the Unity Ads SDK's IUnityAdsListener: the fetch and video events UnityAds reports.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	public void onHide();

	public void onShow();

	public void onVideoStarted();

	public void onVideoCompleted(String itemKey, boolean skipped);

	public void onFetchCompleted();

	public void onFetchFailed();
}
