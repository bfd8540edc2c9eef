package com.solmerex.smashpangpang2.game;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWHi;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.data.GameResult;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoard;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoard;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoard;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.menu.MainMenuPage;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import data.player.PlayerUnit;

import define.GameStageDefine;

import global.GlobalTextWindow;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;
import tools.BaseDarkBackground;

public class GameStage extends PhysicsWorld implements GameStageDefine,
		BallListener, GameMessageListener, TimerListener,
		SkillButtonListener, GameStageRecvListener, PrizeLayerListener,
		WorldTourResultBoardListener, ChampionshipResultBoardListener,
		BossResultBoardListener, RankingResultBoardListener,
		GameMenuBoardListener, GameSetupBoardListener,
		GlobalTextWindowListener, CardExpUpBoardListener,
		TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	// 게임상황
	public int mGameState;
	public Character mServiceCharacer;
	public Character mReceiveCharacer;

	// 게임점수
	public int[] mGamePoint; // 0: 유저, 1: 컴
	public int[] mGameScore;
	public int[] mGameBasePoint;
	public int mRound;		 // 현재라운드
	public int mTotalRound;  // 전체라운드
	public int mScore;
	public int mMoveCoinCount;

	// BGM, 일시정지 관련
	public boolean mPause;
	
	// 사운드
	public static final int SOUND_POWERGAUGE				= R.raw.powergauge;						// 게임: 기본기 파워게이지
	public static final int SOUND_MENU_SELECT				= R.raw.menu_select;					// 공통: 메뉴선택
	
	private int mSetupBgm;
	private int mSetupSfx;
	private int mSetupVib;
	private int mServiceGaugeSoundId;
	
	// 게임종료 관련
	public boolean mRetry;							// 게임 재도전여부
	private int mEndNetworkGameStep;				// 네트워크 게임 종료 처리 단계
	private boolean mNetworkDisconnectDraw;
	private int mBossContinueCount;					// 보스패배 후 이어하기 카운트
	private int mBossContinueTicketCount;			// 보스패배 후 이어하기 티켓 카운트
	public boolean mPVP;
	
	// 실시간 PVP
	private GameStageSendListener mGameStageSendListener;
	private GoogleRealtimeMultiplayer mGRM;
	private PlayerUnit mLoserPlayerUnit;
	
	//- WorldTourResultBoardListener -----------------------------------------------------------------------
	@Override
	public void onWorldTourResultBoardDistroy(int type)
	{
		switch (type)
		{
			// 재도전
			case 1:
			{
				// DarkBackground 삭제
				DeleteDarkBackground(0.0f);
				
				// 점수 초기화
				mGameScore[0] = 0;
				mGameScore[1] = 0;
				mGamePoint[0] = 0;
				mGamePoint[1] = 0;
				// A base point counts only if it is in 0..3; any other value leaves the point at
				// 0, so a retry starts from the same handicap the match began with.
				if(mGameBasePoint[0] >= 0 && mGameBasePoint[0] <= 3)
					mGamePoint[0] = mGameBasePoint[0];
				if(mGameBasePoint[1] >= 0 && mGameBasePoint[1] <= 3)
					mGamePoint[1] = mGameBasePoint[1];
					
				// 점수판 갱신
				RefreshScoreBoard();
				
				PhysicsObject obj;
				
				// 유저
				Character chr = GetUserCharacter();
				if (chr != null)
				{
					chr.ResetStatus();
					chr.StaminaUp(10000);
					int skillcount = 0;
					while (true)
					{
						CharacterSkill skill = chr.GetSkill(skillcount++);
						if (skill == null)
							break;
						// The user's team gets skills at full cooldown and the other side gets
						// them reset, so a retry gives the two sides different skill states.
						if (chr.IsUserTeam())
							skill.FullCooldown();
						else
							skill.ResetCooldown();
					}
				}
				chr = GetUserPet();
				if (chr != null)
				{
					chr.ResetStatus();
					chr.StaminaUp(10000);
					int skillcount = 0;
					while (true)
					{
						CharacterSkill skill = chr.GetSkill(skillcount++);
						if (skill == null)
							break;
						if (chr.IsUserTeam())
							skill.FullCooldown();
						else
							skill.ResetCooldown();
					}
				}
	
				// 상대
				chr = GetComCharacter();
				if (chr != null)
				{
					chr.ResetStatus();
					chr.StaminaUp(10000);
					int skillcount = 0;
					while (true)
					{
						CharacterSkill skill = chr.GetSkill(skillcount++);
						if (skill == null)
							break;
						if (chr.IsUserTeam())
							skill.FullCooldown();
						else
							skill.ResetCooldown();
					}
				}
				chr = GetComPet();
				if (chr != null)
				{
					chr.ResetStatus();
					chr.StaminaUp(10000);
					int skillcount = 0;
					while (true)
					{
						CharacterSkill skill = chr.GetSkill(skillcount++);
						if (skill == null)
							break;
						if (chr.IsUserTeam())
							skill.FullCooldown();
						else
							skill.ResetCooldown();
					}
				}
				
				// 게임중 오브젝트 삭제
				int objidx = 0;
				while (true)
				{
					obj = GetObject(objidx++);
					if (obj == null)
						break;
					
					switch (obj.mType)
					{
					// Object types 1001 to 1009 are the in-play objects cleared before the rally
					// restarts; any other type stays in the world.
					case 1001:
					case 1002:
					case 1003:
					case 1004:
					case 1005:
					case 1006:
					case 1007:
					case 1008:
					case 1009:
						obj.Release();
						// Release() takes the object out of the list GetObject indexes, so
						// stepping the index back keeps the next object from being skipped.
						objidx--;
						break;
					}
				}
				
				// 게임 재시작
				SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
				
				break;
			}
		
			// 다음게임 또는 닫기
			default:
			{
				Exit(type == 2);
			}
		}
	}
	
	@Override
	public void onWorldTourResultBoardButtonTouch(int buttonid)
	{
		if (mGameStageSendListener != null)
		{
			switch (buttonid)
			{
				case 1:
				{
					mGameStageSendListener.onGameStageSend_LoadingOn();
					
					if (mRetry && mRound < mTotalRound)
						mGameStageSendListener.onGameStageSend_WorldTour_RetryGame(5);
					else
						mGameStageSendListener.onGameStageSend_WorldTour_RetryGame(0);
					
					break;
				}
				case 2:
				{
					mGameStageSendListener.onGameStageSend_LoadingOn();
					mGameStageSendListener.onGameStageSend_WorldTour_NextGame();
	
					break;
				}
			}
		}
		else
		{
			Exit(false);
		}
	}


	//- ChampionshipResultBoardListener ----------------------------------------------------------

	@Override
	public void onChampionshipResultBoardDistroy(int type)
	{
		// On the first close of a network game, leave the room and set step 1; Exit runs only on a
		// later call, after the step is no longer 0.
		if(mGRM != null && mEndNetworkGameStep == 0)
		{
			if(mGameStageSendListener != null)
			{
				mGameStageSendListener.onGameStageSend_LoadingOn();
			}
			
			mEndNetworkGameStep = 1;
			mGRM.leave();			
		}
		else
		{			
			Exit(type == 2);
		}
	}

	@Override
	public void onChampionshipResultBoardButtonTouch(int buttonid)
	{
		if(mGameStageSendListener != null)
		{
			switch(buttonid)
			{
				case 2:
				{
					mGameStageSendListener.onGameStageSend_LoadingOn();	
					mGameStageSendListener.onGameStageSend_Championship_NextGame();
					break;
				}
			}
		}
		else
		{
			Exit(false);
		}
	}

	@Override
	public void onGameStageRecv_Championship_NextGame(int result)
	{
		// 팝업메시지 로딩화면 삭제
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// 성공..팝업 닫기
		if (result == 0)
			Exit(true);
		// 에러시 팝업메시지 처리
		else
			CheckGameStageRecvFail(result);
	}


	//- BossResultBoardListener ----------------------------------------------------------

	@Override
	public void onBossResultBoardDistroy(int type)
	{
		// 이어하기 선택시
		if(type == 1)
		{
			// The ticket count is sent before the decrement, so the event holds the count as it
			// was before this continue.
			Analytics.SendEvent("GameScore_BossContinue", GetStageTitle(), "ContinueTicketCount : " + mBossContinueTicketCount);
			mBossContinueCount++;
			// Nothing here checks the count before the decrement, so it can go below zero.
			mBossContinueTicketCount--;
			if (mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_Boss_Continue();
			
			// DarkBackground 삭제
			DeleteDarkBackground(0.0f);
			
			// 점수 초기화
			mGameScore[0] = 0;
			mGameScore[1] = 0;
			mGamePoint[0] = 0;
			mGamePoint[1] = 0;
			// A base point counts only if it is in 0..3; any other value leaves the point at 0, so
			// a retry starts from the same handicap the match began with.
			if(mGameBasePoint[0] >= 0 && mGameBasePoint[0] <= 3)
				mGamePoint[0] = mGameBasePoint[0];
			if(mGameBasePoint[1] >= 0 && mGameBasePoint[1] <= 3)
				mGamePoint[1] = mGameBasePoint[1];
				
			// 점수판 갱신
			RefreshScoreBoard();
			
			PhysicsObject obj;
			
			// 유저
			Character chr = GetUserCharacter();
			if (chr != null)
			{
				chr.ResetStatus();
				chr.StaminaUp(10000);
				int skillcount = 0;
				while (true)
				{
					CharacterSkill skill = chr.GetSkill(skillcount++);
					if (skill == null)
						break;
					if (chr.IsUserTeam())
						skill.FullCooldown();
					else
						skill.ResetCooldown();
				}
			}
			chr = GetUserPet();
			if (chr != null)
			{
				chr.ResetStatus();
				chr.StaminaUp(10000);
				int skillcount = 0;
				while (true)
				{
					CharacterSkill skill = chr.GetSkill(skillcount++);
					if (skill == null)
						break;
					if (chr.IsUserTeam())
						skill.FullCooldown();
					else
						skill.ResetCooldown();
				}
			}

			// 상대
			chr = GetComCharacter();
			if (chr != null)
			{
				chr.ResetStatus();
				chr.StaminaUp(10000);
				int skillcount = 0;
				while (true)
				{
					CharacterSkill skill = chr.GetSkill(skillcount++);
					if (skill == null)
						break;
					if (chr.IsUserTeam())
						skill.FullCooldown();
					else
						skill.ResetCooldown();
				}
			}
			chr = GetComPet();
			if (chr != null)
			{
				chr.ResetStatus();
				chr.StaminaUp(10000);
				int skillcount = 0;
				while (true)
				{
					CharacterSkill skill = chr.GetSkill(skillcount++);
					if (skill == null)
						break;
					if (chr.IsUserTeam())
						skill.FullCooldown();
					else
						skill.ResetCooldown();
				}
			}
			
			// 게임중 오브젝트 삭제
			int objidx = 0;
			while (true)
			{
				obj = GetObject(objidx++);
				if (obj == null)
					break;
				
				switch (obj.mType)
				{
					// Object types 1001 to 1009 are the in-play objects cleared before the rally
					// restarts; any other type stays in the world.
					case 1001:
					case 1002:
					case 1003:
					case 1004:
					case 1005:
					case 1006:
					case 1007:
					case 1008:
					case 1009:
						obj.Release();
						// Release() takes the object out of the list GetObject indexes, so
						// stepping the index back keeps the next object from being skipped.
						objidx--;
						break;
				}
			}
			
			// 게임 재시작
			SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
		}
		else
		{
			Exit(false);
		}
	}

	@Override
	public void onBossResultBoardButtonTouch(int buttonid)
	{
		if(mGameStageSendListener != null)
		{
			// Closing the board ends in onBossResultBoardDistroy, which then handles the continue
			// or the exit.
			BossResultBoard resultBoard = (BossResultBoard) GetChild(30034);
			resultBoard.closeWindow();
		}
		else
		{
			Exit(false);
		}
	}
	
	//- RankingBoardListener --------------------------------------------------------------
	
	@Override
	public void onRankingBoardDistroy(int type)
	{
		// 플레이모드
		if (mGameStageSendListener != null)
		{
			switch(type)
			{
				case 0:
				{
					Exit(false);
					break;
				}
				// 자랑하기 확인창
				case 1:
				{
					AddPopupTextWindow(LoadText(25), 1, this).SetUserData(30014);
					break;
				}
			}
		}		
	}
	
	public void Exit(boolean nextgame)
	{
		// 플레이모드
		if (mGameStageSendListener != null)
		{
			GameResult gameresult = new GameResult();
			gameresult.mScore = mScore;
			// A drawn score counts as a loss; mDraw is set only by the network disconnect flag,
			// not by equal scores.
			gameresult.bSuccess = mGameScore[0] > mGameScore[1] ? true : false;
			gameresult.mDraw = mNetworkDisconnectDraw;
			gameresult.mCoin = mMoveCoinCount;
			gameresult.mBossContinueCount = mBossContinueCount;
			mGameStageSendListener.onGameStageSend_End(gameresult, nextgame);
		}

		// 게임 스테이지 나가기
		else
		{
			// Take the parent and its rect before Release(), because this stage is detached while
			// the main menu is added in its place.
			BaseObject parent = GetParent();
			XYWHi rect = parent.GetScreenXYWHi();
			Release();
			parent.AddChild(new MainMenuPage(rect.X, rect.Y, rect.W, rect.H));
		}
	}

	// DarkBackground 생성하기
	public BaseDarkBackground AddDarkBackground(int alpha)
	{
		BaseDarkBackground child = new BaseDarkBackground(alpha);
		child.SetUserData(30005);
		AddChild(child);
		return child;
	}

	public void DeleteDarkBackground(float depth)
	{
		int idx = 0;
		while (true)
		{
			// GetChild is asked again from a growing index after Release(); this relies on the
			// release not moving the remaining children's positions.
			BaseObject obj = GetChild(30005, idx++);
			if (obj == null)
				break;
			// Only backgrounds at the given draw depth are removed: 0.0 is used for result boards
			// and 1.0 for the pause menu.
			if (obj.GetDrawDepth() == depth)
				obj.Release();
		}
	}
	
	public BaseDarkBackground AddInstantDarkBackground(int alpha)
	{
		BaseDarkBackground child = new BaseDarkBackground(alpha);
		child.SetUserData(30017);
		AddChild(child);
		return child;
	}

	public void DeleteInstantDarkBackground()
	{
		BaseObject obj = GetChild(30017);
		if (obj != null)
			obj.Release();
	}

	// 일시정지 메뉴 보여주기
	public void AddGameMenu()
	{
		// In PVP the game does not pause, because the match keeps running on the other side; the
		// menu is still shown.
		if(mPVP == false)
		{
			mPause = true;
			StopLoopSP();
		}
		
		AddPopupChild(new GameMenuBoard(this));
	}
	
	public void SkipPause()
	{
		if(mPVP == false)
		{
			mPause = true;
			StopLoopSP();
		}
	}

	public void SkipResume()
	{
		mPause = false;
		// State 2 with a live service gauge means the gauge loop sound was stopped by the pause
		// and has to start again.
		if (mGameState == 2)
		{
			if (GetServiceGauge() != null)
				mServiceGaugeSoundId = PlaySound(SOUND_POWERGAUGE, true);
		}
	}
	
	// 일시정지 메뉴 얻기
	public GameMenuBoard GetGameMenu()
	{
		return (GameMenuBoard) GetChild(30006);
	}
	
	// 설정화면 보여주기
	public void AddSetupMenu()
	{
		AddPopupChild(new GameSetupBoard(mSetupBgm, mSetupSfx, mSetupVib, false, this));
	}
	
	// 메인화면으로 이동하기 메시지 출력
	public void AddTextWindow_GoMainMenu()
	{
		GlobalTextWindow window = AddPopupTextWindow(LoadText(8), 1, this);
		window.SetUserData(30008);
		window.SetDrawDepth(1.0f);
	}

	public GlobalTextWindow AddPopupTextWindow(String text, int type, GlobalTextWindowListener listener)
	{
		return AddPopupTextWindow(text, type, false, listener);
	}
	
	public GlobalTextWindow AddPopupTextWindow(String text, int type, boolean dark, GlobalTextWindowListener listener)
	{
		BaseDarkBackground darkback = null;
		if (dark)
			darkback = new BaseDarkBackground(200);
		GlobalTextWindow window = new GlobalTextWindow(340.0f, 150.0f, 600.0f, 500.0f, text, type, darkback, listener);
		AddPopupChild(window);
		return window;
	}

	public void CheckGameStageRecvFail(int fail)
	{
		switch (fail)
		{
			case 1:
				AddPopupTextWindow(LoadText(26), 2, true, null);
				break;

			case 2:
				AddPopupTextWindow(LoadText(31), 2, true, this).SetUserData(30013);
				break;

			// 코인부족
			case 3:
				// The instant dark background is removed again in onGlobalTextWindowClose after
				// any popup closes.
				AddInstantDarkBackground(200);
				if (mGameStageSendListener != null)
					mGameStageSendListener.onGameStageSend_ShowAsset();
				AddPopupTextWindow(LoadText(27), 1, this).SetUserData(30009);
				break;

			// 골드바부족
			case 4:
				AddInstantDarkBackground(200);
				if (mGameStageSendListener != null)
					mGameStageSendListener.onGameStageSend_ShowAsset();
				AddPopupTextWindow(LoadText(28), 1, this).SetUserData(30010);
				break;

			// 라이트닝부족
			case 5:
				AddInstantDarkBackground(200);
				if (mGameStageSendListener != null)
					mGameStageSendListener.onGameStageSend_ShowAsset();
				AddPopupTextWindow(LoadText(29), 1, this).SetUserData(30011);
				break;
			
			// 펀치부족
			case 6:
				AddInstantDarkBackground(200);
				if (mGameStageSendListener != null)
					mGameStageSendListener.onGameStageSend_ShowAsset();
				AddPopupTextWindow(LoadText(30), 1, this).SetUserData(30012);
				break;
		}
	}
	
	//- GameMenuBoardListener ----------------------------------------------------------

	@Override
	public void onGameMenuBoardDistroy(int buttonid)
	{
		switch(buttonid)
		{
			case 0:
			{
				// DarkBackground 삭제
				DeleteDarkBackground(1.0f);

				// 일시중지 해제
				mPause = false;
				
				// State 2 with a live service gauge means the gauge loop sound was stopped by the
				// pause and has to start again.
				if (mGameState == 2)
				{
					if (GetServiceGauge() != null)
						mServiceGaugeSoundId = PlaySound(SOUND_POWERGAUGE, true);
				}
				
				break;
			}
			
			case 1:
			{
				Exit(false);
				break;
			}
		}
	}

	//- GameSetupBoardListener ----------------------------------------------------------

	@Override
	public void onChangeSetup(int bgm, int sfx, int vib)
	{
		// -1 means "unchanged" for each setting; only values that were given are stored and
		// applied.
		if (bgm != -1)
		{
			mSetupBgm = bgm;
			if (mSetupBgm == 1)
				SetVolumeMP(2);
			else
				SetVolumeMP(0);
		}
		
		if (sfx != -1)
			mSetupSfx = sfx;
		
		if (vib != -1)
		{
			mSetupVib = vib;
			// A short vibration when vibration is turned on gives feedback that the setting took
			// effect.
			if (mSetupVib == 1)
				StartVib(200);
		}
		
		// All three values are always sent, including ones left unchanged, so the listener gets
		// the full current setup.
		if (mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_ChangeSetup(mSetupBgm, mSetupSfx,mSetupVib);
	}

	//- GlobalTextWindowListener -------------------------------------------------------

	@Override
	public void onGlobalTextButtonTouch(BaseObject window, boolean yes)
	{
		PlaySound(SOUND_MENU_SELECT, false);
	}

	@Override
	public void onGlobalTextWindowClose(BaseObject window, boolean yes)
	{
		switch (window.GetUserData())
		{
		
		// 메인화면으로 이동하시겠습니까?
		case 30008:
		{
			if (yes)
			{
				Exit(false);
				// Set to null after Exit, since Exit may already have released the whole stage;
				// the common release below is then skipped.
				window = null;
				break;
			}
			// When the user says no to going back to the main menu, the pause menu is shown again.
			AddGameMenu();
			break;
		}
		
		// 코인 부족으로 상점이동
		case 30009:
		{
			if (mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_HideAsset();
			if (yes && mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_ShowBuyCoin();
			break;
		}
		
		// 골드바 부족으로 상점이동
		case 30010:
		{
			if (mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_HideAsset();
			if (yes && mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_ShowBuyGoldBar();
			break;
		}
		
		// 라이트닝 부족으로 상점이동
		case 30011:
		{
			if (mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_HideAsset();
			if (yes && mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_ShowBuyLightning();
			break;
		}
		
		// 펀치 부족으로 상점이동
		case 30012:
		{
			if (mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_HideAsset();
			if (yes && mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_ShowBuyFist();
			break;
		}
		
		case 30013:
		{
			if (mGameStageSendListener != null)
				mGameStageSendListener.onGameStageSend_HideAsset();
			break;
		}
		
		// 전적공유하기
		case 30014:
		{
			if (yes)
			{
				// Runs only for the user-data id 30014 set in onRankingBoardDistroy, which itself
				// runs only when the listener exists.
				mGameStageSendListener.onGameStageSend_LoadingOn();
				
				mGameStageSendListener.onGameStageSend_Championship_Boast(mLoserPlayerUnit);
				break;
			}
			Exit(false);
			window = null;
			break;
		}
		
		case 30015:
		case 30023:
		{
			Exit(false);
			window = null;
			break;
		}
		
		// 진행중인 게임 정리 후 점수 처리
		case 30024:
		{
			StopLoopSP();
			if (GetBall() != null)
				GetBall().Release();
			if (GetServiceGauge() != null)
				GetServiceGauge().Release();
			if (GetGameMessage() != null)
				GetGameMessage().Release();
			SetGameState(0);
			// Setting the point to 4 to 0 and calling SetPointUp(0) ends the game as a win for the
			// user after the objects in play are cleared.
			mGamePoint[0] = 4;
			mGamePoint[1] = 0;
			SetPointUp(0);
			break;
		}
		}

		// 창 지우기
		if (window != null)
			window.Release();
		
		// 새로 만들어지는 다크 백그라운드 제거하기
		DeleteInstantDarkBackground();
	}


}
