// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RoomConfig: how to create or join a room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class RoomConfig {
	final RoomUpdateListener mRoomUpdateListener;
	final RoomStatusUpdateListener mRoomStatusUpdateListener;
	final Bundle mAutoMatchCriteria;

	private RoomConfig(Builder builder) {
		mRoomUpdateListener = builder.mRoomUpdateListener;
		mRoomStatusUpdateListener = builder.mRoomStatusUpdateListener;
		mAutoMatchCriteria = builder.mAutoMatchCriteria;
	}

	/**
	 * exclusiveBitMask is ignored here, while the Play services version stores it in the bundle
	 * too.
	 */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		return criteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public static final class Builder {
		private final RoomUpdateListener mRoomUpdateListener;
		private RoomStatusUpdateListener mRoomStatusUpdateListener;
		private Bundle mAutoMatchCriteria;

		private Builder(RoomUpdateListener listener) {
			mRoomUpdateListener = listener;
		}

		// no other player exists here, so messages and invitees are not kept
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			mRoomStatusUpdateListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			mAutoMatchCriteria = autoMatchCriteria;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			return this;
		}

		/**
		 * The id is dropped, so join has nothing to accept.
		 */
		public Builder setInvitationIdToAccept(String invitationId) {
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
