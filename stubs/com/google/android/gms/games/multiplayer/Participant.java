// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Participant: a player in a room.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

public class Participant {
	private final String mParticipantId;

	public Participant(String participantId) {
		mParticipantId = participantId;
	}

	public String getParticipantId() {
		return mParticipantId;
	}

	/**
	 * Always null in this stub, so no icon ever loads.
	 */
	public Uri getIconImageUri() {
		return null;
	}
}
