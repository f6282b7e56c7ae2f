/*
 * Rotates video ads across AdMob, Unity Ads and Vungle behind one singleton. The init methods give
 * each network its ID, count the enabled networks in vedioAdsCount and set the Const.AdsSwitch
 * flags that every later method checks. vedioState is one cursor shared by rightyooVedioShow and
 * loadNextAd: showing moves it past each network it tries, and loading moves it past networks that
 * are starting or already loading. As a result, the next show starts where loading stopped. Both
 * methods recurse around the cycle and stop once a failure counter equals vedioAdsCount.
 */
package com.dalnobex.ad.manager;

import android.app.Activity;

import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.LogUtil;

public class AdManager {

	/**
	 * Number of init calls that passed the empty-ID check; the show and load loops stop when their
	 * failure counters reach it, and at 0 rightyooVedioShow returns at once.
	 */
	private int vedioAdsCount;
	private VedioState vedioState = VedioState.ADMOB;// 轮询显示哪个广告的属性值
	/**
	 * Enabled networks found not ready during the current show pass; reset to 0 on a successful
	 * show or when a whole pass fails.
	 */
	private int vedioErrorCount = 0;
	/**
	 * Enabled networks found in a status other than NOTLOAD, COMPLETED or LOADING during one load
	 * pass; reset whenever a load starts or is found in progress.
	 */
	private int loadErrorCount = 0;
    private enum VedioState {
		ADMOB, UNITYADS, VUNGLE;
	}

