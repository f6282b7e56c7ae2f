/*
 * Wraps one AdMob interstitial. init stores the activity, fallback unit ID and callback. loadAd
 * reads the unit ID and a visibility flag from online config, builds a new InterstitialAd and
 * attaches a listener that moves adsStatus between LOADING, COMPLETED and NOTLOAD; a hidden ad
 * sets STOP instead. canShow and getStatus treat a loaded interstitial as COMPLETED whatever
 * adsStatus holds.
 */
package com.dalnobex.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.ManagetUtil;

/**
 * Interstitial wrapper whose open event is treated as a rewarded video. adsStatus holds
 * Const.AdsStatus values and starts at NOTLOAD.
 */
public class AdmobManager implements BaseRightyooAds {
	private Activity activity;
	private String admocid;
	private AdsCallBack adCallBack;
	private InterstitialAd interstitial;
	private int adsStatus = Const.AdsStatus.NOTLOAD;

	private AdmobManager() {
	};

	public static AdmobManager getInstance() {
		return InnerClass.admobManager;
	}

	private static class InnerClass {
		private static AdmobManager admobManager = new AdmobManager();
	}

	public void init(Activity activity, String admocid,
			AdsCallBack adCallBack) {
		// With no network nothing is stored, so loadAd later returns at its own null check unless
		// an earlier init succeeded.
		if (activity == null || ManagetUtil.checkNetWorkInfo(activity) == 0) {
			return;
		}
		this.activity = activity;
		this.admocid = admocid;
		this.adCallBack = adCallBack;
	}

	@Override
	public void loadAd() {

		if (activity == null || ManagetUtil.checkNetWorkInfo(activity) == 0) {
			return;
		}
		String admocid = OnlineConfigAgent.getInstance().getConfigParams(
				activity, "admob_intertitial_id");
		// The remote ID wins; the init ID is only a fallback when the config value is empty.
		if (TextUtils.isEmpty(admocid)) {
			admocid = this.admocid;
		}
		String showadmob = OnlineConfigAgent.getInstance().getConfigParams(
				activity, "admob_intertitial_visible");
		// Loads only when an ID exists and the flag is absent or exactly "yes"; e.g. "no" sets
		// STOP, which AdManager.loadNextAd counts as a load error.
		if (!TextUtils.isEmpty(admocid)
				&& (TextUtils.isEmpty(showadmob) || "yes".equals(showadmob))) {
			adsStatus = Const.AdsStatus.LOADING;
			LogUtil.i("AdmobInterstitialInit... ");
			// Each call replaces the previous interstitial, so any ad it had loaded is dropped.
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(admocid);
			if (interstitial != null && !interstitial.isLoaded()) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adsStatus = Const.AdsStatus.COMPLETED;
					LogUtil.i("AdmobInterstitial onAdLoaded... ");
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					LogUtil.i("AdmobInterstitial onAdClosed... ");
					if (adCallBack != null) {
						adCallBack.close();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					adsStatus = Const.AdsStatus.NOTLOAD;
					LogUtil.i("AdmobInterstitial onAdFailedToLoad... ");
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					adsStatus = Const.AdsStatus.LOADING;
					LogUtil.i("AdmobInterstitial onAdOpened... ");
					if (adCallBack != null) {
						adCallBack.open();
						// The reward is sent as soon as the ad opens, not after it is watched.
						adCallBack.onVideoRewards();// 打开广告即给予奖励
					}

				}

			});
		} else {
			LogUtil.i("Admob ADS STOP... ");
			adsStatus = Const.AdsStatus.STOP;
		}

	}

	@Override
	public void setTestMode() {
	}

	@Override
	public boolean canShow() {
		return (interstitial != null && interstitial.isLoaded())
				|| this.adsStatus == Const.AdsStatus.COMPLETED;
	}

	@Override
	public void show() {
		// Does nothing if loadAd never built an interstitial.
		if (interstitial != null) {
			interstitial.show();
		}
	}

	@Override
	public int getStatus() {
		if (interstitial != null && interstitial.isLoaded()) {
			return Const.AdsStatus.COMPLETED;
		}
		return adsStatus;
	}
}
