/*
 * Championship result board callbacks: its destruction with a type, and button touches.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface ChampionshipResultBoardListener
{
	public void onChampionshipResultBoardDistroy(int type);
	public void onChampionshipResultBoardButtonTouch(int buttonid);
}
