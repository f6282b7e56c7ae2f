package com.privelia.cookieblastmaniaxmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.dalnobex.ad.edndialog.AdListActivity;
import com.dalnobex.ad.edndialog.BannerView;
import com.dalnobex.ad.edndialog.FullScreenExitDialog;
import com.dalnobex.ad.edndialog.RuiyouSDK;
import com.dalnobex.ad.manager.AdManager;
import com.dalnobex.ad.manager.UnityAdsManager;
import com.dalnobex.ad.manager.VungleManager;
import com.dalnobex.ad.network.Constants;
import com.dalnobex.ad.service.AsyncImageLoader;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.service.OnRunDownloadService;
import com.dalnobex.ad.util.Const;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.CustomDialog;
import com.sun.net.httpserver.HttpServer;
import com.tapjoy.TapjoyConnect;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.VunglePub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pushserver.PushServer;

/**
 * The Android shell under Robolectric. The activity is only ever set up, never paused or
 * finished through its lifecycle (libGDX's GL thread never runs here), and never exits.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	/**
	 * Store link that both the rate dialog and the give-love screen are expected to open.
	 */
	private static final String MARKET = "market://details?id=com.privelia.cookieblastmaniaxmas";
	private Application app;

	/**
	 * The JVM-wide selector in place before this class, put back by restore.
	 */
	private static ProxySelector proxies;

	/** Nothing leaves this machine: any host but 127.0.0.1 goes through a closed local port. */
	@BeforeClass
	public static void localOnly() {
		proxies = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return "127.0.0.1".equals(uri.getHost()) ? Collections.singletonList(Proxy.NO_PROXY)
						: Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
			}

			// A no-op: the failed connection still reaches the caller as its own exception.
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	@AfterClass
	public static void restore() {
		ProxySelector.setDefault(proxies);
		// Cleared so a config file written by config() does not reach other test classes.
		System.clearProperty("umeng.config");
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each test starts with no remote config, so defaults hold until the test calls config().
		System.clearProperty("umeng.config");
		// As on Android 10+, the device id is refused to the app.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Purchases fail by default; only the paid-purchase test turns payment on.
		IabHelper.setPaysForTest(false);
		// The fake leaderboard and achievement records are static and would otherwise carry over
		// between tests.
		Games.Leaderboards.bestScores.clear();
		Games.Achievements.unlocked.clear();
		Games.Achievements.steps.clear();
		// Closes any wait dialog an earlier test left open on this singleton.
		MyWaitDialog.getInstance().closeDialog();
		// The SDKs' singletons outlive a test's application: each test starts them afresh.
		setStatic(RuiyouSDK.class, "ruiyouSDK", null);
		setStatic(AsyncImageLoader.class, "Instance", null);
		// Each manager's holder class gets a new instance built through its private constructor by
		// fresh().
		setStatic(Class.forName(AdManager.class.getName() + "$InnerClass"), "adManager", fresh(AdManager.class));
		setStatic(Class.forName(UnityAdsManager.class.getName() + "$InnerClass"), "instance", fresh(UnityAdsManager.class));
		setStatic(Class.forName(VungleManager.class.getName() + "$InnerClass"), "instance", fresh(VungleManager.class));
		// A new ad object, which VungleManager's static field is then pointed at, so no
		// closed-early flag carries over.
		setStatic(VunglePub.class, "instance", new VunglePub());
		VungleManager.vunglePub = VunglePub.getInstance();
		setStatic(UnityAds.class, "ready", false);
	}

	@Test
	public void startShowsTheGameAndTheAdViewsAndGivesStartingGoldOnce() {
		AndroidLauncher a = start();
		// The game view's container holds exactly one child.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.gameviewLay)).getChildCount());
		assertNotNull(a.getbannerView());
		assertNotNull(a.getFloatView());
		assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
		assertTrue(AdManager.getInstance().canShow());
		// The two services are expected to start in this order.
		assertEquals(OnRunDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(Constants.URL, Constants.URL.startsWith("https://")); // the push server's default address

		a.initGold();
		idle();
		assertEquals(1100, gold(a)); // 1000 for the first run + the reward stand-in's 100 of the day
		// A second call on the same day leaves the balance at 1100.
		a.initGold();
		idle();
		assertEquals(1100, gold(a));
	}

	@Test
	public void unpaidPurchasesCloseTheWaitDialogAndRemoveAdsFallsBackToGold() throws Exception {
		// Entry id − 1 is the product name each pay id maps to: id 14 is "removead" and id 15 is
		// "buy_5000".
		String[] skus = { "kaiguanka", "open_level2", "open_level3", "linshimove_30", "linshimove_60", "in_5mper",
				"in_10mper", "linshitime_30", "linshitime_60", "in_5sper", "in_10sper", "xiaolibao", "dalibao",
				"removead", "buy_5000", "buy_11000", "buy_23000", "buy_50000", "buy_100000", "buy_220000",
				"buy_500000", "buy_1100000", "buy_1600000", "filltili5", "fuhuo", "filltili" };
		AndroidLauncher a = start();
		// The first request opens the progress dialog that the rest of the test watches.
		a.pay("StageGame", 1);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		for (int id = 1; id <= skus.length; id++) {
			// Id 1 was already asked for above, so only ids 2 and up are requested here; each
			// unpaid answer shows an alert naming its product.
			if (id > 1) a.pay("StageSelect", id);
			idle();
			String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
			assertTrue(message, message.contains("Not paid: " + skus[id - 1] + " "));
		}

		// Removing ads while unpaid falls back to an offer priced in gold, 10000.
		a.pay("0", 14);
		idle();
		CustomDialog byGold = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof CustomDialog) byGold = (CustomDialog) d;
		}
		assertEquals("10000", text(byGold.findViewById(R.id.tv_gold)));

		Thread.sleep(2100); // the wait dialog closes 2 s after the answer
		idle();
		assertFalse(wait.isShowing());
		int shown = ShadowDialog.getShownDialogs().size();
		// After the wait dialog has closed, this request must open no new dialog, so the count of
		// shown dialogs stays the same.
		a.pay("", 15);
		idle();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		final List<Integer> results = new ArrayList<Integer>();
		// Records the request code of every result the launcher passes on to its event listeners.
		a.addAndroidEventListener(new AndroidEventListener() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				results.add(requestCode);
			}
		});
		a.onActivityResult(10001, Activity.RESULT_OK, null); // a billing result the helper leaves
		// The billing result is passed on exactly once.
		assertEquals(Collections.singletonList(10001), results);
	}

	@Test
	public void paidPurchasesAddGoldAndRemoveAdsForGood() {
		IabHelper.setPaysForTest(true);
		AndroidLauncher a = start();
		// Gold sizes for pay ids 15 to 23 in order; the running sum after the first two is 16000.
		int[] packs = { 5000, 11000, 23000, 50000, 100000, 220000, 500000, 1100000, 1600000 };
		int sum = 0;
		for (int i = 0; i < packs.length; i++) {
			a.pay("StageGame", 15 + i);
			idle();
			sum += packs[i];
			assertEquals(sum, gold(a));
			assertEquals("Purchase " + packs[i] + " Gold Success.", ShadowToast.getTextOfLatestToast());
		}
		// Id 26 buys lives rather than gold.
		a.pay("StageSelect", 26);
		idle();
		assertEquals("Purchase 10 Life Success.", ShadowToast.getTextOfLatestToast());

		assertFalse(a.isHideRemoveadsBtn());
		a.pay("0", 14);
		idle();
		assertTrue(a.isHideRemoveadsBtn());
		// A new launcher also hides the button, so the removal is saved.
		assertTrue(start().isHideRemoveadsBtn());
	}

	@Test
	public void removingAdsWithGoldNeedsEnoughGoldElseOffersAVideo() {
		AndroidLauncher a = start();
		// 500 is below the 10000 price, so the gold route is refused.
		a.addGold(500);
		idle();
		removeAdsWithGold(a);
		assertFalse(a.isHideRemoveadsBtn());
		Dialog noGold = ShadowDialog.getLatestDialog();
		assertEquals("Not enough gold.\nOK: watch a video to earn gold.", text(noGold.findViewById(R.id.tv1)));
		noGold.findViewById(R.id.tv_ok).performClick();
		idle();
		assertEquals(1, a.ruiyouPre.getInt("vedioAdsShowCount", 0));
		// 500 plus one video reward of 200 gives 700.
		assertEquals(700, gold(a));

		// 700 plus 11300 gives 12000, which covers 10000 and leaves 2000.
		a.addGold(11300);
		idle();
		removeAdsWithGold(a);
		assertTrue(a.isHideRemoveadsBtn());
		assertEquals(2000, gold(a));
		assertEquals(0, a.ruiyouPre.getInt("UseGold", 0)); // spent once, nothing left pending
		assertEquals("Ads removed. Thank you!", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv1)));
		assertTrue(start().isHideRemoveadsBtn());
	}

	@Test
	public void videosRotateThroughTheNetworksAndRewardGold() throws Exception {
		AndroidLauncher a = start();
		// With no config, the video reward is 200.
		a.showOffers();
		assertFalse(UnityAds.canShow()); // Unity's video plays
		idle();
		assertEquals(200, gold(a));
		assertEquals("Great! You get 200 gold coins.", ShadowToast.getTextOfLatestToast());

		// Raises the reward to 300 for the rest of this test, since the property is only cleared
		// in setUp and restore; hence 500, then 800.
		config("vedio_reward=300");
		a.chapin();
		assertFalse(UnityAds.canShow()); // Unity's again: Vungle was still loading at its turn
		idle();
		assertEquals(500, gold(a));
		a.openFullAd();
		assertFalse(VunglePub.getInstance().isAdPlayable()); // then Vungle's
		idle();
		assertEquals(800, gold(a));
		// Closing the video early must earn nothing.
		VunglePub.getInstance().setClosedEarlyForTest(true);
		VungleManager.getInstance().show();
		idle();
		assertEquals(800, gold(a)); // closed before its end: no reward

		AdManager.getInstance().onDestroy(); // the ad managers' destroy, as when their activity goes
		VunglePub.getInstance().setClosedEarlyForTest(false);
		// A new launcher after the managers' destroy still pays 300: 800 plus 300 gives 1100.
		AndroidLauncher b = start();
		VungleManager.getInstance().loadAd();
		idle();
		VungleManager.getInstance().show();
		idle();
		assertEquals(1100, gold(b));
	}

	@Test
	public void goldWaitsForTheOfferWallUntilACallGetsThrough() throws Exception {
		AndroidLauncher a = start();
		online(false);
		// Offline, the 300 stays pending under "PlaneGold".
		a.onAddgold(300);
		idle();
		assertEquals(300, a.ruiyouPre.getInt("PlaneGold", 0));
		online(true);
		a.onAddgold(200);
		idle();
		// The next call that gets through sends the pending 300 with the new 200, giving 500.
		assertEquals(0, a.ruiyouPre.getInt("PlaneGold", 0));
		assertEquals(500, gold(a));

		a.onSubgold(800); // more than the balance: refused
		idle();
		assertEquals(800, a.ruiyouPre.getInt("UseGold", 0));
		assertEquals(500, gold(a));
		// 500 plus 600 is 1100; the pending 800 and the new 100 come off, leaving 200.
		a.addGold(600);
		idle();
		a.useGold(100);
		idle();
		assertEquals(0, a.ruiyouPre.getInt("UseGold", 0));
		assertEquals(200, gold(a));

		AndroidLauncher again = start(); // the wall keeps its balance across starts
		again.onAddgold(25);
		idle();
		assertEquals(225, gold(again));

		online(false);
		again.onAddgold(100);
		idle();
		online(true);
		twoBeforeAReply(again, true, 10, 20);
		// 225 plus the pending 100, 10 and 20 gives 355.
		assertEquals(355, gold(again)); // the pending 100 awarded once
		online(false);
		twoBeforeAReply(again, true, 10, 20);
		assertEquals(30, again.ruiyouPre.getInt("PlaneGold", 0));
		again.useGold(40);
		idle();
		online(true);
		twoBeforeAReply(again, false, 10, 20);
		// 285 is 355 less the pending 40 and the new 10 and 20.
		assertEquals(285, gold(again)); // the pending 40 spent once
	}

	@Test
	public void leaderboardsAndAchievementsAfterSignIn() {
		AndroidLauncher a = start();
		a.startScoreRank(); // signs in first
		idle();
		assertEquals("lb_highest_score", shadowOf(a).getNextStartedActivity().getStringExtra("leaderboardId"));

		// The score, level and gold values sent here reappear as the three leaderboard bests
		// below.
		a.onsubmitppe(16000, 12, 2600);
		idle();
		assertEquals(new ArrayList<String>(Arrays.asList("ach_completed_training", "ach_fresh_man", "ach_kid",
				"ach_lactose", "ach_recruit_report")), sorted(Games.Achievements.unlocked));
		assertEquals(Integer.valueOf(1), Games.Achievements.steps.get("ach_super_god"));

		a.startScoreRank();
		assertEquals("lb_highest_score", shadowOf(a).getNextStartedActivity().getStringExtra("leaderboardId"));
		a.startLevelRank();
		assertEquals("lb_highest_level", shadowOf(a).getNextStartedActivity().getStringExtra("leaderboardId"));
		a.startCoinRank();
		assertEquals("lb_highest_gold", shadowOf(a).getNextStartedActivity().getStringExtra("leaderboardId"));
		assertEquals(Long.valueOf(16000), Games.Leaderboards.bestScores.get("lb_highest_score"));
		assertEquals(Long.valueOf(12), Games.Leaderboards.bestScores.get("lb_highest_level"));
		assertEquals(Long.valueOf(2600), Games.Leaderboards.bestScores.get("lb_highest_gold"));

		a.startAchievement();
		idle();
		assertEquals(Integer.valueOf(1), Games.Achievements.steps.get("ach_entry")); // the stored count adds no step
		a.onsubmitppe(16000, 12, 2600);
		idle();
		assertEquals(Integer.valueOf(2), Games.Achievements.steps.get("ach_entry")); // two games
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void shareRateAndGiveLoveStartTheirScreens() {
		AndroidLauncher a = start();
		a.share();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a plain-text send whose text ends with this app's store id.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + a.getPackageName()));
		assertEquals("text/plain", send.getType());

		a.rate();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(MARKET, shadowOf(a).getNextStartedActivity().getDataString());

		a.giveLove();
		Intent love = shadowOf(a).getNextStartedActivity();
		assertEquals(BeGenerousActivity.class.getName(), love.getComponent().getClassName());
		// A separate screen is built for each button, since the close button finishes its own
		// screen.
		BeGenerousActivity rate = Robolectric.buildActivity(BeGenerousActivity.class, love).setup().get();
		rate.findViewById(R.id.generous_rate).performClick();
		assertEquals(MARKET, shadowOf(rate).getNextStartedActivity().getDataString());
		BeGenerousActivity close = Robolectric.buildActivity(BeGenerousActivity.class, love).setup().get();
		close.findViewById(R.id.generous_close).performClick();
		assertTrue(close.isFinishing());
		assertNull(shadowOf(close).getNextStartedActivity());
	}

	@Test
	public void backShowsTheExitDialogWhenPromotionsAreStored() throws Exception {
		// With no promotions stored, back simply finishes the activity.
		AndroidLauncher none = start();
		none.esc();
		assertTrue(none.isFinishing());

		AndroidLauncher a = start();
		a.ruiyouPre.savePushMsg(new String(Files.readAllBytes(new File("stubs/pushserver/getData.json").toPath()), "UTF-8"));
		// Loads the promotion stored just above into the exit dialog.
		a.fullScreenExitDialog.loadAd(); // as after a fetch
		a.esc();
		assertTrue(a.fullScreenExitDialog.isShowing());
		// "more" dismisses the dialog and opens the list of promotions.
		a.fullScreenExitDialog.getContentView().findViewById(R.id.more).performClick();
		assertFalse(a.fullScreenExitDialog.isShowing());
		assertEquals(AdListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.esc();
		// "cancel" only dismisses the dialog; the activity keeps running.
		a.fullScreenExitDialog.getContentView().findViewById(R.id.cancel).performClick();
		assertFalse(a.fullScreenExitDialog.isShowing());
		assertFalse(a.isFinishing());

		// "yes" hands the exit to the listener (AndroidLauncher's would end the process)
		final List<String> calls = new ArrayList<String>();
		FullScreenExitDialog exit = new FullScreenExitDialog(a, a.getParentView());
		exit.setFullScreenExitOnClickListen(new FullScreenExitDialog.FullScreenExitOnClickListen() {
			public void exitFull() {
				calls.add("exit");
			}

			public void dismissFull() {
				calls.add("dismiss");
			}
		});
		exit.loadAd();
		assertTrue(exit.showFullExitAd());
		exit.getContentView().findViewById(R.id.yes).performClick();
		assertEquals(Collections.singletonList("exit"), calls);
		assertFalse(exit.isShowing());
	}

	@Test
	public void promotionsFromThePushServerOpenTheStoreOrDownload() throws Exception {
		File json = File.createTempFile("getData", ".json");
		json.deleteOnExit();
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = PushServer.start(0, json, new File("stubs/pushserver/files"));
		try {
			int port = server.getAddress().getPort();
			String list = new String(Files.readAllBytes(new File("stubs/pushserver/getData.json").toPath()), "UTF-8");
			// Rewrites the fixed addresses in the sample list to the server's real port.
			Files.write(json.toPath(), list.replace("127.0.0.1:8765/", "127.0.0.1:" + port + "/").getBytes("UTF-8"));
			// Points the launcher's fetch path at the local server.
			config("getenpath=http://127.0.0.1:" + port + "/push?action=");
			final AndroidLauncher a = start();
			// Runs the services the launcher asked for, which fetch the promotions in the
			// background.
			runStartedServices();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return a.fullScreenExitDialog.pushModelList != null && a.fullScreenExitDialog.pushModelList.size() > 0;
				}
			});
			// The floating view got both items as well.
			assertEquals(2, a.getFloatView().pushModelList.size());

			a.esc();
			View exit = a.fullScreenExitDialog.getContentView();
			assertEquals("Sweet Puzzle", text(exit.findViewById(R.id.top_l_tv))); // the top item first
			assertEquals("Candy Run", text(exit.findViewById(R.id.top_r_tv)));
			exit.findViewById(R.id.top_l_img).performClick();
			assertEquals("market://details?id=com.example.sweetpuzzle", shadowOf(a).getNextStartedActivity().getDataString());
			exit.findViewById(R.id.more).performClick();

			AdListActivity more = Robolectric.buildActivity(AdListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
			ListView rows = (ListView) more.findViewById(R.id.wallpaperlistview);
			assertEquals(2, rows.getAdapter().getCount());
			// Builds the second row, which is the one clicked just below.
			View row = rows.getAdapter().getView(1, null, rows);
			assertEquals("Candy Run", text(row.findViewById(R.id.item_name)));
			// The click starts the download; the loop below waits until a notification shows.
			rows.performItemClick(row, 1, 1);
			final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(notes).size() > 0;
				}
			});
			// Equal lengths mean the whole file arrived.
			assertEquals(new File("stubs/pushserver/files/candyrun.apk").length(), new File(Const.DOWNLOAD_PATH, "candyrun.apk").length());
			assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
			// Tapping the notification runs DownloadService again and opens the installer a second
			// time.
			Intent tap = shadowOf(shadowOf(notes).getAllNotifications().get(0).contentIntent).getSavedIntent();
			Robolectric.buildService(DownloadService.class, tap).create().startCommand(0, 2);
			assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());

			// A later start finds the stored items: its banner shows one and saves the pictures.
			AndroidLauncher b = start();
			runStartedServices();
			BannerView banner = b.getbannerView();
			assertEquals(View.VISIBLE, banner.getVisibility());
			banner.performClick();
			assertEquals("market://details?id=com.example.sweetpuzzle", shadowOf(b).getNextStartedActivity().getDataString());
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return new File(Const.DOWNLOAD_PATH, "banner1.png").length() == new File("stubs/pushserver/files/banner1.png").length();
				}
			});
		} finally {
			// Stops the server at once, even when an assertion above fails.
			server.stop(0);
		}
	}

	private AndroidLauncher start() {
		// setup takes the activity through create, start and resume; idle then runs whatever those
		// steps posted.
		AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		// Runs the tasks queued on the main looper; work on other threads is not waited for here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int gold(AndroidLauncher a) {
		// Saved gold, 0 when none has been written.
		return (Integer) a.getVaule("gold", 0);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** removeAds' dialog, "NO" (pay with gold), then "OK" on the price. */
	private static void removeAdsWithGold(AndroidLauncher a) {
		a.removeAds();
		// "NO" chooses paying with gold over the store.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
		Dialog price = ShadowDialog.getLatestDialog();
		assertEquals("10000", text(price.findViewById(R.id.tv_gold)));
		price.findViewById(R.id.tv_ok).performClick();
		idle();
	}

	/** Two awards or spends made off the UI thread, so both are asked for before either is answered. */
	private static void twoBeforeAReply(final AndroidLauncher a, final boolean award, final int first, final int second) throws Exception {
		Thread calls = new Thread(new Runnable() {
			public void run() {
				if (award) {
					a.addGold(first);
					a.addGold(second);
				} else {
					a.useGold(first);
					a.useGold(second);
				}
			}
		});
		calls.start();
		// The join makes both calls queue before idle lets the main looper answer either of them.
		calls.join();
		idle();
	}

	private void online(boolean on) {
		// A null active network reads as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
	}

	/** Remote config (the Umeng stand-in reads this file). */
	private static void config(String line) throws IOException {
		File file = File.createTempFile("umeng", ".properties");
		file.deleteOnExit();
		// The file holds a single line, written fresh for each call.
		Files.write(file.toPath(), line.getBytes("UTF-8"));
		System.setProperty("umeng.config", file.getPath());
	}

	/** Runs the services asked for so far, as the system would. */
	private void runStartedServices() throws Exception {
		Intent intent;
		// Services started while these run are picked up too, since the loop only stops once none
		// are left.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
	}

	/** Lets background work and the main looper run until done, 10 s at most. */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 200 rounds of 50 ms, about 10 s, with the main looper drained after each round.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.call());
	}

	private static List<String> sorted(Iterable<String> items) {
		List<String> list = new ArrayList<String>();
		for (String s : items) list.add(s);
		// Sorting gives a fixed order to compare against, whatever order the records come in.
		Collections.sort(list);
		return list;
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// A null target, since the field is static; setAccessible also opens private fields.
		field.set(null, value);
	}

	private static Object fresh(Class<?> type) throws Exception {
		Constructor<?> constructor = type.getDeclaredConstructor();
		// Opens the private no-argument constructor that the singletons hide.
		constructor.setAccessible(true);
		return constructor.newInstance();
	}
}
