package com.google.example.games.basegameutils;

import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

/**
 *This class is the Base overwrite of the {@link com.google.example.games.basegameutils.BaseGameCocosActivity BaseGameCocosActivity}<br/>
 * and it provide some easy method for use.
 * <pre> 
 * public static String leaderboard_score;<br/>
 * public static String leaderboard_coin;<br/>
 * public static String leaderboard_level;
 * </pre>
 * These value is the id of the LeaderBorad.<br/>
 */
public class MyGoogleGameCocosActivity extends BaseGameCocosActivity{

	public static String leaderboard_score = null;
	public static String leaderboard_coin = null;
	public static String leaderboard_level = null;

	/**
	 * Records which action started a sign-in so that onSignInSucceeded can run it; 0 means none.
	 * It is never reset, so the last recorded action runs again on each later successful sign-in.
	 */
	private int OperationNum = 0;
	/**
	 * The last value read from preferences, shared by score, coin and level. Deferred submits send
	 * whatever it holds when sign-in completes.
	 */
	private long gameScore = 0;
	private final int SUBMIE_SCORE = 0x1;
	private final int OPEN_LEADERBOARDS_SCORE = 0x2;
	private final int SUBMIE_COIN = 0x3;
	private final int OPEN_LEADERBOARDS_COIN = 0x4;
	private final int SUBMIE_LEVEL = 0x5;
	private final int OPEN_LEADERBOARDS_LEVEL = 0x6;
	private final int OPEN_ACHIEV = 0x7;

