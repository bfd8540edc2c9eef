// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.Leaderboards: submit and load scores.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Leaderboards {
	interface SubmitScoreResult extends Result {
	}

	interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	interface LoadScoresResult extends Result {
		LeaderboardScoreBuffer getScores();
	}

	interface LeaderboardMetadataResult extends Result {
		LeaderboardBuffer getLeaderboards();
	}

	PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score);
	PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection);
	PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload);
	PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, String leaderboardId, boolean forceReload);
}
