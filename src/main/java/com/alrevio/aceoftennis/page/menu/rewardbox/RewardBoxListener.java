/*
 * Callbacks for a touched reward box's reward data and a finished event.
 */
package com.alrevio.aceoftennis.page.menu.rewardbox;

public interface RewardBoxListener
{
	public void onTouchRewardBox(RewardBoxWindow window, int subTableId, int rewardType, int rewardCount);
	public void onFinishRewardBoxEvent(RewardBoxEvent event);
}
