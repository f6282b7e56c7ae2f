// Stand-in for the maker's daily login reward SDK's RuiyouReward: the first start on a new
// calendar day sets Config.receive_gold to DAILY_GOLD, any other start sets it to 0. The last
// rewarded day is kept in the activity's own SharedPreferences.
package com.ruiyou.loginreward;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RuiyouReward {
	private static final int DAILY_GOLD = 100;

	public RuiyouReward(Activity activity) {
		SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		if (today.equals(preferences.getString("reward_day", ""))) {
			Config.receive_gold = 0;
		} else {
			preferences.edit().putString("reward_day", today).commit();
			Config.receive_gold = DAILY_GOLD;
		}
	}
}
