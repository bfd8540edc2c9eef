/*
 * Click callback interface, given the BaseButton that was clicked.
 */
package tools;

public interface BaseButtonListener {
	public void OnButtonClick(BaseButton button);
}
