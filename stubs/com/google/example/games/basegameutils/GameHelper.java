// Stand-in for Google Play Games' sample GameHelper (BaseGameUtils): a user-initiated sign-in
// always works: it connects the client and reports onSignInSucceeded, posted on the main looper.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				client.connect();
				listener.onSignInSucceeded();
			}
		});
	}

	/** There is no automatic sign-in: only beginUserInitiatedSignIn connects. */
	public void onStart(Activity activity) {
	}

	/** The connection is kept while the activity is stopped. */
	public void onStop() {
	}

	/** Sign-in never starts an activity, so no result comes back to it. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}
}
