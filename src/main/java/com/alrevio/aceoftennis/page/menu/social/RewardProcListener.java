/*
 * Four no-argument reward outcomes: finish, receive, close and fail.
 */
package com.alrevio.aceoftennis.page.menu.social;

public interface RewardProcListener
{
	public void onRewardFinish();
	public void onRewardRecieve();
	public void onRewardClose();
	public void onRewardFail();
}
