/*
 * Connects to Tapjoy with app credentials and reports a pay-per-engagement action when the player
 * reaches a goal set in remote config. init must run first, so that the static appid, key and
 * ppeid are set before connecting and before ppe reports. ppe reads its switch, mode and
 * thresholds from Umeng online config and limits reports through a count kept in the ppeNum
 * preference.
 */
package com.google.example.games.basegameutils;

import android.content.Context;
import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.Hashtable;

public class PPEManage {
	private static String appid;
	private static String key;
	private static String ppeid;
	public static void init(Context mContext,String appid,String key,String ppeid){
		PPEManage.appid = appid;
		PPEManage.key   = key;
		PPEManage.ppeid = ppeid;
		initTapJoy(mContext);
	}
	
	
	private static void initTapJoy(Context mContext) {
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put("enable_logging", "false");
		TapjoyConnect.requestTapjoyConnect(mContext, appid,
				key, connectFlags ,new TapjoyConnectNotifier() {
					
					@Override
					public void connectSuccess() {
						// On success nothing more is set up here, and the check only logs when the
						// instance is still missing.
						if (TapjoyConnect.getTapjoyConnectInstance() == null) {
							Log.i("", "requestTapjoyConnect: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
							return;
						}
					}
					
					@Override
					public void connectFail() {
						Log.i("", "requestTapjoyConnect: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						
					}
				});
	}
	
	
	
	/**
	 * Reports only when config ppe is "true", the Tapjoy instance exists, and the threshold for
	 * the mode is met. For example, with model "score" and a score threshold of 500, a score of
	 * 500 or more reports. Each report raises ppeNum, so reporting stops once it reaches 5. A
	 * non-numeric threshold throws NumberFormatException, which the catch only prints.
	 */
	public static void ppe(final int score,final int pass,Context mContext){
		try {
			String model = OnlineConfigAgent.getInstance().getConfigParams(mContext, "model");
			String ppe = OnlineConfigAgent.getInstance().getConfigParams(mContext, "ppe");
			String scoreV = OnlineConfigAgent.getInstance().getConfigParams(mContext, "score");
			String passV = OnlineConfigAgent.getInstance().getConfigParams(mContext, "pass");
			if(ppe!=null&&ppe.equals("true")){
				if (TapjoyConnect.getTapjoyConnectInstance() != null) {
					if(model!=null && model.equals("score") && scoreV!=null && Integer.parseInt(scoreV)<=score){
						int num = RuiyouPre.getInstance(mContext).getInt("ppeNum", 0);
						if(num<5){
							LogUtil.i("ppe suc.");
							TapjoyConnect.getTapjoyConnectInstance().actionComplete(ppeid);
							RuiyouPre.getInstance(mContext).saveInt("ppeNum", ++num);
						}
						
					}else if(model!=null && model.equals("pass") && passV!=null && Integer.parseInt(passV)<=pass){
						int num = RuiyouPre.getInstance(mContext).getInt("ppeNum", 0);
						if(num<5){
							LogUtil.i("ppe suc.");
							TapjoyConnect.getTapjoyConnectInstance().actionComplete(ppeid);
							RuiyouPre.getInstance(mContext).saveInt("ppeNum", ++num);
						}
					}
					
					
				}else {
					Log.i("", "ppe: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
