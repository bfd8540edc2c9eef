// Local stand-in service for Google Play games' Snapshots: each player's saved games are files in the app's files folder; there are never conflicts.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.LocalPlayers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class LocalSnapshots implements Snapshots {
	@Override
	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
		File file = file(client, fileName);
		// Taking the class lock here and in write keeps a read from seeing a file that write is
		// still filling.
		synchronized (LocalSnapshots.class) {
			if (file.exists()) {
				try {
					return openResult(GamesStatusCodes.STATUS_OK, new Snapshot(fileName,
							new SnapshotContents(Files.readAllBytes(file.toPath())), new SnapshotMetadata(file.lastModified())));
				} catch (IOException e) {
					return openResult(1, null);
				}
			}
		}
		if (!createIfNotFound) {
			return openResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null);
		}
		// Nothing is written yet: the file appears only when commitAndClose or resolveConflict
		// writes it, and the timestamp is the time of opening.
		return openResult(GamesStatusCodes.STATUS_OK, new Snapshot(fileName, new SnapshotContents(new byte[0]),
				new SnapshotMetadata(System.currentTimeMillis())));
	}

	@Override
	public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
		// metadataChange is ignored, so no description or played time is kept.
		final Status status = new Status(write(client, snapshot) ? GamesStatusCodes.STATUS_OK : 1);
		return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult() {
			@Override
			public Status getStatus() {
				return status;
			}
		});
	}

	@Override
	public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
		return write(client, snapshot) ? open(client, snapshot.mName, true) : openResult(1, null);
	}

	private static File file(GoogleApiClient client, String fileName) {
		return new File(new File(new File(client.getContext().getFilesDir(), "gms_snapshots"), LocalPlayers.current().getPlayerId()), fileName);
	}

	private static boolean write(GoogleApiClient client, Snapshot snapshot) {
		File file = file(client, snapshot.mName);
		synchronized (LocalSnapshots.class) {
			file.getParentFile().mkdirs();
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(snapshot.getSnapshotContents().mData);
				} finally {
					out.close();
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	private static PendingResult<OpenSnapshotResult> openResult(int code, final Snapshot snapshot) {
		final Status status = new Status(code);
		return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult() {
			@Override
			public Status getStatus() {
				return status;
			}

			@Override
			public Snapshot getSnapshot() {
				return snapshot;
			}

			@Override
			public Snapshot getConflictingSnapshot() {
				return null;
			}

			@Override
			public String getConflictId() {
				return null;
			}
		});
	}
}
