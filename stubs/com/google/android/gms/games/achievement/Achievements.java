// Stand-in for Google Play services' com.google.android.gms.games.achievement.Achievements: show and increment achievements.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Achievements {
	interface UpdateAchievementResult extends Result {
		String getAchievementId();
	}

	Intent getAchievementsIntent(GoogleApiClient client);
	PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps);
}
