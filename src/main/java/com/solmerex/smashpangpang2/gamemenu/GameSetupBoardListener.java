/*
 * Setup board callbacks: new bgm, sfx and vib values, a close touch, and the board closed.
 */
package com.solmerex.smashpangpang2.gamemenu;

public interface GameSetupBoardListener
{
	public void onChangeSetup(int bgm, int sfx, int vib);
	public void onCloseButtonTouch();
	public void onSetupBoardClosed();
}
