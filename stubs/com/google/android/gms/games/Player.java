// Stand-in for Google Play services' com.google.android.gms.games.Player: a player's id and name; local players have no icon.
package com.google.android.gms.games;

import android.net.Uri;

/**
 * An interface in the real library; a plain class here.
 */
public class Player {
	private final String mPlayerId;
	private final String mDisplayName;

	public Player(String playerId, String displayName) {
		mPlayerId = playerId;
		mDisplayName = displayName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public boolean hasIconImage() {
		return false;
	}

	public Uri getIconImageUri() {
		return null;
	}
}
