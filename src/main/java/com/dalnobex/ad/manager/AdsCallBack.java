/*
 * Events the wrappers raise when an ad opens, closes or grants a reward.
 */
package com.dalnobex.ad.manager;

public interface AdsCallBack {

	public void open();

	public void close();

	public void onVideoRewards(); // 获得视频奖励
}
