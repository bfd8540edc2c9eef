/*
 * Writes error-level logs only after init(true); until then every call is dropped.
 */
package tools;

import android.util.Log;

public class Debug {
	private static boolean DEBUG;
	
	public static void init(boolean state) {
		DEBUG = state;
	}
	
	public static void Log(String tag, String text) {
		if ( DEBUG == true ) {
			Log.e(tag, text);
		}
	}
}
