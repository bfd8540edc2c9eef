/*
 * Callback when the game menu board is destroyed, given a button id.
 */
package com.solmerex.smashpangpang2.gamemenu;

public interface GameMenuBoardListener
{
	public void onGameMenuBoardDistroy(int buttonid);
}
