/*
 * Callback handed the updated main card, passed as a plain Object.
 */
package com.alrevio.aceoftennis.data;

public interface MainCardListener {
	public void onUpdateCard(Object maincard);
}
