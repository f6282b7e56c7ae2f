/*
 * Base Cocos2d-x game activity that decides whether ads are shown, shows video, splash and exit
 * ads, sells a "remove ads" option for gold, and keeps game gold in step with Tapjoy points.
 * onCreate runs the subclass hooks rightyooSdkInit and setView, reads the persisted hide flag and
 * a server "remove" tag, then builds the full-screen exit dialog and links RuiyouSDK ad success to
 * reloading the float view and that dialog. State is shared through RuiyouPre keys such as
 * isHideAd, remove, splashcount, PlaneGold, UseGold and no_gamegold_mode_remove_gold, and through
 * the static removeadsgold price. Gold changes are cached locally first and cleared only after
 * Tapjoy confirms them, so failed or offline calls are retried with the cached amount.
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

import com.google.example.games.basegameutils.CustomDialog;
import com.google.example.games.basegameutils.MyGoogleGameActivity;
import com.google.example.games.basegameutils.MyGoogleGameCocosActivity;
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

public abstract class EndialogNoDrawerCocos2dxActivity extends MyGoogleGameCocosActivity implements FullScreenExitDialog.FullScreenExitOnClickListen {
	/**
	 * PPEManage 初始化使用的应用ID
	 */
	public static String appid;
	public static String key;
	public static String packagename;
	public static String ppeid;

	public static String leaderboard_coin;
	public static String leaderboard_level;
	public static String leaderboard_score;

	/**
	 * Assigned near the end of onCreate, so it is null until then; getAdSuc and onBackPressed
	 * check for null because of this.
	 */
	public  FullScreenExitDialog fullScreenExitDialog;

	public RuiyouPre ruiyouPre;

	/**
	 * 是否隐藏广告，非0时不显示广告
	 */
	protected int isHideAd ;

	/**
	 * onCreate 结束时是否登录 Google 服务
	 */
	public boolean shouldbeloginGoogle;

	/**
	 * onCreate 时调用此函数初始化所有的sdk
	 */
	public abstract void rightyooSdkInit();

	/**
	 * 调用此函数，绑定view
	 */
	public abstract void setView();

	public int hasRuiyouBanner;
	/**
	 * 悬浮广告视图，广告加载成功后刷新
	 */
	public abstract FloatView getFloatView();
	/**
	 * 结束游戏框的布局
	 */
	public abstract  View getParentView();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starts fetching the online parameters that setAdmoRemovead and isShowSplash later read
		// with getConfigParams; the listener ignores pushed data, so those reads see whatever has
		// been fetched by then.
		OnlineConfigAgent.getInstance().updateOnlineConfig(this); // 更新云端数据
		OnlineConfigAgent.getInstance().setOnlineConfigListener(new UmengOnlineConfigureListener() { // 获取云端数据
					public void onDataReceived(JSONObject data) {
					}
				});
		// Runs before the leaderboard ids are copied and before appid is checked below, so a
		// subclass can assign the static ids and shouldbeloginGoogle here.
		rightyooSdkInit();

		ruiyouPre = RuiyouPre.getInstance(this);

		MyGoogleGameActivity.leaderboard_score = leaderboard_score;
		MyGoogleGameActivity.leaderboard_coin = leaderboard_coin;
		MyGoogleGameActivity.leaderboard_level = leaderboard_level;

		// onCreate only ever raises this flag to 1, so once a non-zero value is persisted, ads
		// stay off on every later launch.
		if (RuiyouPre.getInstance(this).getInt("isHideAd", 0) != 0) {
			isHideAd = 1;
		}
		
		setView();

		// The remove-tag lookup is a network request, so it runs on its own thread; the tag it
		// saves is what the check further down reads, and since the thread runs concurrently that
		// check may see the value saved by an earlier launch.
		if (isHideAd == 0) {
			new Thread() {
				@Override
				public void run() {
					String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
					String remove_tag = RemoveRequest.getInstance(EndialogNoDrawerCocos2dxActivity.this).getResult(imei, packagename);
					ruiyouPre.saveString("remove", remove_tag);
				}
			}.start();
		}

		// PPEManage is initialised only when a subclass has set a non-empty appid.
		if (appid!=null&&!"".equals(appid)){
			PPEManage.init(getApplicationContext(), appid, key, ppeid);	
         
		}
		// The float view is fetched once here and captured by the callback below, so a view
		// returned by a later getFloatView call is not reloaded.
		FloatView floatview = getFloatView();		 
		RuiyouSDK.getRuiyouSDK(this).setRuiyouad(new RuiyouSDK.Ruiyouad() {
			
			@Override
			public void getAdSuc() {
				// View work is posted to the main thread because the ad-success callback may
				// arrive on another thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (floatview!=null){
							floatview.loadAd();
						}
						if (fullScreenExitDialog!=null){
							fullScreenExitDialog.loadAd();
						}
					}
				});
			}
		});
		RuiyouSDK.getRuiyouSDK(this).onStart();
		fullScreenExitDialog = new FullScreenExitDialog(this, getParentView());
		fullScreenExitDialog.setFullScreenExitOnClickListen(this);
		// Ads stay on only while the hide flag is 0 and the stored tag is not "1"; a missing tag
		// defaults to "0", which counts as ads on. Otherwise the flag is persisted as 1, so later
		// launches skip the device lookup thread.
		if (isHideAd == 0 && !"1".equals(RuiyouPre.getInstance(this).getString("remove", "0"))) {
			LogUtil.i(" AD TURN ON.");
			setAdmoRemovead();
		} else {
			isHideAd = 1;
			RuiyouPre.getInstance(this).saveInt("isHideAd", 1);
			LogUtil.i(" AD TURN OFF.");
		}
		// Must be set before this point, for example in rightyooSdkInit or setView, to have any
		// effect.
		if (shouldbeloginGoogle) {
			loginGoogle();
		}
		
		
	}

	/**
	 * 金币同步结束后继续执行的回调
	 */
	interface nextR {
		void next();
	}

	public void getPriorityShowAd() {
	}

	/**
	 * Sets the static remove-ads price from the "remove_ad" online parameter; for example "300"
	 * gives 300. An empty or non-numeric value leaves the previous price in place, which starts at
	 * 0.
	 */
	public void setAdmoRemovead() {
		String r = OnlineConfigAgent.getInstance().getConfigParams(getApplicationContext(), "remove_ad");
		if (!TextUtils.isEmpty(r)) {
			try {
				removeadsgold = Integer.parseInt(r);
			} catch (Exception e) {

			}
		}
		LogUtil.i("GET REMOVE AD: " + removeadsgold);		 
	}

	
	/**
	 * Passing View.GONE hides the banner and shows the adLay container only while ads are not
	 * hidden; any other value hides adLay. Either way bannerview takes the given visibility, so
	 * the two views are never shown together.
	 */
	public void setBannerView(final Context context, final int visiable) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (visiable==View.GONE){
					if (isHideAd == 0) {
						findViewById(MResource.getIdByName(context, "id", "adLay")).setVisibility(View.VISIBLE);
					}
				}else{
					findViewById(MResource.getIdByName(context, "id", "adLay")).setVisibility(View.GONE);
				}
				findViewById(MResource.getIdByName(context, "id", "bannerview")).setVisibility(visiable);
				
			}
		});		

	}

	/**
	 * 去广告成功后回调，参数为扣除的金币数
	 * 
	 * @param gold
	 */
	public void removeSubGold(int gold) {
	}
	
	public void refreshGameGold(int gold) {		
	}

	/**
	 * showFullExitAd returning true consumes the back press; when it returns false, or the dialog
	 * does not exist yet, the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		if (fullScreenExitDialog==null||!fullScreenExitDialog.showFullExitAd()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
		super.onConfigurationChanged(newConfig);	 
	}

	@Override
	protected void onResume() {
		// Tapjoy is resumed only when the network check is non-zero and an instance exists; the
		// analytics resume always runs.
		if (ManagetUtil.checkNetWorkInfo(this) != 0) {
			if (TapjoyConnect.getTapjoyConnectInstance() != null) {
				TapjoyConnect.getTapjoyConnectInstance().appResume();
			}
		}
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (ManagetUtil.checkNetWorkInfo(this) != 0) {
			if (TapjoyConnect.getTapjoyConnectInstance() != null) {
				TapjoyConnect.getTapjoyConnectInstance().appPause();
			}
		}
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 在主线程发起 Google 登录
	 */
	public void loginGoogle() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				beginUserInitiatedSignIn();
			}
		});
		
	}

	/**
	 * 刚打开游戏时的广告
	 */
	public void showSplashAdFirstRun() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {			 
				if (isHideAd==0){
					LogUtil.i("showSplashAdFirstRun...");	
					AdManager.getInstance().rightyooVedioShow();	
				}
			}
		});
	}
	/**
	 * The counter is incremented before the test, so it advances even when ads are hidden. With
	 * adPassNum 3 the ad shows on counts 3, 6, 9 and so on; splashcount1 counts only the ads
	 * actually shown.
	 */
	public void showSplashAd() {
		runOnUiThread(new Runnable() {			 
			@Override
			public void run() {
				// Read on the main thread inside the runnable, so the read and the save below
				// cannot interleave with the other counter updates that are also posted to it.
				int gameNum = ruiyouPre.getInt("splashcount", 0);
				ruiyouPre.saveInt("splashcount", gameNum + 1);
				if (isShowSplash(gameNum + 1) && isHideAd == 0) {
					int s = ruiyouPre.getInt("splashcount1", 0);
					ruiyouPre.saveInt("splashcount1", s + 1);					
					AdManager.getInstance().rightyooVedioShow();		
				} else {
					LogUtil.i("Phone advertising has been removed, isHideAd =" + isHideAd);
				}
				
			}
		});
	}

	/**
	 * 按间隔次数显示视频广告
	 */
	public void showVedioAd() {
		runOnUiThread(new Runnable() {						
			@Override
			public void run() {
				int gameNum = ruiyouPre.getInt("splashcount", 0);
				if (isShowSplash(gameNum) && isHideAd == 0) {
					if (AdManager.getInstance().canShow()){
						ruiyouPre.saveInt("splashcount", gameNum + 1);
						AdManager.getInstance().rightyooVedioShow();
					}else{
						AdManager.getInstance().loadNextAd();
					}					
				} else {
					ruiyouPre.saveInt("splashcount", gameNum + 1);
					LogUtil.i("Phone advertising has been removed, isHideAd =" + isHideAd);
				}
			}
		});
	}	

	/**
	 * Decides from the "adPassNum" online parameter whether this count shows an ad. An empty or
	 * non-numeric parameter means every call shows one; values under 2 are raised to 2. For
	 * example "1" becomes 2, so counts 2 and 4 return true, 5 returns false and 0 always returns
	 * false.
	 */
	private boolean isShowSplash(int gameNum) {
		LogUtil.i("gameNum=" + gameNum);		 
		String adpassnum = OnlineConfigAgent.getInstance().getConfigParams(this, "adPassNum");
		if (TextUtils.isEmpty(adpassnum)) {
			return true;
		}
		boolean add = false;
		try {
			int adpasn = Integer.parseInt(adpassnum);
			if (adpasn < 2) {

				adpasn = 2;
			}
			LogUtil.i("adpassnum=" + adpasn);
			if (gameNum > 0 && gameNum % adpasn == 0) {
				add = true;
			} else {
				add = false;
			}
		} catch (Exception e) {
			add = true;
		}

		return add;
	}

	/**
	 * Awards the cached PlaneGold first and only then flushes the cached UseGold through
	 * useGold(0), ordered by the nextR callback.
	 */
	private void synTapjoyGold(final Context context) {
		addGold(new nextR() {
			@Override
			public void next() {
				useGold(0);
			}
		});
	}

	/**
	 * Awards only the cached PlaneGold amount. next runs after both a successful and a failed
	 * award, and right away on the main thread when the cache is empty, but the branch without
	 * network or Tapjoy only saves the cache and does not call next.
	 */
	public void addGold(final nextR next) {
		final int addGold = ruiyouPre.getInt("PlaneGold", 0);
		LogUtil.i("addgold: cache: " + addGold);
		if (addGold > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerCocos2dxActivity.this) != 0
							&& TapjoyConnect.getTapjoyConnectInstance() != null) {
						TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(addGold,
								new TapjoyAwardPointsNotifier() {
									public void getAwardPointsResponse(String currencyName, int pointTotal) {
										Log.i("", "Sync Award: " + currencyName + "--" + pointTotal);
										refreshGameGold(pointTotal);
										zeroGold();
										next.next();
									}

									public void getAwardPointsResponseFailed(String error) {
										Log.i("", "getAwardPointsResponseFailed." + error);
										ruiyouPre.saveInt("PlaneGold", addGold);
										next.next();
									}
								});
					} else {
						Log.i("", "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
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

	/**
	 * 把游戏金币与本地缓存的金币一起加到tapjoy，失败时存回本地缓存
	 */
	public void addGold(int gameGold) {
		// Adds new gold to the cached amount; for example a cache of 20 and gameGold 30 awards 50,
		// and a failure saves 50 back so nothing is lost. If the sum is 0 or less nothing happens
		// and gameGold is not cached.
		int addGold = ruiyouPre.getInt("PlaneGold", 0) + gameGold;
		LogUtil.i("addgold: cache: " + ruiyouPre.getInt("PlaneGold", 0) + ";  gamegold" + gameGold);
		if (addGold > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerCocos2dxActivity.this) != 0
							&& TapjoyConnect.getTapjoyConnectInstance() != null) {
						// On success pointTotal is the Tapjoy balance passed to the game, and the
						// cache is cleared only after that confirmation.
						TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(addGold,
								new TapjoyAwardPointsNotifier() {
									public void getAwardPointsResponse(String currencyName, int pointTotal) {
										Log.i("", "Award: " + currencyName + "--" + pointTotal);
										refreshGameGold(pointTotal);
										zeroGold();
									}

									public void getAwardPointsResponseFailed(String error) {
										Log.i("", "getAwardPointsResponseFailed." + error);
										ruiyouPre.saveInt("PlaneGold", addGold);
									}
								});
					} else {
						Log.i("", "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						ruiyouPre.saveInt("PlaneGold", addGold);
					}

				}
			});
		}
	}

	/**
	 * 金币加到tapjoy之后，对本地缓存的金币清零
	 */
	public void zeroGold() {
		ruiyouPre.saveInt("PlaneGold", 0);
	}

	/**
	 * Mirror of addGold for spending: the UseGold cache plus gameGold is spent on Tapjoy, cleared
	 * on success and saved back in full on failure or without network. useGold(0) just retries the
	 * cached amount.
	 */
	public void useGold(final int gameGold) {
		int addGold = ruiyouPre.getInt("UseGold", 0) + gameGold;
		LogUtil.i("usegold: cache: " + ruiyouPre.getInt("UseGold", 0) + ";  gamegold" + gameGold);
		if (addGold > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerCocos2dxActivity.this) != 0
							&& TapjoyConnect.getTapjoyConnectInstance() != null) {
						TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(addGold,
								new TapjoySpendPointsNotifier() {
									public void getSpendPointsResponse(String currencyName, int pointTotal) {
										Log.i("", "Spend: " + currencyName + "--" + pointTotal);
										refreshGameGold(pointTotal);
										zeroUseGold();
									}

									public void getSpendPointsResponseFailed(String error) {
										Log.i("", "getSpendPointsResponseFailed." + error);
										ruiyouPre.saveInt("UseGold", addGold);
									}
								});
					} else {
						Log.i("", "spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						ruiyouPre.saveInt("UseGold", addGold);
					}

				}
			});
		}
	}

	public void zeroUseGold() {
		ruiyouPre.saveInt("UseGold", 0);
	}

	/**
	 * Price of removing ads, shared as a static by all instances and set by setAdmoRemovead.
	 */
	public static int removeadsgold;

	/**
	 * 
	 * @param gold
	 *            这个值是当前游戏的金币
	 */
	public void removeads(final int gold) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerCocos2dxActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "layout",
						"remove_info"));

				builder.setRemove_gold(removeadsgold, true);

				builder.setPositiveButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (gold >= removeadsgold) {
									new Thread() {
										@Override
										public void run() {
											String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
													.getDeviceId();
											RemoveRequest.getInstance(EndialogNoDrawerCocos2dxActivity.this)
													.setRemoveResult(imei, packagename);
										}
									}.start();
									// Sets the flag in memory and in storage; the banner views are
									// not changed here.
									isHideAd = 1;
									ruiyouPre.saveInt("isHideAd", 1);
									useGold(removeadsgold);
									removeSubGold(removeadsgold);
									removeadsSucDialog();
								} else {
									showNoGoldDialog();
								}
							}
						});
				builder.setNegativeButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_no"),
						new DialogInterface.OnClickListener() {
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
	 * Same flow as removeads but paid from the locally stored no_gamegold_mode_remove_gold balance
	 * instead of Tapjoy. The balance is read again on confirm; for example 500 with a price of 300
	 * stores 200.
	 */
	public void removeadsByLocalGold() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerCocos2dxActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "layout",
						"remove_info"));

				builder.setRemove_gold(removeadsgold, true);
				builder.setYour_Gold(ruiyouPre.getInt("no_gamegold_mode_remove_gold", 0));
				builder.setPositiveButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								int localGold = ruiyouPre.getInt("no_gamegold_mode_remove_gold", 0);
								if (localGold >= removeadsgold) {
									new Thread() {
										@Override
										public void run() {
											String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
													.getDeviceId();
											RemoveRequest.getInstance(EndialogNoDrawerCocos2dxActivity.this)
													.setRemoveResult(imei, packagename);
										}
									}.start();
									isHideAd = 1;
									ruiyouPre.saveInt("isHideAd", 1);
									ruiyouPre.saveInt("no_gamegold_mode_remove_gold", localGold-removeadsgold);
									removeSubGold(removeadsgold);
									removeadsSucDialog();
								} else {
									showNoGoldDialog();
								}
							}
						});
				builder.setNegativeButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_no"),
						new DialogInterface.OnClickListener() {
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
	 * 金币不足的提示框，确认后有网络就播放视频广告，没有网络就提示无网络
	 */
	public void showNoGoldDialog() {
		LogUtil.i("showNoGoldDialog");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerCocos2dxActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "layout", "nogold"));
				builder.setRemove_gold(removeadsgold, false);

				builder.setPositiveButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_ok"), // ok
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerCocos2dxActivity.this) != 0) {
						 
										if (AdManager.getInstance().canShow()){							 
											int num=ruiyouPre.getInt("vedioAdsShowCount", 0);
											ruiyouPre.saveInt("vedioAdsShowCount", num+1);
											AdManager.getInstance().rightyooVedioShow();
										}else{
											AdManager.getInstance().loadNextAd();
										}
									 

								} else {
									nonetDialog();
								}
							}
						});
				builder.setNegativeButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_no"),
						new DialogInterface.OnClickListener() {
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
	 * Builds and shows the dialog without posting to the main thread, so callers must already be
	 * on it; the removeads click handlers call it from a dialog click.
	 */
	public void removeadsSucDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerCocos2dxActivity.this);
		builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "layout", "removesuc"));
		builder.setRemove_gold(removeadsgold, false);
		builder.setNegativeButton(0, null);

		builder.setPositiveButton(
				MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_ok"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		CustomDialog c = builder.create();
		c.setCancelable(false);
		c.show();
	}

	/**
	 * Posted to the main thread, so it can be called from any thread; the price shown is 0 because
	 * this dialog is not about gold.
	 */
	public void nonetDialog() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerCocos2dxActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "layout", "nonet"));				 				
				builder.setRemove_gold(0, false);
				builder.setNegativeButton(0, null);
				builder.setPositiveButton(
						MResource.getIdByName(EndialogNoDrawerCocos2dxActivity.this, "drawable", "remove_ok"),
						new DialogInterface.OnClickListener() {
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
