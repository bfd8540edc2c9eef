/*
 * Callback interface given the integer result code of a snapshot save.
 */
package google;

public interface SaveSnapshotListener {
	public void onSaveSnapshotResult(int result);
}
