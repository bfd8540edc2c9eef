/*
 * Callback when a moving coin reaches its goal, passing that coin.
 */
package com.solmerex.smashpangpang2.game;

public interface MoveCoinListener
{
	public void onCoinGoal(MoveCoin coin);
}
