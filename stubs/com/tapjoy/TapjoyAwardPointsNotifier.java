// Stand-in for the Tapjoy offer-wall SDK's TapjoyAwardPointsNotifier: told the balance after an award.
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	public void getAwardPointsResponse(String currencyName, int pointTotal);

	public void getAwardPointsResponseFailed(String error);
}
