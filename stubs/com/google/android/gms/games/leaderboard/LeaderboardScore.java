// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardScore: one player's score and rank.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
	private final long mRank;
	private final long mRawScore;
	private final Player mScoreHolder;

	LeaderboardScore(long rank, long rawScore, Player scoreHolder) {
		mRank = rank;
		mRawScore = rawScore;
		mScoreHolder = scoreHolder;
	}

	public long getRank() {
		return mRank;
	}

	/**
	 * Gives the rank's bare decimal digits, whereas the real service returns a display rank that
	 * is formatted and localized.
	 */
	public String getDisplayRank() {
		return Long.toString(mRank);
	}

	public long getRawScore() {
		return mRawScore;
	}

	public Player getScoreHolder() {
		return mScoreHolder;
	}

	public String getScoreHolderDisplayName() {
		return mScoreHolder.getDisplayName();
	}

	public Uri getScoreHolderIconImageUri() {
		return mScoreHolder.getIconImageUri();
	}
}
