package com.dalnobex.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.ManagetUtil;

/**
 * Vungle wrapper. status tracks initialization: it returns to NOTLOAD only in onDestroy, so init
 * runs once per activity, and readiness comes from isAdPlayable.
 */
public class VungleManager implements EventListener, BaseRightyooAds {
    /**
     * This static SDK handle is shared by all callers. The lifecycle methods call it without a
     * null check, unlike show and canShow.
     */
    public static VunglePub vunglePub = VunglePub.getInstance();
    private static final String TAG = "VungleManager:";
    private int status = Const.AdsStatus.NOTLOAD;
    private Activity activityBase = null;
    private String appid;
    private AdsCallBack vedioCallBack;


    private VungleManager() {
    }

    ;

    public static VungleManager getInstance() {
        return InnerClass.instance;
    }

    private static class InnerClass {
        private static VungleManager instance = new VungleManager();
    }

    /**
     * @param activity
     * @param appid
     * @param vedioCallBack
     */
    public void init(Activity activity, String appid, AdsCallBack vedioCallBack) {
        // As in UnityAdsManager, the values are stored before the null check, and a non-empty
        // remote appid takes priority when a network is available.
        this.appid = appid;
        this.vedioCallBack = vedioCallBack;
        activityBase = activity;
        if(activity == null){
        	return;
        }
        // 获取配置文件中vungle 的ID 是否存在，如果存在，则使用后台的ID
        if (ManagetUtil.checkNetWorkInfo(activity) != 0) {
        	String gid = OnlineConfigAgent.getInstance().getConfigParams(
        			activity, "vungle_appid");
        	if (!TextUtils.isEmpty(gid)) {
        		this.appid = gid;
        	}
        }
    }

    @Override
    public void setTestMode() {
    }

    @Override
    public void show() {
    	if (vunglePub != null) {
    		vunglePub.playAd();
    		// LOADING here has no effect on loadAd, which acts only on NOTLOAD; readiness is read
    		// from the SDK.
    		status = Const.AdsStatus.LOADING;
    	}
    	
    }

    @Override
    public void loadAd() {
    	if(status == Const.AdsStatus.NOTLOAD){
    		// The two inner listeners are registered, not this object, so the outer EventListener
    		// methods are not hooked up here.
    		vunglePub.init(activityBase, appid);
			vunglePub.setEventListeners(vungleDefaultListener, vungleSecondListener);
			// 标示 已经初始化完毕
		 	status = Const.AdsStatus.LOADING;
    	}
	}

    @Override
    public boolean canShow() {

        return vunglePub != null && vunglePub.isAdPlayable();
    }

    @Override
    public int getStatus() {
    	// The SDK's playable state takes priority over the stored status.
    	if(canShow()){
    		return Const.AdsStatus.COMPLETED;
    	}
        return status;
    }

    /**
     * Plays an incentivized ad with a cancel dialog shown when the user
     * tries to close the video before receiving the reward.
     */
    private void PlayAdIncentivized() {

        final AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(true);

        // Text of the alert dialog box that appears when a user clicks the
        // close button before receiving their reward.
        overrideConfig.setIncentivizedCancelDialogTitle("Careful!");
        overrideConfig.setIncentivizedCancelDialogBodyText("If the video isn't completed you won't get your reward! Are you sure you want to close early?");
        overrideConfig.setIncentivizedCancelDialogCloseButtonText("Close");
        overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("Keep Watching");

        vunglePub.playAd(overrideConfig);
    }

    // setup EventListener to handle ad availability events
    private final EventListener vungleDefaultListener = new EventListener() {
        private boolean videoCompleted;

        @Override
        public void onAdStart() {
            // This method is called when an ad starts
            videoCompleted = false;
        }

        @Override
        public void onAdUnavailable(String reason) {
            // This method gives a reason for why an ad is unavailable for display (e.g ad asset is missing)
            LogUtil.i(TAG + "onAdUnavailable");
        }

        @Override
        public void onAdEnd(final boolean wasCallToActionClicked) {
            // This method is called when an ad has ended for any reason.
            if (vedioCallBack != null && videoCompleted) {
                // Rewards only a video watched to its end, as onVideoView reported it.
                vedioCallBack.onVideoRewards();// 获得视频奖励
            }
            LogUtil.i(TAG + "onAdEnd" + " wasCallToActionClicked = " + wasCallToActionClicked);
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
            videoCompleted = isCompletedView;
        }

        // This method is called when ad playability state is changed.
        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            LogUtil.i("DefaultListener", "This is a default eventlistener. " +
                    "isAdPlayable= " + isAdPlayable);
        }

    };

    // setup a second EventListener to handle ad availability
    private final EventListener vungleSecondListener = new EventListener() {
        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdUnavailable(String reason) {
        }

        @Override
        public void onAdEnd(boolean wasCallToActionClicked) {
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            LogUtil.i("SecondListener",
                    String.format("This is a second event listener! Ad playability has changed, and is now: %s",
                            isAdPlayable));
        }
    };

    @Override
    public void onAdEnd(boolean wasCallToActionClicked) {

        LogUtil.i("VungleManager onVideoCompleted..." + wasCallToActionClicked);
    }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdUnavailable(String reason) {
    }

    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
    }

    // Call from the Activity's onPause() method.
    public void onPause() {
        vunglePub.onPause();
    }

    // Call from the Activity's onResume() method.
    public void onResume() {
        vunglePub.onResume();
    }

    public void onDestroy() {
        // Removes the same two listeners added in loadAd; the SDK itself is not shut down. The next
        // loadAd initializes again and adds them back.
        vunglePub.removeEventListeners(vungleDefaultListener, vungleSecondListener);
        status = Const.AdsStatus.NOTLOAD;
    }

}
