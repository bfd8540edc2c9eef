/*
 * Callback with a single no-argument hook for starting a page load.
 */
package com.alrevio.aceoftennis.main;

public interface AdmobHandlerListener {
	public void onStartLoadPage();
}
