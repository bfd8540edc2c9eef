// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.Leaderboard: a leaderboard's variants.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class Leaderboard {
	private final ArrayList<LeaderboardVariant> mVariants;

	Leaderboard(ArrayList<LeaderboardVariant> variants) {
		mVariants = variants;
	}

	public ArrayList<LeaderboardVariant> getVariants() {
		return mVariants;
	}
}
