// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer: a list of scores.
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardScoreBuffer {
	private final List<LeaderboardScore> mItems;

	LeaderboardScoreBuffer(List<LeaderboardScore> items) {
		mItems = items;
	}

	public int getCount() {
		return mItems.size();
	}

	public LeaderboardScore get(int position) {
		return mItems.get(position);
	}

	public void close() {
	}
}
