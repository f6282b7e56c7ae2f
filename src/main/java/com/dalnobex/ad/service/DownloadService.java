package com.dalnobex.ad.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.ManagetUtil;

import java.io.File;
import java.io.IOException;

/**
 * Started by RuiyouSDK and kept running so a promoted app's download can finish. Market links
 * open the store; other files are downloaded, announced and handed to the installer.
 */
public class DownloadService extends Service {
	/** The service's, or else the one downGooglePlayFile got: downNewFile needs it. */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	/** Also started by a tap on a "download finished" notification: install that file. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra("apk")) {
			ManagetUtil.installedAPK(this, intent.getStringExtra("apk"));
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void downGooglePlayFile(Context ctx, String url) {
		context = ctx.getApplicationContext();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtil.e("no store app for " + url);
		}
	}

	/** Downloads in the background; a failed download is only logged. */
	public static void downNewFile(final int id, final PushModel model) {
		final Context ctx = context;
		ThreadPool.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				File file = new File(Const.DOWNLOAD_PATH, model.getWallpaperApkName());
				try {
					if (!ToolUtils.saveFile(ToolUtils.httpGet(model.getWallpaperServerDownloadURL()), file)) return;
				} catch (IOException e) {
					LogUtil.e("download failed: " + e);
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// The tap goes through this service: a file:// URI may not leave the app.
						Intent tap = new Intent(ctx, DownloadService.class).putExtra("apk", model.getWallpaperApkName());
						ManagetUtil.showNotification(ctx, model.getWallpaperName(),
								PendingIntent.getService(ctx, id, tap, PendingIntent.FLAG_IMMUTABLE));
						ManagetUtil.installedAPK(ctx, model.getWallpaperApkName());
					}
				});
			}
		});
	}
}
