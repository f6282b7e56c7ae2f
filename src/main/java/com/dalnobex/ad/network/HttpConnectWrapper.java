package com.dalnobex.ad.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts to the SDK server at Constants.URL + action.
 */
public class HttpConnectWrapper {

	public HttpConnectWrapper(Context context) {
	}

	/**
	 * Sends body and returns the answer as text. contentType null means JSON. Any failure,
	 * including an answer other than 200, is an IOException.
	 */
	public String httpPost(String action, byte[] body, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(Constants.URL + action).openConnection();
		try {
			conn.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
			conn.setReadTimeout(Constants.HTTP_READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType == null ? "application/json; charset=UTF-8" : contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				text.write(buf, 0, n);
			}
			in.close();
			return text.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
