// Local stand-in service for Google Play games' RealTimeMultiplayer: a room holds only the local player; auto-match finds no opponent and no message is delivered.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.LocalPlayers;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class LocalRealTimeMultiplayer implements RealTimeMultiplayer {
	// what a send to a participant not in the room returns
	private static final int SEND_FAILED = -1;

	private int mRoomCount;

	@Override
	public void create(GoogleApiClient client, final RoomConfig config) {
		String me = "p_" + LocalPlayers.current().getPlayerId();
		ArrayList<Participant> participants = new ArrayList<Participant>();
		participants.add(new Participant(me));
		final Room room = new Room("room_" + (++mRoomCount), me, participants);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Only onRoomCreated and, with auto-match criteria and a status listener,
				// onRoomAutoMatching follow; onRoomConnected never comes, so a game waiting for it
				// waits forever.
				config.mRoomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
				if (config.mAutoMatchCriteria != null && config.mRoomStatusUpdateListener != null) {
					config.mRoomStatusUpdateListener.onRoomAutoMatching(room);
				}
			}
		});
	}

	@Override
	public void join(GoogleApiClient client, final RoomConfig config) {
		// no invitation exists to be accepted
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				config.mRoomUpdateListener.onJoinedRoom(1, null);
			}
		});
	}

	@Override
	public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
			}
		});
	}

	@Override
	public void declineInvitation(GoogleApiClient client, String invitationId) {
	}

	@Override
	public void dismissInvitation(GoogleApiClient client, String invitationId) {
	}

	@Override
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
	}

	@Override
	public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId) {
		return SEND_FAILED;
	}

	@Override
	public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
		return SEND_FAILED;
	}

	@Override
	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) {
		// The callback is dropped, so no per-message send result is ever reported, unlike Play
		// services.
		return SEND_FAILED;
	}
}
