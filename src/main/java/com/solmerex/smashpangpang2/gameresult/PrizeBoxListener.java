/*
 * Callback when a prize box is touched, passing that box.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface PrizeBoxListener
{
	public void onPrizeBoxTouch(PrizeBox box);
}
