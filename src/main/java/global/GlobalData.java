/*
 * Callback interface addressed by a data index and a unit index, carrying each value as text.
 */
package global;

/**
 * Receives the values GlobalDataFile.loadData parses, one call per value.
 */
public interface GlobalData {
	public void set(int dataIndex, int unitIndex, String value);
}
