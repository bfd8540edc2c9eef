// Stand-in for Google Play services' com.google.android.gms.games.request.GameRequest: a gift or wish sent between players.
package com.google.android.gms.games.request;

public interface GameRequest {
	int TYPE_GIFT = 1;
	int TYPE_WISH = 2;

	int getType();
	byte[] getData();
	String getRequestId();
}
