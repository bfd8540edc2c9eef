// Local stand-in service for Google Play games' Leaderboards: each player's best score per leaderboard is kept in the app's files and loaded back in rank order (every time span and collection sees the same list).
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.LocalPlayers;
import com.google.android.gms.games.Player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;

public class LocalLeaderboards implements Leaderboards {
	private static final String FILE_NAME = "gms_leaderboards.properties";
	private static final Status OK = new Status(GamesStatusCodes.STATUS_OK);
	private static final Status INTERNAL_ERROR = new Status(1);

	@Override
	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		Status status = OK;
		synchronized (LocalLeaderboards.class) {
			Properties store = load(client);
			Player me = LocalPlayers.current();
			String key = leaderboardId + "/" + me.getPlayerId();
			String old = store.getProperty(key);
			// Higher always counts as better here; the real service follows each leaderboard's own
			// score order, which can be smaller-is-better.
			if (old == null || score(old) < score) {
				store.setProperty(key, score + "/" + me.getDisplayName());
				File file = new File(client.getContext().getFilesDir(), FILE_NAME);
				try {
					FileOutputStream out = new FileOutputStream(file);
					try {
						store.store(out, null);
					} finally {
						out.close();
					}
				} catch (IOException e) {
					status = INTERNAL_ERROR;
				}
			}
		}
		final Status result = status;
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult() {
			@Override
			public Status getStatus() {
				return result;
			}
		});
	}

	@Override
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		ArrayList<LeaderboardScore> scores = loadScores(client, leaderboardId);
		int index = indexOfCurrentPlayer(scores);
		final LeaderboardScore score = index < 0 ? null : scores.get(index);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			@Override
			public Status getStatus() {
				return OK;
			}

			@Override
			public LeaderboardScore getScore() {
				return score;
			}
		});
	}

	@Override
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
		// forceReload is ignored; the file is read again on every call.
		ArrayList<LeaderboardScore> scores = loadScores(client, leaderboardId);
		int index = indexOfCurrentPlayer(scores);
		int start = Math.max(0, Math.min(index - maxResults / 2, scores.size() - maxResults));
		final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(
				new ArrayList<LeaderboardScore>(scores.subList(start, Math.min(scores.size(), start + maxResults))));
		return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
			@Override
			public Status getStatus() {
				return OK;
			}

			@Override
			public LeaderboardScoreBuffer getScores() {
				return buffer;
			}
		});
	}

	@Override
	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, String leaderboardId, boolean forceReload) {
		ArrayList<LeaderboardScore> scores = loadScores(client, leaderboardId);
		int index = indexOfCurrentPlayer(scores);
		ArrayList<LeaderboardVariant> variants = new ArrayList<LeaderboardVariant>();
		// Only one variant comes back, public and weekly, holding the full list's counts; real
		// metadata holds a variant for each time span and collection.
		variants.add(new LeaderboardVariant(LeaderboardVariant.COLLECTION_PUBLIC, LeaderboardVariant.TIME_SPAN_WEEKLY, scores.size(),
				index < 0 ? -1 : scores.get(index).getRank(), index < 0 ? -1 : scores.get(index).getRawScore()));
		ArrayList<Leaderboard> leaderboards = new ArrayList<Leaderboard>();
		leaderboards.add(new Leaderboard(variants));
		final LeaderboardBuffer buffer = new LeaderboardBuffer(leaderboards);
		return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult() {
			@Override
			public Status getStatus() {
				return OK;
			}

			@Override
			public LeaderboardBuffer getLeaderboards() {
				return buffer;
			}
		});
	}

	private static long score(String value) {
		return Long.parseLong(value.substring(0, value.indexOf('/')));
	}

	private static Properties load(GoogleApiClient client) {
		Properties store = new Properties();
		File file = new File(client.getContext().getFilesDir(), FILE_NAME);
		if (file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
				try {
					store.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
			}
		}
		return store;
	}

	// best first; equal scores share a rank
	private static ArrayList<LeaderboardScore> loadScores(GoogleApiClient client, String leaderboardId) {
		final Properties store;
		synchronized (LocalLeaderboards.class) {
			store = load(client);
		}
		String prefix = leaderboardId + "/";
		ArrayList<String> keys = new ArrayList<String>();
		for (String key : store.stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				keys.add(key);
			}
		}
		Collections.sort(keys, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Long.compare(score(store.getProperty(b)), score(store.getProperty(a)));
			}
		});
		ArrayList<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		long rank = 0;
		for (int i = 0; i < keys.size(); i++) {
			String value = store.getProperty(keys.get(i));
			long raw = score(value);
			if (i == 0 || raw != scores.get(i - 1).getRawScore()) {
				rank = i + 1;
			}
			// A player's name is the one saved with their best score, so it stays as it was while
			// only lower scores are submitted.
			scores.add(new LeaderboardScore(rank, raw,
					new Player(keys.get(i).substring(prefix.length()), value.substring(value.indexOf('/') + 1))));
		}
		return scores;
	}

	private static int indexOfCurrentPlayer(ArrayList<LeaderboardScore> scores) {
		String id = LocalPlayers.current().getPlayerId();
		for (int i = 0; i < scores.size(); i++) {
			if (scores.get(i).getScoreHolder().getPlayerId().equals(id)) {
				return i;
			}
		}
		return -1;
	}
}
