/*
 * Carries a market ID and an app name and serializes itself with Gson. The JSON keys follow the
 * capitalized field names, e.g. {"MarketID":"m","AppName":"x"}, and Gson drops null fields by
 * default.
 */
package com.dalnobex.ad.network;

import com.google.gson.Gson;

public class PushRequest {

	private String MarketID;
	private String AppName;

	public PushRequest() {
	}

	public String getMarketID() {
		return MarketID;
	}

	public void setMarketID(String marketID) {
		MarketID = marketID;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
