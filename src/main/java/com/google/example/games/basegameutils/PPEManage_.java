/*
 * Extends the Tapjoy setup of PPEManage with an offer wall and virtual currency points. Once init
 * connects, the success handler registers view and video listeners whose close and completion
 * events call getTapPoints, so the point balance is fetched again after the offer wall closes or a
 * video finishes. Balances from fetching or spending reach the game through the static
 * OffersCallBack set with setOffersCallBack; while it is null, results are only logged.
 */
package com.google.example.games.basegameutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.dalnobex.ad.util.LogUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.Hashtable;

public class PPEManage_ {
	private static String appid;
	private static String key;
	private static String ppeid;
	/**
	 * Shared by all listeners. Set it before init so that it is in place when connectSuccess
	 * fires.
	 */
	static OffersCallBack offersCallBack;
	
	public static void init(Context mContext,String appid,String key,String ppeid){
		PPEManage_.appid = appid;
		PPEManage_.key   = key;
		PPEManage_.ppeid = ppeid;
		initTapJoy(mContext);
	}
	
	public static void setOffersCallBack(OffersCallBack offersCallBack) {
		PPEManage_.offersCallBack = offersCallBack;
	}
	
	private static void initTapJoy(Context mContext) {
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put("enable_logging", "false");
		TapjoyConnect.requestTapjoyConnect(mContext, appid,
				key, connectFlags ,new TapjoyConnectNotifier() {
					
					@Override
					public void connectSuccess() {
						// Listeners are attached only once an instance exists. After a failed
						// connect none are registered, so no automatic point refresh happens.
						if (TapjoyConnect.getTapjoyConnectInstance() != null) {
				    		Log.i("", "TapJoy connectSuccess.");
				    		if (offersCallBack != null) {
								offersCallBack.connectSuccess();
							}
				    		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
								
								@Override
								public void viewWillOpen(int arg0) {
									LogUtil.i("tapjoy is about to open");
									
								}
								
								@Override
								public void viewWillClose(int arg0) {
									LogUtil.i("tapjoy is about to close");
									
								}
								
								@Override
								public void viewDidOpen(int arg0) {
									LogUtil.i("tapjoy did open");
									
								}
								
								@Override
								public void viewDidClose(int arg0) {
									LogUtil.i("tapjoy did close");
									// Closing the offer wall may have earned points, so the
									// balance is fetched again.
									getTapPoints();
									
								}
							});
				    		
				    		TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {
								
								@Override
								public void videoStart() {
									LogUtil.i("tapjoy video has started");
									
								}
								
								@Override
								public void videoError(final int statusCode) {
									LogUtil.i("tapjoy there was an error with the video: " + statusCode);
									
								}
								
								@Override
								public void videoComplete() {
									LogUtil.i("tapjoy video has completed");
									// A finished video may have awarded points, so the balance is
									// fetched again.
									getTapPoints();
								}
							});
				    		
						}else {
							Log.i("", "requestTapjoyConnect: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						}
					}
					
					@Override
					public void connectFail() {
						Log.i("", "requestTapjoyConnect: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
						
					}
				});
	}
	
	
	
	/**
	 * Same logic as PPEManage.ppe, but it reports the ppeid given to this class's init and reads
	 * and writes the same ppeNum key.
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
	
	/**
	 * Tries one reconnect when no instance exists. If the instance is still missing right after
	 * that call, only a log line results and the caller must try again later.
	 */
	public static void showOffer(final Context context){
		if (TapjoyConnect.getTapjoyConnectInstance() == null) {
			initTapJoy(context);
		}
		if (TapjoyConnect.getTapjoyConnectInstance() != null) {
				TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier() {
					
					@Override
					public void getOffersResponseFailed(String arg0) {
						Log.i("", "Offers Response Failed.");
						// Only failure is shown to the user; success needs no action here.
						Toast.makeText(context, "Offers Response Failed,Please try again later.", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void getOffersResponse() {
						Log.i("", "Offers Response Success.");
					}
				});
		}else {
			Log.i("", "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
		}
	}
	
	/**
	 * Asks Tapjoy for the balance through a callback. The total, not a difference, is passed to
	 * refreshGold.
	 */
	public static void getTapPoints() {
		if (TapjoyConnect.getTapjoyConnectInstance() != null) {
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
				
				
				@Override
				public void getUpdatePointsFailed(String error) {
					Log.i("", "getUpdatePointsFailed." + error);
					
				}
				
				@Override
				public void getUpdatePoints(String currencyName, int pointTotal) {
					Log.i("", "getUpdatePoints: " +  currencyName + "--" + pointTotal);
					if (offersCallBack != null) {
						offersCallBack.refreshGold(pointTotal);
					}
				}
			});
		}else {
			Log.i("", "getTapPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
		}
	}
	
	/**
	 * Spends the given points. On success the remaining total reported back, not the amount spent,
	 * goes to refreshGold, so with 100 held and 30 spent it would pass 70. Failures are only
	 * logged, so the caller hears nothing.
	 */
	public static void spentPoints(int gold){
		if (TapjoyConnect.getTapjoyConnectInstance() != null) {
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(gold ,new TapjoySpendPointsNotifier() {
				
				@Override
				public void getSpendPointsResponseFailed(String error) {
					Log.i("", "getSpendPointsResponseFailed." + error);
				}
				
				@Override
				public void getSpendPointsResponse(String currencyName, int pointTotal) {
					Log.i("", "getSpendPointsResponse: " +  currencyName + "--" + pointTotal);
					if (offersCallBack != null) {
						offersCallBack.refreshGold(pointTotal);
					}
				}
			});
		}else {
			Log.i("", "spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
		}
	}
	
}
