// Stand-in for Umeng's remote-config UmengOnlineConfigureListener: told when new values arrive.
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	public void onDataReceived(JSONObject data);
}
