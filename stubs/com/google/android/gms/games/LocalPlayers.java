// Local stand-in service for Google Play games' Players: one local player, id and name from the System properties gms.player.id and gms.player.name.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocalPlayers implements Players {
	/**
	 * A new Player is built on every call, and the client is ignored.
	 */
	public static Player current() {
		return new Player(System.getProperty("gms.player.id", "local_player"),
				System.getProperty("gms.player.name", "Player"));
	}

	@Override
	public Player getCurrentPlayer(GoogleApiClient client) {
		return current();
	}

	@Override
	public String getCurrentPlayerId(GoogleApiClient client) {
		return current().getPlayerId();
	}
}
