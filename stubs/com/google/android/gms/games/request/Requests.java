// Stand-in for Google Play services' com.google.android.gms.games.request.Requests: send, load and accept gifts and wishes.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.ArrayList;
import java.util.Set;

public interface Requests {
	int REQUEST_DIRECTION_INBOUND = 0;
	int REQUEST_UPDATE_OUTCOME_SUCCESS = 0;
	int SORT_ORDER_EXPIRING_SOON_FIRST = 0;

	interface LoadRequestsResult extends Result {
		GameRequestBuffer getRequests(int requestType);
	}

	interface UpdateRequestsResult extends Result {
		Set<String> getRequestIds();
		int getRequestOutcome(String requestId);
	}

	void registerRequestListener(GoogleApiClient client, OnRequestReceivedListener listener);
	Intent getSendIntent(GoogleApiClient client, int type, byte[] data, int requestLifetimeDays, Bitmap icon, String description);
	Intent getInboxIntent(GoogleApiClient client);
	ArrayList<GameRequest> getGameRequestsFromInboxResponse(Intent response);
	ArrayList<GameRequest> getGameRequestsFromBundle(android.os.Bundle bundle);
	PendingResult<UpdateRequestsResult> acceptRequests(GoogleApiClient client, ArrayList<String> requestIds);
	PendingResult<LoadRequestsResult> loadRequests(GoogleApiClient client, int requestDirection, int types, int sortOrder);
}
