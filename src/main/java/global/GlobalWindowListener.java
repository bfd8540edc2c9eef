/*
 * Callback interface for a window's numbered events, given the window that sent the event.
 */
package global;

import com.solmerex.base.BaseObject;

public interface GlobalWindowListener {
	public void onWindowEvent(BaseObject window, int event);
}
