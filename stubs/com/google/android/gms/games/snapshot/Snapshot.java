// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshot: an opened saved game.
package com.google.android.gms.games.snapshot;

public class Snapshot {
	final String mName;
	private final SnapshotContents mContents;
	private final SnapshotMetadata mMetadata;

	Snapshot(String name, SnapshotContents contents, SnapshotMetadata metadata) {
		mName = name;
		mContents = contents;
		mMetadata = metadata;
	}

	public SnapshotContents getSnapshotContents() {
		return mContents;
	}

	public SnapshotMetadata getMetadata() {
		return mMetadata;
	}
}
