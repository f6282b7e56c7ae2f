/*
 * Base activity for a libGDX game that wires in ads, analytics, leaderboards and a points-based
 * gold balance, and leaves layout, SDK setup, the float view and the parent view to subclasses.
 * onCreate loads online config, copies leaderboard ids into the parent class, asks a remote
 * service on a background thread whether ads were removed for this device and package, and settles
 * the isHideAd flag from stored values. isHideAd is kept both in the field and in RuiyouPre under
 * "isHideAd", and it gates the banner and the splash and video paths. Earned and spent gold is
 * cached in RuiyouPre under "PlaneGold" and "UseGold" and sent to Tapjoy points; each cache is
 * cleared only when the send succeeds. Ad removal is sold through custom dialogs at the price
 * removeadsgold, which comes from the "remove_ad" online config value.
 */
package com.dalnobex.ad.edndialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.example.games.basegameutils.CustomDialog;
import com.google.example.games.basegameutils.MyGoogleGameLibgdxActivity;
import com.google.example.games.basegameutils.PPEManage;
import com.google.example.games.basegameutils.RemoveRequest;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;
import com.dalnobex.ad.manager.AdManager;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import org.json.JSONObject;

public abstract class EndialogNoDrawerLibgdxActivity extends
		MyGoogleGameLibgdxActivity implements
		FullScreenExitDialog.FullScreenExitOnClickListen {

	/**
	 * Price in gold to remove ads. It stays 0 until setAdmoRemovead parses a config value, and
	 * because it is static every instance shares it.
	 */
	public static  int removeadsgold;

	/**
	 * Sent with the device id in the ad-removal query and in the purchase record, so it must be
	 * set before onCreate or the remove dialogs run.
	 */
	public static String packagename;
	/**
	 * When appid is null or empty, onCreate skips PPEManage.init, and key and ppeid go unused.
	 */
	public static String appid;
	public static String key;
	public static String ppeid;

	/**
	 * These three are copied into the same-named static fields of MyGoogleGameLibgdxActivity
	 * during onCreate, after super.onCreate has already run.
	 */
	public static String leaderboard_score;
	public static String leaderboard_coin;
	public static String leaderboard_level;

	public int bannerTopOrBottom;

	/**
	 * Created late in onCreate, so the ad-loaded callback and onBackPressed both check it for
	 * null.
	 */
	public FullScreenExitDialog fullScreenExitDialog;
	
	public RuiyouPre ruiyouPre;

	public int hasRuiyouBanner;

	/**
	 * When true by the end of onCreate, onCreate finishes by starting Google sign-in.
	 */
	public boolean shouldbeloginGoogle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The listener below has an empty body, so nothing in this class reacts when new config
		 // values arrive.
		 OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		 OnlineConfigAgent.getInstance().setOnlineConfigListener(new UmengOnlineConfigureListener() {
				
				@Override
				 public void onDataReceived(JSONObject data) {
				
				}
			});
		// Subclass SDK setup runs before ruiyouPre is assigned on the next line, so it cannot use
		// that field.
		rightyooSdkInit();
		ruiyouPre = RuiyouPre.getInstance(this);
		MyGoogleGameLibgdxActivity.leaderboard_score=leaderboard_score;
		MyGoogleGameLibgdxActivity.leaderboard_coin=leaderboard_coin;
		MyGoogleGameLibgdxActivity.leaderboard_level=leaderboard_level;
		
		// A stored nonzero flag from an earlier purchase or remote answer turns ads off before the
		// layout is built.
		if (RuiyouPre.getInstance(this).getInt("isHideAd", 0) != 0) {
			isHideAd = 1;
		}
		
		// A value of 0 means the subclass left it unset, and the default is ALIGN_PARENT_BOTTOM.
		if 	( bannerTopOrBottom == 0)  	bannerTopOrBottom = RelativeLayout.ALIGN_PARENT_BOTTOM;

		// setView runs after isHideAd and bannerTopOrBottom are settled, so a subclass layout can
		// rely on both.
		setView();
		if (isHideAd == 0) {
			// The remote query runs off the UI thread. Its answer may not be stored yet when the
			// check below reads "remove", and in that case it takes effect on a later launch.
			new Thread() {
				public void run() {
					
					String removeResult = RemoveRequest.getInstance(
							EndialogNoDrawerLibgdxActivity.this).getResult(
							((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId(), packagename);
					
					ruiyouPre.saveString("remove", removeResult);
				}
			}.start();
		}
		
//		Init googlePPE
		if (appid!=null&&!"".equals(appid)) {
			PPEManage.init(getApplicationContext(),appid, key, ppeid);
		}
		// The float view is captured once here, while fullScreenExitDialog is read when the
		// callback runs.
		final FloatView floatview = getFloatView();
		RuiyouSDK.getRuiyouSDK(this).setRuiyouad(new RuiyouSDK.Ruiyouad() {
			@Override
			public void getAdSuc() {
				// Both loads touch views, so they are posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (floatview != null) {
							floatview.loadAd();
						}		
						if (fullScreenExitDialog != null) {
							fullScreenExitDialog.loadAd();
						}
					}
				});
			}
		});
		 RuiyouSDK.getRuiyouSDK(this).onStart();
		fullScreenExitDialog = new FullScreenExitDialog(
				this, getParentView());
		fullScreenExitDialog
				.setFullScreenExitOnClickListen(this);

		
		// Ads stay on only when the flag is 0 and the stored remote answer is not "1". Otherwise
		// the off state is written back so it survives restarts.
		if (isHideAd == 0&&!"1".equals(RuiyouPre.getInstance(this).getString("remove","0"))) {
			LogUtil.i(" AD TURN ON.");
			setAdmoRemovead();
		} else {
			isHideAd = 1;
			RuiyouPre.getInstance(this).saveInt("isHideAd", 1);
			LogUtil.i(" AD TURN OFF.");
		}
		
        if(shouldbeloginGoogle)loginGoogle();
         
	}
	
	public void getPriorityShowAd(){ 
	
	}
	
	/**
	 * Reads "remove_ad" into removeadsgold; an empty or non-numeric value keeps the previous
	 * price. onCreate calls this only when ads are on, so with ads off the price stays 0 unless
	 * something else sets it.
	 */
	public void setAdmoRemovead(){
		String removead = OnlineConfigAgent.getInstance().getConfigParams(
				getApplicationContext(), "remove_ad");
		if (!TextUtils.isEmpty(removead)) {
			try {
				removeadsgold = Integer.parseInt(removead);
			} catch (Exception e) {
			}
		}
		
		LogUtil.i("GET REMOVE AD: "+removeadsgold);
		
	}
	
	/**
	 * Sets the banner to the given visibility and the adLay container to the opposite. Passing
	 * GONE shows adLay only if ads are on; any other value hides adLay. The work is posted to the
	 * UI thread, so the game thread can call this.
	 */
	public void setBannerView(final Context context,final int visiable){
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(visiable==View.GONE){
					if (isHideAd==0)findViewById(MResource.getIdByName(context, "id", "adLay")).setVisibility(View.VISIBLE);
				}else{
					findViewById(MResource.getIdByName(context, "id", "adLay")).setVisibility(View.GONE);
				}
				findViewById(MResource.getIdByName(context, "id", "bannerview")).setVisibility(visiable);
			}
		});
	}
	

	/**
	 * Hook with an empty body. Both remove flows call it with the price after a purchase, so a
	 * subclass can override it to deduct in-game gold.
	 */
	public void removeSubGold(int g){
		
	}
	

	/**
	 * Hook with an empty body, called with the balance returned by each successful award or spend.
	 */
	public void refreshGameGold(int g){
		
	}
	

	@Override
	public void onBackPressed() {
		// Back closes the activity only when the exit dialog is absent or showFullExitAd returns
		// false; a true result means the dialog took the press.
		if (fullScreenExitDialog == null || !fullScreenExitDialog.showFullExitAd()) {
			super.onBackPressed();
		}
	}

	/**
	 * Builds the layout; onCreate calls it after the ad flags are settled.
	 */
	public abstract void setView();

	public abstract void rightyooSdkInit();

	/**
	 * May return null, and the ad-loaded callback checks for that.
	 */
	public abstract FloatView getFloatView();

	/**
	 * Passed to FullScreenExitDialog when onCreate builds it.
	 */
	public abstract View getParentView();



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		// Tapjoy is resumed only when a network and an instance exist, while analytics is resumed
		// every time.
		if(ManagetUtil.checkNetWorkInfo(this)!=0&&TapjoyConnect.getTapjoyConnectInstance() != null)TapjoyConnect.getTapjoyConnectInstance().appResume();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		if(ManagetUtil.checkNetWorkInfo(this)!=0&&TapjoyConnect.getTapjoyConnectInstance() != null)TapjoyConnect.getTapjoyConnectInstance().appPause();
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	
//	login GoogleGames

	public void loginGoogle() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Posted to the UI thread so callers on the game thread or in onCreate can use it.
				beginUserInitiatedSignIn();
			}
		});

	}

	/**
	 * 0 means ads are on and any other value means off. Purchases and remote removal set it to 1
	 * and mirror it under "isHideAd".
	 */
	protected int isHideAd ;

	/**
	 * Shows a video ad at once when ads are on, skipping the game-count rule.
	 */
	public void showSplashAdFirstRun() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isHideAd == 0) {
					LogUtil.i( "showSplashAdFirstRun...");
					AdManager.getInstance()
							.rightyooVedioShow();
				}
			}
		});
	}

	/**
	 * Every call raises "splashcount", but an ad is shown only on counts that isShowSplash
	 * accepts. With adPassNum 3, calls 3, 6 and 9 show an ad.
	 */
	public void showSplashAd() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int gameNum = ruiyouPre.getInt("splashcount", 0);
				ruiyouPre.saveInt("splashcount", ++gameNum); // 这里只是用作记录游戏场数
				if (isShowSplash(gameNum)) { // 根据gameNum判断是否应该显示splash广告
					if (isHideAd == 0) {
						gameNum = ruiyouPre.getInt("splashcount1", 0);
						ruiyouPre.saveInt("splashcount1", ++gameNum); // 这里只是用作记录显示广告次数，
						AdManager.getInstance().rightyooVedioShow();
					}
				}
			}
		});
	}

	/**
	 * Unlike showSplashAd, the count is checked before it is raised. When an ad is due but not
	 * ready, the count is left alone and the next ad is loaded, so the next call retries on the
	 * same count. With adPassNum 3 and 3 stored, a ready ad stores 4 and a missing one keeps 3.
	 */
	public void showVedioAd() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int gameNum = ruiyouPre.getInt("splashcount", 0);
				if (isShowSplash(gameNum) && isHideAd == 0) { // 根据gameNum判断是否应该显示splash广告
					if(AdManager.getInstance().canShow()){
						ruiyouPre.saveInt("splashcount", ++gameNum); // 这里只是用作记录游戏场数
						AdManager.getInstance().rightyooVedioShow();
					}else{
						AdManager.getInstance().loadNextAd();
					}
				} else {
					ruiyouPre.saveInt("splashcount", ++gameNum); // 这里只是用作记录游戏场数
					LogUtil.i("Phone advertising has been removed, isHideAd ="+isHideAd);
				}
			}	
		});
	}

	/**
	 * 根据游戏场数，判断是否应该显示splash广告 也有控制速度的作用
	 */
	private boolean isShowSplash(int gameNum) {
		LogUtil.i("gameNum="+gameNum);
		String adPassNumStr = MobclickAgent.getConfigParams(this, "adPassNum");
		if (!TextUtils.isEmpty(adPassNumStr)) {
			try {
				// A non-numeric value, or 0, which makes the modulo throw, is caught and falls
				// through to the final true.
				int adpassnum = Integer.parseInt(adPassNumStr);
				LogUtil.i("adpassnum="+adpassnum);
				// With a divisor set, count 0 never shows. With adPassNum 4, counts 4 and 8 return
				// true and 5 returns false.
				if (gameNum > 0) {
					if (gameNum % adpassnum == 0) {
						return true;
					}
				}
				return false;

			} catch (Exception e) {
			}
		}
		// no usable config value: always show
		return true;
	}

	/**
	 * Sends any cached earned gold, then passes useGold(0) as the continuation, so a cached spend
	 * is retried after the award step.
	 */
	private void synTapjoyGold(Context context) {
		addGold(new nextR() {

			@Override
			public void next() {
				useGold(0);

			}
		});
	}

	/**
	 * Continuation that addGold(nextR) runs after its award step.
	 */
	interface nextR {
		void next();
	}

	/**
	 * Sends only the cached "PlaneGold" amount, and with nothing cached just posts next to the UI
	 * thread. On success the balance goes to refreshGameGold and the cache is zeroed; on failure
	 * the same amount is written back.
	 */
	public void addGold(final nextR next) {
		final int addGold = ruiyouPre.getInt("PlaneGold", 0);
		LogUtil.i("addgold: cache: "+addGold);
		if (addGold > 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(ManagetUtil.checkNetWorkInfo(EndialogNoDrawerLibgdxActivity.this)!=0&&TapjoyConnect.getTapjoyConnectInstance() != null){
					TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(
							addGold, new TapjoyAwardPointsNotifier() {

								@Override
								public void getAwardPointsResponseFailed(
										String error) {
									Log.i("", "getAwardPointsResponseFailed."
											+ error);
									ruiyouPre.saveInt("PlaneGold", addGold);
									next.next();

								}

								@Override
								public void getAwardPointsResponse(
										String currencyName, int gamegold) {
									Log.i("", "Sync Award: " + currencyName + "--"
											+ gamegold);
									refreshGameGold(gamegold);
									zeroGold();
									next.next();
								}
							});
					}else{
						Log.i("", "showOffer: "
								+ "TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						ruiyouPre.saveInt("PlaneGold", addGold);
						
					}
				}
			});
		} else {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					next.next();
				}
			});

		}
	}

	public void addGold(int gameGold) {
		// The new amount is added to any unsent cache. For example, a cache of 5 plus gameGold 10
		// sends 10 + 5 = 15, and keeps 15 if the send fails.
		final int addGold = ruiyouPre.getInt("PlaneGold", 0) + gameGold;
		LogUtil.i("addgold: cache: "+ruiyouPre.getInt("PlaneGold", 0) + ";  gamegold" + gameGold);
		// A total of zero or less sends nothing and leaves the cache as it was.
		if (addGold > 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(ManagetUtil.checkNetWorkInfo(EndialogNoDrawerLibgdxActivity.this)!=0&&TapjoyConnect.getTapjoyConnectInstance() != null){
					TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(
							addGold, new TapjoyAwardPointsNotifier() {

								@Override
								public void getAwardPointsResponseFailed(
										String error) {
									Log.i("", "getAwardPointsResponseFailed."
											+ error);
									// The full total is stored, not only gameGold, so the next
									// call resends it once rather than adding it again.
									ruiyouPre.saveInt("PlaneGold", addGold);
								}

								@Override
								public void getAwardPointsResponse(
										String currencyName, int gamegold) {
									Log.i("", "Award: " + currencyName + "--"
											+ gamegold);
									refreshGameGold(gamegold);
									// The cache is cleared only after the service confirms the
									// award.
									zeroGold();
								}
							});
					}else{
						Log.i("", "showOffer: "
								+ "TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						ruiyouPre.saveInt("PlaneGold", addGold);
						
					}
				}
			});
		}
	}

	public void zeroGold() {
		ruiyouPre.saveInt("PlaneGold", 0);
	}

	/**
	 * Same cache-and-send pattern as addGold(int), but for spends kept under "UseGold", and
	 * calling it with 0 only retries a cached spend. A cache of 20 plus 30 spends 50, and stores
	 * 50 if that fails.
	 */
	public void useGold(int gameGold) {
		final int usegold = ruiyouPre.getInt("UseGold", 0) + gameGold;
		LogUtil.i("usegold: cache: "+ruiyouPre.getInt("UseGold", 0) + ";  gamegold" + gameGold);
		if (usegold > 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(ManagetUtil.checkNetWorkInfo(EndialogNoDrawerLibgdxActivity.this)!=0&&TapjoyConnect.getTapjoyConnectInstance() != null){
					TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(
							usegold, new TapjoySpendPointsNotifier() {

								@Override
								public void getSpendPointsResponseFailed(
										String error) {
									Log.i("", "getSpendPointsResponseFailed."
											+ error);
									ruiyouPre.saveInt("UseGold", usegold);
								}

								@Override
								public void getSpendPointsResponse(
										String currencyName, int gamegold) {
									Log.i("", "Spend: " + currencyName + "--"
											+ gamegold);
									refreshGameGold(gamegold);
									zeroUseGold();
								}
							});
					}else{
						Log.i("", "spentPoints: "
								+ "TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						ruiyouPre.saveInt("UseGold", usegold);
						
					}
				}
			});
		}
	}

	public void zeroUseGold() {
		ruiyouPre.saveInt("UseGold", 0);
	}
	

	
	/**
	 * Offers ad removal at removeadsgold against the gold amount the caller passes in. Confirming
	 * with enough gold records the removal remotely on a background thread, turns ads off in
	 * memory and storage, queues the spend through useGold, calls removeSubGold and shows the
	 * success dialog. Otherwise the no-gold dialog opens.
	 */
	public void removeads(final int gold){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {


			
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerLibgdxActivity.this);
				
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "layout", "remove_info"));
				builder.setRemove_gold(removeadsgold, true);
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if(gold>=removeadsgold){
									new Thread() {
										public void run() {										
											RemoveRequest.getInstance(
													EndialogNoDrawerLibgdxActivity.this).setRemoveResult(
													((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId(), packagename);
										}
									}.start();
									isHideAd = 1;
									ruiyouPre.saveInt("isHideAd", 1);
									
									useGold(removeadsgold);
				
									removeSubGold(removeadsgold);
									removeadsSucDialog();
								}else{
									showNoGoldDialog();
								}
							}
						});
				builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_no"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

			
				CustomDialog c = builder.create();
				// Not cancelable, so the player must press one of the two buttons.
				c.setCancelable(false);
				c.show();
			}
		});
	}
	
	/**
	 * Same flow as removeads, but the balance is the locally stored
	 * "no_gamegold_mode_remove_gold", and the price is subtracted there rather than sent as a
	 * spend: 120 stored at a price of 100 leaves 20.
	 */
	public void removeadsByLocalGold(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {


			
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerLibgdxActivity.this);
				
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "layout", "remove_info"));
				builder.setRemove_gold(removeadsgold, true);
				// The balance is shown as read when the dialog opens; the click handler reads it
				// again before checking.
				builder.setYour_Gold(ruiyouPre.getInt("no_gamegold_mode_remove_gold", 0));
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								int localGold = ruiyouPre
										.getInt("no_gamegold_mode_remove_gold", 0);
								if(localGold>=removeadsgold){
									new Thread() {
										public void run() {										
											RemoveRequest.getInstance(
													EndialogNoDrawerLibgdxActivity.this).setRemoveResult(
													((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId(), packagename);
										}
									}.start();
									isHideAd = 1;
									ruiyouPre.saveInt("isHideAd", 1);				
									ruiyouPre.saveInt("no_gamegold_mode_remove_gold", localGold-removeadsgold);
				
									removeSubGold(removeadsgold);
									removeadsSucDialog();
								}else{
									showNoGoldDialog();
								}
							}
						});
				builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_no"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

			
				CustomDialog c = builder.create();
				c.setCancelable(false);
				c.show();
			}
		});
	}
	
	/**
	 * Offers a video ad to a player short of gold, without checking isHideAd. Confirming with a
	 * network shows the ad if one is ready and counts it in "vedioAdsShowCount", or else loads the
	 * next one. With no network it opens the no-network dialog.
	 */
	public void showNoGoldDialog(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerLibgdxActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "layout", "nogold"));
				builder.setRemove_gold(removeadsgold, false);
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
								if(ManagetUtil.checkNetWorkInfo(EndialogNoDrawerLibgdxActivity.this)!=0){
									if(AdManager.getInstance().canShow()){
										int vedioAdsShowCount = ruiyouPre
												.getInt("vedioAdsShowCount", 0);
										ruiyouPre.saveInt("vedioAdsShowCount", ++vedioAdsShowCount);
										AdManager.getInstance().rightyooVedioShow();
									}else{
										AdManager.getInstance().loadNextAd();
									}
									
								}else{
									nonetDialog();
								}
							}
						});
				builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_no"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

			
				CustomDialog c = builder.create();
				c.setCancelable(false);
				c.show();
			}
		});

	}

	public void removeadsSucDialog(){

		// Unlike the other dialogs, this one is built and shown directly, so it must be called on
		// the UI thread; both callers reach it from a dialog click handler, which runs there.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		
		builder.setLayoutRes(MResource.getIdByName(this, "layout", "removesuc"));
		builder.setRemove_gold(removeadsgold, false);
		builder.setNegativeButton(0,	null);
		builder.setPositiveButton(MResource.getIdByName(this, "drawable", "remove_ok"),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});

	
		CustomDialog c = builder.create();
		c.setCancelable(false);
		c.show();
	}
	
	/**
	 * Notice with one confirm button, opened when the no-gold dialog finds no network.
	 */
	public void nonetDialog(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerLibgdxActivity.this);				
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "layout", "nonet"));
				builder.setRemove_gold(0, false);
				builder.setNegativeButton(0,	null);
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerLibgdxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
	
								dialog.dismiss();
							}
						});

			
				CustomDialog c = builder.create();
				c.setCancelable(false);
				c.show();
			}
		});
		
	}
	
	
	
}
