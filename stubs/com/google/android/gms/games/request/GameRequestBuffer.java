// Stand-in for Google Play services' com.google.android.gms.games.request.GameRequestBuffer: a list of requests.
package com.google.android.gms.games.request;

import java.util.ArrayList;

public class GameRequestBuffer {
	private final ArrayList<GameRequest> mItems;

	GameRequestBuffer(ArrayList<GameRequest> items) {
		mItems = items;
	}

	public int getCount() {
		return mItems.size();
	}

	/**
	 * Empty here; the Play services buffer frees its data.
	 */
	public void close() {
	}
}
