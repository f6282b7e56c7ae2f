/*
 * Holds the push server base URL and the HTTP timeouts. Both URL constants hold the same endpoint,
 * the mutable URL starts as ChinaURL, and both timeouts are 30 000 ms.
 */
package com.dalnobex.ad.network;

public class Constants {
	public static final String ChinaURL = "https://push.example/adsdk/PushServlet?action=";
	public static final String ENURL = "https://push.example/adsdk/PushServlet?action=";
	public static String URL = ChinaURL;
	public static final int HTTP_CONNECT_TIMEOUT = 30 * 1000;
	public static final int HTTP_READ_TIMEOUT = 30 * 1000;
}
