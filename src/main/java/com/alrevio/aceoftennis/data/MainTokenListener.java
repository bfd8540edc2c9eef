/*
 * Callback handed the updated main token, passed as a plain Object.
 */
package com.alrevio.aceoftennis.data;

public interface MainTokenListener {
	public void onUpdateToken(Object maintoken);
}
