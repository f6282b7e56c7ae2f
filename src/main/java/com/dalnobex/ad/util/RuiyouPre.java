package com.dalnobex.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnobex.ad.model.ApplicationMsg;
import com.dalnobex.ad.model.PushModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's saved state (one SharedPreferences file): counters, flags, the last push list and
 * the rotation positions of the banner, float view and exit dialog.
 */
public class RuiyouPre {
	private static final String NAME = "ruiyou_pre";
	private SharedPreferences sp;

	private RuiyouPre(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** A light wrapper over the app's one preferences file, so any context will do. */
	public static RuiyouPre getInstance(Context context) {
		return new RuiyouPre(context);
	}

	public int getInt(String key, int def) {
		return sp.getInt(key, def);
	}

	public void saveInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public String getString(String key, String def) {
		return sp.getString(key, def);
	}

	public void saveString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	/** True on the first call only. */
	public boolean isFirstRun() {
		boolean first = sp.getBoolean(Const.PERPFRENCES_KEY_ISFIRSTRUN, true);
		if (first) sp.edit().putBoolean(Const.PERPFRENCES_KEY_ISFIRSTRUN, false).commit();
		return first;
	}

	public void savePushMsg(String json) {
		saveString(Const.PERPFRENCES_KEY_PUSHMSG, json);
	}

	/** The stored push list, or null when none or unreadable. */
	public ApplicationMsg getPushMessage() {
		String json = getString(Const.PERPFRENCES_KEY_PUSHMSG, null);
		if (json == null) return null;
		try {
			return (ApplicationMsg) ManagetUtil.JsonToObject(json, ApplicationMsg.class);
		} catch (Exception e) {
			return null;
		}
	}

	/** The stored push items; empty, never null. */
	public List<PushModel> getPushModelList() {
		ApplicationMsg msg = getPushMessage();
		if (msg == null || msg.getWallpaperModelList() == null) return new ArrayList<PushModel>();
		return msg.getWallpaperModelList();
	}

	public void saveMsgUpdate(boolean update) {
		sp.edit().putBoolean("msgUpdate", update).commit();
	}

	public void savePushDate(String key, int date) {
		saveInt("pushDate_" + key, date);
	}

	public void saveIntoInstalledList(String packageName) {
		Set<String> set = new HashSet<String>(sp.getStringSet("installedList", new HashSet<String>()));
		set.add(packageName);
		sp.edit().putStringSet("installedList", set).commit();
	}

	public int getFloatPosition() {
		return getInt("floatPosition", 0);
	}

	public void saveFloatPositon(int position) {
		saveInt("floatPosition", position);
	}

	public int getBannerPosition() {
		return getInt("bannerPosition", 0);
	}

	public void saveBannerPositon(int position) {
		saveInt("bannerPosition", position);
	}

	public int getExitFullPosition() {
		return getInt("exitFullPosition", 0);
	}

	public void saveExitFullPosition(int position) {
		saveInt("exitFullPosition", position);
	}
}
