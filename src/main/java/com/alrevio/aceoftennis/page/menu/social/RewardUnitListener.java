/*
 * Reward unit callbacks: a unit event, and a unit's reward received.
 */
package com.alrevio.aceoftennis.page.menu.social;

public interface RewardUnitListener
{
	public void onRewardUnitEvent(RewardUnit unit);
	public void onRewardRecieved(RewardUnit unit);
}
