/*
 * Hosts the libGDX candy game in an Android activity and answers the game's platform callbacks: it
 * builds the game view, keeps values in a libGDX Preferences store, and passes leaderboard,
 * achievement, share, rate, ad and purchase requests on to Android and the libraries. Callbacks
 * that touch views, dialogs or SDKs post their work with runOnUiThread. Gold is held in two
 * places, the local "gold" preference and a Tapjoy point balance. Amounts that fail to reach
 * Tapjoy wait in the RuiyouPre counters "PlaneGold" and "UseGold" and are added to the next award
 * or spend. A purchase starts in pay, which stores the calling stage name and maps a pay id to a
 * SKU; BillingUitl then calls dealWithPurchaseSuccess or dealWithPurchaseFailure, which map the
 * SKU back and notify that stage through stagegameCallBack.
 */
package com.privelia.cookieblastmaniaxmas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.ui.BillingUitl;
import com.android.vending.billing.util.Purchase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.example.games.basegameutils.CustomDialog;
import com.google.example.games.basegameutils.PPEManage;
import com.google.example.games.basegameutils.RemoveRequest;
import com.ruiyou.loginreward.Config;
import com.ruiyou.loginreward.RuiyouReward;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.dalnobex.ad.edndialog.BannerView;
import com.dalnobex.ad.edndialog.EndialogNoDrawerLibgdxActivity;
import com.dalnobex.ad.edndialog.FloatView;
import com.dalnobex.ad.manager.AdManager;
import com.dalnobex.ad.manager.AdsCallBack;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.Locale;

import var3d.net.candy.Game;
import var3d.net.candy.StageGame;
import var3d.net.candy.StageHead;
import var3d.net.candy.StageMenu;
import var3d.net.candy.StageSelect;
import var3d.net.center.DefaultStage;
import var3d.net.center.Var3dListener;

import static var3d.net.candy.Config.*;

/**
 * Implements three callback interfaces: purchase results from BillingUitl.PurchaseSuccess, video
 * ad events from AdsCallBack, and the game's platform requests from Var3dListener.
 */
public class AndroidLauncher extends EndialogNoDrawerLibgdxActivity implements BillingUitl.PurchaseSuccess, AdsCallBack, Var3dListener {

	String admobid = "YOUR_ADMOB_ID";
	String admocid = "YOUR_ADMOC_ID";

	/**
	 * Created in onCreate after super.onCreate; pay starts purchases through it and
	 * onActivityResult hands billing results to its helper.
	 */
	private BillingUitl billingUitl;
	/**
	 * Set in setView; removeadsByPaySuc, removeSubGold and stagegameCallBack look up stages
	 * through it, so they depend on setView having run.
	 */
	private Game game;
	/**
	 * Stage name passed to the most recent pay call; stagegameCallBack uses it to choose which
	 * stage hears the purchase result, and "0" marks the remove-ads purchase. Each new pay
	 * overwrites it, so only the latest caller is kept.
	 */
	private String name;
	/**
	 * Second key-value store, separate from save, holding the first-run flag, the isHideAd flag
	 * and the pending Tapjoy counters "PlaneGold" and "UseGold".
	 */
	public RuiyouPre ruiyouPre;
	/**
	 * libGDX preferences that getVaule and putVaule read and write; writes are persisted only when
	 * flush is called.
	 */
	public Preferences save;
	/**
	 * The libGDX rendering view from initializeForView, placed inside the gameviewLay layout.
	 */
	private View gameView;
	/**
	 * Reused by Tost, so a new message replaces the text of the toast already on screen instead of
	 * queuing another one.
	 */
	private Toast toast;

