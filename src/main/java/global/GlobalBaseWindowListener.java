/*
 * Callback interface told, with the window, that a GlobalBaseWindow has closed.
 */
package global;

public interface GlobalBaseWindowListener {
	public void onGlobalBaseWindowClose(GlobalBaseWindow window);
}
