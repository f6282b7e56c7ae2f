/*
 * Wraps Google Play Games leaderboard and achievement calls around a sign-in that may still be
 * pending. Scores, coins and levels are first kept locally as best values under preference keys,
 * and are later sent from there when a submit or a leaderboard view is requested. When the player
 * is not signed in, the wanted action is stored in OperationNum and sign-in is started, and
 * onSignInSucceeded then replays that action. The value to send is passed through the gameScore
 * field: each submit path sets it just before the leaderboard call reads it back.
 */
package com.google.example.games.basegameutils;

import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

public class MyGoogleGameLibgdxActivity extends BaseGameLibgdxActivity {
	/**
	 * Leaderboard IDs, passed unchanged to the Games calls, so they must be set before any submit
	 * or leaderboard view.
	 */
	public static String leaderboard_score, leaderboard_level, leaderboard_coin;
	/**
	 * Action to replay after sign-in. Zero matches no case, so a sign-in with nothing pending does
	 * nothing more, and the value stays as it is after a replay.
	 */
	private int OperationNum = 0;
	private long gameScore = 0;

	/**
	 * Action codes stored in OperationNum: one submit and one open-board code for each of score,
	 * coin and level, plus one for achievements.
	 */
	private final  int SUBMIE_SCORE = 1;
	private final  int OPEN_LEADERBOARDS_SCORE = 2;
	private final  int SUBMIE_COIN = 3;
	private final  int OPEN_LEADERBOARDS_COIN = 4;
	private final  int SUBMIE_LEVEL = 5;
	private final  int OPEN_LEADERBOARDS_LEVEL = 6;
	private final  int OPEN_ACHIEV = 7;

