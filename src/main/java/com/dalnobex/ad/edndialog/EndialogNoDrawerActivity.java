/*
 * Base game activity that decides at startup whether ads are shown, drives ad display through
 * AdManager and a full-screen exit dialog, and mirrors in-game gold to Tapjoy points. onCreate
 * restores the persisted hide flag and lets the subclass build its views through the abstract
 * hooks. It then asks the removal service on a background thread and either reads the remote price
 * for removing ads or switches ads off for good. The isHideAd field and the RuiyouPre counters
 * (splashcount, PlaneGold, UseGold, no_gamegold_mode_remove_gold) are state shared by the ad and
 * gold methods. The static config fields must be set before onCreate runs, because it reads them
 * there.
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
import com.google.example.games.basegameutils.MyGoogleGameActivity;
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

public abstract class EndialogNoDrawerActivity extends MyGoogleGameActivity implements FullScreenExitDialog.FullScreenExitOnClickListen {

	/**
	 * Holds a RelativeLayout rule; 0 means unset and onCreate replaces it with
	 * ALIGN_PARENT_BOTTOM, so a subclass that wants a top banner sets it before calling
	 * super.onCreate.
	 */
	public int bannerTopOrBottom;

	/**
	 * Once this becomes 1 it is saved under "isHideAd" and restored on every start, and nothing in
	 * this class sets it back to 0.
	 */
	protected int isHideAd = 0; // 0代表显示广告，1代表去除并隐藏所有广告，请不要随意修改这个值
	/**
	 * Created in onCreate only after the ad-success callback is registered, which is why that
	 * callback checks it for null.
	 */
	public FullScreenExitDialog fullScreenExitDialog;
	public int hasRuiyouBanner = 0;

	public boolean shouldbeloginGoogle = false;

	/**
	 * Gold price for removing ads; it stays 0 until the "remove_ad" online parameter parses as an
	 * integer, and with 0 any balance passes the checks in removeads and removeadsByLocalGold.
	 */
	public static int removeadsgold;

	/**
	 * Sent with the device id to RemoveRequest, both to query and to record ad removal.
	 */
	public static String packagename;
	public RuiyouPre ruiyouPre;
	/**
	 * PPEManage is initialised with appid, key and ppeid only when appid is non-null and
	 * non-empty.
	 */
	public static String appid;
	public static String key;
	public static String ppeid;
	/**
	 * These three leaderboard ids are copied into MyGoogleGameActivity's static fields in
	 * onCreate.
	 */
	public static String leaderboard_score;
	public static String leaderboard_coin;
	public static String leaderboard_level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The listener ignores the pushed data; values are read later on demand through
		// getConfigParams, for example in setAdmoRemovead.
		OnlineConfigAgent.getInstance().updateOnlineConfig(EndialogNoDrawerActivity.this);
		OnlineConfigAgent.getInstance().setOnlineConfigListener(new UmengOnlineConfigureListener() {
			@Override
			public void onDataReceived(JSONObject data) {

			}
		});

		// Runs before RuiyouPre is fetched and before setView, so the subclass can set the static
		// config fields and bannerTopOrBottom here.
		rightyooSdkInit();

		ruiyouPre = RuiyouPre.getInstance(this);
		MyGoogleGameActivity.leaderboard_score = leaderboard_score;
		MyGoogleGameActivity.leaderboard_coin = leaderboard_coin;
		MyGoogleGameActivity.leaderboard_level = leaderboard_level;

		// Any nonzero stored value hides ads; the default 0 keeps them on.
		if (RuiyouPre.getInstance(this).getInt("isHideAd", 0) != 0) {
			isHideAd = 1;
		}

		if (bannerTopOrBottom == 0) { // 默认底部显示广告
			bannerTopOrBottom = RelativeLayout.ALIGN_PARENT_BOTTOM;
		}

		// Called after the banner position is defaulted and isHideAd is restored, so the subclass
		// layout can rely on both.
		setView();

		if (isHideAd == 0) {
			// The network query runs off the UI thread and stores its answer under "remove"; the
			// check further down does not wait for it, so it may read the value saved on an
			// earlier launch.
			new Thread() {
				public void run() {
					TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String imei = tManager.getDeviceId();
					String remove = RemoveRequest.getInstance(EndialogNoDrawerActivity.this).getResult(imei, packagename);

					ruiyouPre.saveString("remove", remove);
				}

			}.start();
		}

		if (appid != null && !"".equals(appid)) {
			PPEManage.init(getApplicationContext(), appid, key, ppeid);
		}

		// Captured once as a final local so the callback reloads the same instance; a null float
		// view is simply skipped.
		final FloatView floatview = getFloatView();
		// When the SDK reports a loaded ad, the float view and exit dialog reload theirs, posted
		// with runOnUiThread because they touch views.
		RuiyouSDK.getRuiyouSDK(EndialogNoDrawerActivity.this).setRuiyouad(new RuiyouSDK.Ruiyouad() {
			@Override
			public void getAdSuc() {
				EndialogNoDrawerActivity.this.runOnUiThread(new Runnable() {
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
		RuiyouSDK.getRuiyouSDK(EndialogNoDrawerActivity.this).onStart();

		// The dialog is built with the subclass's parent view and reports its button clicks back
		// to this activity.
		fullScreenExitDialog = new FullScreenExitDialog(this, getParentView());
		fullScreenExitDialog.setFullScreenExitOnClickListen(this);

		// Ads stay on only if the local flag is 0 and the stored "remove" answer is not "1"; the
		// default "0" (no answer yet) keeps them on. Otherwise the hide flag is forced to 1 and
		// saved, so ads stay off on later starts too.
		if (isHideAd == 0 && !"1".equals(RuiyouPre.getInstance(this).getString("remove", "0"))) {
			LogUtil.i(" AD TURN ON.");
			setAdmoRemovead();
		} else {
			isHideAd = 1;
			RuiyouPre.getInstance(this).saveInt("isHideAd", isHideAd);
			LogUtil.i(" AD TURN OFF.");
		}

		// A subclass sets shouldbeloginGoogle before super.onCreate to start Google sign-in at
		// launch.
		if (shouldbeloginGoogle) {
			loginGoogle();
		}

	}

	public void getPriorityShowAd() {

	}

	/**
	 * Reads "remove_ad" from the online config; an empty or unparsable value leaves the previous
	 * static price untouched, so "300" gives 300 but "abc" keeps the old value.
	 */
	public void setAdmoRemovead() {
		String getRemove = OnlineConfigAgent.getInstance().getConfigParams(getApplicationContext(), "remove_ad");
		if (!TextUtils.isEmpty(getRemove)) {
			try {
				removeadsgold = Integer.parseInt(getRemove);
			} catch (Exception e) {

			}
		}

		LogUtil.i("GET REMOVE AD: " + removeadsgold);
	}

	/**
	 * 隐藏显示banner
	 * 
	 * @param context
	 *            Activity
	 * @param visiable
	 *            View.VISIBLE / View.GONE
	 */
	public void setBannerView(final Context context, final int visiable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// adLay and bannerview are toggled opposite each other: GONE hides bannerview and
				// shows adLay (only while ads are on), and any other value hides adLay and gives
				// bannerview that value.
				if (visiable == View.GONE) {
					if (isHideAd == 0) {
						findViewById(MResource.getIdByName(context, "id", "adLay")).setVisibility(View.VISIBLE);
					}
				} else {
					findViewById(MResource.getIdByName(context, "id", "adLay")).setVisibility(View.GONE);
				}
				findViewById(MResource.getIdByName(context, "id", "bannerview")).setVisibility(visiable);

			}
		});
	}

	/**
	 * First step of onCreate, before preferences are loaded or views are built.
	 */
	public abstract void rightyooSdkInit();

	/**
	 * Builds the content view; setBannerView expects it to contain views with ids adLay and
	 * bannerview.
	 */
	public abstract void setView();

	/**
	 * May return null, in which case no float ad is reloaded.
	 */
	public abstract FloatView getFloatView();

	/**
	 * Supplies the view the exit dialog is attached to.
	 */
	public abstract View getParentView();

	@Override
	public void onBackPressed() {
		// showFullExitAd returning true means the exit dialog handled the press, so the activity
		// is not closed.
		if (fullScreenExitDialog != null && fullScreenExitDialog.showFullExitAd()) {
			// the exit dialog consumed the back press
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		// Tapjoy is resumed only when the network check returns nonzero and a Tapjoy instance
		// exists.
		if (ManagetUtil.checkNetWorkInfo(this) != 0) {
			if (TapjoyConnect.getTapjoyConnectInstance() != null) {
				TapjoyConnect.getTapjoyConnectInstance().appResume();
			}
		}
		MobclickAgent.onResume(this);
		AdManager.getInstance().onResume();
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
		AdManager.getInstance().onPause();
		super.onPause();
	}

	/**
	 * Posts to the UI thread, so it can be called from game or background threads.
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
	 * Shows a video ad regardless of the splash counter; only the hide flag is checked.
	 */
	public void showSplashAdFirstRun() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isHideAd == 0) {
					LogUtil.i("showSplashAdFirstRun...");
					AdManager.getInstance().rightyooVedioShow();
				}
			}
		});
	}

	public void showSplashAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// splashcount goes up on every call, even with ads hidden, and an ad is shown when
				// the new count passes isShowSplash; with adPassNum 3, counts 3, 6, 9 show.
				// splashcount1 counts actual shows.
				int gameNumCount = ruiyouPre.getInt("splashcount", 0);
				ruiyouPre.saveInt("splashcount", gameNumCount + 1);
				if (isShowSplash(gameNumCount + 1) && isHideAd == 0) {
					int gameNumCount1 = ruiyouPre.getInt("splashcount1", 0);
					ruiyouPre.saveInt("splashcount1", gameNumCount1 + 1);

					AdManager.getInstance().rightyooVedioShow();
				}
			}
		});

	}

	/**
	 * Unlike showSplashAd, this tests the count before incrementing it.
	 */
	public void showVedioAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int gameNumCount = ruiyouPre.getInt("splashcount", 0);
				if (isShowSplash(gameNumCount) && isHideAd == 0) {
					// If an ad is due but not ready, a load is started and splashcount is left as
					// is, so the next call retries the same count; with adPassNum 3 and count 3,
					// it stays 3 until an ad can show.
					if (AdManager.getInstance().canShow()) {
						ruiyouPre.saveInt("splashcount", gameNumCount + 1);
						AdManager.getInstance().rightyooVedioShow();
					} else {
						AdManager.getInstance().loadNextAd();
					}
				} else {
					ruiyouPre.saveInt("splashcount", gameNumCount + 1);
					LogUtil.i("Phone advertising has been removed, isHideAd =" + isHideAd);
				}
			}
		});

	}

	/**
	 * Returns true when adPassNum is missing or not a number. Otherwise it returns true only for
	 * positive multiples of adPassNum, so 0 gives false. An adPassNum of "0" makes the modulo
	 * throw, and the catch leaves the result true.
	 */
	private boolean isShowSplash(int gameNum) {
		boolean b = true;
		LogUtil.i("gameNum=" + gameNum);
		String getadpassnum = MobclickAgent.getConfigParams(EndialogNoDrawerActivity.this, "adPassNum");
		if (!TextUtils.isEmpty(getadpassnum)) {
			try {
				int adpassnum = Integer.parseInt(getadpassnum);
				LogUtil.i("adpassnum=" + adpassnum);
				if (gameNum > 0 && gameNum % adpassnum == 0) {
					b = true;
				} else {
					b = false;
				}
			} catch (Exception e) {
			}
		}
		return b;
	}

	/**
	 * Resends the cached award first, then calls useGold(0) to resend the cached spend; if
	 * PlaneGold is positive but the network or Tapjoy instance is missing, the continuation is not
	 * called.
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
	 * Continuation run after the award step of addGold finishes, on success, failure or an empty
	 * cache.
	 */
	interface nextR {
		void next();
	}

	/**
	 * Resends only the cached PlaneGold total. On failure the same total is saved again, and on
	 * success the game receives Tapjoy's new balance and the cache is cleared.
	 */
	public void addGold(final nextR next) {
		final int addGold = ruiyouPre.getInt("PlaneGold", 0);
		LogUtil.i("addgold: cache: " + addGold);
		if (addGold > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerActivity.this) != 0) {
						if (TapjoyConnect.getTapjoyConnectInstance() != null) {
							TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(addGold, new TapjoyAwardPointsNotifier() {
								@Override
								public void getAwardPointsResponseFailed(String error) {
									Log.i("", "getAwardPointsResponseFailed." + error);
									ruiyouPre.saveInt("PlaneGold", addGold);
									next.next();
								}

								@Override
								public void getAwardPointsResponse(final String currencyName, final int pointTotal) {
									Log.i("", "Sync Award: " + currencyName + "--" + pointTotal);
									refreshGameGold(pointTotal);
									zeroGold();
									next.next();
								}
							});
						} else {
							Log.i("", "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
							ruiyouPre.saveInt("PlaneGold", addGold);
						}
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
	 * Adds the new gold to the cached unsent total and awards the sum; cache 20 plus gameGold 5
	 * sends 25. On failure or when offline, 25 is cached; on success the cache is zeroed. A sum of
	 * 0 or less sends nothing.
	 */
	public void addGold(int gameGold) {
		final int addGold = ruiyouPre.getInt("PlaneGold", 0) + gameGold;
		LogUtil.i("addgold: cache: " + ruiyouPre.getInt("PlaneGold", 0) + ";  gamegold" + gameGold);
		if (addGold > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerActivity.this) != 0) {
						if (TapjoyConnect.getTapjoyConnectInstance() != null) {
							TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(addGold, new TapjoyAwardPointsNotifier() {
								@Override
								public void getAwardPointsResponseFailed(String error) {
									Log.i("", "getAwardPointsResponseFailed." + error);
									ruiyouPre.saveInt("PlaneGold", addGold);
								}

								@Override
								public void getAwardPointsResponse(final String currencyName, final int pointTotal) {
									Log.i("", "Award: " + currencyName + "--" + pointTotal);
									refreshGameGold(pointTotal);
									zeroGold();
								}
							});
						} else {
							Log.i("", "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
							ruiyouPre.saveInt("PlaneGold", addGold);
						}
					} else {
						Log.i("", "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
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
	 * Same caching scheme as addGold but for spending: unsent spends pile up in UseGold and are
	 * sent together with spendTapPoints; cache 10 plus gameGold 30 spends 40.
	 */
	public void useGold(int gameGold) {
		final int totalGold = ruiyouPre.getInt("UseGold", 0) + gameGold;
		LogUtil.i("usegold: cache: " + ruiyouPre.getInt("UseGold", 0) + ";  gamegold" + gameGold);
		if (totalGold > 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerActivity.this) != 0) {
						if (TapjoyConnect.getTapjoyConnectInstance() != null) {
							TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(totalGold, new TapjoySpendPointsNotifier() {
								@Override
								public void getSpendPointsResponseFailed(String error) {
									Log.i("", "getSpendPointsResponseFailed." + error);
									ruiyouPre.saveInt("UseGold", totalGold);
								}

								@Override
								public void getSpendPointsResponse(final String currencyName, final int pointTotal) {
									Log.i("", "Spend: " + currencyName + "--" + pointTotal);
									refreshGameGold(pointTotal);
									zeroUseGold();
								}
							});
						} else {
							Log.i("", "spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
							ruiyouPre.saveInt("UseGold", totalGold);
						}
					} else {
						Log.i("", "spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						ruiyouPre.saveInt("UseGold", totalGold);
					}
				}

			});

		}

	}

	/**
	 * Hook that receives Tapjoy's point total after a successful award or spend.
	 */
	public void refreshGameGold(int gold) {

	}

	public void zeroUseGold() {
		ruiyouPre.saveInt("UseGold", 0);
	}

	/**
	 * gold is the caller's current balance, compared with removeadsgold when the player confirms.
	 */
	public void removeads(final int gold) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "remove_info"));
				builder.setRemove_gold(removeadsgold, true);
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_ok"),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								// On a successful purchase the removal is recorded remotely and
								// the hide flag is saved. The price is spent on Tapjoy through
								// useGold and passed to the removeSubGold hook, then the success
								// dialog is shown.
								if (gold >= removeadsgold) {
									new Thread() {
										public void run() {
											TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
											String imei = tManager.getDeviceId();
											RemoveRequest.getInstance(EndialogNoDrawerActivity.this)
													.setRemoveResult(imei, packagename);
										}

									}.start();

									isHideAd = 1;
									ruiyouPre.saveInt("isHideAd", isHideAd);

									useGold(removeadsgold);
									removeSubGold(removeadsgold);
									removeadsSucDialog();
								}

								else {
									showNoGoldDialog();
								}
							}
						});
				builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_no"),
						new android.content.DialogInterface.OnClickListener() {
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
	 * Pays from the locally stored balance no_gamegold_mode_remove_gold rather than Tapjoy points,
	 * so useGold is not called.
	 */
	public void removeadsByLocalGold() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "remove_info"));
				builder.setRemove_gold(removeadsgold, true);
				builder.setYour_Gold(ruiyouPre.getInt("no_gamegold_mode_remove_gold", 0));
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_ok"),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The balance is read again at click time, not reused from when
								// the dialog was built.
								int localGold = ruiyouPre.getInt("no_gamegold_mode_remove_gold", 0);
								if (localGold >= removeadsgold) {
									new Thread() {
										public void run() {
											TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
											String imei = tManager.getDeviceId();
											RemoveRequest.getInstance(EndialogNoDrawerActivity.this)
													.setRemoveResult(imei, packagename);
										}

									}.start();

									isHideAd = 1;
									ruiyouPre.saveInt("isHideAd", isHideAd);
									// Deducts the price locally; a balance of 500 with price 300
									// leaves 200.
									ruiyouPre.saveInt("no_gamegold_mode_remove_gold", localGold - removeadsgold);

									removeSubGold(removeadsgold);
									removeadsSucDialog();
								}

								else {
									showNoGoldDialog();
								}
							}
						});
				builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_no"),
						new android.content.DialogInterface.OnClickListener() {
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
	 * Hook for the subclass to subtract the price from its own gold after a purchase.
	 */
	public void removeSubGold(int gold) {

	}

	/**
	 * Offers a video ad as a way to earn gold; without a network it shows nonetDialog instead.
	 */
	public void showNoGoldDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "nogold"));
				builder.setRemove_gold(removeadsgold, false);
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_ok"),
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerActivity.this) != 0) {
									// vedioAdsShowCount only counts ads actually started; if none
									// is ready a load is triggered and nothing is counted.
									if (AdManager.getInstance().canShow()) {
										int vedioAdsShowCount = ruiyouPre.getInt("vedioAdsShowCount", 0);
										ruiyouPre.saveInt("vedioAdsShowCount", vedioAdsShowCount + 1);
										AdManager.getInstance().rightyooVedioShow();
									} else {
										AdManager.getInstance().loadNextAd();
									}
								} else {
									EndialogNoDrawerActivity.this.nonetDialog();
								}
							}
						});
				builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_no"),
						new android.content.DialogInterface.OnClickListener() {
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
	 * Unlike the other dialog methods this does not post to the UI thread, so it must be called on
	 * it, as it is from the purchase click handlers.
	 */
	public void removeadsSucDialog() {

		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "removesuc"));
		builder.setRemove_gold(removeadsgold, false);
		builder.setNegativeButton(0, null);
		builder.setPositiveButton(
				MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_ok"),
				new android.content.DialogInterface.OnClickListener() {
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
	 * Tells the player there is no network; its single handled button just dismisses it.
	 */
	public void nonetDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
				builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "nonet"));
				builder.setRemove_gold(0, false);
				builder.setNegativeButton(0, null);
				builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this, "drawable", "remove_ok"),
						new android.content.DialogInterface.OnClickListener() {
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