	@Override
	public void onSignInFailed() {
		Toast.makeText(this, "Can not connected service", Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Resumes the operation that was waiting for the sign in.
	 */
	@Override
	public void onSignInSucceeded() {
		switch (OperationNum) {
		case SUBMIE_SCORE:
			Games.Leaderboards.submitScore(getApiClient(), leaderboard_score, getGameScore());
			break;
		case OPEN_LEADERBOARDS_SCORE:
			// The saved best is submitted before the leaderboard opens.
			submitScore(0, true);
			// Leaderboards use request code 10 and achievements use 101, and results return to
			// onActivityResult under those codes.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_score), 10);
			break;
		case SUBMIE_COIN:
			Games.Leaderboards.submitScore(getApiClient(), leaderboard_coin, getGameScore());
			break;
		case OPEN_LEADERBOARDS_COIN:
			submitCoin(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard_coin), 10);
			break;
		case SUBMIE_LEVEL:
			Games.Leaderboards.submitScore(getApiClient(), leaderboard_level, getGameScore());
			break;
		case OPEN_LEADERBOARDS_LEVEL:
			submitLevel(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard_level), 10);
			break;
		case OPEN_ACHIEV:
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 101);
			break;
		default:
			break;
		}
	}

	/**
	 * this method is used to submit the game score to server<br/>
	 * @param socre:the score of current game.
	 * @param isSubmit:if true will submit the saved score,false will save the score when it is higher than the saved one.<br/>
	 */
	protected void submitScore(int socre, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			// When not submitting, only a higher value replaces the saved best. For example, with
			// 300 saved, a call with 250 is ignored. When submitting, the argument only serves as
			// the default if nothing is saved.
			if (ruiyouPre.getInt("onsubmitscore",0) < socre && !isSubmit) {
				ruiyouPre.saveInt("onsubmitscore", socre);
			} else if (isSubmit) {
				// With no network (checkNetWorkInfo returns 0), the method returns without sending
				// and without starting a sign-in.
				if (ManagetUtil.checkNetWorkInfo(this) == 0) {
					return;
				}
				// The openers pass 0 here, so with nothing saved the check below stops the submit.
				int t = ruiyouPre.getInt("onsubmitscore", socre);
				LogUtil.i("onsubmitscore:" + t);
				// Only positive values are submitted.
				if (t > 0) {
					setGameScore(t);
					if (isSignedIn()) {
						try {
							// Score is the only submit in this class that skips a null or empty
							// leaderboard id and catches exceptions. The deferred submit in
							// onSignInSucceeded does neither.
							if(MyGoogleGameCocosActivity.leaderboard_score != null && !"".equals(MyGoogleGameCocosActivity.leaderboard_score)){
								Games.Leaderboards.submitScore(getApiClient(),leaderboard_score, getGameScore());
							}
						} catch (Exception e) {
						LogUtil.e("submitScore error");
						}
						
					} else {
						// The actual submit happens in onSignInSucceeded, using gameScore.
						setOperaTionNum(SUBMIE_SCORE);
						beginUserInitiatedSignIn();
					}
				}
			}
		}
	}
	/**
	 * this method is used to submit the game coins to server<br/>
	 * @param coin:the coins of current game.
	 * @param isSubmit:if true will submit the saved coins,false will save the coins when they are more than the saved ones.<br/>
	 */
	protected void submitCoin(int coin, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			if (ruiyouPre.getInt("onsubmitcoin", 0) < coin && !isSubmit) {
				ruiyouPre.saveInt("onsubmitcoin", coin);
			} else if (isSubmit) {
				if (ManagetUtil.checkNetWorkInfo(this) == 0) {
					return;
				}
				// Same rule as submitScore, applied to the saved coin count.
				int t = ruiyouPre.getInt("onsubmitcoin", coin);
				LogUtil.i("onsubmitcoin:" + t);
				if (t > 0) {
					setGameScore(t);
					if (isSignedIn()) {
						Games.Leaderboards.submitScore(getApiClient(),leaderboard_coin, getGameScore());
					} else {
						setOperaTionNum(SUBMIE_COIN);
						beginUserInitiatedSignIn();
					}
				}
			}
		}
	}
	/**
	 * this method is used to submit the game level to server<br/>
	 * @param level:the level of current game.
	 * @param isSubmit:if true will submit the saved level,false will save the level when it is higher than the saved one.<br/>
	 */
	protected void submitLevel(int level, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			if (ruiyouPre.getInt("onsubmitlevel", 0) < level && !isSubmit) {
				ruiyouPre.saveInt("onsubmitlevel", level);
			} else if (isSubmit) {
				if (ManagetUtil.checkNetWorkInfo(this) == 0) {
					return;
				}
				// Same rule as submitScore, applied to the saved level.
				int t = ruiyouPre.getInt("onsubmitlevel", level);
				LogUtil.i("onsubmitlevel:" + t);
				if (t > 0 ) {
					setGameScore(t);
					if (isSignedIn()) {
						Games.Leaderboards.submitScore(getApiClient(),leaderboard_level, getGameScore());
					} else {
						setOperaTionNum(SUBMIE_LEVEL);
						beginUserInitiatedSignIn();
					}
				}
			}
		}
	}
	/**
	 * This method is used to open the leaderboard_score<br/>
	 * if login false will login
	 */
	protected void startLBScore(){
		if (isSignedIn()) {
			submitScore(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard_score), 10);
		} else {
			setOperaTionNum(OPEN_LEADERBOARDS_SCORE);
			beginUserInitiatedSignIn();
		}
	}
	
	/**
	 * This method is used to open the leaderboard_coin<br/>
	 * if login false will login
	 */
	protected void startLBCoin(){
		if (isSignedIn()) {
			submitCoin(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard_coin), 10);
		} else {
			setOperaTionNum(OPEN_LEADERBOARDS_COIN);
			beginUserInitiatedSignIn();
		}
	}
	/**
	 * This method is used to open the leaderboard_level<br/>
	 * if login false will login
	 */
	protected void startLBLevel(){
		if (isSignedIn()) {
			submitLevel(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard_level), 10);
		} else {
			setOperaTionNum(OPEN_LEADERBOARDS_LEVEL);
			beginUserInitiatedSignIn();
		}
		
	}
	
	/**
	 * This method is used to open the Achievments page<br/>
	 * if login false will login
	 */
	protected void showAchievments(){
		if (isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 101);
		} else {
			setOperaTionNum(OPEN_ACHIEV);
			beginUserInitiatedSignIn();
		}
	}

	
	/**
	 * This method is used to unlock the achievement in the achievement page
	 * @param achi:achievement id
	 */
	public void unlockAchievementGPGS(String achi){
		// When not connected, the unlock is dropped and no sign-in is attempted.
		if(getApiClient().isConnected()){
			Games.Achievements.unlock(getApiClient(), achi);
		}
	}

	/**
	 * if achievement have step use this method
	 * @param achi:achievement id
	 * @param num:numbers add to the achievement 
	 */
	public void unlockAchievementGPGSIncrement(String achi, int num) {
		if(getApiClient().isConnected()){
			// num steps are added to the achievement's current progress.
			Games.Achievements.increment(getApiClient(), achi, num);
		}
	}
	
	private void setOperaTionNum(int num) {
		OperationNum = num;
	}

	/**
	 * can get the score for the current game
	 */
	protected long getGameScore() {
		return gameScore;
	}
	protected void setGameScore(long gameScore) {
		this.gameScore = gameScore;
	}


}
