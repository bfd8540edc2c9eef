/*
 * Selection callback interface, given the BaseIcon that was selected.
 */
package tools;

public interface BaseIconListener {
	public void OnSelect(BaseIcon icon);
}
