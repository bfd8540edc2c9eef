// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardBuffer: a list of leaderboards.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardBuffer {
	private final ArrayList<Leaderboard> mItems;

	LeaderboardBuffer(ArrayList<Leaderboard> items) {
		mItems = items;
	}

	public int getCount() {
		return mItems.size();
	}

	public Leaderboard get(int position) {
		return mItems.get(position);
	}

	public void close() {
	}
}
