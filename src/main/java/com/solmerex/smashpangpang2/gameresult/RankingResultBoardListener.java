/*
 * Callback when the ranking board is destroyed, given an int type.
 */
package com.solmerex.smashpangpang2.gameresult;

public interface RankingResultBoardListener
{
	public void onRankingBoardDistroy(int type);
}
