/*
 * Lottery unit callback: the LotteryUnit and an int event code.
 */
package com.alrevio.aceoftennis.page.menu.social;

public interface LotteryUnitListener
{
	public void onLotteryUnitEvent(LotteryUnit unit, int event);
}
