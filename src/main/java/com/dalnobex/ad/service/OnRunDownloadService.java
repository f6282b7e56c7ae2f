package com.dalnobex.ad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.List;

/**
 * Saves the stored push items' icons and banners ahead of use, then stops.
 */
public class OnRunDownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final List<PushModel> list = RuiyouPre.getInstance(this).getPushModelList();
		ThreadPool.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				for (PushModel model : list) {
					save(model.getWallpaperIconURL());
					save(model.getWallpaperBannerPic());
				}
				stopSelf();
			}
		});
		return START_NOT_STICKY;
	}

	/** AsyncImageLoader keeps the picture in Const.DOWNLOAD_PATH when storage is there. */
	private void save(String url) {
		if (!TextUtils.isEmpty(url)) {
			AsyncImageLoader.getImgInstance(this).loadImageFromUrl(url);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
