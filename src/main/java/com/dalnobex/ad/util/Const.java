/*
 * Collects app-wide settings as statics: the download folder on external storage, ad network
 * switches that start off and can be changed at runtime, preference key names, ad loading status
 * codes and a push delay.
 */
package com.dalnobex.ad.util;

import android.os.Environment;

public class Const {

	/**
	 * Built once when the class loads and ends with a slash, so callers append only a file name.
	 */
	public static final String DOWNLOAD_PATH = Environment
			.getExternalStorageDirectory() + "/"+"wallpaperMarket_WSCL" + "/"; // 下载路径

	/**
	 * 广告开关
	 */
	public static class AdsSwitch {
		public static boolean isOpenAdmob = false; // false关闭广告
		public static boolean isOpenUnityAds = false; // false关闭广
		public static boolean isOpenVungleAds = false; // false关闭广
	}

	/**
	 * 服务器上是否有下载数据
	 */
	public static boolean isDownOnServer = false;

	public static final String PERPFRENCES_KEY_ISFIRSTRUN = "isFirstRun";
	public static final String PERPFRENCES_KEY_PUSHMSG = "pushMsg";
	public final static int LEFTADCOUNT = 3;

	public static class AdsStatus {
		public static int NOTLOAD = 0;
		public static int COMPLETED = 1;
		public static int LOADING = 2;
		public static int STOP = 9;
	}

	/**
	 * 0 * 1000 * 60 * 10 multiplies out to 0 ms.
	 */
	public final static long PUSH_DELAY = 0 * 1000 * 60 * 10;
}
