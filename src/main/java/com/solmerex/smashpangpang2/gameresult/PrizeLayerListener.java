/*
 * Prize layer callbacks: step changes, a prize taken, retry, destruction, and button touches that
 * return a boolean.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface PrizeLayerListener
{
	public void onPrizeLayerChangeStep(int step);
	public void onGetPrize(Prize prize);
	public boolean onPrizeLayerButtonTouch(int button);
	public void onPrizeLayerDistroy();
	public void onPrizeLayerRetry();
}
