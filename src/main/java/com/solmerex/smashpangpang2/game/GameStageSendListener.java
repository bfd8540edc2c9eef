/*
 * Callbacks a game stage raises to its host: match start and end, point results and the mission
 * display, loading on and off, card experience and item grants, world-tour, championship and
 * multiplay requests, asset and shop panels, in-play events such as serves, skills and points,
 * setup changes, boss continue and tutorial skip.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.smashpangpang2.data.GameResult;
import data.card.CardData;
import data.player.PlayerUnit;

public interface GameStageSendListener
{
	public void onGameStageSend_Start();
	public void onGameStageSend_End(GameResult result, boolean bNextGame);
	public void onGameStageSend_GamePointResult(int player1_point, int player2_point);
	public void onGameStageSend_ShowMissionComplete(boolean bWinGame);
	public void onGameStageSend_LoadingOn();
	public void onGameStageSend_LoadingOff();
	public void onGameStageSend_CardExpUp();
	public void onGameStageSend_GetItem(int coin, CardData card);
	public void onGameStageSend_WorldTour_NextGame();
	public void onGameStageSend_WorldTour_RetryGame(int retry_asset);
	public void onGameStageSend_WorldTour_RetryPrize(int retry_boom_asset);
	public void onGameStageSend_Championship_NextGame();
	/**
	 * Point is an int here, while the matching GameStageRecvListener callbacks take a long.
	 */
	public void onGameStageSend_Championship_PointUp(int point);
	public void onGameStageSend_Championship_Boast(PlayerUnit unit);
	public void onGameStageSend_Multiplay_PointUp(int point);
	public void onGameStageSend_ShowAsset();
	public void onGameStageSend_HideAsset();
	public void onGameStageSend_ShowBuyCoin();
	public void onGameStageSend_ShowBuyGoldBar();
	public void onGameStageSend_ShowBuyLightning();
	public void onGameStageSend_ShowBuyFist();
	public void onGameStageSend_ShowInventory();
	public void onGameStageSend_GamePlay_MaxServe();
	public void onGameStageSend_GamePlay_UseSkill();
	public void onGameStageSend_GamePlay_PointByBad();
	public void onGameStageSend_GamePlay_PointByPet();
	/**
	 * Three ints pass the new setup as sound, volume_sound and vibration, in that order.
	 */
	public void onGameStageSend_ChangeSetup(int sound, int volume_sound, int vibration);
	public void onGameStageSend_Boss_Continue();
	public void onGameStageSend_Tutorial_Skip();
}
