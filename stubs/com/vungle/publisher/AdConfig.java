// Stand-in for the Vungle SDK's AdConfig: the options of one play (incentivized, texts of the
// early-close dialog). Ads here always play to the end, so none of them changes anything.
package com.vungle.publisher;

public class AdConfig {
	public void setIncentivized(boolean incentivized) {
	}

	public void setIncentivizedCancelDialogTitle(String text) {
	}

	public void setIncentivizedCancelDialogBodyText(String text) {
	}

	public void setIncentivizedCancelDialogCloseButtonText(String text) {
	}

	public void setIncentivizedCancelDialogKeepWatchingButtonText(String text) {
	}
}
