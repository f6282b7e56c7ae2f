/*
 * Two notifications, one for an interstitial opening and one for its closing.
 */
package com.dalnobex.ad.manager;

/**
 * Interstitial callback interface
 */
public interface CallBackIntertitial {

	void onIntertitialOpened();

	void onIntertitialClosed();
}
