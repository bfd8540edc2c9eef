/*
 * Callback interface given the two byte arrays read back by a snapshot load.
 */
package google;

public interface LoadSnapshotListener {
	public void onLoadSnapshotData(byte[] data1, byte[] data2);
}
