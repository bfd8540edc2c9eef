// Local stand-in service for Google Play games' Invitations: there is no other player, so no invitation ever arrives.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;

public class LocalInvitations implements Invitations {
	@Override
	public Intent getInvitationInboxIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
	}

	@Override
	public PendingResult<LoadInvitationsResult> loadInvitations(GoogleApiClient client) {
		return new PendingResult<LoadInvitationsResult>(new LoadInvitationsResult() {
			@Override
			public Status getStatus() {
				return new Status(GamesStatusCodes.STATUS_OK);
			}

			@Override
			public InvitationBuffer getInvitations() {
				return new InvitationBuffer(new ArrayList<Invitation>());
			}
		});
	}

	/**
	 * The listener is dropped, while Play services keeps it and calls it as invitations arrive or
	 * are removed.
	 */
	@Override
	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
	}
}
