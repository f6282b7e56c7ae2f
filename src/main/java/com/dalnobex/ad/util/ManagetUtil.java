/*
 * Static helpers for the app's Android side: they decode JSON with Gson, classify the active
 * network, post notifications built from resources looked up by name, and build three-button
 * dialogs. findFiles, installedAPK and renameFile all work in Const.DOWNLOAD_PATH, and findFiles
 * first creates that folder through initFile. Other helpers launch apps, format the clock and read
 * display metrics. No method keeps state between calls.
 */
package com.dalnobex.ad.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// 管理的工具类
public class ManagetUtil {
	// 将Json转换为object对象
	public static Object JsonToObject(String json, Class<?> cls) {
		// A new Gson is built on each call, and the caller casts the returned Object to cls.
		Gson gson = new Gson();
		return gson.fromJson(json, cls);
	}
	// 检查网络状态：0（无网络）；1（WIFI网络）；2（GPRS网络）
	public static int checkNetWorkInfo(Context context) {
		// Stays 0 when there is no active network, when it is not connected, or when its type is
		// neither Wi-Fi nor mobile.
		int flag = 0;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		if (activeInfo != null && activeInfo.isConnected()) {
			if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI)
				flag = 1;
			else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				flag = 2;
		}
		return flag;
	}
	// 在通知栏上显示消息
	// contentTitle:消息标题
	// PendingIntent:消息对应的Activity跳转页面
	public static void showNotification(Context context, String notifyName,
			PendingIntent intent) {
		// 获取通知栏管理者
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 设置图标
		int icon = MResource.getIdByName(context, "drawable", "push_icon");
		CharSequence tickerText = notifyName;
		long when = System.currentTimeMillis();
		// The icon and the body text come from resources looked up by name via MResource; the
		// title and the ticker both use notifyName.
		Notification notification = new Notification(icon, tickerText, when);
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 设置声音和震动
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		CharSequence contentTitle = notifyName;
		CharSequence contentText = context
				.getString(MResource
						.getIdByName(context, "string", "getmsg"));
		// notify below passes id 1, so each call replaces the earlier notification from this
		// overload, while the launcher overload uses id 2 and can show alongside it.
		notification.setLatestEventInfo(context, contentTitle, contentText,
				intent);
		// 显示消息
		mNotificationManager.notify(1, notification);
	}
	// 在通知栏上显示消息，点击后打开本应用的启动页面
	public static void showNotification(Context context) {
		// 获取通知栏管理者
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 设置图标
		int icon = MResource.getIdByName(context, "drawable", "icon");
		CharSequence tickerText = context
				.getString(MResource
						.getIdByName(context, "string", "mymsg"));
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 设置声音和震动
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		CharSequence contentTitle = tickerText;

		PackageManager mPackageManager = context.getPackageManager();
		// Finds this package's launcher activities so that a tap on the notification opens the
		// app's start screen.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(context.getPackageName());
		List<ResolveInfo> apps = mPackageManager.queryIntentActivities(
				mainIntent, 0);

		// Takes the first match without checking the list, so the package must declare a launcher
		// activity or next() throws NoSuchElementException.
		ResolveInfo ri = apps.iterator().next();
		String className = ri.activityInfo.name;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(context.getPackageName(),
				className);
		intent.setComponent(cn);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		// The expanded title is the app_name string, and the text is the mymsg string, which is
		// also the ticker.
		notification
				.setLatestEventInfo(
						context,
						context.getString(MResource.getIdByName(
								context, "string", "app_name")),
						contentTitle, contentIntent);
		// Id 2 keeps this notification apart from the id 1 one; a new call replaces the earlier
		// one with id 2.
		mNotificationManager.notify(2, notification);
	}

	//创建Dialog
	public static Dialog createNormalDialog(Context ctx, String title, String message,
			String cancelName ,DialogInterface.OnClickListener cancelListener,String netutralName,DialogInterface.OnClickListener netutralListener, String okName,DialogInterface.OnClickListener okListener) {
		// 创建Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// 设置标题
		builder.setTitle(title);
		// 设置显示消息
		builder.setMessage("\n\t\t" + message + "\n");
		// 添加取消按钮
		builder.setPositiveButton(cancelName,cancelListener);
		// Labels and listeners stay paired by slot: cancelName and its listener go in the positive
		// slot, okName and its listener in the negative slot, so each listener fires for the
		// button that shows its own label.
		builder.setNeutralButton(netutralName,netutralListener);
		builder.setNegativeButton(okName,okListener);

		// 生成Dialog
		return builder.create();
	}
	public static void initFile() {
		File file = new File(Const.DOWNLOAD_PATH);
		if (!file.exists()) {
			// mkdirs also creates any missing parent folders; its result is ignored, so a failure
			// only shows later when files are written.
			file.mkdirs();
		}
	}
	/**
	 * 判断SD卡是否挂载
	 * 
	 * @return
	 */
	public static boolean SDExist() {
		boolean flag = false;
		// Only MEDIA_MOUNTED counts, so storage that is mounted read-only or absent gives false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag;
	}
	/**
	 * 判断文件夹中是否存在某个文件
	 * 
	 * @param baseDirName
	 * @param targetFileName
	 * @return
	 */
	public static boolean findFiles(String baseDirName, String targetFileName) {
		// Makes sure the download folder exists before searching, whichever folder is searched.
		initFile();
		File baseDir = new File(baseDirName); // 创建一个File对象
		if (baseDir.isDirectory()) { // 判断是否是一个目录
			// 创建文件夹列表清单,利用File的list()方法
			String[] filelist = baseDir.list();
			// list() returns null when the directory cannot be read: nothing is found in it.
			for (int i = 0; filelist != null && i < filelist.length; i++) {
				File readfile = new File(baseDirName + "/" + filelist[i]); // 创建目录下的文件列表清单File对象
				if (!readfile.isDirectory()) {// 判断是否是目录
					String tempName = readfile.getName();
					if (targetFileName.equals(tempName)) {
						return true;
					}
				} else if (readfile.isDirectory()) { // 如果readfile是目录的话
					// Depth-first search that matches by file name alone and stops at the first
					// hit, so it reports only whether the name exists somewhere below baseDirName.
					if (findFiles(baseDirName + "/" + filelist[i], targetFileName)) { // 递归调用
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 安装一个apk文件
	 * 
	 * @param context
	 * @param apkName
	 */
	public static void installedAPK(Context context, String apkName) {
		// DOWNLOAD_PATH already ends with a slash, so this path holds a doubled separator, which
		// File treats as one.
		String fileName = Const.DOWNLOAD_PATH + File.separator + apkName;
		File file = new File(fileName);
		// A missing file and a failure to start the installer are both ignored silently, so the
		// caller gets no signal either way.
		if (file.exists()) {
			try {
				// 通过Intent安装APK文件
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(fileName)),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 启动一个app
	 * 
	 * @param context
	 * @param packageName
	 */
	public static void openApp(Context context, String packageName) {
		PackageManager mPackageManager = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(packageName);
		List<ResolveInfo> apps = mPackageManager.queryIntentActivities(
				mainIntent, 0);
		// Checking the size first keeps next() from throwing; a package with no launcher activity
		// gets a toast instead.
		if (apps.size() > 0) {
			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				try {
					String className = ri.activityInfo.name;
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					ComponentName cn = new ComponentName(packageName, className);
					intent.setComponent(cn);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		} else {
			Toast.makeText(context, "apk file error!", 1500).show();
		}

	}
	// 修改文件名
	public static boolean renameFile(String olaName, String newName) {
		// Both names resolve inside the download folder; false means the source is missing, the
		// target already exists, or renameTo failed.
		boolean flag = false;
		// 将要处理的文件放入到File文件中
		File oldFile = new File(Const.DOWNLOAD_PATH + File.separator
				+ olaName);// 原文件
		File newFile = new File(Const.DOWNLOAD_PATH + File.separator
				+ newName);// 重命名文件
		// 判断原文件存在且新文件不存在
		if (oldFile.exists() && !newFile.exists()) {
			flag = oldFile.renameTo(newFile);
		}
		return flag;
	}
	/**
	 * 获取系统当前时间
	 * 
	 * @return
	 */
	public static String getTime() {
		Date date = new Date();
		// Hours are not padded but one-digit minutes get a leading 0: 9:05 gives "9:05" and 14:30
		// gives "14:30".
		return date.getHours()
				+ ":"
				+ (String.valueOf(date.getMinutes()).length() == 1 ? "0"
						+ date.getMinutes() : date.getMinutes());
	}
	public static int getDate() {
		Calendar cal = Calendar.getInstance();
		// Calendar.DATE is the day of the month, 1 to 31, in the default time zone.
		return cal.get(Calendar.DATE);
	}
	
	/**
	 * Returns the density scale, e.g. 2.0 on a 320 dpi screen.
	 */
	public static float getDisplayInfo(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
	/* 获取屏幕分辨率高 */
	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	/* 获取屏幕分辨率宽 */
	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
