/*
 * Lists the calls the shared game code makes on its platform shell: ads, purchases, gold held
 * outside the game, leaderboards, achievements, sharing and exit. The test drives the Android
 * implementation through these same methods.
 */
package var3d.net.center;

import java.util.Locale;

/**
 * What the game asks of the platform it runs on (ads, billing, leaderboards, sharing). The
 * Android launcher implements it; on desktop there is none and the game checks for null.
 */
public interface Var3dListener {

	/**
	 * In the test, this grants the starting gold on a first run, and repeat calls add nothing.
	 */
	public void initGold();

	public void chapin();

	public void startCoinRank();

	public void startScoreRank();

	public void startLevelRank();

	public void startAchievement();

	public void share();

	public void rate();

	public void onsubmitscore(int score, boolean isSubmit);

	public void onsubmitcoin(int coin, boolean isSubmit);

	public void onsubmitlevel(int level, boolean isSubmit);

	public void onsubmitachivebycount(boolean isSave);

	public void onsubmitachivebycoin(int achive);

	public void onsubmitachivebyscore(int achive);

	public void onsubmitachivebylevel(int achive);

	public void onsubmitppe(int score, int pass, int coin);

	public void startLevel(String level);

	public void signUp(String name, String pass);

	public void sayGood();

	public void openVar3dNet();

	public void openFullAd();

	public void openAppShop(String url);

	public void openAd();

	public void onIOSResume();

	public void onIOSPause();

	public void showBanner();

	public void hideBanner();

	public void log(String txt);

	public void goToShare(String text);

	public void getTopList();

	public Locale getLocale();

	public void showWaitDiaolog();

	public void closeWaitDiaolog();

	public String getDeviceId_2();

	public String getCountry();

	public void getAdDialog();

	public void finishLevel(String level);

	public void failLevel(String level);

	/**
	 * In the test, this finishes the activity, or shows the exit dialog when promotions are
	 * stored.
	 */
	public void esc();

	public void closeAd();

	public void giveLove();

	/**
	 * In the test, gold awarded while offline is held and sent with the next call that gets
	 * through.
	 */
	public void onAddgold(int gold);

	/**
	 * In the test, a spend larger than the balance is refused and kept pending.
	 */
	public void onSubgold(int gold);

	public void showOffers();

	public void Tost(String msg);

	public void removeAds();

	public boolean isHideRemoveadsBtn();

	/**
	 * name tells which stage asked, such as "StageSelect", and payid picks the product;
	 * StageSelect keeps Config.isClick false until the answer reaches its buyCallBack.
	 */
	public void pay(String name, int payid);
}
