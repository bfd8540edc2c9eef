// Stand-in for Google Play services' com.google.android.gms.games.Players: the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Players {
	Player getCurrentPlayer(GoogleApiClient client);
	String getCurrentPlayerId(GoogleApiClient client);
}
