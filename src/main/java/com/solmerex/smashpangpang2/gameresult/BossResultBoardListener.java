/*
 * Boss result board callbacks: its destruction with a type, and button touches.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface BossResultBoardListener
{
	public void onBossResultBoardDistroy(int type);
	public void onBossResultBoardButtonTouch(int buttonid);
}
