/*
 * Callback told which promotion window is being closed.
 */
package com.alrevio.aceoftennis.promotion;

public interface PromotionWindowListener {
	public void onCloseWindow(PromotionWindow window);
}
