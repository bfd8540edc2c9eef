// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataChange: the metadata given with a commit (the local service keeps none of it).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
	public static final class Builder {
		public Builder fromMetadata(SnapshotMetadata metadata) {
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTimeMillis) {
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange();
		}
	}
}
