/*
 * Callbacks carrying replies back to a game stage, named after matching calls in
 * GameStageSendListener. Most report an int result; the point calls carry a long, and item grants
 * add coins and a card.
 */
package com.solmerex.smashpangpang2.game;

import data.card.CardData;
import data.player.PlayerUnit;

public interface GameStageRecvListener
{
	public void onGameStageRecv_WorldTour_NextGame(int result);
	public void onGameStageRecv_WorldTour_RetryGame(int result);
	public void onGameStageRecv_WorldTour_RetryPrize(int result);
	public void onGameStageRecv_Championship_NextGame(int result);
	public void onGameStageRecv_Championship_PointUp(long point);
	public void onGameStageRecv_Championship_Boast(int result, PlayerUnit playerunit);
	public void onGameStageRecv_Multiplay_PointUp(long point);
	public void onGameStageRecv_GetItem(int result, int coin, CardData card);
}
