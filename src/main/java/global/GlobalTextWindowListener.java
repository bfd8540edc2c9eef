/*
 * Callbacks from a text window: a button touch and the close, each with its yes flag.
 */
package global;

import com.solmerex.base.BaseObject;

public interface GlobalTextWindowListener {
	public void onGlobalTextButtonTouch(BaseObject window, boolean yes);
	public void onGlobalTextWindowClose(BaseObject window, boolean yes);
}
