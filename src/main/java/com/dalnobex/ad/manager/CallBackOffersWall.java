package com.dalnobex.ad.manager;

/**
 * To obtain points interface
 * 
 */
public interface CallBackOffersWall {

	/**
	 * Callback when the user earns points.
	 * 
	 * @param PlatformName platform name
	 * @param Points points obtained
	 */
	public void getPoints(String PlatformName, int Points);
}
