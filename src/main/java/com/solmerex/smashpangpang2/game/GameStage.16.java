package com.solmerex.smashpangpang2.game;

import android.net.Uri;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoard;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayer;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoard;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;

import data.card.CardData;
import data.player.PlayerUnit;

import define.GameStageDefine;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonListener;

/**
 * Game stage of a match; it also receives the network-result, tutorial, result-board and
 * multiplayer callbacks, so most flow after a match runs through the listener methods here.
 */
public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener,GameMessageListener, TimerListener,SkillButtonListener,GameStageRecvListener,PrizeLayerListener,WorldTourResultBoardListener,ChampionshipResultBoardListener,BossResultBoardListener,RankingResultBoardListener,GameMenuBoardListener,GameSetupBoardListener,GlobalTextWindowListener,CardExpUpBoardListener,TutorialSceneListener, BaseButtonListener,GoogleRealtimeMultiplayerListener,MoveCoinListener,VSLayerListener 
{
	public static final int											SOUND_MENU_SELECT						 									= R.raw.menu_select;
	
	public int														mTutorial;
	
	public int														mGameState;
	
	public Character												mServiceCharacer;
	public int 														mServiceCount;
	public Character												mReceiveCharacer;
	public int[]													mGamePoint;
	
	public boolean 													mPvpWait;
	
	public boolean													mAuto;
	
	public int[]													mGameScore;
	public int														mWinCount;
	public int 														mScore;
	public int 														mRound;			// 몇번째 라운드인지
	public int 														mTotalRound;	// 총 라운드가 몇인지
	public int														mStage;
	public int														mLeague;
	public float													mLeagueLerp;
	
	public boolean 													mPVP;
	private int     												mTutorialStep;
	
	private boolean													mBossStage;
	public boolean													mRetry;
	
	public int 														mNetworkDisconnectCheck;
	public String													mNetworkMyID;	
	
	private GoogleRealtimeMultiplayer								mGRM;
	private GameStageSendListener									mGameStageSendListener;
	
	public int 														mBox;

	public void onGameStageRecv_Championship_PointUp(long point)
	{
		GameStage.Log("@#$#$", "------------onGameStageRecv_Championship_PointUp : " + point);
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// Child 30019 is the championship result board; the check keeps a repeated server reply
		// from stacking a second board.
		if(GetChild(30019) == null)
			AddPopupChild(new ChampionshipResultBoard(point, mScore, mWinCount, false, mTutorial == 0 ? false : true, this));
	}
	
	public void onGameStageRecv_Multiplay_PointUp(long point)
	{
		GameStage.Log("@#$#$", "------------onGameStageRecv_Multiplay_PointUp : " + point);
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		boolean invitegame = false;
		if(mPVP == true && mGRM != null && mGRM.isInviteGame() == true)
			invitegame = true;
		
		// Invite games and waiting PVP skip the result board and go straight to the board-destroy
		// path with 0, so the point value is not shown to the user.
		if(invitegame == true || mPvpWait == true)
			onChampionshipResultBoardDistroy(0);
		else if(GetChild(30019) == null)
			AddPopupChild(new ChampionshipResultBoard(point, mScore, mWinCount, true, mTutorial == 0 ? false : true, this));
	}
	
	public void onGameStageRecv_WorldTour_NextGame(int result)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// Result 0 means success. The cast assumes the world tour board (child 30018) is still
		// attached; otherwise this throws.
		if(result == 0)
			((WorldTourResultBoard)GetChild(30018)).closeWindow();
		else
			CheckGameStageRecvFail(result);
	}
	
	public void onGameStageRecv_WorldTour_RetryGame(int result)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		if(result == 0)
			((WorldTourResultBoard)GetChild(30018)).closeWindow();
		else
			CheckGameStageRecvFail(result);
	}
	
	public void onGameStageRecv_WorldTour_RetryPrize(int result)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// Assumes the prize layer (child 30004) is still attached.
		if(result == 0)
			((PrizeLayer)GetChild(30004)).Retry();
		else
			CheckGameStageRecvFail(result);
	}
	
	public void onGameStageRecv_GetItem(int result, int coin, CardData card)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
	}
	
	public void onGameStageRecv_Championship_Boast(int result, PlayerUnit playerunit)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		AddPopupTextWindow(LoadText(32), 2, this).SetUserData(30015);
	}

	public void onCardExpUpBoardDistroy()
	{
		if(mBossStage == true)
		{
			// A boss win gives a prize only when own points beat the opponent's. The box count
			// comes from mBox in round 1 and is fixed at 5 otherwise. A loss goes straight to the
			// prize-closed path.
			if(mGamePoint[0] > mGamePoint[1])
				AddPopupChild(new PrizeLayer(mRound == 1 ? mBox : 5, 10, 0, 10, 1.0f, GetUserCharacter().GetAvility_Luk_Lerp(), 2, this));
			else
				onPrizeLayerDistroy();
		}
		else
		{
			if(mLeague == 0)
			{
				int retrygoldbar							= 10;
				// The tutorial run does not charge the retry gold bars.
				if(mTutorial == 1)
					retrygoldbar							= 0;

				// World tour (league 0) win: the fourth prize argument is the rounds remaining
				// including this one, e.g. round 2 of 3 gives 2. A loss shows the result board,
				// and it offers retry only when mRetry is set and rounds remain.
				if(mGameScore[0] > mGameScore[1])
					AddPopupChild(new PrizeLayer(mRound == 1 ? mBox : 0, retrygoldbar, mTutorial, mTotalRound - mRound + 1, mLeagueLerp, GetUserCharacter().GetAvility_Luk_Lerp(), mStage, this));
				else
					AddPopupChild(new WorldTourResultBoard(mRound, mGameScore[0] > mGameScore[1], mRetry == true && mRound < mTotalRound, this));
			}
			else
			{
				// Other leagues submit the score to the server and wait. The loading overlay stays
				// on until the matching onGameStageRecv_*_PointUp turns it off and opens the
				// board.
				if(mGameStageSendListener != null)
				{
					mGameStageSendListener.onGameStageSend_LoadingOn();
					
					if(mPVP == true || mPvpWait == true)
						mGameStageSendListener.onGameStageSend_Multiplay_PointUp(mScore);
					else
						mGameStageSendListener.onGameStageSend_Championship_PointUp(mScore);
				}
			}
		}
	}
	
	public void onCardExpUpComplete()
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_CardExpUp();
	}

	public void onTutorialSceneEvent(TutorialScene scene, int id)
	{
		switch(scene.GetTutorialID())
		{
		case 4:
			if(id == 3)
				GetScoreBoard().Down();
			break;
		}
	}

	public void onTutorialSceneEnd(TutorialScene scene)
	{
		switch(scene.GetTutorialID())
		{
		case 1:
			mServiceCount							= 0;
			SetServicePosition();
			break;
		case 10:
			// Tutorials 10 and 15 rewind to an earlier step and clear the computer's point and
			// score, so the lesson replays from the same serve.
			mTutorialStep							= 5;
			mGamePoint[1]							= 0;
			mGameScore[1]							= 0;
			SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
			break;
		case 11:
			SetServiceCharacter(GetComCharacter(), GetUserCharacter());
			break;
		case 13:
			SetServiceCharacter(GetUserCharacter(), GetComCharacter());
			// The first skill is readied at once so the next tutorial step can have the user use
			// it right away.
			GetUserCharacter().GetSkill(0).FullCooldown();
			mTutorialStep++;
			break;
		case 15:
			mTutorialStep							= 14;
			mGamePoint[1]							= 0;
			mGameScore[1]							= 0;
			SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
			break;
		case 2:
			SetServiceCharacter(GetComCharacter(), GetUserCharacter());
			break;
		case 4:
			SetServiceCharacter(GetUserCharacter(), GetComCharacter());
			mTutorialStep++;
			break;
		case 0:
			SetServiceCharacter(GetUserCharacter(), GetComCharacter());
			break;
		// 9999 ends the tutorial session and leaves the stage.
		case 9999:
			Exit(false);
			break;
		}
	}

	public void onTutorialSceneDrawStart(Gl2dDraw draw)
	{
	}

	public void onTutorialSceneDrawEnd(Gl2dDraw draw)
	{
	}

	public void onTutorialSceneSkip(TutorialScene scene)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_Tutorial_Skip();
	}

	public void OnButtonClick(BaseButton btn)
	{
		switch(btn.GetUserData())
		{
		case 30022:
			PlaySound(SOUND_MENU_SELECT, false);
			// The pause menu opens in every state but 8.
			if(mGameState != 8)
			{
				AddDarkBackground(200).SetDrawDepth(1.0f);
				AddGameMenu();
			}
			break;
			
		case 30035:
			// The auto toggle is shown on the button: auto on pulses its scale to 1.25 at full
			// alpha, and auto off stays at scale 1 with alpha 200.
			mAuto = !mAuto;
			
			if(mAuto == true)
			{
				btn.SetDynamicAlpha(1, 1, 0, 0, 0, 255, 255);
				btn.SetDynamicScale(0, 10, 0, 1, -1, 1.0f, 1.0f, 1.25f, 1.25f);
			}
			else
			{
				btn.SetDynamicAlpha(1, 1, 0, 0, 0, 200, 200);
				btn.SetDynamicScale(1, 1, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f);
			}
			break;
		}
	}

	public void onPlayerConnected(String paramString, Uri paramUri)
	{
	}

	public void onPlayerDisconnected(String paramString)
	{
		if(mGRM != null)
			mGRM.leave();
	}

	public void onPeerLeft(String participantid)
	{
		GameStage.Log("@@@@", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! 1 : " + participantid);
		// mNetworkDisconnectCheck moves from 0 to 2 when any peer leaves, and to 1 when the
		// participant who left is this device's own ID. A value of 1 is never overwritten by later
		// leave events.
		if(mNetworkDisconnectCheck == 0 || mNetworkDisconnectCheck == 2)
		{
			mNetworkDisconnectCheck								= 2;
			if(mNetworkMyID != null && participantid != null && mNetworkMyID.equals(participantid))
				mNetworkDisconnectCheck							= 1;
		}
		
		if(mGRM != null)
			mGRM.leave();
	}

	public void onPeerJoined()
	{
	}

	public void onDisconnectedFromRoom()
	{
		GameStage.Log("@@@@", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! 2");
		if(mGRM != null)
			mGRM.leave();
	}

	public void onInviteSendResult(boolean sendSuccess)
	{
	}

	public void onInviteRecvResult(boolean recvSuccess)
	{
	}

	public void onInviteDeclined(String invitationId)
	{
	} 
}
