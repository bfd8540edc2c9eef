/*
 * Callback told which cross-promotion window is being closed.
 */
package com.alrevio.aceoftennis.moregames;

public interface CrossPromotionWindowListener {
	public void onCloseWindow(CrossPromotionWindow window);
}
