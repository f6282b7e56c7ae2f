// Stand-in for the Tapjoy offer-wall SDK's TapjoySpendPointsNotifier: told the balance after spending, or why it failed.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	public void getSpendPointsResponse(String currencyName, int pointTotal);

	public void getSpendPointsResponseFailed(String error);
}