	@Override
	public void onSignInFailed() {
		Toast.makeText(this, "Can not connected service", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onSignInSucceeded() {
		// Replays the action recorded before sign-in began. Submit cases send the gameScore
		// already set by the method that asked. Open cases first push the stored best value and
		// then show the board.
		switch (OperationNum) {
		case SUBMIE_SCORE:
			Games.Leaderboards.submitScore(getApiClient(),
					leaderboard_score, getGameScore());
			break;
		case OPEN_LEADERBOARDS_SCORE:
			submitScore(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(),  leaderboard_score),10);
			break;
		case SUBMIE_COIN:
			Games.Leaderboards.submitScore(getApiClient(),
					leaderboard_coin, getGameScore());
			break;
		case OPEN_LEADERBOARDS_COIN:
			submitCoin(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), leaderboard_coin),10);
			break;
		case SUBMIE_LEVEL:
			Games.Leaderboards.submitScore(getApiClient(),
					leaderboard_level, getGameScore());
			break;
		case OPEN_LEADERBOARDS_LEVEL:
			submitLevel(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), leaderboard_level),10);
			break;
		case OPEN_ACHIEV:
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 101); 
			break;
		default:
			break;
		}
	}

	/**
	 * Has two modes. With isSubmit false it only records: the score is saved under onsubmitscore
	 * if it is higher than the stored one, so with 120 stored a new 150 is saved and a new 90
	 * changes nothing. With isSubmit true the argument is only the default for when nothing is
	 * stored, and the stored best is sent if the network check is nonzero.
	 */
	protected void submitScore(int socre, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			LogUtil.i("google submitScore");
			int onsubmitscore = ruiyouPre.getInt("onsubmitscore", 0);
			if (onsubmitscore < socre && !isSubmit) {
				ruiyouPre.saveInt("onsubmitscore", socre);
			} else if (isSubmit) {
				if (ManagetUtil.checkNetWorkInfo(MyGoogleGameLibgdxActivity.this) != 0) {
					int t = ruiyouPre.getInt(
							"onsubmitscore", socre);
					LogUtil.i("onsubmitscore:" + t);
					// Zero or negative values are never sent, such as the 0 passed by the board
					// openers when nothing is stored.
					if (t > 0) {
						setGameScore(t);
						if (isSignedIn()) {
							Games.Leaderboards.submitScore(getApiClient(),
									 leaderboard_score, getGameScore());
						} else {
							// The send is deferred, and onSignInSucceeded submits the gameScore
							// set just above.
							setOperaTionNum(SUBMIE_SCORE);
							beginUserInitiatedSignIn();
						}
					}
				}

			}
		}
	}

	/**
	 * Same record-or-send flow as submitScore, keyed by onsubmitcoin and sent to the coin board.
	 */
	protected void submitCoin(int coin, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			int onsubmitcoin = ruiyouPre.getInt("onsubmitcoin", 0);
			if (onsubmitcoin < coin && !isSubmit) {
				ruiyouPre.saveInt("onsubmitcoin", coin);
			} else if (isSubmit) {
				if (ManagetUtil.checkNetWorkInfo(MyGoogleGameLibgdxActivity.this) != 0) {
					int t = ruiyouPre.getInt(
							"onsubmitcoin", coin);
					LogUtil.i("onsubmitcoin:" + t);
					if (t > 0) {
						setGameScore(t);
						if (isSignedIn()) {

							Games.Leaderboards.submitScore(getApiClient(),
									leaderboard_coin, getGameScore());
						} else {
							setOperaTionNum(SUBMIE_COIN);
							beginUserInitiatedSignIn();
						}
					}
				}

			}
		}
	}

	/**
	 * Same flow for levels, keeping the highest level under onsubmitlevel.
	 */
	protected void submitLevel(int level, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			int onsubmitlevel = ruiyouPre.getInt("onsubmitlevel", 0);
			if (onsubmitlevel < level && !isSubmit) {
				ruiyouPre.saveInt("onsubmitlevel", level);
			} else if (isSubmit) {
				if (ManagetUtil.checkNetWorkInfo(MyGoogleGameLibgdxActivity.this) != 0) {
					int t = ruiyouPre.getInt(
							"onsubmitlevel", level);
					LogUtil.i("onsubmitlevel:" + t);
					if (t > 0) {
						setGameScore(t);
						if (isSignedIn()) {

							Games.Leaderboards.submitScore(getApiClient(),
									leaderboard_level, getGameScore());
						} else {
							setOperaTionNum(SUBMIE_LEVEL);
							beginUserInitiatedSignIn();
						}
					}
				}

			}
		}

	}

	/**
	 * Level variant where lower is better: it saves when nothing is stored yet (0) or when the new
	 * level is below the stored one, so with 8 stored a new 5 is saved. It shares the
	 * onsubmitlevel key with submitLevel, so whichever of the two saved last sets the stored
	 * value.
	 */
	protected void submitLevelInvese(int level, boolean isSubmit) {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		if (ruiyouPre != null) {
			int onsubmitlevel = ruiyouPre.getInt("onsubmitlevel", 0);
			if ((onsubmitlevel == 0 || level < onsubmitlevel) && !isSubmit) {
				ruiyouPre.saveInt("onsubmitlevel", level);
			} else if (isSubmit) {
				if (ManagetUtil.checkNetWorkInfo(MyGoogleGameLibgdxActivity.this) != 0) {
					int t = ruiyouPre.getInt(
							"onsubmitlevel", level);
					LogUtil.i("onsubmitlevel:" + t);
					if (t > 0) {
						setGameScore(t);
						if (isSignedIn()) {

							Games.Leaderboards.submitScore(getApiClient(),
									leaderboard_level, getGameScore());
						} else {
							setOperaTionNum(SUBMIE_LEVEL);
							beginUserInitiatedSignIn();
						}
					}
				}

			}
		}

	}

	/**
	 * If signed in, it sends the stored best score and opens the board at once. Otherwise both
	 * steps are deferred to onSignInSucceeded through OPEN_LEADERBOARDS_SCORE.
	 */
	protected void startLBScore() {
		if (isSignedIn()) {
			submitScore(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), leaderboard_score),10);
		} else {
			setOperaTionNum(OPEN_LEADERBOARDS_SCORE);
			beginUserInitiatedSignIn();
		}
	}

	protected void startLBCoin() {
		if (isSignedIn()) {
			submitCoin(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), leaderboard_coin),10);
		} else {
			setOperaTionNum(OPEN_LEADERBOARDS_COIN);
			beginUserInitiatedSignIn();
		}
	}

	protected void startLBLevel() {
		if (isSignedIn()) {
			submitLevel(0, true);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), leaderboard_level),10);
		} else {
			setOperaTionNum(OPEN_LEADERBOARDS_LEVEL);
			beginUserInitiatedSignIn();
		}
	}

	/**
	 * Opens the achievements screen, or records OPEN_ACHIEV so that the screen opens after
	 * sign-in.
	 */
	protected void showAchievments() {
		if (isSignedIn()) {
			startActivityForResult(Games.Achievements
					.getAchievementsIntent(getApiClient()), 101) ;
		}else {
			setOperaTionNum(OPEN_ACHIEV);
			beginUserInitiatedSignIn();
		}
		
	}

	/**
	 * Achievement updates are dropped, not queued, while the client is disconnected, and no
	 * sign-in is started.
	 */
	public void unlockAchievementGPGS(String achievementId) {
		if(getApiClient().isConnected()){
			Games.Achievements.unlock(getApiClient(), achievementId);
		}
		
	}

	/**
	 * Adds increment steps to an incremental achievement, only while connected.
	 */
	public void unlockAchievementGPGSIncrement(String achievementId,
			int increment) {
		if(getApiClient().isConnected()){
			Games.Achievements.increment(getApiClient(), achievementId, increment);
		}
		
	}

	/**
	 * Sets the step count directly instead of adding to it.
	 */
	public void unlockAchievementGPGSSetSteps(String achievementId, int steps) {
		if(getApiClient().isConnected()){
			Games.Achievements.setSteps(getApiClient(), achievementId, steps);
		}
	}

	private void setOperaTionNum(int num) {
		OperationNum = num;
	}

	protected long getGameScore() {
		return gameScore;
	}

	protected void setGameScore(long gameScore) {
		this.gameScore = gameScore;
	}

}
