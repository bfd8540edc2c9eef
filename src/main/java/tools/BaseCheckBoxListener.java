/*
 * Callback interface for events of a BaseCheckBox, given the box itself.
 */
package tools;

public interface BaseCheckBoxListener {
	public void onCheckBoxEvent(BaseCheckBox checkbox);
}
