// Stand-in for the Tapjoy offer-wall SDK's TapjoyConnectNotifier: told whether connecting worked.
package com.tapjoy;

public interface TapjoyConnectNotifier {
	public void connectSuccess();

	public void connectFail();
}
