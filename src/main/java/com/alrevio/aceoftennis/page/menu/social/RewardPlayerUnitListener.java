/*
 * Reward player unit callback: the unit and an int event.
 */
package com.alrevio.aceoftennis.page.menu.social;

public interface RewardPlayerUnitListener
{
	public void onUnitEvent(RewardPlayerUnit unit, int event);
}
