// Local stand-in service for Google Play games' Achievements: the steps of each player's achievements are recorded in the app's files.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.LocalPlayers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class LocalAchievements implements Achievements {
	private static final String FILE_NAME = "gms_achievements.properties";

	@Override
	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	@Override
	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, final String id, int numSteps) {
		int code = GamesStatusCodes.STATUS_OK;
		synchronized (LocalAchievements.class) {
			File file = new File(client.getContext().getFilesDir(), FILE_NAME);
			Properties store = new Properties();
			String key = LocalPlayers.current().getPlayerId() + "/" + id;
			try {
				if (file.exists()) {
					FileInputStream in = new FileInputStream(file);
					try {
						store.load(in);
					} finally {
						in.close();
					}
				}
				// Steps add without limit and nothing unlocks; the real service caps them at the
				// achievement's total steps.
				store.setProperty(key, Integer.toString(Integer.parseInt(store.getProperty(key, "0")) + numSteps));
				FileOutputStream out = new FileOutputStream(file);
				try {
					store.store(out, null);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				code = 1;
			}
		}
		final Status status = new Status(code);
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult() {
			@Override
			public Status getStatus() {
				return status;
			}

			@Override
			public String getAchievementId() {
				return id;
			}
		});
	}
}