	/**
	 * Sets the window to fullscreen, no title and portrait, and assigns the statically imported
	 * config fields: app ids, leaderboard ids read from string resources, removeadsgold as 10000,
	 * the banner flag and its top position. These are set before super.onCreate; the billing
	 * helper and save are created after it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {/** 初始化 **/
		LogUtil.DEBUG = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ruiyouPre = RuiyouPre.getInstance(this);
		appid = "YOUR_APP_ID";
		key = "YOUR_APP_KEY";
		ppeid = "YOUR_PPE_ID";
		/************************** Google Service res id *******************************/
		packagename = getPackageName();
		leaderboard_score = getString(R.string.leaderboard_highest_score_ranking);
		leaderboard_coin = getString(R.string.leaderboard_highest_gold_ranking);
		leaderboard_level = getString(R.string.leaderboard_the_highest_level);
		removeadsgold = 10000;
		hasRuiyouBanner = 1;
		/*********************** shouldbeloginGoogle 是进入就登录google吗 ************************/
		shouldbeloginGoogle = false;
		bannerTopOrBottom = RelativeLayout.ALIGN_PARENT_TOP;
		super.onCreate(savedInstanceState);
		billingUitl = new BillingUitl(this, this, "YOUR_BASE64_PUBLIC_KEY");
		/**************屏常亮 **************/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Reads Gdx.app, which is non-null only once libGDX is initialized, so this line has to
		// stay after super.onCreate.
		save = Gdx.app.getPreferences("var3d.net.candy");

	}


	/**
	 * Picks the Preferences getter from the exact runtime class of defVaule (Boolean, String,
	 * Integer, Long or Float) and returns defVaule when the key is absent. A null default, or any
	 * other class, gives null, which is why callers test for null before casting. For example
	 * getVaule("gold", 1000) returns the stored int, or 1000 if none is stored, as an Integer.
	 */
	public Object getVaule(String key, Object defVaule) {
		return defVaule != null && defVaule.getClass().equals(Boolean.class) ? Boolean.valueOf(save.getBoolean(key, ((Boolean) defVaule).booleanValue())) :
		defVaule != null && defVaule.getClass().equals(String.class) ? save.getString(key, (String) defVaule) :
		defVaule != null && defVaule.getClass().equals(Integer.class) ? Integer.valueOf(save.getInteger(key, (Integer) defVaule)) :
		defVaule != null && defVaule.getClass().equals(Long.class) ? (Object) Long.valueOf(save.getLong(key, ((Long) defVaule).longValue())) :
		defVaule != null && defVaule.getClass().equals(Float.class) ? Float.valueOf(save.getFloat(key, ((Float) defVaule).floatValue())) :
		null;
	}

	/**
	 * Picks the Preferences setter from the exact class of the value; null and any other class are
	 * ignored without error. Nothing reaches storage until save.flush(), which the callers here
	 * issue after writing.
	 */
	public void putVaule(String key, Object vaule) {
		if (vaule != null && vaule.getClass() != null && vaule.getClass().equals(Boolean.class)) { 
			save.putBoolean(key, (Boolean) vaule);
		} else if (vaule != null && vaule.getClass() != null && vaule.getClass().equals(String.class)) {
			save.putString(key, (String) vaule);
		} else if (vaule != null && vaule.getClass() != null && vaule.getClass().equals(Integer.class)) {
			save.putInteger(key, (Integer) vaule);
		} else if (vaule != null && vaule.getClass() != null && vaule.getClass().equals(Long.class)) {
			save.putLong(key, (Long) vaule);
		} else if (vaule != null && vaule.getClass() != null && vaule.getClass().equals(Float.class)) {
			save.putFloat(key, (Float) vaule);
		}
	}

	/**
	 * Grants 1000 gold on first run and then adds the login reward. Both go to local gold first,
	 * and their sum goes to Tapjoy through addGold. For example, on a first run with
	 * Config.receive_gold at 50, gold is set to 1000, then read back and set to 1050, tmp ends at
	 * 1050 and addGold(1050) follows. Any exception is swallowed, so a failure part way leaves the
	 * steps done so far in place.
	 */
	@Override
	public void initGold() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					/*------------------------初次运行赠送1000金币-----------------------------*/
					int tmp = 0;
					if (ruiyouPre.getInt("isfirstrun", 0) == 0) {
						System.out.println("hel:init gold....");
						putVaule("gold", 1000);
						save.flush();
						// The flag lives in ruiyouPre rather than save, so clearing the game
						// preferences alone does not repeat the 1000 grant.
						ruiyouPre.saveInt("isfirstrun", 1);
						tmp += 1000;
					}
					/*------------------------登陆奖励start-----------------------------*/
					Config.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					new RuiyouReward(AndroidLauncher.this);
					if (Config.receive_gold > 0) {
						System.out.println("hel: login reward: " + Config.receive_gold);
						if (getVaule("gold", 1000) != null) {
							putVaule("gold", (Integer)getVaule("gold", 1000) + Config.receive_gold);
							save.flush();
							tmp += Config.receive_gold;
						}
					}
					/*------------------------登陆奖励end-----------------------------*/
					if (tmp > 0) {
						addGold(tmp);
					}
				}catch(Exception e){}
			}
		});
	}
	/**
	 * The game's interstitial request; it plays the video ad on the UI thread, the same as
	 * openFullAd.
	 */
	@Override
	public void chapin() {//插屏
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showVedioAd();
			}
		});
	}
	/**
	 * Leaderboard screens open only with a network; checkNet(false) tests the connection without
	 * showing the no-network dialog.
	 */
	@Override
	public void startCoinRank() {
		if(checkNet(false)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startLBCoin();
				}
			});
		}
	}
	/**
	 * Same pattern as startCoinRank, for the score leaderboard.
	 */
	@Override
	public void startScoreRank() {
		if(checkNet(false)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startLBScore();
				}
			});
		}
	}
	/**
	 * Same pattern as startCoinRank, for the level leaderboard.
	 */
	@Override
	public void startLevelRank() {
		if(checkNet(false)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startLBLevel();
				}
			});
		}
	}
	@Override
	public void startAchievement() {//此处为进入成就页面
		//先提交一次各项成就,再打开成就页面
		onsubmitachivebycount(false);
		// Passing 0 never raises a stored best, because those methods only store larger values;
		// they resend the saved maxima. The count call with false resends without incrementing.
		// When offline each of these shows the no-network dialog, and the achievements page itself
		// is skipped.
		onsubmitachivebyscore(0);
		onsubmitachivebylevel(0);
		onsubmitachivebycoin(0);
		if(checkNet(false)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showAchievments();
				}
			});
		}
	}
	/**
	 * Opens the system chooser for a plain-text share that points to this package's store page.
	 */
	@Override
	public void share() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);  
				intent.setType("text/plain"); 
				intent.putExtra(Intent.EXTRA_SUBJECT, "What a nice and funny game");  
				intent.putExtra(Intent.EXTRA_TEXT, "Enjoy funny game via https://play.google.com/store/apps/details?id="+getPackageName());  
				intent.putExtra(Intent.EXTRA_TITLE, "Cookie Blast Mania"); 
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				startActivity(Intent.createChooser(intent, "Share Cookie Blast Mania")); 
			}
		});
	}
	/**
	 * Asks for a rating; only the positive button acts, opening a market: URI for this package,
	 * while "Not Now" has a null listener and simply closes the dialog.
	 */
	@Override
	public void rate() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(AndroidLauncher.this).setTitle("Rate").setMessage("Do you enjoy this funny game?Please rate 5 stars,Thank you!").setNegativeButton("Not Now",null).setPositiveButton("Yes Sure", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("market://details?id=" + getPackageName());  
						Intent it = new Intent(Intent.ACTION_VIEW, uri);  
						startActivity(it);  
					}
				}).show();
			}
		});
	}

	/**
	 * Posts submitScore to the UI thread and passes isSubmit through unchanged; onsubmitcoin and
	 * onsubmitlevel below do the same for coins and level.
	 */
	@Override
	public void onsubmitscore(final int score, final boolean isSubmit) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hel:onsubmitscore:" + score);
				submitScore(score, isSubmit);
			}
		});
	}
	@Override
	public void onsubmitcoin(final int coin, final boolean isSubmit) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hel:onsubmitcoin:" + coin);
				submitCoin(coin, isSubmit);
			}
		});
	}
	@Override
	public void onsubmitlevel(final int level, final boolean isSubmit) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hel:onsubmitlevel:" + level);
				submitLevel(level, isSubmit);
			}
		});
	}
	/**
	 * Keeps a play count in save under "onsubmitachivebycount": true adds one and flushes, false
	 * only reads it. When online and the count is positive, that count is set as the step value on
	 * all nine tiers. For example, a stored 4 with isSave true becomes 5, and 5 steps are set on
	 * each tier.
	 */
	@Override
	public void onsubmitachivebycount(final boolean isSave) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if (getVaule("onsubmitachivebycount", 0) != null) {
						int achive = (Integer)getVaule("onsubmitachivebycount", 0);
						// The count goes up before the network check, so plays are counted offline
						// too and a later online call sends the total.
						if(isSave){
							achive ++;
							putVaule("onsubmitachivebycount", achive);
							save.flush();
						}
						if(checkNet(true)){
							System.out.println("hel:onsubmitachivebycount**" + achive);
							// Every tier's steps are set to the stored total, so sending it again
							// adds nothing.
							if (achive > 0) {
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_entry), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_beginner), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_intermediate), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_advanced), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_professional), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_genius), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_legend), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_god), achive);
								unlockAchievementGPGSSetSteps(getString(R.string.achievement_super_god), achive);
							}
						}
					}
				}catch(Exception e){}
			}
		});
	}

	/**
	 * Stores achive only when it beats the saved value, so the key holds a running maximum, then
	 * unlocks every coin tier the maximum has reached. For example, a best of 12000 unlocks the
	 * four tiers from 1500 to 10000; a later call with 800 keeps 12000 and sends the same four.
	 */
	@Override
	public void onsubmitachivebycoin(final int achive) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if (getVaule("onsubmitachivebycoin", 0) != null) {
						if ((Integer)getVaule("onsubmitachivebycoin", 0) < achive) {
							putVaule("onsubmitachivebycoin", achive);
							save.flush();
						}
						// Offline the maximum is still saved and the no-network dialog appears;
						// the unlocks wait for a later online call.
						if(checkNet(true)){
							int t = (Integer)getVaule("onsubmitachivebycoin", 0);
							System.out.println("hel:submit achivebycoin: " + t);
							// These are separate ifs, not else-if, so every tier at or below the
							// best is sent, not only the highest.
							if (t >= 1500)unlockAchievementGPGS(getString(R.string.achievement_kid));
							if (t >= 2500)unlockAchievementGPGS(getString(R.string.achievement_fresh_man));
							if (t >= 5000)unlockAchievementGPGS(getString(R.string.achievement_rich_man));
							if (t >= 10000)unlockAchievementGPGS(getString(R.string.achievement_pot_of_gold));
							if (t >= 20000)unlockAchievementGPGS(getString(R.string.achievement_fabulously_wealthy));
							if (t >= 50000)unlockAchievementGPGS(getString(R.string.achievement_only_have_money));
							if (t >= 100000)unlockAchievementGPGS(getString(R.string.achievement_king));
							if (t >= 200000)unlockAchievementGPGS(getString(R.string.achievement_gold_god));
							if (t >= 500000)unlockAchievementGPGS(getString(R.string.achievement_super_gold_god));
							if (t >= 1000000)unlockAchievementGPGS(getString(R.string.achievement_guardian__angel));
							if (t >= 2000000)unlockAchievementGPGS(getString(R.string.achievement_guardian__of_galaxy));
							if (t >= 5000000)unlockAchievementGPGS(getString(R.string.achievement_king__of_galaxy));
							if (t >= 10000000)unlockAchievementGPGS(getString(R.string.achievement_king__of_universal));
						}
					}
				}catch(Exception e){}
			}
		});
	}

	/**
	 * Same running-maximum scheme with score thresholds; for example, a best of 120000 unlocks the
	 * 15000, 30000 and 100000 tiers.
	 */
	@Override
	public void onsubmitachivebyscore(final int achive) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try{
					if (getVaule("onsubmitachivebyscore", 0) != null) {
						if ((Integer)getVaule("onsubmitachivebyscore", 0) < achive) {
							putVaule("onsubmitachivebyscore", achive);
							save.flush();
						}
						if(checkNet(true)){
							int t = (Integer)getVaule("onsubmitachivebyscore", 0);
							System.out.println("hel:submit achivebyscore: " + t);
							if (t >= 15000)unlockAchievementGPGS(getString(R.string.achievement_lactose));
							if (t >= 30000)unlockAchievementGPGS(getString(R.string.achievement_caramel));
							if (t >= 100000)unlockAchievementGPGS(getString(R.string.achievement_fructose));
							if (t >= 150000)unlockAchievementGPGS(getString(R.string.achievement_glucose));
							if (t >= 200000)unlockAchievementGPGS(getString(R.string.achievement_golden));
						}
					}
				}catch(Exception e){}
			}
		});
	}

	/**
	 * Same scheme for the highest level passed; a best of 20 unlocks the 2, 10 and 20 tiers.
	 */
	@Override
	public void onsubmitachivebylevel(final int achive) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if (getVaule("onsubmitachivebylevel", 0) != null) {
						if ((Integer)getVaule("onsubmitachivebylevel", 0) < achive) {
							putVaule("onsubmitachivebylevel", achive);
							save.flush();
						}
						if(checkNet(true)){
							int t = (Integer)getVaule("onsubmitachivebylevel", 0);
							System.out.println("hel:submit achivebylevel: " + t);
							if (t >= 2)unlockAchievementGPGS(getString(R.string.achievement_completed_training));
							if (t >= 10)unlockAchievementGPGS(getString(R.string.achievement_recruit_report));
							if (t >= 20)unlockAchievementGPGS(getString(R.string.achievement_the_catcher));
							if (t >= 50)unlockAchievementGPGS(getString(R.string.achievement_the_messiah));
							if (t >= 80)unlockAchievementGPGS(getString(R.string.achievement_scavenger));
							if (t >= 100)unlockAchievementGPGS(getString(R.string.achievement_who_else));
						}
					}
				}catch(Exception e){}
			}
		});
	}

	/**
	 * End-of-level report, which runs only when online. It posts PPEManage.ppe with score and
	 * pass, submits score, coin and level to the leaderboards with isSubmit false, counts one more
	 * play and raises the three achievement maxima. When offline nothing happens, the play counter
	 * included.
	 */
	@Override
	public void onsubmitppe(final int score, final int pass, final int coin) {
		if(checkNet(false)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PPEManage.ppe(score, pass, AndroidLauncher.this);
				}
			});
			onsubmitscore(score, false);
			onsubmitcoin(coin, false);
			onsubmitlevel(pass, false);
			onsubmitachivebycount(true);
			onsubmitachivebycoin(coin);
			onsubmitachivebyscore(score);
			onsubmitachivebylevel(pass);
		}
	}

	@Override
	public void startLevel(String level) {
	}

	@Override
	public void signUp(String name, String pass) {

	}

	@Override
	public void sayGood() {

	}

	@Override
	public void openVar3dNet() {

	}

	@Override
	public void openFullAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showVedioAd();
			}
		});
	}

	@Override
	public void openAppShop(String url) {

	}

	@Override
	public void openAd() {
		runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}


	/**
	 * iOS lifecycle hooks from the shared listener interface; both have empty bodies here.
	 */
	@Override
	public void onIOSResume() {

	}

	@Override
	public void onIOSPause() {

	}

	/**
	 * Only logs; neither this nor hideBanner changes any banner view.
	 */
	@Override
	public void showBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hel: showBanner...");
			}
		});
	}

	@Override
	public void hideBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("hel: hideBanner...");
			}
		});
	}

	@Override
	public void log(String txt) {
	}

	@Override
	public void goToShare(String text) {

	}

	@Override
	public void getTopList() {

	}

	/**
	 * Returns the locale of the current resource configuration.
	 */
	@Override
	public Locale getLocale() {
		return getResources().getConfiguration().locale;
	}

	/**
	 * Shows the shared MyWaitDialog on the UI thread; pay calls it when a purchase starts.
	 */
	@Override
	public void showWaitDiaolog() {
		AndroidLauncher.this.runOnUiThread(new Runnable() {
			public void run() {
				MyWaitDialog.getInstance().showDialog(AndroidLauncher.this);
			}
		});
	}

	/**
	 * Closes the wait dialog 2 seconds later. It sleeps on a new background thread and then posts
	 * the close to the UI thread, so the caller never blocks. An interrupt during the sleep skips
	 * the close. onPause and the purchase failure and success callbacks call it.
	 */
	@Override
	public void closeWaitDiaolog() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
					AndroidLauncher.this.runOnUiThread(new Runnable() {
						public void run() {
							MyWaitDialog.getInstance().closeDialog();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Returns null; getCountry below does the same.
	 */
	@Override
	public String getDeviceId_2() {
		return null;
	}

	@Override
	public String getCountry() {
		return null;
	}

	@Override
	public void getAdDialog() {

	}

	@Override
	public void finishLevel(String level) {
	}

	@Override
	public void failLevel(String level) {
	}

	/**
	 * Sends the game's back request through onBackPressed on the UI thread, as if the back key had
	 * been pressed.
	 */
	@Override
	public void esc() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onBackPressed();
			}
		});
	}

	@Override
	public void closeAd() {
		runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Opens BeGenerousActivity with request code 0, so its result reaches onActivityResult with
	 * that code.
	 */
	@Override
	public void giveLove() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(AndroidLauncher.this, BeGenerousActivity.class);
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * Passes gold the game has already counted on to Tapjoy via addGold; local gold is not changed
	 * here.
	 */
	@Override
	public void onAddgold(final int gold) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addGold(gold);
			}
		});
	}

	/**
	 * Passes a spend on to Tapjoy via useGold; local gold is set only if Tapjoy answers with a
	 * balance.
	 */
	@Override
	public void onSubgold(final int gold) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				useGold(gold);
			}
		});
	}

	/**
	 * Plays a video ad when AdManager reports one is ready; if none is, it asks for the next ad so
	 * a later call can show it.
	 */
	@Override
	public void showOffers() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(AdManager.getInstance().canShow()){
					AdManager.getInstance().rightyooVedioShow();
				} else {
					AdManager.getInstance().loadNextAd();
				}
			}
		});
	}

	/**
	 * Shows msg as a long toast, creating the toast once and then reusing it.
	 */
	@Override
	public void Tost(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(toast != null){
					toast.setText(msg);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
				} else {
					toast = Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});
	}

	/**
	 * Awards gold to Tapjoy. It doesn't add to local gold itself; on success, Tapjoy's balance
	 * replaces local "gold". Every exception is swallowed, so a failure before the runnable is
	 * posted, after zeroGold, drops the pending amount from the counter.
	 */
	@Override
	public void addGold(final int gameGold) {
		try{
			// "PlaneGold" holds gold that has not yet reached Tapjoy. New gold is added on top of
			// it, so earlier failed awards are retried here. For example, 300 still pending plus
			// 200 new gives an award of 500. This award takes the pending gold over, so another
			// award made before Tapjoy answers doesn't send it again.
			final int addGold = ruiyouPre.getInt("PlaneGold", 0) + gameGold;
			zeroGold();
			// Reports the awarded amount, not the balance, as the coin score; the success callback
			// then submits the full balance.
			onsubmitcoin(addGold, false);
			System.out.println("hel:addGold" +addGold);
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Offline, or with no Tapjoy instance, the whole total goes straight back to
					// pending, to be retried by the next addGold.
					if(checkNet(false) && TapjoyConnect.getTapjoyConnectInstance() != null){
						TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(addGold, new TapjoyAwardPointsNotifier() {

							public void getAwardPointsResponseFailed(String error) 
							{
								Log.i("","hel:getAwardPointsResponseFailed."+error);
								// On failure the whole total goes back to pending, so the next addGold
								// call retries it together with its own amount.
								addPending("PlaneGold", addGold);
							}

							public void getAwardPointsResponse(String currencyName, int pointTotal) 
							{
								Log.i("","hel:Award: "+ currencyName+"--"+ pointTotal);
								// Tapjoy returns the full balance, not the amount just added. That
								// balance replaces the local "gold" value.
								onsubmitcoin(pointTotal, false);
								putVaule("gold", pointTotal);
								save.flush();
							}
						});
					} else {

						Log.i("", "hel:showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						//** save gold here  **//
						addPending("PlaneGold", addGold);
					}
				}
			});
		} catch (Exception e){

		}
	}


	/**
	 * Sends only the pending "PlaneGold" to Tapjoy, with no new amount, and calls next.next() once
	 * Tapjoy answers, on success or failure. Pending handling matches addGold(int): read, zero,
	 * then restore the amount on failure.
	 */
	public void addGold(final nextR next) {
		try{
			final int addGold = ruiyouPre.getInt("PlaneGold", 0);
			zeroGold();
			onsubmitcoin(addGold, false);
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(checkNet(false) && TapjoyConnect.getTapjoyConnectInstance() != null){
						TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(addGold, new TapjoyAwardPointsNotifier() {

							public void getAwardPointsResponseFailed(String error) {
								Log.i("", "hel:getAwardPointsResponseFailed."+error);
								//** save gold here  **//
								addPending("PlaneGold", addGold);
								next.next();
							}

							public void getAwardPointsResponse(String currencyName, int pointTotal) {
								Log.i("", "hel:Award: "+ currencyName+"--"+ pointTotal);
								onsubmitcoin(pointTotal, false);
								putVaule("gold", pointTotal);
								save.flush();
								next.next();
							}
						});
					} else {
						Log.i("", "hel:showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						//** save gold here  **//
						addPending("PlaneGold", addGold);
					}
				}
			});
		} catch (Exception e){

		}
	}



	/**
	 * Clears the pending award; addGold calls this right after reading the pending amount, before
	 * the request goes out.
	 */
	@Override
	public void zeroGold() {
		ruiyouPre.saveInt("PlaneGold", 0);
	}



	/**
	 * Spends gold from Tapjoy the same way addGold awards it: earlier failed spends in "UseGold"
	 * join this one, so 100 pending plus 50 new spends 150. The counter is cleared before the
	 * request and refilled with the full total on failure or when offline.
	 */
	@Override
	public void useGold(final int gameGold) {
		try{
			final int totalGold = ruiyouPre.getInt("UseGold", 0) + gameGold;
			zeroUseGold();
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(checkNet(false) && TapjoyConnect.getTapjoyConnectInstance() != null){
						TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(totalGold, new TapjoySpendPointsNotifier() {

							@Override
							public void getSpendPointsResponseFailed(String error) 
							{
								Log.i("", "hel:getSpendPointsResponseFailed."+error);
								//** save gold here  **//
								addPending("UseGold", totalGold);
							}

							@Override
							public void getSpendPointsResponse(String currencyName, int pointTotal) 
							{
								Log.i("", "hel:Spend: " + currencyName + "--"+ pointTotal);
								onsubmitcoin(pointTotal, false);
								// The balance Tapjoy reports after spending overwrites local
								// "gold".
								putVaule("gold", pointTotal);
								save.flush();
							}

						});
					} else {
						Log.i("", "hel:spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						//** save gold here  **//
						addPending("UseGold", totalGold);
					}
				}

			});
		} catch (Exception e){

		}

	}

	/**
	 * Clears the pending spend; useGold calls this once the pending value has been read.
	 */
	@Override
	public void zeroUseGold() {
		ruiyouPre.saveInt("UseGold", 0);
	}

	/** Puts gold that didn't reach Tapjoy back into the pending "PlaneGold" or "UseGold". */
	private void addPending(String key, int gold) {
		ruiyouPre.saveInt(key, ruiyouPre.getInt(key, 0) + gold);
	}

	/**
	 * Returns true when ManagetUtil reports a state above 0. With isDialog true and a state of
	 * exactly 0, it also posts the no-network dialog; any other state at or below 0 returns false
	 * without a dialog.
	 */
	public boolean checkNet(boolean isDialog) {
		int state = ManagetUtil.checkNetWorkInfo(this);
		if (state == 0 && isDialog) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nonetDialog();
				}
			});
		}
		return state > 0;
	}

	/**
	 * Exits libGDX, finishes the activity and then ends the process with System.exit, so nothing
	 * after this call runs.
	 */
	@Override
	public void exitFull() {
		Gdx.app.exit();
		finish();
		System.exit(0);
	}

	@Override
	public void dismissFull() {

	}




	/**
	 * Creates a Game that calls back into this activity, builds its libGDX view, inflates
	 * R.layout.main and adds the view to gameviewLay. game is non-null only after this has run.
	 */
	@Override
	public void setView() {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		game = new Game(this);
		gameView = initializeForView(game, cfg);
		setContentView(R.layout.main);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.gameviewLay);
		layout.addView(gameView);
	}


	/**
	 * Looks up rightyooAdLayout in the main layout, so it returns null until setView has set the
	 * content view.
	 */
	@Override
	public View getParentView() {
		return this.findViewById(R.id.rightyooAdLayout);
	}

	/**
	 * Applies a paid ad removal. It hides the head stage's remove-ads button, sets isHideAd in the
	 * static config and stores it in ruiyouPre, then sends the device id and package name through
	 * RemoveRequest on a new thread, off the UI thread.
	 */
	public void removeadsByPaySuc() {
		/*-------------------------------------隐藏去广告按钮并记录-----------------------------*/
		DefaultStage obj = game.getStage(StageHead.class);
		if (obj != null && obj instanceof StageHead) {
			StageHead stageHead = (StageHead) obj;
			stageHead.hideRemoveadsBtn();
		}
		isHideAd = 1;
		RuiyouPre.getInstance(this).saveInt("isHideAd", 1);
		new Thread(){
			public void run() {
				RemoveRequest.getInstance(AndroidLauncher.this).setRemoveResult(((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId(), packagename);
			};
		}.start();
	}


	/**
	 * Shows the remove-ads dialog. The negative button calls removeads with the local gold
	 * balance. The positive one starts the Play purchase with name "0", which stagegameCallBack
	 * later handles as the remove-ads case. Errors while building the dialog are swallowed.
	 */
	@Override
	public void removeAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					CustomDialog.Builder builder = new CustomDialog.Builder(AndroidLauncher.this);
					builder.setLayoutRes(MResource.getIdByName(AndroidLauncher.this, "layout", "remove_pay"));
					builder.setRemove_gold(0, false);
					builder.setNegativeButton(MResource.getIdByName(AndroidLauncher.this, "drawable", "remove_no"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if(getVaule("gold", 0) != null){
								removeads((Integer)getVaule("gold", 0));
							}
						}
					});
					builder.setPositiveButton(MResource.getIdByName(AndroidLauncher.this, "drawable", "remove_ok"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							pay("0", PAYREMOVEADS);
						}
					});
					builder.create().show();
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * True once isHideAd is 1, set by removeadsByPaySuc after a paid removal.
	 */
	@Override
	public boolean isHideRemoveadsBtn() {
		return isHideAd == 1;
	}


	/**
	 * Starts a Play purchase. An empty or null name returns at once, without the wait dialog or a
	 * purchase. Otherwise name is kept for stagegameCallBack, and the wait dialog is shown before
	 * the SKU request.
	 */
	@Override
	public void pay(String name, final int payid) {
		if(!TextUtils.isEmpty(name)){
			System.out.println("hel:prepare purchase:"+payid);
			this.name = name;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showWaitDiaolog();
					// Each payid selects one SKU. getPayCode maps those SKUs back to the same
					// numbers and must be kept in step with this switch. A payid outside 1 to 26
					// only shows the wait dialog.
					switch (payid) {
					case PAYLEVEL48:
						billingUitl.purchaseItem("kaiguanka");
						break;
					case PAYLEVEL96:
						billingUitl.purchaseItem("open_level2");
						break;
					case PAYLEVEL144:
						billingUitl.purchaseItem("open_level3");
						break;
					case PAY30MLINSHI:
						billingUitl.purchaseItem("linshimove_30");
						break;
					case PAY60MLINSHI:
						billingUitl.purchaseItem("linshimove_60");
						break;
					case PAY5M:
						billingUitl.purchaseItem("in_5mper");
						break;
					case PAY10M:
						billingUitl.purchaseItem("in_10mper");
						break;
					case PAY30SLINSHI:
						billingUitl.purchaseItem("linshitime_30");
						break;
					case PAY60SLINSHI:
						billingUitl.purchaseItem("linshitime_60");
						break;
					case PAY5S:
						billingUitl.purchaseItem("in_5sper");
						break;
					case PAY10S:
						billingUitl.purchaseItem("in_10sper");
						break;
					case PAYXIAOLIBAO:
						billingUitl.purchaseItem("xiaolibao");
						break;
					case PAYDALIBAO:
						billingUitl.purchaseItem("dalibao");
						break;
					case PAYREMOVEADS:
						billingUitl.purchaseItem("removead");
						break;
					case PAYGOLD5000:
						billingUitl.purchaseItem("buy_5000");
						break;
					case PAYGOLD11000:
						billingUitl.purchaseItem("buy_11000");
						break;
					case PAYGOLD23000:
						billingUitl.purchaseItem("buy_23000");
						break;
					case PAYGOLD50000:
						billingUitl.purchaseItem("buy_50000");
						break;
					case PAYGOLD100000:
						billingUitl.purchaseItem("buy_100000");
						break;
					case PAYGOLD220000:
						billingUitl.purchaseItem("buy_220000");
						break;
					case PAYGOLD500000:
						billingUitl.purchaseItem("buy_500000");
						break;
					case PAYGOLD1100000:
						billingUitl.purchaseItem("buy_1100000");
						break;
					case PAYGOLD1600000:
						billingUitl.purchaseItem("buy_1600000");
						break;
					case PAYLOVE:// "filltili5";
						billingUitl.purchaseItem("filltili5");
						break;
					case PAYFUHUO:// "fuhuo";
						billingUitl.purchaseItem("fuhuo");
						break;
					case PAYLOVEMAX:// "filltili";
						billingUitl.purchaseItem("filltili");
						break;
					default:
						break;
					}
				}
			});
		}
	}

	/**
	 * 根据发起购买时的界面名称回调对应界面,名称为"0"时处理去广告
	 * 
	 * @param issuc
	 */

	private void stagegameCallBack(final boolean issuc) {
		// With no stored name, meaning pay has not run, no stage hears the result.
		if (!TextUtils.isEmpty(name)) {
			DefaultStage obj = null;
			if ("StageGame".equals(name)) {
				obj = game.getStage(StageGame.class);
			} else if ("StageMenu".equals(name)) {
				obj = game.getStage(StageMenu.class);
			} else if ("StageSelect".equals(name)) {
				obj = game.getStage(StageSelect.class);
			} else if ("StageHead".equals(name)) {
				obj = game.getStage(StageHead.class);
			} else if ("0".equals(name)) {
				// For "0" a failed purchase falls back to removeads with the local gold and a
				// successful one calls removeadsByPaySuc; obj stays null, so no stage callback
				// follows.
				if (!issuc) {
					if(getVaule("gold", 0) != null){
						removeads((Integer)getVaule("gold", 0));
					}
				} else {
					removeadsByPaySuc();
				}
			}

			// obj is null for "0" and for any name not listed, so only the four named stages
			// receive buyCallBack.
			if (obj != null) {
				if (obj instanceof StageGame) {
					StageGame stageGame = (StageGame) obj;
					stageGame.buyCallBack(issuc);
				} else if (obj instanceof StageMenu) {
					StageMenu stageMenu = (StageMenu) obj;
					stageMenu.buyCallBack(issuc);
				} else if (obj instanceof StageSelect) {
					StageSelect stageSelect = (StageSelect) obj;
					stageSelect.buyCallBack(issuc);
				} else if (obj instanceof StageHead) {
					StageHead stageHead = (StageHead) obj;
					stageHead.buyCallBack(issuc);
				}
			}
		}
	}

	/**
	 * Lets the billing helper take the purchase-flow result when the request code is
	 * BillingUitl.RC_REQUEST; both mHelper and billingUitl.getmHelper() must be non-null for it to
	 * be handled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == BillingUitl.RC_REQUEST && mHelper != null) {
			if (billingUitl.getmHelper() != null
					&& billingUitl.getmHelper().handleActivityResult(
							requestCode, resultCode, data)) {
				LogUtil.i("onActivityResult handled by IABUtil.");
			}
		}
	}

	/**
	 * Looks up the banner view in the main layout; null before setView.
	 */
	public BannerView getbannerView() {
		return (BannerView) findViewById(R.id.bannerview);
	}

	/**
	 * Starts the delayed close of the wait dialog whenever the activity pauses, so a dialog opened
	 * by pay doesn't stay up after the activity leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		closeWaitDiaolog();
	}

	/**
	 * Overwrites local gold with the game's value and flushes; Tapjoy is not told.
	 */
	@Override
	public void refreshGameGold(int gold) {
		putVaule("gold", gold);
		save.flush();
	}


	@Override
	public void removeSubGold(int gold) {
		// removeads has already spent the gold through useGold; this hides the remove-ads button
		// on the head stage.
		DefaultStage obj = game.getStage(StageHead.class);
		if (obj != null && obj instanceof StageHead) {
			StageHead stageHead = (StageHead) obj;
			stageHead.hideRemoveadsBtn();
		}
	}

	@Override
	public FloatView getFloatView() {
		return (FloatView) findViewById(R.id.floatview);
	}

	/** *********右邮视频初始化触发函数******** **/
	@Override
	public void rightyooSdkInit() {
		// Passes this activity as the callback, which is how onVideoRewards, close and open get
		// called.
		AdManager.getInstance().rightyooSdkInitVidoes(this, null, "YOUR_RIGHTYOO_APP_ID", "YOUR_RIGHTYOO_APP_KEY", this);
	}


	/**********右邮视频回调函数********** **/
	@Override
	public void onVideoRewards() {
		// The reward is 200 gold unless the online config parameter "vedio_reward" is non-empty,
		// in which case its text replaces it. Local gold is raised first, then the same amount is
		// awarded to Tapjoy. For example, with "vedio_reward" set to "300", local gold 1000
		// becomes 1300 and addGold(300) follows.
		String coin = "200";
		String vedio_reward = OnlineConfigAgent.getInstance().getConfigParams(this, "vedio_reward");
		try{
			if(!TextUtils.isEmpty(vedio_reward)){
				coin = vedio_reward;
			}
		} catch(Exception e){}
		final String coinStr = coin;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//奖励视频广告代码
				if(getVaule("gold", 0) != null){
					Tost("Great! You get "+ coinStr +" gold coins.");
					putVaule("gold", (Integer)getVaule("gold", 0) + Integer.parseInt(coinStr));
					save.flush();
					addGold(Integer.parseInt(coinStr));
				}
			}
		});
	}

	@Override
	public void close() {
	}
	@Override
	public void open() {
	}

	/**
	 * Continuation that addGold(nextR) runs once Tapjoy answers the award.
	 */
	interface nextR{
		public void next();
	}

	/******** 支付失败接入点 **********/
	@Override
	public void dealWithPurchaseFailure(Purchase purchase) {
		// Closes the wait dialog and tells the stage named at pay time that the purchase failed; a
		// null purchase only closes the dialog.
		closeWaitDiaolog();
		if (purchase != null) {
			stagegameCallBack(false);
		}
	}

	/******** 支付成功接入点 **********/
	@Override
	public void dealWithPurchaseSuccess(Purchase purchase) {
		// Maps the SKU back to its pay id, shows a message and tells the calling stage. For gold
		// packs, local gold goes up by the pack size and the same amount goes to Tapjoy; buy_5000
		// adds GOLD5000 locally and then calls addGold(GOLD5000). An unrecognized SKU gets 0 from
		// getPayCode and, unless a constant equals 0, reaches default.
		if (purchase != null) {
			int paycode = getPayCode(purchase.getSku());
			switch (paycode) {
			case PAYLEVEL48:// "kaiguanka";
				Tost("Purchase Level 1-48 Success.");
				stagegameCallBack(true);
				break;

			case PAYLEVEL96:// "open_level2"
				Tost("Purchase Level 1-96 Success.");
				stagegameCallBack(true);
				break;
			case PAYLEVEL144:// "open_level3"
				Tost("Purchase Level 1-144 Success.");
				stagegameCallBack(true);
				break;
			case PAY30MLINSHI:// "linshimove_30";
				Tost("Purchase 30 Moves Success.");
				stagegameCallBack(true);
				break;

			case PAY60MLINSHI:// "linshimove_60";
				Tost("Purchase 60 Moves Success.");
				stagegameCallBack(true);
				break;
			case PAY5M:// "in_5mper";
				Tost("Purchase 5 Moves Forever Success.");
				stagegameCallBack(true);
				break;
			case PAY10M:// "in_10mper":
				Tost("Purchase 10 Moves Forever Success.");
				stagegameCallBack(true);
				break;
			case PAY30SLINSHI:// "linshitime_30":
				Tost("Purchase 30 Seconds Success.");
				stagegameCallBack(true);
				break;
			case PAY60SLINSHI:// "linshitime_60"
				Tost("Purchase 60 Seconds Success.");
				stagegameCallBack(true);
				break;
			case PAY5S:// "in_5sper":
				Tost("Purchase 5 Seconds Forever Success.");
				stagegameCallBack(true);
				break;
			case PAY10S:// "in_10sper":
				Tost("Purchase 10 Seconds Forever Success.");
				stagegameCallBack(true);
				break;
			case PAYXIAOLIBAO:// "xiaolibao":
				Tost("Purchase 10 Seconds and 10 Moves Forever Success.");
				stagegameCallBack(true);
				break;
			case PAYDALIBAO:// "dalibao":
				Tost("Purchase 20 Seconds and 20 Moves Forever Success.");
				stagegameCallBack(true);
				break;
			// No message here; stagegameCallBack with the name "0" from removeAds applies the
			// removal through removeadsByPaySuc.
			case PAYREMOVEADS:// "removead":
				stagegameCallBack(true);
				break;

			case PAYGOLD5000:// "buy_5000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 5000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD5000);
					save.flush();
					addGold(GOLD5000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD11000:// "buy_11000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 11000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD11000);
					save.flush();
					addGold(GOLD11000);
					stagegameCallBack(true);
				}
				break;

			case PAYGOLD23000:// "buy_23000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 23000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD23000);
					save.flush();
					addGold(GOLD23000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD50000:// "buy_50000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 50000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD50000);
					save.flush();
					addGold(GOLD50000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD100000:// "buy_100000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 100000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD100000);
					save.flush();
					addGold(GOLD100000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD220000:// "buy_220000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 220000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD220000);
					save.flush();
					addGold(GOLD220000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD500000:// "buy_500000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 500000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD500000);
					save.flush();
					addGold(GOLD500000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD1100000:// "buy_1100000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 1100000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD1100000);
					save.flush();
					addGold(GOLD1100000);
					stagegameCallBack(true);
				}
				break;
			case PAYGOLD1600000:// "buy_1600000":
				if(getVaule("gold", 0) != null){
					Tost("Purchase 1600000 Gold Success.");
					putVaule("gold", (Integer)getVaule("gold", 0) + GOLD1600000);
					save.flush();
					addGold(GOLD1600000);
					stagegameCallBack(true);
				}
				break;
			case PAYLOVE:// "filltili5";
				Tost("Purchase 5 Life Success.");
				stagegameCallBack(true);
				break;
			case PAYFUHUO:// "fuhuo";
				Tost("Purchase Resurrect Success.");
				stagegameCallBack(true);
				break;
			case PAYLOVEMAX:// "filltili";
				Tost("Purchase 10 Life Success.");
				stagegameCallBack(true);
				break;
			default:
				break;
			}
			// Closes the dialog after every non-null purchase, whether the SKU was recognized or
			// not.
			closeWaitDiaolog();
		}
	}

	/** 根据商品sku返回对应的支付编号,未知sku返回0 **/
	private int getPayCode(String sku) {
		// Each test calls equals on the literal, so a null sku fails every test and gives 0.
		return "fuhuo".equals(sku) ? PAYFUHUO : 
			"filltili5".equals(sku) ? PAYLOVE : 
				"filltili".equals(sku) ? PAYLOVEMAX : 
					"kaiguanka".equals(sku) ? PAYLEVEL48 : 
						"open_level2".equals(sku) ? PAYLEVEL96 : 
							"open_level3".equals(sku) ? PAYLEVEL144 : 
								"linshimove_30".equals(sku) ? PAY30MLINSHI : 
									"linshimove_60".equals(sku) ? PAY60MLINSHI : 
										"in_5mper".equals(sku) ? PAY5M : 
											"in_10mper".equals(sku) ? PAY10M : 
												"linshitime_30".equals(sku) ? PAY30SLINSHI : 
													"linshitime_60".equals(sku) ? PAY60SLINSHI : 
														"in_5sper".equals(sku) ? PAY5S : 
															"in_10sper".equals(sku) ? PAY10S : 
																"xiaolibao".equals(sku) ? PAYXIAOLIBAO : 
																	"dalibao".equals(sku) ? PAYDALIBAO : 
																		"removead".equals(sku) ? PAYREMOVEADS : 
																			"buy_5000".equals(sku) ? PAYGOLD5000 : 
																				"buy_11000".equals(sku) ? PAYGOLD11000 : 
																					"buy_23000".equals(sku) ? PAYGOLD23000 : 
																						"buy_50000".equals(sku) ? PAYGOLD50000 : 
																							"buy_100000".equals(sku) ? PAYGOLD100000 : 
																								"buy_220000".equals(sku) ? PAYGOLD220000 : 
																									"buy_500000".equals(sku) ? PAYGOLD500000 : 
																										"buy_1100000".equals(sku) ? PAYGOLD1100000 : 
																											"buy_1600000".equals(sku) ? PAYGOLD1600000 : 0;
	}
	
}
