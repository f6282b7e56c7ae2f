/*
 * Asks a remote endpoint whether ads are removed for a device and package, and tells it when they
 * are. Both calls post the same JSON model of IMEI and package name and differ only in the action
 * name. The holder class builds the singleton once, while each getInstance call replaces the
 * shared static context, so requests use the most recent caller's context.
 */
package com.google.example.games.basegameutils;

import android.content.Context;

import com.dalnobex.ad.network.Constants;
import com.dalnobex.ad.network.HttpConnectWrapper;

import java.io.IOException;

public class RemoveRequest {
	static Context context;

	private RemoveRequest() {
	}

	public static RemoveRequest getInstance(Context c) {
		RemoveRequest.context = c;
		return RemoveRequestInner.instance;
	}

	/**
	 * Overwrites the shared Constants.URL before posting. Returns the server's reply as text, or
	 * "0" when the post throws IOException.
	 */
	public String getResult(String imei, String packageName) {
		Constants.URL = "http://sdk-server.example/sdk/removeAdvert?action=";
		HttpConnectWrapper connect = new HttpConnectWrapper(context);
		String result = "0";
		RemoveAdModel model = new RemoveAdModel();
		model.setImei(imei);
		model.setPackageName(packageName);
		try {
			result = connect.httpPost("isRemoveAdvert",
					model.toJson().getBytes(), null);
		} catch (IOException e) {
			result = "0";
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The reply is ignored, and an IOException is only printed, so the caller cannot tell whether
	 * the server recorded the removal.
	 */
	public void setRemoveResult(String imei, String packageName) {
		Constants.URL = "http://sdk-server.example/sdk/removeAdvert?action=";
		HttpConnectWrapper connect = new HttpConnectWrapper(context);
		RemoveAdModel model = new RemoveAdModel();
		model.setImei(imei);
		model.setPackageName(packageName);
		try {
			connect.httpPost("removeAdvert", model.toJson()
					.getBytes(), null);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Holder class, so the instance is created on first use under the JVM's class-initialisation
	 * locking.
	 */
	static class RemoveRequestInner {
		private static RemoveRequest instance = new RemoveRequest();
	}
}
