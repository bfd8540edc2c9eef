// Local stand-in service for Google Play games' Requests: there is no other player, so no gift or wish ever arrives and none can be accepted.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LocalRequests implements Requests {
	// the outcome for a request id the service does not hold
	private static final int REQUEST_UPDATE_OUTCOME_FAIL = 1;

	@Override
	public void registerRequestListener(GoogleApiClient client, OnRequestReceivedListener listener) {
	}

	@Override
	public Intent getSendIntent(GoogleApiClient client, int type, byte[] data, int requestLifetimeDays, Bitmap icon, String description) {
		return new Intent("com.google.android.gms.games.SEND_REQUEST");
	}

	@Override
	public Intent getInboxIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_REQUESTS");
	}

	@Override
	public ArrayList<GameRequest> getGameRequestsFromInboxResponse(Intent response) {
		return new ArrayList<GameRequest>();
	}

	@Override
	public ArrayList<GameRequest> getGameRequestsFromBundle(android.os.Bundle bundle) {
		return new ArrayList<GameRequest>();
	}

	@Override
	public PendingResult<UpdateRequestsResult> acceptRequests(GoogleApiClient client, ArrayList<String> requestIds) {
		// Copying into a set collapses duplicate ids and keeps later changes to the caller's list
		// out of the result; a null list throws here.
		final Set<String> ids = new HashSet<String>(requestIds);
		return new PendingResult<UpdateRequestsResult>(new UpdateRequestsResult() {
			@Override
			public Status getStatus() {
				return new Status(GamesStatusCodes.STATUS_OK);
			}

			@Override
			public Set<String> getRequestIds() {
				return ids;
			}

			@Override
			public int getRequestOutcome(String requestId) {
				// Every id, known or not, gets this outcome, while the overall status stays OK.
				return REQUEST_UPDATE_OUTCOME_FAIL;
			}
		});
	}

	@Override
	public PendingResult<LoadRequestsResult> loadRequests(GoogleApiClient client, int requestDirection, int types, int sortOrder) {
		return new PendingResult<LoadRequestsResult>(new LoadRequestsResult() {
			@Override
			public Status getStatus() {
				return new Status(GamesStatusCodes.STATUS_OK);
			}

			@Override
			public GameRequestBuffer getRequests(int requestType) {
				return new GameRequestBuffer(new ArrayList<GameRequest>());
			}
		});
	}
}
