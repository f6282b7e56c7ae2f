// Stand-in for Google Play Games' Games API: leaderboards keep the best score per id and
// achievements the unlocked ids and their steps, in public static fields a test can read.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Games {
	public static class Leaderboards {
		public static final Map<String, Long> bestScores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) {
				bestScores.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}

	public static class Achievements {
		public static final Set<String> unlocked = new HashSet<String>();
		public static final Map<String, Integer> steps = new HashMap<String, Integer>();

		public static void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
			Integer sum = steps.get(achievementId);
			// No cap here; the real count stops at the achievement's total.
			steps.put(achievementId, (sum == null ? 0 : sum) + numSteps);
		}

		/** Sets the steps to at least numSteps. */
		public static void setSteps(GoogleApiClient client, String achievementId, int numSteps) {
			Integer done = steps.get(achievementId);
			steps.put(achievementId, Math.max(done == null ? 0 : done, numSteps));
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
