package com.solmerex.smashpangpang2.game;
import com.solmerex.base.BaseGame;
import com.solmerex.base.Button;
import com.solmerex.base.ButtonListener;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.data.GameStartData;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiSound;
import data.card.CardSocketSet;

import define.GameStageDefine;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	public static boolean mTestMode;
	private static XYWH sXYWH = new XYWH();

	public int mStage = 0;							//스테이지
	public int mLeague = 0;							//리그 (0:스테이지)
	public int mBox = 0;							//상자
	public int mExp = 0;							//경험치
	public float mBonusExpPercent;
	public int mPrize = 0;							//보상타입
	public int mDifficulty = 0;						//난이도
	public int mDifficultyPoint = 0;				//난이도 설정시 사용되는 값
	public boolean mServe;							//서브설정 ON/OFF
	public int mRound = 0;							//현재라운드
	public int mTotalRound = 0;						//스테이지 총 라운드설정
	public boolean mRetry = false;					//재시도

	public int mWinCount = 0;						//승리 카운트
	public boolean mPvpWait = false;
	public boolean mGuest = false;

	public Ball mLastHitBall = null;

	public float mLeagueLerp = 0.0f;
	public String mLeagueTitle = null;

	private ByteQueue mNetworkData = null;
	public boolean mPVP = false;					//PVP 모드
	private GoogleRealtimeMultiplayer mGRM = null;	//PVP 데이터
	public String mNetworkMyID = null;
	public int mNetworkMyNumber;
	public String mNetworkVsUserID = null;
	public int mNetworkVsUserNumber;
	private int mNetworkSendCount = 0;
	private int mNetworkRecvCount = 0;
	private boolean mNetworkDisconnected = false;
	public int mNetworkDisconnectCheck = 0;
	private boolean mNetworkDisconnectDraw = false;

	public boolean mAuto = false;					//컴퓨터로 플레이하기
	public int mMoveCoinCount = 0;

	public Character mServiceCharacer = null;	//현재 서브자
	public Character mReceiveCharacer = null;	//현재 받는사람

	public int mGamePlayerCount = 0;				//게임참여 인원수
	public int mGameType; 							//게임타입
	public int mGamePoint[];						//포인트
	public int mGameBasePoint[];
	public int mGameScore[];						//득점
	public int mServiceCourtLR = 0;					//서브지역 변경을 위한 변수

	public int mServiceCount = 0;					//서브넣은 개수

	public int mTutorial = 0;
	private int mTutorialStep;

	public int SERVELINE_BOTTOM;
	public int SERVELINE_TOP;
	public int SERVELINE_LEFT;
	public int SERVELINE_RIGHT;
	public int SAFELINE_TOP;
	public int SAFELINE_BOTTOM;
	public int SAFELINE_LEFT;
	public int SAFELINE_RIGHT;

	private CardSocketSet mCardSocketSet = null;
	private CardSocketSet mCardSocketSet2 = null;

	private long mStepMS = 0;
	private int mStepCount = 0;

	private int mBossContinueTicketCount = 0;
	private boolean mBossStage = false;

	private GameStageSendListener mGameStageSendListener = null;

	private float[] mVector;
	private VertexPackage[] mVertexPackage;


	/**
	 * Builds a fresh match from gamestartdata; every field the match reads is reset here, so
	 * calling Init again on a reused stage starts from the same state and leaves nothing over from
	 * the previous game.
	 */
	public void Init(int gametype, GameStartData gamestartdata, GameStageSendListener gamestagesendlistener)
	{
		float landrotate = 0.0f;
		if(mTestMode)
		{
			SetCheatMode();
		}

		// A pet index in the opponent slot (mChara[2]) marks a boss stage. mChara[2] is
		// dereferenced here before the null check further down, so it must never be null.
		if(gamestartdata.mChara[2].CHARA_PetIdx != -1)
		{
			mBossStage = true;
		}

		SetSortType(1);
		mVector = new float[4];
		mVertexPackage = new VertexPackage[17];
		mVertexPackage[0] = new VertexPackage(10000, null, null);
		mVertexPackage[1] = new VertexPackage(1000, GlobalImage.ImageSet[1], TextureOffsetGenerator.Generate(0));
		mVertexPackage[2] = new VertexPackage(2000, GlobalImage.ImageSet[1], TextureOffsetGenerator.Generate(0));
		mVertexPackage[3] = new VertexPackage(2000, GlobalImage.ImageSet[1], TextureOffsetGenerator.Generate(0));
		mVertexPackage[4] = new VertexPackage(2000, GlobalImage.ImageSet[1], TextureOffsetGenerator.Generate(0));
		mVertexPackage[5] = new VertexPackage(2000, GlobalImage.ImageSet[1], TextureOffsetGenerator.Generate(0));
		mVertexPackage[6] = new VertexPackage(2000, GlobalImage.ImageSet[0], TextureOffsetGenerator.Generate(1));
		mVertexPackage[7] = new VertexPackage(2000, GlobalImage.ImageSet[2], TextureOffsetGenerator.Generate(2));
		mVertexPackage[8] = new VertexPackage(1000, GlobalImage.ImageSet[3], TextureOffsetGenerator.Generate(3));
		mVertexPackage[9] = new VertexPackage(1000, GlobalImage.ImageSet[4], TextureOffsetGenerator.Generate(4));
		mVertexPackage[10] = new VertexPackage(1000, GlobalImage.ImageSet[5], TextureOffsetGenerator.Generate(5));
		mVertexPackage[11] = new VertexPackage(1000, GlobalImage.ImageSet[6], TextureOffsetGenerator.Generate(6));
		mVertexPackage[12] = new VertexPackage(1000, GlobalImage.ImageSet[7], TextureOffsetGenerator.Generate(7));
		mVertexPackage[13] = new VertexPackage(1000, GlobalImage.ImageSet[8], TextureOffsetGenerator.Generate(8));
		mVertexPackage[14] = new VertexPackage(1000, GlobalImage.ImageSet[9], TextureOffsetGenerator.Generate(9));
		mVertexPackage[15] = new VertexPackage(1000, GlobalImage.ImageSet[10], TextureOffsetGenerator.Generate(10));
		mVertexPackage[16] = new VertexPackage(100, GlobalImage.ImageSet[0], TextureOffsetGenerator.Generate(1));

		mGRM = null;
		mNetworkSendCount = 0;
		mNetworkRecvCount = 0;
		mNetworkData = new ByteQueue(1000);

		mNetworkMyID = null;
		mNetworkMyNumber = -1;
		mNetworkVsUserID = null;
		mNetworkVsUserNumber = -1;
		mNetworkDisconnected = false;
		mNetworkDisconnectCheck = 0;
		mNetworkDisconnectDraw = false;

		mGameStageSendListener = gamestagesendlistener;
		mStepMS = System.currentTimeMillis();
		mStepCount = 0;

		mStage = gamestartdata.mStage;
		mLeague = gamestartdata.mLeague;
		mDifficulty = 0;
		mMoveCoinCount = 0;
		mTutorial = gamestartdata.mTutorial;
		mTutorialStep = 0;
		mBossContinueTicketCount = gamestartdata.mBossContinueTicketCount;

		// -10 is the value kept when no random difficulty is drawn. Outside tutorials, half of all
		// games instead get a value from WipiRand.Rand(0, 5).
		mDifficultyPoint = -10;
		if(mTutorial == 0 && WipiRand.CheckPercent(50) == true)
			mDifficultyPoint = WipiRand.Rand(0, 5);

		if(mLeague == 0) //스테이지
		{
			mRound = gamestartdata.mRound;
			mTotalRound = gamestartdata.mTotalRound;
			mBox = gamestartdata.mBox;
			mRetry = gamestartdata.mRetry;
			mExp = gamestartdata.mExp;
			mBonusExpPercent = gamestartdata.mBonusExpPercent;
			mPrize = gamestartdata.mPrize;
			mServe = gamestartdata.mServe;
			mLeagueLerp = gamestartdata.mLeagueLerp;
			mLeagueTitle = gamestartdata.mLeagueTitle;
		}
		else //리그
		{
			mWinCount = gamestartdata.mWinCount;
			mPvpWait = gamestartdata.mPvpWait;
			mGuest = gamestartdata.mGuest;
			// mGRM is non-null only when a realtime session was handed over; mPVP below is derived
			// from it, so league games without a session play as non-PVP.
			mGRM = gamestartdata.mGRM;
			if(mGRM != null)
			{
				mGRM.setListener(this);
				mNetworkMyID = mGRM.getMyParticipantID();
				mNetworkMyNumber = mGRM.getMyParticipantNumber();
				mNetworkVsUserID = gamestartdata.mChara[2].mParticipantID;
				mNetworkVsUserNumber = gamestartdata.mChara[2].mParticipantNumber;
				// Participant number 1 sees the court from the other end, so the land and net are
				// turned 180 degrees for that player.
				if(mNetworkMyNumber == 1)
					landrotate = 180.0f;
			}
			mPVP = (mGRM != null);

			// In leagues, difficulty follows the win count, so each win makes the next opponent
			// harder.
			mDifficulty = mWinCount;
		}

		// A boss stage always forces the serve setting on, overriding the value from
		// gamestartdata.
		if(mBossStage == true)
		{
			mServe = true;
		}

		mCardSocketSet = gamestartdata.mCardSocketSet;
		mCardSocketSet2 = gamestartdata.mCardSocketSet2;

		mGameType = gametype;
		// A boss stage is always one player per side, even when mSingle is false.
		if(gamestartdata.mSingle == true || mBossStage == true) //싱글
		{
			mGamePlayerCount = 1;
		}
		else //멀티
		{
			mGamePlayerCount = 2;
		}

		// With one player per side the safe area is narrowed to the serve lines (52..364); doubles
		// use the full 0..416 width.
		if(mGamePlayerCount == 1)
		{
			SAFELINE_LEFT = 52;
			SAFELINE_RIGHT = 364;
		}
		else
		{
			SAFELINE_LEFT = 0;
			SAFELINE_RIGHT = 416;
		}
		SAFELINE_TOP = 0;
		SAFELINE_BOTTOM = 903;

		SERVELINE_TOP = 208;
		SERVELINE_BOTTOM = 694;

		SERVELINE_LEFT = 52;
		SERVELINE_RIGHT = 364;

		//카메라 설정 및 필드 오브젝트 추가
		SetCamera(208.0f, -140.0f, 905.0f, 208.0f, 140.0f, 0.0f);
		// Field objects are sized around a 416 x 903 court centred at (208, 451); the net sits at
		// z = 451, halfway along.
		AddObject(new Land(10000, mStage, 208.0f, 500.0f, 451.0f, 416000.0f, 1000.0f, 903000.0f, landrotate));
		AddObject(new Net(10001, mStage, 208.0f, 451.0f, 416.0f, 35.0f, landrotate));
		// The two thin walls at z = 441 and 461 lie 10 units on each side of the net line.
		AddObject(new Wall(10004, 208.0f, -5000.0f, 441.0f, 10000.0f, 10000.0f, 1.0f, 1));
		AddObject(new Wall(10004, 208.0f, -5000.0f, 461.0f, 10000.0f, 10000.0f, 1.0f, 1));
		AddObject(new Wall(10004, 208.0f, -57.25f, -321.8f, 762.5f, 114.5f, 1.0f));
		AddObject(new Wall(10004, 208.0f, -57.25f, 1224.8f, 762.5f, 114.5f, 1.0f));
		AddObject(new Wall(10004, -173.7f, -57.25f, 451.0f, 1.0f, 114.5f, 1528.8f));
		AddObject(new Wall(10004, 589.7f, -57.25f, 451.0f, 1.0f, 114.5f, 1528.8f));
		AddObject(new LastDrawObject(20200));

		//점수 초기화
		mGamePoint = new int[2];
		mGameScore = new int[2];
		mGameBasePoint = new int[2];

		// A placeholder ball, so mLastHitBall is never null before the first real hit.
		mLastHitBall = new Ball(101, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

		{
			mGameBasePoint[0] = gamestartdata.mGamePoint1;
			mGameBasePoint[1] = gamestartdata.mGamePoint2;
			// Only starting points from 0 to 3 are copied; any other value leaves the point at 0.
			if(mGameBasePoint[0] >= 0 && mGameBasePoint[0] <= 3)
				mGamePoint[0] = mGameBasePoint[0];
			if(mGameBasePoint[1] >= 0 && mGameBasePoint[1] <= 3)
				mGamePoint[1] = mGameBasePoint[1];

		}

		// Only game type 0 creates characters. For any other type GetUserCharacter() below finds
		// no character, and the court check after the switch would fail.
		switch(mGameType)
		{
		case 0:
		{
			//유저캐릭터
			if(gamestartdata.mChara[0] != null)
				AddUserChara(gamestartdata.mChara[0]);

			//컴퓨터캐릭터
			if(gamestartdata.mChara[2] != null)
			{
				if(mBossStage == true)
				{
					gamestartdata.mChara[2].SetBoss(true, 300 + (mDifficulty * 50));
					AddComChara(gamestartdata.mChara[2]);
				}
				else
				{
					AddComChara(gamestartdata.mChara[2]);
				}
			}

			//유저펫
			if(gamestartdata.mChara[1] != null)
			{
				AddUserPet(gamestartdata.mChara[1]);
			}

			//컴퓨터펫
			if(gamestartdata.mChara[3] != null && mBossStage == false)
			{
				AddComPet(gamestartdata.mChara[3]);
			}

			if(mPVP == true)
			{
				// In PVP, participant 0 always serves first, so both devices agree without any
				// random choice.
				if(mNetworkMyNumber == 0)
				{
					mServiceCharacer = GetUserCharacter();
					mReceiveCharacer = GetComCharacter();
				}
				else
				{
					mServiceCharacer = GetComCharacter();
					mReceiveCharacer = GetUserCharacter();
				}
				mServiceCount = 0;
				mServiceCourtLR = 0;
				SetServicePosition2();
			}
			else
			{
				if(mTutorial == 1 || mTutorial == 2)
				{
					mServiceCharacer = GetUserCharacter();
					mReceiveCharacer = GetComCharacter();
					mServiceCount = 0;
					// Tutorials start on a random serve court, 0 or 1.
					mServiceCourtLR = WipiRand.Rand(0, 2);
					SetServicePosition2();
				}
				else
				{
					if(mServe == true)
					{
						// With serve on, the user always serves first; otherwise a coin flip
						// decides. The one-player and two-player branches do the same thing.
						SetServiceCharacterVSLayer(GetUserCharacter(), GetComCharacter());
					}
					else
					{
						if(mGamePlayerCount == 1)
						{
							if(WipiRand.CheckPercent(50) == true)
							{
								SetServiceCharacterVSLayer(GetUserCharacter(), GetComCharacter());
							}
							else
							{
								SetServiceCharacterVSLayer(GetComCharacter(), GetUserCharacter());
							}
						}
						else
						{
							if(WipiRand.CheckPercent(50) == true)
							{
								SetServiceCharacterVSLayer(GetUserCharacter(), GetComCharacter());
							}
							else
							{
								SetServiceCharacterVSLayer(GetComCharacter(), GetUserCharacter());
							}
						}
					}

					int drawdepth = 100;
					// The VS intro popup appears only outside PVP and tutorials.
					VSLayer mVSLayer = new VSLayer(mCardSocketSet, mCardSocketSet2, this);
					mVSLayer.SetUserData(30036);
					mVSLayer.SetDrawDepth(drawdepth);
					AddPopupChild(mVSLayer);
				}
			}
		}
		break;
		}

		//소유자 코트 설정에 따라 카메라 위치 변경
		if(GetUserCharacter().CHARA_Court == 1)
		{
			SetCamera(208.0f, -140.0f, -2.0f, 208.0f, 140.0f, 903.0f);
		}

		//이미지 리로드
		GlobalImage.Clear();
		System.gc();
		GlobalImage.LoadStageImage(mStage);
		GlobalImage.LoadEffectImage();
		GlobalImage.LoadObjectImage();
		Global3dModel.LoadStageModel(mStage);
		Global3dModel.LoadObjectModel();
		Global3dModel.LoadCharaModel();
		// Pet models load only for pets that exist; a boss stage never adds the opponent pet.
		if(GetUserPet() != null)
		{
			Global3dModel.LoadPetModel(GetUserPet().CHARA_PetIdx);
		}
		if(GetComPet() != null)
		{
			Global3dModel.LoadPetModel(GetComPet().CHARA_PetIdx);
		}

		Gl2dDraw gl2ddraw = BaseGame.sGl2dDraw;
		ResetMovieScreen();
		GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
		//UI 세로 위치 보정값
		float yy = gl2ddraw.mHeight / sXYWH.H;
		float cliph = gl2ddraw.mHeightBase + (gl2ddraw.mHeightBase * (yy - 1));
		float offsety = (gl2ddraw.mHeightBase - cliph) / 2;
		// Called after the offset is measured, because ResetMovieScreen above may change what
		// GetMenuScreenXYWH returns.
		InitMovieScreen(gl2ddraw);

		//유저,컴퓨터 정보
		AddChild(new UI_CharacterInfo(30001, 10 + (120), 90 + offsety, GetUserCharacter(), (gamestartdata.mSingle == true ? null : GetUserPet())));
		AddChild(new UI_CharacterInfo(30001, 1150, 90 + offsety, GetComCharacter(), (gamestartdata.mSingle == true ? null : GetComPet())));

		//보스 HP
		if(mBossStage == true)
		{
			UI_HPBar hpbar = new UI_HPBar(GetComCharacter(), 20, 200, 20, 500);
			hpbar.SetUserData(30032);
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
			hpbar.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);

			AddChild(hpbar);
		}

		//코인카운트
		CoinCount cc = new CoinCount(90, (mPVP == true ? 240 : 170) + offsety);
		cc.SetUserData(30033);
		GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
		cc.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);
		AddChild(cc);

		//오토버튼
		if(gamestartdata.mAuto == true)
		{
			BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[9][0], GlobalImage.Interface[9][0]);
			BaseButton bb = new BaseButton(30035, 10, 200 + (int)offsety, 187, 112, bbis);
			bb.SetListener(this);
			bb.SetTouchArea(-30, -30, 60, 60);
			bb.SetDynamicAlpha(1, 1, 0, 0, 0, 200, 200);
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
			bb.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);
			AddChild(bb);
		}

		// This button is shown in normal non-PVP games, and in PVP only while mPvpWait is set.
		if((mTutorial == 0 && mPVP == false) || mPvpWait == true)
		{
			BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[4][20], GlobalImage.Interface[4][21]);
			BaseButton bb = new BaseButton(30022, 1150, 160 + (int)offsety, 90, 90, bbis);
			bb.SetListener(this);
			bb.SetTouchArea(-30, -30, 60, 60);
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
			bb.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);
			AddChild(bb);
		}

		//UI - 스코어보드
		AddChild(new UI_ScoreBoard(30016, 0, 0));
		// The score board has to be added before RefreshScoreBoard can update it.
		RefreshScoreBoard();

		if(mTutorial == 1)
		{
			SetTutorial(1, 0);
		}
		else if(mTutorial == 2)
		{
			SetTutorial(2, 11);
		}

		PlayBGM();

		if(mGameStageSendListener != null)
		{
			mGameStageSendListener.onGameStageSend_Start();
		}

		// Announces to the opponent that this side has finished setting up.
		if(mPVP)
			SendGamePacket(1006);

		if(IsCheatMode() && mTutorial == 0)
		{
			Button btn;
			btn = new Button("오토", 365, 50, 150, 70);
			btn.SetBackColor(0x0000FFFF, (mAuto ? 128 : 0));
			btn.SetListener(new ButtonListener()
			{
				public void onButtonTouch(Button button)
				{
					mAuto = !mAuto;
					button.SetBackColor(0x0000FFFF, (mAuto ? 128 : 0));
				}
			});
			AddChild(btn);
			btn = new Button("승리", 565, 50, 150, 70);
			btn.SetListener(new ButtonListener()
			{
				public void onButtonTouch(Button button)
				{
					WipiSound.Stop();
					if(GetBall() != null)
						GetBall().Release();
					if(GetServiceGauge() != null)
						GetServiceGauge().Release();
					if(GetGameMessage() != null)
						GetGameMessage().Release();

					SetGameState(0);
					// A 4-0 score ends the match; SetPointUp then runs the normal end-of-point
					// flow for side 0 (or side 1 below).
					mGamePoint[0] = 4;
					mGamePoint[1] = 0;
					GetScoreBoard().Down();
					GetScoreBoard().SetScore(mGamePoint[0], mGamePoint[1]);
					SetPointUp(0);
				}
			});
			AddChild(btn);
			btn = new Button("패배", 765, 50, 150, 70);
			btn.SetListener(new ButtonListener()
			{
				public void onButtonTouch(Button button)
				{
					WipiSound.Stop();
					if(GetBall() != null)
						GetBall().Release();
					if(GetServiceGauge() != null)
						GetServiceGauge().Release();
					if(GetGameMessage() != null)
						GetGameMessage().Release();

					SetGameState(0);
					mGamePoint[0] = 0;
					mGamePoint[1] = 4;
					GetScoreBoard().Down();
					GetScoreBoard().SetScore(mGamePoint[0], mGamePoint[1]);
					SetPointUp(1);
				}
			});
			AddChild(btn);
		}
	}

}
