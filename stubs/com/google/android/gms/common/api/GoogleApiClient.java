// Stand-in for Google Play services' GoogleApiClient: the connection to the Play Games service, connected by sign-in.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected = false;

	public void connect() {
		// Connected at once; the real connect is asynchronous.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
