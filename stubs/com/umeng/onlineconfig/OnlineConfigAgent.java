// Stand-in for Umeng's remote-config OnlineConfigAgent: values come from a local
// java.util.Properties file named by the system property "umeng.config", read on each call;
// "" when the property is unset, the file is missing or the key is absent.
package com.umeng.onlineconfig;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class OnlineConfigAgent {
	private static OnlineConfigAgent instance = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	/** Values are read on each getConfigParams, so there is nothing to fetch. */
	public void updateOnlineConfig(Context context) {
	}

	/** No update ever arrives (see updateOnlineConfig), so the listener is never called. */
	public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
	}

	public String getConfigParams(Context context, String key) {
		String path = System.getProperty("umeng.config");
		if (path == null) {
			return "";
		}
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			properties.load(in);
		} catch (IOException e) {
			return "";
		}
		return properties.getProperty(key, "");
	}
}
