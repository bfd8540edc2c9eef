package com.solmerex.smashpangpang2.game;

import android.util.Log;
import com.solmerex.base.BaseGame;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.data.GameStartData;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import data.card.CardSocketSet;
import data.player.PlayerUnit;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

/**
 * Game stage that runs a match inside the physics world. It also receives the callbacks for balls,
 * messages, timers, skill buttons, result boards, menus, tutorials, coins, the VS layer and
 * realtime multiplayer.
 */
public class GameStage extends PhysicsWorld implements
GameStageDefine, BallListener, GameMessageListener,
TimerListener, SkillButtonListener, GameStageRecvListener,
PrizeLayerListener, WorldTourResultBoardListener,
ChampionshipResultBoardListener, BossResultBoardListener,
RankingResultBoardListener, GameMenuBoardListener,
GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener,
TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener,
MoveCoinListener, VSLayerListener
{

	/**
	 * Static, so one setting covers every stage. It stays set until ResetCheatMode is called.
	 */
	private static boolean sCheatMode = false;
	
	public static void SetCheatMode(){ sCheatMode = true; }
	
	public static void ResetCheatMode(){ sCheatMode = false; }

	public static boolean IsCheatMode(){ return sCheatMode; }
	
	
	public static final int SOUND_SHOUT5 = R.raw.shout5;
	public static final int SOUND_SHOUT6 = R.raw.shout6;
	public static final int SOUND_NICE = R.raw.nice;
	public static final int SOUND_SOLMEREX = R.raw.logo;
	public static final int SOUND_GAMEBGM = R.raw.gamebgm;
	public static final int SOUND_KUNG = R.raw.kung;
	
	
	/**
	 * A single shared instance for all stages, not one per stage.
	 */
	private static XYWH sXYWH = new XYWH();
	


	public int SAFELINE_LEFT;
	public int SAFELINE_RIGHT;
	public int SAFELINE_TOP;
	public int SAFELINE_BOTTOM;
	
	public int SAFEZONE_X;
	public int SAFEZONE_Z;
	public int SAFEZONE_LENX;
	public int SAFEZONE_LENZ;
	
	public int SERVELINE_LEFT;
	public int SERVELINE_RIGHT;
	public int SERVELINE_TOP;
	public int SERVELINE_BOTTOM;

	private int mServiceGaugeSoundId;
	
	
	public int mGamePlayerCount;
			
	private GameStageSendListener mGameStageSendListener;
	
	
	
	public float mShakeX, mShakeY;
	
	public Ball mZoomInBall;
	public Character mZoomInCharacter;
	public int mZoomInFrame;
	
	
	public Ball mLastHitBall;

	private int mSetupBgm;
	private int mSetupSfx;
	private int mSetupVib;
	
	public float mBonusExpPercent;

	public int mServiceCourtLR;
	public Character mServiceCharacer;
	public int mServiceCount;
	public Character mReceiveCharacer;
	
	public boolean mServe;
	
	
	// resource
	public int mGameBGMID;
	
	// util
	private Gl2dDraw mGl2dDraw;
	private VertexPackage mVertexPackage[];
	private float mVector[];
	
	private boolean mSkillZoomIn;

	// 3d test objects
	public Gl3dObject m3dtest;
	public Gl3dObject m3dtest2;
	public Gl3dObject m3dtest3;
	public Gl3dObject m3dtest4;
	public Gl3dObject[] m3dtestlist;
	
	
	/**
	 * Static language index, shared by all stages and read through GetLanguage.
	 */
	private static int		mLanguage;
	
	
	
	
	public int				mGameType;
	public boolean 			mGuest;
	public boolean			mPVP;
	public int				mLeague;
	public float			mLeagueLerp;
	
	
	public int				mExp;
	public int				mScore;
	
	public int				mPrize;	
	public int 				mWinCount;
	public int				mBox;
	public int				mTutorial;
	private int				mTutorialStep;
	private boolean			mBossStage;
	public int				mDifficultyPoint;
	public boolean			mAuto;
	public boolean			mPause;
	public boolean			mRetry;
	
	
	// game state
	public int				mGameState;
	public int				mGameStateFrame;
	public int				mFrame;
	private int				mStepCount;
	private long			mStepMS;
	
	public int[]			mGamePoint;
	public int[]			mGameBasePoint;
	public int[]			mGameScore;

	
	public float mCameraX, mCameraZ;

	
	
	// TrainingData
	public int				mTrainingNowCount;
	public int				mTrainingMaxCount;
	public float			mTrainingSuccessCount;
	
	
	private int				mCurrentCombo;
	
	// VS Data
	public int				mPerfectCount;
	public int				mNiceCount;
	public int				mServiceFrame;
	public int				mBadCount;
	public int				mMoveCoinCount;
	
	//  BossData
	public float			mSwingTargetDifficulty;
	private int				mBossContinueTicketCount;
	private int				mBossContinueCount;
	
	// Card Exp
	private CardSocketSet	mCardSocketSet;
	private CardSocketSet	mCardSocketSet2;
	
	// Player units
	private PlayerUnit		mUserPlayerUnit;
	private PlayerUnit		mVsUserPlayerUnit;
	private PlayerUnit		mLoserPlayerUnit;
	
	
	// WorldTourLeagueName
	public String mLeagueTitle;
	public int 					mDifficulty;
	public int mRound, mTotalRound;
	public int mStage;
	
	public int mLastPointUpCourt;

	
	// Replay
	public int				mReplayType;
	public int				mReplayStep;
	public int				mReplayFrame;
	public int				mReplayWinnerCourt;
	public float			mReplayAngle;
	public int				mReplayAngleDirection;
	
	
	// Network
	private GoogleRealtimeMultiplayer mGRM;
	private ByteQueue		mNetworkData;
	public String			mNetworkMyID;
	public int				mNetworkMyNumber;
	public String			mNetworkVsUserID;
	public int				mNetworkVsUserNumber;
	private boolean			mNetworkVsUserIsOldVersion;
	private boolean			mNetworkVsUserIsReady;
	private int				mNetworkObjectID;
	private int				mNetworkRecvCount;
	private int				mNetworkSendCount;
	private int				mNetworkScoreMessage;
	private int				mNetworkStepSkipCount;
	public int				mNetworkDisconnectCheck;
	private boolean			mNetworkDisconnectDraw;
	private boolean			mNetworkDisconnected;
	private boolean			mNetworkEndGame;
	private int				mEndNetworkGameStep;
	public boolean			mPvpWait;


	// Test setup with randomly built opponent characters
	public GameStage( float x, float y, float w, float h, int gametype, boolean single, int difficulty, int stage, int league )
	{
		super( x, y, w, h );
		InitMovieScreen( BaseGame.sGl2dDraw );
		mServe = true;
		// The user's five values are fixed at 2, so every run of this setup starts the user the
		// same way.
		Character user = new Character( 2, 2, 2, 2, 2 );
		Character userpet = new Character( WipiRand.Rand( 0, 8 ) );
		Character com1 = new Character( WipiRand.Rand( 0, 9 ), WipiRand.Rand( 0, 9 ), WipiRand.Rand( 0, 9 ),
				WipiRand.Rand( 0, 9 ), WipiRand.Rand( 0, 9 ) );
		Character compet = new Character( WipiRand.Rand( 0, 8 ) );
		// Only the user gets skill 11; the random opponent is built without it.
		user.AddSkill( 11, 200.0F );
		GameStartData gamestartdata;
		// The branch chosen here decides which GameStartData constructor is used. Only the first
		// one takes an explicit serve flag.
		if( WipiRand.CheckPercent( 100 ) )
		{
			boolean serve = false;
			// mTestMode is static and this constructor never assigns it. The value set by an
			// earlier stage or caller decides the serve here.
			if( mTestMode )
			{
				serve = true;
			}
			gamestartdata = new GameStartData( 2, 2, 0, false, 150, 0.0F, 0, 0, serve, 0.0F, "test", stage, single, user,
					userpet, com1, compet, null, null, 0, 0, false );
		}
		else
		{
			gamestartdata = new GameStartData( 0, 0, false, false, null, stage, single, user, userpet, com1, compet,
					null, null, 0, 0, 0 );
		}
		// Passes null as the send listener, so this setup has nothing to send network data
		// through.
		Init( gametype, gamestartdata, null );
		// The start data is built and released inside this constructor, right after Init returns.
		gamestartdata.release();
	}
	
	/**
	 * Stage driven by caller-supplied start data. The game type passed to Init is always 0 here.
	 */
	public GameStage( float x, float y, float w, float h, boolean testmode, GameStartData gamestartdata, GameStageSendListener listener )
	{
		super( x, y, w, h );
		// Set before Init so that Init and Log already see the mode. Because the field is static,
		// this also changes the mode for every other stage.
		mTestMode = testmode;
		Init( 0, gamestartdata, listener );
	}
	
	

//--------------------------------------------------------------------------------------------
//	Log
//--------------------------------------------------------------------------------------------	
	
	public static boolean	mTestMode;

	/**
	 * Writes only while test mode is on, and always at error level, so messages show regardless of
	 * the log filter.
	 */
	public static void Log( String tag, String msg )
	{
		if(mTestMode) Log.e( tag, msg );
	}
	


	
	/**
	 * Static flag shared by all stages; ResetMovieScreen clears it.
	 */
	private static boolean	mMovieScreen;
	
	
	public static void SetLanguage( int Language )
	{
		mLanguage = Language;
	}
	
	
	public static int GetLanguage()
	{
		return mLanguage;
	}
	
	
	


	public static void InitMovieScreen( Gl2dDraw gl2ddraw )
	{
	}
	
	/**
	 * Clears the shared flag for every stage, not just the current one.
	 */
	public static void ResetMovieScreen()
	{
		mMovieScreen = false;
	
	}
	
}
