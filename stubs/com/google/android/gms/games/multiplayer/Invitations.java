// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Invitations: the invitation inbox.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Invitations {
	interface LoadInvitationsResult extends Result {
		InvitationBuffer getInvitations();
	}

	Intent getInvitationInboxIntent(GoogleApiClient client);
	PendingResult<LoadInvitationsResult> loadInvitations(GoogleApiClient client);
	void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener);
}
