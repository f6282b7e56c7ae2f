/*
 * Common load, test-mode, readiness, show and status contract that each network wrapper
 * implements.
 */
package com.dalnobex.ad.manager;

public interface BaseRightyooAds {

	public void loadAd();

	public void setTestMode();

	public boolean canShow();

	public void show();

	/**
	 * 获取视频状态（由AdsStatus 状态值控制）
	 * @return
	 */
	public int getStatus();
}
