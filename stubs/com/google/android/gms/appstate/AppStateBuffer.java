// Stand-in for Google Play services' com.google.android.gms.appstate.AppStateBuffer: a list of app states.
package com.google.android.gms.appstate;

public class AppStateBuffer {
	public void close() {
	}
}
