// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.Room: a room's id, creator and participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {
	private final String mRoomId;
	private final String mCreatorId;
	private final ArrayList<Participant> mParticipants;

	Room(String roomId, String creatorId, ArrayList<Participant> participants) {
		mRoomId = roomId;
		mCreatorId = creatorId;
		mParticipants = participants;
	}

	public String getRoomId() {
		return mRoomId;
	}

	public String getCreatorId() {
		return mCreatorId;
	}

	// The local service gives each participant its player's id.
	public String getParticipantId(String playerId) {
		for (Participant p : mParticipants) {
			if (p.getParticipantId().equals(playerId)) {
				return p.getParticipantId();
			}
		}
		return null;
	}

	public ArrayList<Participant> getParticipants() {
		return mParticipants;
	}
}
