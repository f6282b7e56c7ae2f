/*
 * Holds one pushed wallpaper entry as plain fields with getters and setters, plus a pin flag
 * worked out from the string topLock. isTop() reads that flag. Equality depends on the package
 * name alone, so two entries for the same package count as the same item whatever their other
 * fields hold. toString() prints every field for logging.
 */
package com.dalnobex.ad.model;

import android.text.TextUtils;

public class PushModel {

	/**
	 * A primitive int, so it reads 0 until setId is called.
	 */
	private int id;
	private String wallpaperPackageName;
	private String wallpaperApkName;
	private String wallpaperIconURL;
	private String wallpaperName;
	private String wallpaperDesc;
	private String wallpaperDownloadURL;
	private String wallpaperBannerPic;
	private String wallpaperFullScreenShowPic;
	private String drawerPic;
	private String floatPic;
	private String wallpaperServerDownloadURL;
	/**
	 * Starts as "0", so a new model reports isTop() false until "1" is set.
	 */
	private String topLock = "0";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWallpaperBannerPic() {
		return wallpaperBannerPic;
	}

	public void setWallpaperBannerPic(String wallpaperBannerPic) {
		this.wallpaperBannerPic = wallpaperBannerPic;
	}

	public String getTopLock() {
		return topLock;
	}

	public void setTopLock(String topLock) {
		this.topLock = topLock;
	}

	public String getWallpaperServerDownloadURL() {
		return wallpaperServerDownloadURL;
	}

	public void setWallpaperServerDownloadURL(String wallpaperServerDownloadURL) {
		this.wallpaperServerDownloadURL = wallpaperServerDownloadURL;
	}

	public boolean isTop() {
		// True only for the exact string "1". Null, "", "0" or " 1" all give false, and the empty
		// check keeps a null topLock from throwing on equals.
		return TextUtils.isEmpty(topLock) ? false : topLock.equals("1") ? true : false;
	}

	public String getWallpaperPackageName() {
		return wallpaperPackageName;
	}

	public void setWallpaperPackageName(String wallpaperPackageName) {
		this.wallpaperPackageName = wallpaperPackageName;
	}

	public String getWallpaperApkName() {
		return wallpaperApkName;
	}

	public void setWallpaperApkName(String wallpaperApkName) {
		this.wallpaperApkName = wallpaperApkName;
	}

	public String getWallpaperIconURL() {
		return wallpaperIconURL;
	}

	public void setWallpaperIconURL(String wallpaperIconURL) {
		this.wallpaperIconURL = wallpaperIconURL;
	}

	public String getWallpaperName() {
		return wallpaperName;
	}

	public void setWallpaperName(String wallpaperName) {
		this.wallpaperName = wallpaperName;
	}

	public String getWallpaperDesc() {
		return wallpaperDesc;
	}

	public void setWallpaperDesc(String wallpaperDesc) {
		this.wallpaperDesc = wallpaperDesc;
	}

	public String getWallpaperDownloadURL() {
		return wallpaperDownloadURL;
	}

	public void setWallpaperDownloadURL(String wallpaperDownloadURL) {
		this.wallpaperDownloadURL = wallpaperDownloadURL;
	}

	public String getWallpaperFullScreenShowPic() {
		return wallpaperFullScreenShowPic;
	}

	public void setWallpaperFullScreenShowPic(String wallpaperFullScreenShowPic) {
		this.wallpaperFullScreenShowPic = wallpaperFullScreenShowPic;
	}

	public String getDrawerPic() {
		return drawerPic;
	}

	public void setDrawerPic(String drawerPic) {
		this.drawerPic = drawerPic;
	}

	public String getFloatPic() {
		return floatPic;
	}

	public void setFloatPic(String floatPic) {
		this.floatPic = floatPic;
	}

	@Override
	public String toString() {
		// Unset string fields print as "null", so a partly filled model is still readable in logs.
		return "PushModel [id=" + id + ", wallpaperPackageName=" + wallpaperPackageName + ", wallpaperApkName=" + wallpaperApkName + ", wallpaperIconURL=" + wallpaperIconURL + ", wallpaperName=" + wallpaperName + ", wallpaperDesc=" + wallpaperDesc + ", wallpaperDownloadURL=" + wallpaperDownloadURL + ", wallpaperBannerPic=" + wallpaperBannerPic + ", wallpaperFullScreenShowPic=" + wallpaperFullScreenShowPic + ", drawerPic=" + drawerPic + ", floatPic=" + floatPic + ", wallpaperServerDownloadURL=" + wallpaperServerDownloadURL
				+ ", topLock=" + topLock + "]";
	}

	@Override
	public boolean equals(Object o) {
		// Compares only wallpaperPackageName through TextUtils.equals, which treats two nulls as
		// equal. The id, URLs, pictures and topLock are ignored. For example, two models with
		// package "a.b" but different ids are equal, so collection lookups such as contains or
		// remove match by package.
		return o instanceof PushModel
				&& TextUtils.equals(this.wallpaperPackageName, ((PushModel) o).getWallpaperPackageName());
	}

}
