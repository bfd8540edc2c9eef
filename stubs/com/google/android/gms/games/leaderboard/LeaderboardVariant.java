// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardVariant: one time span and collection of a leaderboard.
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
	public static final int COLLECTION_PUBLIC = 0;
	public static final int TIME_SPAN_WEEKLY = 1;

	private final int mCollection;
	private final int mTimeSpan;
	private final long mNumScores;
	private final long mPlayerRank;
	private final long mRawPlayerScore;

	LeaderboardVariant(int collection, int timeSpan, long numScores, long playerRank, long rawPlayerScore) {
		mCollection = collection;
		mTimeSpan = timeSpan;
		mNumScores = numScores;
		mPlayerRank = playerRank;
		mRawPlayerScore = rawPlayerScore;
	}

	public int getCollection() {
		return mCollection;
	}

	public int getTimeSpan() {
		return mTimeSpan;
	}

	public long getNumScores() {
		return mNumScores;
	}

	public long getPlayerRank() {
		return mPlayerRank;
	}

	public long getRawPlayerScore() {
		return mRawPlayerScore;
	}
}
