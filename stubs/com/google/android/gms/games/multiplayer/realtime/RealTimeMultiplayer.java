// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer: real-time rooms and messages.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface RealTimeMultiplayer {
	interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	void create(GoogleApiClient client, RoomConfig config);
	void join(GoogleApiClient client, RoomConfig config);
	void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId);
	void declineInvitation(GoogleApiClient client, String invitationId);
	void dismissInvitation(GoogleApiClient client, String invitationId);
	Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers);
	int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId);
	int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId);
	int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId);
}
