// Stand-in for Google Play services' com.google.android.gms.games.request.OnRequestReceivedListener: told of requests as they come and go.
package com.google.android.gms.games.request;

public interface OnRequestReceivedListener {
	void onRequestReceived(GameRequest request);
	void onRequestRemoved(String requestId);
}
