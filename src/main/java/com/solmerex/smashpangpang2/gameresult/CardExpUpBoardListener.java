/*
 * Card experience board callbacks: the board's destruction, and completion of the experience rise.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface CardExpUpBoardListener
{
	public void onCardExpUpBoardDistroy();
	public void onCardExpUpComplete();
}