	private AdManager() {

	}
	/**
	 * The holder class is initialized on first call, and JVM class initialization creates exactly
	 * one instance even across threads.
	 */
	public static AdManager getInstance() {
		return InnerClass.adManager;
	}
	private static class InnerClass {
		private static AdManager adManager = new AdManager();
	}
	/**
	 * 
	 * @param activity
	 * @param admobid
	 *            admob id
	 * @param adsCallBack
	 *            接口 (点开 关闭广告调用值)
	 */
	public void rightyooSdkInitAdmob(android.app.Activity activity,
			String admobid,AdsCallBack adsCallBack) {
		if (null == admobid || "".equals(admobid)) {
			LogUtil.e("Failed to initialize, the reason: admobid is empty ");
			return;
		}
		// The count and switch below are set even when AdmobManager.init returns early for a null
		// activity or no network; its loadAd repeats that check.
		AdmobManager.getInstance().init(activity, admobid, adsCallBack);
		vedioAdsCount++;
		Const.AdsSwitch.isOpenAdmob = true;
	}
	/**
	 * 
	 * @param activity
	 * @param game_id
	 *            unityads id
	 * @param vedioCallBack
	 *            接口( 广告调用 值)
	 */
	private void rightyooSdkInitUnityAds(Activity activity, String game_id,
			AdsCallBack vedioCallBack) {
		if (null == game_id || "".equals(game_id)) {
			LogUtil.e("Failed to initialize, the reason: game_id is empty ");
			return;
		}
		vedioAdsCount++;
		UnityAdsManager.getInstance().init(activity, game_id, vedioCallBack);
		Const.AdsSwitch.isOpenUnityAds = true;
	}
	/**
	 * 
	 * @param activity
	 * @param appid
	 *            vungle id
	 * @param vedioCallBack
	 *            接口( 广告调用 值)
	 */
	private void rightyooSdkInitVungleAds(Activity activity, String appid,
			AdsCallBack vedioCallBack) {
		if (null == appid || "".equals(appid)) {
			LogUtil.e("Failed to initialize, the reason: appid is empty ");
			return;
		}
		vedioAdsCount++;
		VungleManager.getInstance().init(activity, appid, vedioCallBack);
		Const.AdsSwitch.isOpenVungleAds = true;
	}
	/**
	 * @param activity
	 * @param admobid
	 * @param game_id
	 * @param appid
	 * @param vedioCallBack
	 */
	public void rightyooSdkInitVidoes(Activity activity, String admobid,
			String game_id, String appid, AdsCallBack vedioCallBack) {
		// A network whose ID is null or empty stays switched off; e.g. passing "" for appid leaves
		// vedioAdsCount at 2 and both rotations pass over Vungle.
		rightyooSdkInitAdmob(activity, admobid, vedioCallBack);//初始化google视频广告
		rightyooSdkInitUnityAds(activity, game_id, vedioCallBack);//初始化unytiad 视频广告
		rightyooSdkInitVungleAds(activity, appid, vedioCallBack);//初始化vungle 视频广告
		// Starts from the current cursor, which is ADMOB on a first call.
		loadNextAd(); // 加载第一个视频广告
	}
	/**
	 * 开启全部广告 测试模式
	 */
	public void setTestMode() {
		if (Const.AdsSwitch.isOpenAdmob) {
			//Admob 不做测试模式  
			AdmobManager.getInstance().setTestMode();
		}
		if (Const.AdsSwitch.isOpenUnityAds) {
			UnityAdsManager.getInstance().setTestMode();
		}
		if (Const.AdsSwitch.isOpenVungleAds) {
			VungleManager.getInstance().setTestMode();
		}

		// Rewinds the cursor so loading restarts from AdMob once test mode is on.
		vedioState = VedioState.ADMOB;
		loadNextAd();
	}
	/**
	 * 显示 视频 轮询广告
	 */
	public void rightyooVedioShow() {
		// Ends a pass in which every enabled network failed. With three networks and none ready,
		// ADMOB, UNITYADS and VUNGLE each add one, and the fourth call sees 3 == 3. It resets the
		// count and returns with the cursor back at ADMOB.
		if (vedioErrorCount == vedioAdsCount) {
			vedioErrorCount = 0;
			return;
		}
		try {
			// 轮询广告类型展示广告
			switch (vedioState) {
			case ADMOB:
				LogUtil.i("Carousel Admob");
				// The cursor moves before the check, so both the recursive call below and the next
				// user call try the following network.
				vedioState = VedioState.UNITYADS;
				if (Const.AdsSwitch.isOpenAdmob
						&& AdmobManager.getInstance().canShow()) {
					LogUtil.i("SHOW Admob");
					AdmobManager.getInstance().show();
					vedioErrorCount = 0;
					// The cursor already points past AdMob, so this loads the next network in
					// turn.
					loadNextAd();// 加载下个广告
				} else {
					if (Const.AdsSwitch.isOpenAdmob) {
						// Only a network that has not started loading is asked to load; LOADING or
						// STOP ones are just counted.
						if (AdmobManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
							// 如果开启状态，但是 此时这个视频广告 没有准备就绪，则加载视频，并且调用下个视频
							AdmobManager.getInstance().loadAd();
						}
						// Disabled networks are skipped without counting, so only enabled ones can
						// bring the counter up to vedioAdsCount.
						vedioErrorCount++;
					}
					rightyooVedioShow();
				}
				break;
			case UNITYADS:
				LogUtil.i("Carousel UNITYADS");
				vedioState = VedioState.VUNGLE;
				if (Const.AdsSwitch.isOpenUnityAds
						&& UnityAdsManager.getInstance().canShow()) {
					LogUtil.i("SHOW UNITYADS");
					UnityAdsManager.getInstance().show();
					vedioErrorCount = 0;
					loadNextAd();// 加载下个广告
				} else {
					if (Const.AdsSwitch.isOpenUnityAds) {
						if (UnityAdsManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
							// 如果开启状态，但是 此时这个视频广告 没有准备就绪，则加载视频，并且调用下个视频
							UnityAdsManager.getInstance().loadAd();
						}
						vedioErrorCount++;
					}
					rightyooVedioShow();
				}
				break;
			case VUNGLE:
				LogUtil.i("Carousel VUNGLE");
				vedioState = VedioState.ADMOB;
				if (Const.AdsSwitch.isOpenVungleAds
						&& VungleManager.getInstance().canShow()) {
					LogUtil.i("SHOW VUNGLE");
					VungleManager.getInstance().show();
					vedioErrorCount = 0;
					loadNextAd();// 加载下个广告
				} else {
					if (Const.AdsSwitch.isOpenVungleAds) {
						if (VungleManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
							// 如果开启状态，但是 此时这个视频广告 没有准备就绪，则加载视频，并且调用下个视频
							VungleManager.getInstance().loadAd();
						}
						vedioErrorCount++;
					}
					rightyooVedioShow();
				}
				break;
			default:
				LogUtil.i("Carousel UNITYADS");
				vedioState = VedioState.UNITYADS;
				if (Const.AdsSwitch.isOpenVungleAds
						&& VungleManager.getInstance().canShow()) {
					VungleManager.getInstance().show();
					vedioErrorCount = 0;
					loadNextAd();// 加载下个广告
				} else {
					if (Const.AdsSwitch.isOpenVungleAds) {
						if (VungleManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
							// 如果开启状态，但是 此时这个视频广告 没有准备就绪，则加载视频，并且调用下个视频
							VungleManager.getInstance().loadAd();
						}
						vedioErrorCount++;
					}
					rightyooVedioShow();
				}
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 视频 广告 是否可以展示
	 * @return
	 */
	public boolean canShow() {
		// True when any enabled network is ready, checking Unity Ads, then Vungle, then AdMob; the
		// cursor is not moved.
		return ((Const.AdsSwitch.isOpenUnityAds && UnityAdsManager
				.getInstance().canShow()))
				|| (Const.AdsSwitch.isOpenVungleAds && VungleManager
						.getInstance().canShow())
				|| (Const.AdsSwitch.isOpenAdmob && AdmobManager.getInstance()
						.canShow());
	}

	/**
	 * 加载广告
	 */
	public void loadNextAd() {
		LogUtil.i("Carousel start load NextAd");
		// With no networks, 0 == 0 returns at once.
		if (loadErrorCount == vedioAdsCount) {
			// 所有已开启的广告都加载失败过，则重置计数，不再加载
			loadErrorCount = 0;
			return;
		}
		switch (vedioState) {
		case ADMOB:
			// A disabled network is passed over without counting toward loadErrorCount.
			if (!Const.AdsSwitch.isOpenAdmob) {
				// 此时 这个视频广告 没有开启的话，那么加载下一个
				vedioState = VedioState.UNITYADS;
				loadNextAd();
			} else {
				// Example: AdMob is STOP and Unity Ads is NOTLOAD. AdMob adds 1 and the call
				// recurses at UNITYADS, which starts loading, moves the cursor to VUNGLE and
				// resets the count.
				if (AdmobManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
					LogUtil.i("Admob vedio start load");
					AdmobManager.getInstance().loadAd();
					vedioState = VedioState.UNITYADS;
					loadErrorCount = 0;
				} else if (AdmobManager.getInstance().getStatus() == Const.AdsStatus.COMPLETED) {
					LogUtil.i("Admob load Success");
					loadErrorCount = 0;
				} else if (AdmobManager.getInstance().getStatus() == Const.AdsStatus.LOADING) {
					LogUtil.i("Admob loading...");
					vedioState = VedioState.UNITYADS;
					loadErrorCount = 0;
				} else {
					LogUtil.i("Admob stop...");
					vedioState = VedioState.UNITYADS;
					loadErrorCount++;
					loadNextAd();
				}
			}
			break;
		case UNITYADS:
			if (!Const.AdsSwitch.isOpenUnityAds) {
				// 此时 这个视频广告 没有开启的话，那么加载下一个
				vedioState = VedioState.VUNGLE;
				loadNextAd();
			} else {
				if (UnityAdsManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
					LogUtil.i("UnityAds vedio start load");
					UnityAdsManager.getInstance().loadAd();
					vedioState = VedioState.VUNGLE;
					loadErrorCount = 0;
				} else if (UnityAdsManager.getInstance().getStatus() == Const.AdsStatus.COMPLETED) {
					LogUtil.i("UnityAds load Success");
					loadErrorCount = 0;
				} else if (UnityAdsManager.getInstance().getStatus() == Const.AdsStatus.LOADING) {
					vedioState = VedioState.VUNGLE;
					LogUtil.i("UnityAds loading...");
					loadErrorCount = 0;
				} else {
					LogUtil.i("UnityAds stop...");
					vedioState = VedioState.VUNGLE;
					loadErrorCount++;
					loadNextAd();
				}
			}
			break;
		case VUNGLE:
			if (!Const.AdsSwitch.isOpenVungleAds) {
				// 此时 这个视频广告 没有开启的话，那么加载下一个
				vedioState = VedioState.ADMOB;
				loadNextAd();
			} else {
				if (VungleManager.getInstance().getStatus() == Const.AdsStatus.NOTLOAD) {
					LogUtil.i("Vungle vedio start load");
					VungleManager.getInstance().loadAd();
					vedioState = VedioState.ADMOB;
					loadErrorCount = 0;
				} else if (VungleManager.getInstance().getStatus() == Const.AdsStatus.COMPLETED) {
					LogUtil.i("Vungle load Success");
					loadErrorCount = 0;
				} else if (VungleManager.getInstance().getStatus() == Const.AdsStatus.LOADING) {
					vedioState = VedioState.ADMOB;
					LogUtil.i("Vungle loading...");
					loadErrorCount = 0;
				} else {
					LogUtil.i("Vungle stop...");
					vedioState = VedioState.ADMOB;
					loadErrorCount++;
					loadNextAd();
				}
			}
			break;
		}
	}

	/**
	 * 获取积分
	 */
	public void rightyooGetPoints() {
	}

	/**
	 * 花费积分
	 */
	public void rightyooSpentsPoints(int value) {
	}

	/**
	 * 奖励积分
	 */
	public void rightyooAwardPoints(int value) {
	}

	/**
	 * 管理站生命周期
	 */
	public void onResume() {

		// AdMob gets no lifecycle call here; Unity Ads receives only resume, while Vungle receives
		// resume, pause and destroy.
		UnityAdsManager.getInstance().onResume();
		VungleManager.getInstance().onResume();

	}
	/**
	 * 管理站生命周期
	 */
	public void onPause() {
		VungleManager.getInstance().onPause();
	}
	/**
	 * 管理站生命周期
	 */
	public void onDestroy() {
		// VungleManager.onDestroy sets its status back to NOTLOAD, so the next load initializes it
		// again.
		VungleManager.getInstance().onDestroy();
	}

}
