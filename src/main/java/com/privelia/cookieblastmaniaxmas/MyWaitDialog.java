package com.privelia.cookieblastmaniaxmas;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one "please wait" dialog shown while a purchase runs.
 */
public class MyWaitDialog {
	private static final MyWaitDialog instance = new MyWaitDialog();
	private ProgressDialog dialog;

	public static MyWaitDialog getInstance() {
		return instance;
	}

	/** Shows a modal progress dialog over activity, unless one is showing already. */
	public void showDialog(Activity activity) {
		if (dialog != null && dialog.isShowing()) return;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Please wait...");
		dialog.setCancelable(false);
		dialog.show();
	}

	public void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
