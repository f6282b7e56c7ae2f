// Stand-in for the Vungle SDK's AdConfig: the options of one play (incentivized, texts of the
// early-close dialog). None of them changes how the stand-in's ads play.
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
