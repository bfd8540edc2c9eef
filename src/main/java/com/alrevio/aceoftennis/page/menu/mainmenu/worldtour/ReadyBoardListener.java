/*
 * Ready-board callback: the ReadyBoard and an int event code.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

public interface ReadyBoardListener
{
	public void onReadyBoardEvent(ReadyBoard board, int event);
}
