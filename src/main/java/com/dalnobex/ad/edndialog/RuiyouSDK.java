/*
 * Process-wide entry point that chooses the ad server URL, fetches the push list in the background
 * and starts the download services. onStart sets Constants.URL and Const.isDownOnServer from the
 * locale and online configuration, then spawns a thread that posts the request and stores the
 * reply in RuiyouPre. AdGoon and Ruiyouad are notified from that thread after any request that
 * completes without an IOException.
 */
package com.dalnobex.ad.edndialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.network.Constants;
import com.dalnobex.ad.network.HttpConnectWrapper;
import com.dalnobex.ad.network.PushRequest;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.service.OnRunDownloadService;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RuiyouSDK {
	private Context context;
	/**
	 * The single shared instance. It keeps the context from the first call.
	 */
	private static RuiyouSDK ruiyouSDK = null;
	private RuiyouPre preferences;
	private AdGoon adgon;
	private Ruiyouad ruiyouad;

	public void setAdgon(AdGoon adgon) {
		this.adgon = adgon;
	}

	private RuiyouSDK(Context context) {
		this.context = context;
		preferences = RuiyouPre.getInstance(context);
	}

	/**
	 * Synchronized so concurrent first calls create only one instance; the context passed on later
	 * calls is ignored.
	 */
	public synchronized static RuiyouSDK getRuiyouSDK(Context context) {
		if (ruiyouSDK == null) {
			ruiyouSDK = new RuiyouSDK(context);
		}
		return ruiyouSDK;
	}

	interface AdGoon {
		void goon();
	}

	interface Ruiyouad {
		void getAdSuc();
	}

	/**
	 * initCost runs first because the fetch started by connectServer posts to Constants.URL. The
	 * singleton is returned so calls can be chained.
	 */
	public RuiyouSDK onStart() {
		initCost();
		connectServer();
		downImageServer();
		ManagetUtil.initFile();
		startNotyServer();
		return ruiyouSDK;
	}

	/**
	 * Installed packages are compared with the push list, and each pushed package that is
	 * installed outside the system image is recorded. Any exception ends the scan silently.
	 */
	public void saveInstalledList() {
		try {
			List<PackageInfo> packageInfos = context.getPackageManager()
					.getInstalledPackages(0);
			List<String> local_pkgInfoNoSys = new ArrayList<String>();
			for (int i = 0; i < packageInfos.size(); i++) {
				PackageInfo packageInfo = packageInfos.get(i);
				// A zero FLAG_SYSTEM bit marks a package not installed as part of the system
				// image.
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
					local_pkgInfoNoSys.add(packageInfo.packageName);
				}
			}

			List<PushModel> pushList = preferences.getPushModelList();

			if (pushList == null || pushList.size() == 0) {
				return;
			}
			for (PushModel pm : pushList) {
				if (local_pkgInfoNoSys.contains(pm.getWallpaperPackageName())) {
					preferences.saveIntoInstalledList(pm
							.getWallpaperPackageName());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The network call runs off the calling thread. On first run, the date and the installed list
	 * are recorded after the fetch.
	 */
	private void connectServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPush();
				if (preferences.isFirstRun()) {
					RuiyouPre.getInstance(context).savePushDate("selfserver",
							ManagetUtil.getDate());
					saveInstalledList();
				}
			}
		}).start();
	}

	private void downImageServer() {
		Intent intent = new Intent(context, OnRunDownloadService.class);
		context.startService(intent);
	}

	private void startNotyServer() {
		Intent intent = new Intent(context, DownloadService.class);
		context.startService(intent);
	}

	/**
	 * Languages whose code contains "zh" take the first default and the getcnpath override; all
	 * others take getenpath. A non-empty remote value replaces the default.
	 */
	private void initCost() {
		LogUtil.v("", "ln:"
				+ Locale.getDefault().getLanguage());
		if (Locale.getDefault().getLanguage().contains("zh")) {
			Constants.URL = "https://adserver.example/pushsdk/PushServlet?action=";// cn server
			String path = OnlineConfigAgent.getInstance().getConfigParams(
					context, "getcnpath");
			if (!TextUtils.isEmpty(path)) {
				Constants.URL = path;
			}
		} else {
			Constants.URL = "https://adserver.example/pushsdk/PushServlet?action=";// en server
			String path = OnlineConfigAgent.getInstance().getConfigParams(
					context, "getenpath");
			if (!TextUtils.isEmpty(path)) {
				Constants.URL = path;
			}
		}

		Log.i("", Constants.URL + "");

		String isOpen = OnlineConfigAgent.getInstance().getConfigParams(
				context, "OpenDownOnServer");
		// The flag is true only when the remote value is exactly "yes".
		Const.isDownOnServer = !TextUtils.isEmpty(isOpen)
				&& isOpen.equals("yes");

	}

	private void getPush() {
		int status = ManagetUtil.checkNetWorkInfo(context);
		// No request is made when checkNetWorkInfo returns 0.
		if (status != 0) {
			HttpConnectWrapper connect = new HttpConnectWrapper(context);
			PushRequest pushRequest = new PushRequest();
			pushRequest.setMarketID("GM");

			String appName = MResource.getMeteDate(context, "RU_APP");
			pushRequest.setAppName(appName);

			try {
				String json = connect.httpPost("getData", pushRequest.toJson()
						.getBytes(), null);
				LogUtil.v("",
						"RU tojson:" + pushRequest.toJson());

				LogUtil.v("", "RU:" + json);
				// The reply is stored only when it is non-empty and, compared in upper case,
				// contains none of the "??", "HTML" or "XML" markers. saveMsgUpdate then marks the
				// stored list as new.
				if (!TextUtils.isEmpty(json)) {
					if (!json.toUpperCase().contains("??")
							&& !json.toUpperCase().contains("HTML")
							&& !json.toUpperCase().contains("XML")) {
						preferences.savePushMsg(json);
						preferences.saveMsgUpdate(true);
					}
				}
				// The callbacks fire even when the reply was empty or rejected, but not after an
				// IOException. They run on the fetch thread, not the UI thread.
				if (adgon != null) {
					adgon.goon();
				}

				if (ruiyouad != null) {
					ruiyouad.getAdSuc();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setRuiyouad(Ruiyouad ruiyouad) {
		this.ruiyouad = ruiyouad;
	}
}
