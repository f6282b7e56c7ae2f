/*
 * Adapts Unity Ads to the common wrapper contract and receives the SDK's events itself. init
 * stores the game ID, replacing it with the remote "unity_game_id" when the network is up. loadAd
 * initializes the SDK only from NOTLOAD, after which the fetch callbacks set COMPLETED or return
 * to NOTLOAD. Readiness also comes from UnityAds.canShow, so a cached ad counts even while
 * adsStatus is LOADING.
 */
package com.dalnobex.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.ManagetUtil;

public class UnityAdsManager implements IUnityAdsListener, BaseRightyooAds {

	private Activity activityBase;
	private String game_id;
	private AdsCallBack vedioCallBack;
	public int adsStatus = Const.AdsStatus.NOTLOAD;

	private UnityAdsManager() {
	};

	public static UnityAdsManager getInstance() {
		return InnerClass.instance;
	}

	private static class InnerClass {
		private static UnityAdsManager instance = new UnityAdsManager();
	}

	/**
	 * 
	 * @param activity
	 * @param game_id
	 * @param vedioCallBack
	 *            视频播放 回调接口（播放结束回调值）
	 */
	public void init(Activity activity, String game_id,
			AdsCallBack vedioCallBack) {
		// Fields are stored before the null check, so a null activity is kept and later passed to
		// UnityAds.init.
		this.game_id = game_id;
		this.vedioCallBack = vedioCallBack;
		this.activityBase = activity;
		if (activity == null){
			return;
		}
		// 获取配置文件中UnityAds 的ID 是否存在，如果存在，则使用oc 后台的ID
		if (ManagetUtil.checkNetWorkInfo(activity) != 0) {
			String gid = OnlineConfigAgent.getInstance().getConfigParams(
					activity, "unity_game_id");
			if (!TextUtils.isEmpty(gid)) {
				this.game_id = gid;
			}
		}
	}

	@Override
	public void loadAd() {
		
			 // After onFetchFailed resets the status to NOTLOAD, the next loadAd initializes the
			 // SDK again.
			 if(adsStatus == Const.AdsStatus.NOTLOAD){
				UnityAds.init(activityBase, game_id, this);
				adsStatus = Const.AdsStatus.LOADING;
			}
	}

	@Override
	public void setTestMode() {
		UnityAds.setDebugMode(true);
		UnityAds.setTestMode(true);
	}

	@Override
	public int getStatus() {

		if (UnityAds.canShow()) {
			return Const.AdsStatus.COMPLETED;
		}
		return adsStatus;
	}

	@Override
	public void show() {
		UnityAds.show();
		// Keeps loadAd from initializing again after a show; readiness then depends on
		// UnityAds.canShow.
		adsStatus = Const.AdsStatus.LOADING;// 缓存状态变化
	}

	@Override
	public boolean canShow() {
		return adsStatus == Const.AdsStatus.COMPLETED || UnityAds.canShow();
	}

	/**
	 * Hands the stored activity back to the SDK; AdManager.onResume calls this.
	 */
	public void onResume() {
		// 返回activity 时调用
		UnityAds.changeActivity(activityBase);
	}

	@Override
	public void onFetchCompleted() {

		adsStatus = Const.AdsStatus.COMPLETED;
		LogUtil.i("UnityAdsManager onFetchCompleted...");
	}

	@Override
	public void onFetchFailed() {
		adsStatus = Const.AdsStatus.NOTLOAD;
		LogUtil.i("UnityAdsManager onFetchFailed...");
	}

	@Override
	public void onHide() {
		LogUtil.i("UnityAdsManager onHide...");
	}

	@Override
	public void onShow() {
		LogUtil.i("UnityAdsManager onShow...");
	}

	@Override
	public void onVideoCompleted(String itemKey, boolean skipped) {
		// Rewards only views that were not skipped.
		if (vedioCallBack != null && !skipped) {
			vedioCallBack.onVideoRewards();// 获得视频奖励
		}
		LogUtil.i("UnityAdsManager onVideoCompleted..." + itemKey + "," + skipped +","+
                UnityAds.getDefaultRewardItemKey()+","+UnityAds.getCurrentRewardItemKey());
	}

	@Override
	public void onVideoStarted() {
		LogUtil.i("UnityAdsManager onVideoStarted...");
	}



}
