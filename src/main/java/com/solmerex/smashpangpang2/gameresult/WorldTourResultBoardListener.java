/*
 * World tour result board callbacks: its destruction with a type, and button touches.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface WorldTourResultBoardListener
{
	public void onWorldTourResultBoardDistroy(int type);
	public void onWorldTourResultBoardButtonTouch(int buttonid);
}
