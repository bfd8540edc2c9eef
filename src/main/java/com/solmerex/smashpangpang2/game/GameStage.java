/*
 * Runs one tennis match as a physics world. Init builds the court, characters, pets, UI children
 * and vertex packages. Each frame, Step reads opponent packets, moves characters in AIProcess,
 * advances the current phase in GameProcess and then steps the physics. The integer mGameState,
 * changed only through SetGameState, routes control between the serve, rally, message, replay,
 * zoom-in, prize and boss-down phases. The ball callbacks onSwingHit and onBound choose shot
 * targets, judge swings and award points through SetPointUp, whose game messages lead to the next
 * serve or to the result boards. In PVP, the SendGamePacket methods and NetworkRecvData mirror the
 * opponent's state, and every outgoing packet is built in the shared mNetworkData buffer.
 */
package com.solmerex.smashpangpang2.game;

import android.net.Uri;
import android.util.Log;
import card.NewCardProc;
import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.Button;
import com.solmerex.base.ButtonListener;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.Image;
import com.solmerex.base.PhysicsCamera;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.filemanager.FileManager;
import com.solmerex.gl2d.GLU;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME_CHI;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME_ENG;
import com.solmerex.smashpangpang2.cyvarel.TXT_GAME_JAP;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST_CHI;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST_ENG;
import com.solmerex.smashpangpang2.cyvarel.TXT_QUEST_JAP;
import com.solmerex.smashpangpang2.cyvarel.TXT_STORY;
import com.solmerex.smashpangpang2.data.GameResult;
import com.solmerex.smashpangpang2.data.GameStartData;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoard;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoard;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoard;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoard;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoard;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.Prize;
import com.solmerex.smashpangpang2.gameresult.PrizeLayer;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoard;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoard;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.menu.MainMenuPage;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiSound;
import com.solmerex.wipi.WipiTools;
import data.card.CardData;
import data.card.CardSocketSet;
import data.level.LevelTotalPoint;
import data.player.PlayerUnit;
import define.GameStageDefine;
import global.GlobalTextWindow;
import global.GlobalTextWindowListener;
import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseDarkBackground;

/**
 * The stage is its own listener for balls, game messages, timers, skill buttons, prize and result
 * boards, menus, text windows, tutorial scenes, the multiplayer room, moving coins and the VS
 * layer. Every child created below is handed `this`, so its callbacks land on the methods further
 * down this class.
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

	/*
	 * Stage constants and static flags. Most codes are raw ints that are compared by value elsewhere,
	 * so a duplicate value makes two kinds indistinguishable. The prefix groups (object 1-1999, effect
	 * 20000+, UI 30000+) are separate ranges and must not overlap.
	 */
	// 일반 상수
	public static final float COURTSIZEMUL		= 0.38f;						//코트 사이즈 보정치
	public static final int UPDATEVERSION		= 1;
	
	/**
	 * This window of ball heights matches the literal -90/-75 test that AIProcess and the user
	 * auto-swing use before choosing motion 7. Those sites use the literals rather than these
	 * constants, so a change to the window must be made in both places.
	 */
	public static final int SMASH_Y_MIN = -90;
	public static final int SMASH_Y_MAX = -75;
	
	// 게임 해상도
	public static final int COURTWIDTH					= 416;	//코트 넓이
	/**
	 * The court spans 0..416 in x and 0..903 in z. The literal 208 used throughout the class is
	 * the centre line, and 451 is the net plane.
	 */
	public static final int COURTHEIGHT					= 903;	//코트 높이
		
	// 게임 라인(한단 - 두단 - 포단) 좌표	
	public static final int COURTLINE_SERO1				= 0;
	/**
	 * These work out to 0, 52, 208, 364 and 416. The values 52 and 364 are the singles side lines
	 * that Init assigns to SAFELINE_LEFT/RIGHT and to SERVELINE_LEFT/RIGHT.
	 */
	public static final int COURTLINE_SERO2				= (int)(COURTWIDTH / 8f);
	public static final int COURTLINE_SERO3				= (int)(COURTWIDTH / 2f);
	public static final int COURTLINE_SERO4				= (int)(COURTWIDTH / 8f * 7f);
	public static final int COURTLINE_SERO5				= COURTWIDTH;
	
	/**
	 * The values 208, 451 and 694 are the serve lines and the net, matching SERVELINE_TOP, the 451
	 * split in GetItemBox and SERVELINE_BOTTOM.
	 */
	public static final int COURTLINE_GARO1				= 0;
	public static final int COURTLINE_GARO2				= 208;
	public static final int COURTLINE_GARO3				= 451;
	public static final int COURTLINE_GARO4				= 694;
	public static final int COURTLINE_GARO5				= COURTHEIGHT;		
	
	// 게임타입
	public static final int GAMETYPE_NORMAL				= 0;
	/**
	 * Init and GameProcess only have a case for type 0. The training values appear in a few
	 * checks, such as type 4 forcing the weak serve motion in ServiceStep and type 1 counting bomb
	 * results in onBound.
	 */
	public static final int GAMETYPE_TRAINING_STA		= 1;
	public static final int GAMETYPE_TRAINING_STR		= 2;
	public static final int GAMETYPE_TRAINING_SPD		= 3;
	public static final int GAMETYPE_TRAINING_ACC		= 4;
	
	// 게임 상태
	public static final int GAMESTATE_NORMAL			= 0;
	/**
	 * These are the values of mGameState. For example, 4 is the rally, and AIProcess only moves
	 * characters toward the ball in that state. State 6 drives replays in GameProcess, and state 9
	 * waits before the final point of a boss match.
	 */
	public static final int GAMESTATE_SERVICE_READY		= 1;
	public static final int GAMESTATE_SERVICE_GAUGE		= 2;
	public static final int GAMESTATE_SERVICE_SWING		= 3;
	public static final int GAMESTATE_PLAY				= 4;
	public static final int GAMESTATE_GAMEMESSAGE		= 5;
	public static final int GAMESTATE_REPLAY			= 6;
	public static final int GAMESTATE_ZOOMIN			= 7;
	public static final int GAMESTATE_PRIZE				= 8;
	public static final int GAMESTATE_BOSSDOWN			= 9;
	
	// 타이머 종류
	public static final int TIMER_GAMEMESSAGE			= 0;
	/**
	 * Timer ids passed to AddTimer and dispatched in onTimer. Id 1 is re-armed for five seconds on
	 * each user serve in PVP, and id 2 is re-armed for ten seconds on every received packet.
	 */
	public static final int TIMER_NETWORKSERVICE		= 1;
	public static final int TIMER_DISCONNECTCHECK		= 2;
	
	/**
	 * These are the values of mNetworkDisconnectCheck. onPause, send failures and the receive
	 * timeout set 1, and onPeerLeft sets 2 unless the departing id is our own. NetworkRecvData
	 * passes `check == 1` to PVPDisconnect as its user flag.
	 */
	public static final int DISCONNECTCHECK_CONNECTED			= 0;
	public static final int DISCONNECTCHECK_DISCONNECT_SELF		= 1;
	public static final int DISCONNECTCHECK_DISCONNECT_VSUSER	= 2;
	
	// 오브젝트 인덱스
	public static final int CHILD_GAMEMESSAGE			= 1;
	public static final int CHILD_TUTORIAL_X			= 2;

	// 리플레이 타입
	public static final int REPLAYTYPE_3CUT				= 1;
	public static final int REPLAYTYPE_ZOOMIN			= 2;
	public static final int REPLAYTYPE_AROUND			= 3;
	public static final int REPLAYTYPE_BALL				= 4;
	public static final int REPLAYTYPE_WIN				= 5;
	public static final int REPLAYTYPE_LOSE				= 6;
	
	// 파트너 앞 / 뒤 위치
	public static final int PAIRPOSITION_FRONT			= 0;
	public static final int PAIRPOSITION_REAR			= 1;
	
	// 게임 패킷 행동 상수
	public static final int GAMEPACKET_IDLE				= 1000;
	public static final int GAMEPACKET_SERVICE			= 1001;
	public static final int GAMEPACKET_SWING			= 1002;
	public static final int GAMEPACKET_MOVE				= 1003;
	public static final int GAMEPACKET_BALL				= 1004;
	public static final int GAMEPACKET_SCORE			= 1005;
	public static final int GAMEPACKET_READY			= 1006;
	public static final int GAMEPACKET_SWING_SKILL		= 1007;
	public static final int GAMEPACKET_OBJECT_CREATE	= 1008;
	public static final int GAMEPACKET_OBJECT_DELETE	= 1009;
	public static final int GAMEPACKET_STATUS_SET		= 1010;
	public static final int GAMEPACKET_STATUS_RESET		= 1011;
	public static final int GAMEPACKET_EFFECT			= 1012;
	public static final int GAMEPACKET_DELETETWINBALL	= 1013;
	public static final int GAMEPACKET_MOLE_EFFECT		= 1014;
	public static final int GAMEPACKET_MOLE_DOWN		= 1015;
	public static final int GAMEPACKET_MOLE_UP			= 1016;

	
	// 오브젝트 종류
	public static final int OBJECTTYPE_CHARA_PERSON				= 1;					//사람
	public static final int OBJECTTYPE_CHARA_PET				= 2;					//펫
	public static final int OBJECTTYPE_CHARA_TRAINER			= 3;					//트레이너
	public static final int OBJECTTYPE_BALL_TENNISBALL			= 101;					//테니스볼
	public static final int OBJECTTYPE_BALL_DUMMYBALL			= 102;					//드라이브 파워샷 영상 연출용
	public static final int OBJECTTYPE_BALL_DUMMYBALL2			= 103;					//드라이브 파워샷 영상 연출용
	
	public static final int OBJECTTYPE_ITEMBOX					= 1001;					//상자
	public static final int OBJECTTYPE_FIRE						= 1002;					//화염병
	public static final int OBJECTTYPE_GAS						= 1003;					//최루탄
	public static final int OBJECTTYPE_HOLE						= 1004;					//구멍
	public static final int OBJECTTYPE_MOLE						= 1005;					//두더지
	public static final int OBJECTTYPE_PIN						= 1006;					//핀
	public static final int OBJECTTYPE_WEB						= 1007;					//거미줄
	public static final int OBJECTTYPE_BANANA					= 1008;					//바나나
	public static final int OBJECTTYPE_ELECTRIC					= 1009;					//전기폭탄
	public static final int OBJECTTYPE_COIN						= 1999;					//코인
	
	public static final int OBJECTTYPE_ATTACKAREA				= 1000000;
	public static final int OBJECTTYPE_LAND						= 10000;				//땅
	public static final int OBJECTTYPE_NET						= 10001;				//네트
	public static final int OBJECTTYPE_SERVICEGAUGE				= 10002;				//서비스게이지
	public static final int OBJECTTYPE_TARGETPOINT				= 10003;				//타겟포인트
	public static final int OBJECTTYPE_WALL						= 10004;				//월드 감싸는 벽
	
	public static final int OBJECTTYPE_MARK_CIRCLE			= 10005;					//타겟 원형 공
	public static final int OBJECTTYPE_MARK_STAR			= 10006;
	public static final int OBJECTTYPE_TRAININGTARGET		= 10007;					//훈련용 타겟
	public static final int OBJECTTYPE_TRAININGMESSAGE		= 10008;					//훈련용 성공 메세지
	public static final int OBJECTTYPE_BUFFAURA_STR			= 10009;					//스트렝스 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_BUFFAURA_SPD			= 10010;					//스피드스터 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_BUFFAURA_ACC			= 10011;					//엑스퍼트 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_BUFFAURA_STA			= 10012;					//홀릭 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_SWINGTARGET			= 10013;					//스윙 액션 가능 영역
	
	/**
	 * UI children carry these codes as user data, and GetChild finds them by that code. BackPress
	 * walks a fixed list of them, so a new popup needs an entry there to respond to the back key.
	 */
	public static final int OBJECTTYPE_CHARAINFO			= 30001;					//캐릭터 정보 창
	public static final int OBJECTTYPE_PRIZE				= 30002;					//상금(보상) 오브젝트
	public static final int OBJECTTYPE_PRIZEBOX				= 30003;					//상자 오브젝트
	public static final int OBJECTTYPE_PRIZELAYER			= 30004;					//상금 레이어
	public static final int OBJECTTYPE_INSTANTDARKBACKGROUND= 30017;					//어둡게 (즉시)
	public static final int OBJECTTYPE_DARKBACKGROUND		= 30005;					//어둡게
	public static final int OBJECTTYPE_GAMEMENUBOARD		= 30006;					//게임 메뉴 보드
	public static final int OBJECTTYPE_GAMESETUPBOARD		= 30007;					//게임 설정 창
	public static final int OBJECTTYPE_TEXTWINDOW_GOMAINMENU= 30008;					//메뉴로 나가시겠습니까?
	public static final int OBJECTTYPE_TEXTWINDOW_BUY_COIN	= 30009;					//코인 구매하시겠습니까?
	public static final int OBJECTTYPE_TEXTWINDOW_BUY_GOLDBAR		= 30010;			//골드 구매하시겠습니까?
	public static final int OBJECTTYPE_TEXTWINDOW_BUY_LIGHTNING		= 30011;			//라이트닝 구매하시겠습니까?
	public static final int OBJECTTYPE_TEXTWINDOW_BUY_FIST			= 30012;			//주먹 구매하시겠습니까?
	public static final int OBJECTTYPE_TEXTWINDOW_BUY_INVENTORY		= 30013;			//인벤토리 구매하시겠습니까?
	public static final int OBJECTTYPE_TEXTWINDOW_BOAST				= 30014;			//자랑하기
	public static final int OBJECTTYPE_TEXTWINDOW_BOAST_RESULT		= 30015;			//자랑하기 결과
	public static final int OBJECTTYPE_SCOREBOARD					= 30016;			//스코어 보드
	public static final int OBJECTTYPE_WORLDTOURRESULTBOARD			= 30018;			//월드투어 게임결과
	public static final int OBJECTTYPE_CHAMPIONSHIPRESULTBOARD		= 30019;			//챔피언쉽 게임결과
	public static final int OBJECTTYPE_BOSSRESULTBOARD				= 30034;			//챔피언쉽 게임결과(보스전)
	public static final int OBJECTTYPE_RANKINGRESULTBOARD			= 30020;			//랭킹 게임결과
	public static final int OBJECTTYPE_TUTORIALSCENE				= 30021;
	public static final int OBJECTTYPE_PAUSEBUTTON 					= 30022; 			//일시중지버튼
	public static final int OBJECTTYPE_TEXTWINDOW_DISCONNECT1		= 30023;
	public static final int OBJECTTYPE_TEXTWINDOW_DISCONNECT2		= 30024;
	public static final int OBJECTTYPE_CARDEXPUPBOARD				= 30025;			//케릭터 카드 Exp UP Board
	public static final int OBJECTTYPE_GAMEMESSAGE					= 30026;			//Gamemessage
	public static final int OBJECTTYPE_COINDRAW						= 30027;			//코인 한세트 (드로우)
	public static final int OBJECTTYPE_PARTICLE2D					= 30028;			//ObjectParticle 2D
	public static final int OBJECTTYPE_MOVECOIN						= 30029;			//코인 무빙용 (코인/상자)
	public static final int OBJECTTYPE_COMBO						= 30030;			//콤보보드
	public static final int OBJECTTYPE_BESTCOMBO					= 30031;			//최고콤보
	public static final int OBJECTTYPE_HPBAR						= 30032;			//적 HpBar
	public static final int OBJECTTYPE_COINCOUNT					= 30033;			//코인 카운트
	public static final int OBJECTTYPE_AUTOBUTTON					= 30035;			//오토 버튼
	public static final int OBJECTTYPE_VSLAYER						= 30036;		
	
	// 이펙트 종류
	public static final int OBJECTTYPE_SCREENEFFECT_FOCUS			= 20100;				//화면 이펙트
	public static final int OBJECTTYPE_SCREENEFFECT_BLACK			= 20101;				//화면 이펙트
	
	public static final int OBJECTTYPE_EFFECT_BALLBOUNDSPARK		= 20000;
	public static final int OBJECTTYPE_EFFECT_HIT_NORMAL			= 20001;
	public static final int OBJECTTYPE_EFFECT_HIT_SMASH				= 20002;
	public static final int OBJECTTYPE_EFFECT_HIT_SERVE				= 20003;
	public static final int OBJECTTYPE_EFFECT_FALLGROUNDSPARK		= 20004;
	public static final int OBJECTTYPE_EFFECT_RUNSMOG				= 20005;
	public static final int OBJECTTYPE_EFFECT_PARTICLE				= 20006;
	public static final int OBJECTTYPE_EFFECT_BOMB					= 20007;
	public static final int OBJECTTYPE_EFFECT_FIRE					= 20008;
	public static final int OBJECTTYPE_EFFECT_ELECTRIC				= 20009;
	public static final int OBJECTTYPE_EFFECT_SKULL					= 20010;
	public static final int OBJECTTYPE_EFFECT_MOLE					= 20011;
	public static final int OBJECTTYPE_EFFECT_POWER					= 20012;			//파워샷
	public static final int OBJECTTYPE_EFFECT_ITEMREADY				= 20013;				//아이템 준비 이펙트
	
	// ID
	public static final int OBJECTTYPE_LASTDRAWOBJECT				= 20200;			//아웃라인 생성 라스트 
	
	/**
	 * mStage is passed to GlobalImage and Global3dModel to pick the stage art. CreateStartStory
	 * and CreateEndStory add text offsets only for stages 1 and 3.
	 */
	public static final int STAGE_SANTORINI			= 0;
	public static final int STAGE_MUSHROOM			= 1;
	public static final int STAGE_ASIATOWN			= 2;
	public static final int STAGE_COOKIE			= 3;
	
	/**
	 * mLanguage selects the text file in LoadText and LoadQuestText. Any value other than 1, 2 or
	 * 3 falls back to the default files.
	 */
	public static final int LANGUAGE_KOR = 0;
	public static final int LANGUAGE_ENG = 1;
	public static final int LANGUAGE_JAP = 2;
	public static final int LANGUAGE_CHI = 3;
	
	/**
	 * Init reads the world-tour fields of GameStartData when mLeague is 0, and the win count,
	 * guest flag and multiplayer room when it is anything else.
	 */
	public static final int LEAGUE_WORLDTOUR 	= 0;
	public static final int LEAGUE_CHAMPIONSHIP	= 1;
	
	
	// 정점 포멧 인덱스
	public static final int VERTEXPACKAGE_IDX_COLOR_ADD					= 0;
	public static final int VERTEXPACKAGE_IDX_SHADOW					= 1;
	public static final int VERTEXPACKAGE_IDX_PARTICLE2D_NORMAL			= 2;
	public static final int VERTEXPACKAGE_IDX_PARTICLE2D_COLORADD		= 3;
	public static final int VERTEXPACKAGE_IDX_PARTICLE3D_NORMAL			= 4;
	public static final int VERTEXPACKAGE_IDX_PARTICLE3D_COLORADD		= 5;
	public static final int VERTEXPACKAGE_IDX_INTERFACE					= 6;
	public static final int VERTEXPACKAGE_IDX_COIN						= 7;
	public static final int VERTEXPACKAGE_IDX_EFFECT_BUFF				= 8;
	public static final int VERTEXPACKAGE_IDX_EFFECT_ELECTRIC			= 9;
	public static final int VERTEXPACKAGE_IDX_EFFECT_FIRE				= 10;
	public static final int VERTEXPACKAGE_IDX_EFFECT_SKULL				= 11;
	public static final int VERTEXPACKAGE_IDX_OBJECT_ELECTRIC			= 12;
	public static final int VERTEXPACKAGE_IDX_OBJECT_FIRE				= 13;
	public static final int VERTEXPACKAGE_IDX_OBJECT_GAS				= 14;
	public static final int VERTEXPACKAGE_IDX_OBJECT_WEB				= 15;
	public static final int VERTEXPACKAGE_IDX_INTERFACE_SCOREBOARD		= 16;
	
	
	// 사운드 상수
	public static final int SOUND_SWING_AIR			= R.raw.swing_air;
	public static final int SOUND_SWING_MISS1		= R.raw.swing_miss1;
	public static final int SOUND_SWING_MISS2		= R.raw.swing_miss2;
	public static final int SOUND_SWING_MISS3		= R.raw.swing_miss3;
	public static final int SOUND_SWING_MISS4		= R.raw.swing_miss4;
	public static final int SOUND_SWING_MISS5		= R.raw.swing_miss5;
	public static final int SOUND_SWING_MISS6		= R.raw.swing_miss6;
	public static final int SOUND_SWING_NORMAL1		= R.raw.swing_normal1;
	public static final int SOUND_SWING_NORMAL2		= R.raw.swing_normal2;
	public static final int SOUND_SWING_NORMAL3		= R.raw.swing_normal3;
	public static final int SOUND_SWING_NORMAL4		= R.raw.swing_normal4;
	public static final int SOUND_SWING_SMASH1		= R.raw.swing_smash1;
	public static final int SOUND_SWING_SMASH2		= R.raw.swing_smash2;
	public static final int SOUND_SWING_SMASH3		= R.raw.swing_smash3;
	public static final int SOUND_SWING_WEAK		= R.raw.swing_weak;
	
	// 아이템 획득
	public static final int SOUND_ITEM_BANANA		= R.raw.item_banana;
	public static final int SOUND_ITEM_BOMB			= R.raw.item_bomb;
	public static final int SOUND_ITEM_BREAKING		= R.raw.item_breaking;
	public static final int SOUND_ITEM_ELECTRIC		= R.raw.item_electric;
	public static final int SOUND_ITEM_FIRE			= R.raw.item_fire;
	public static final int SOUND_ITEM_GAS			= R.raw.item_gas;
	public static final int SOUND_ITEM_INVISIBLE	= R.raw.item_invisible;
	public static final int SOUND_ITEM_MOLE			= R.raw.item_mole;
	public static final int SOUND_ITEM_PIN			= R.raw.item_pin;
	public static final int SOUND_ITEM_POWER		= R.raw.item_power;
	public static final int SOUND_ITEM_SNAKE		= R.raw.item_snake;
	public static final int SOUND_ITEM_SPIN			= R.raw.item_spin;
	public static final int SOUND_ITEM_TWIN			= R.raw.item_twin;
	public static final int SOUND_ITEM_WEB			= R.raw.item_web;

	//아이템 생성
	public static final int SOUND_ITEMCREATE		= R.raw.itemcreate;
	//아이템 획득
	public static final int SOUND_ITEMGET			= R.raw.itemget;
	//아이템 준비
	public static final int SOUND_ITEMREADY			= R.raw.itemready;
	//아이템 사용
	public static final int SOUND_ITEMUSE			= R.raw.itemuse;
	
	public static final int SOUND_COIN				= R.raw.coin;
	public static final int SOUND_BUBBLE_1			= R.raw.bubble_01;
	public static final int SOUND_BUBBLE_2			= R.raw.bubble_02;
	public static final int SOUND_BUBBLE_3			= R.raw.bubble_03;
	public static final int SOUND_BUBBLE_4			= R.raw.bubble_04;
	public static final int SOUND_BUBBLE_5			= R.raw.bubble_05;
	public static final int SOUND_BUBBLE_6			= R.raw.bubble_06;
	public static final int SOUND_BUBBLE_7			= R.raw.bubble_07;
	public static final int SOUND_BUBBLE_8			= R.raw.bubble_08;
	public static final int SOUND_BUBBLE_LASTPANG	= R.raw.bubble_lastpang;
	public static final int SOUND_SHELL				= R.raw.shell;
	public static final int SOUND_MENU_SELECT		= R.raw.menu_select;
	public static final int SOUND_WIN				= R.raw.win;
	public static final int SOUND_LOSE				= R.raw.lose;
	public static final int SOUND_WIN2				= R.raw.win_2;
	public static final int SOUND_LOSE2				= R.raw.lose_2;
	public static final int SOUND_LEVELUP			= R.raw.levelup;
	public static final int SOUND_BOUND1			= R.raw.bound1;
	public static final int SOUND_NET				= R.raw.net;
	public static final int SOUND_VS				= R.raw.vs;
	public static final int SOUND_POWERGAUGE		= R.raw.powergauge;
	public static final int SOUND_GAMESCORE			= R.raw.gamescore;
	public static final int SOUND_ADVANTAGE			= R.raw.advantage;
	public static final int SOUND_DEUCE				= R.raw.deuce;
	public static final int SOUND_FAULT2			= R.raw.fault2;
	public static final int SOUND_FAULT				= R.raw.fault;
	public static final int SOUND_LET				= R.raw.let;
	public static final int SOUND_OUT				= R.raw.out;
	public static final int SOUND_POINT_0_15		= R.raw.point_0_15;
	public static final int SOUND_POINT_0_30		= R.raw.point_0_30;
	public static final int SOUND_POINT_0_40		= R.raw.point_0_40;
	public static final int SOUND_POINT_15_0		= R.raw.point_15_0;
	public static final int SOUND_POINT_15_15		= R.raw.point_15_15;
	public static final int SOUND_POINT_15_30		= R.raw.point_15_30;
	public static final int SOUND_POINT_15_40		= R.raw.point_15_40;		
	public static final int SOUND_POINT_30_0		= R.raw.point_30_0;	
	public static final int SOUND_POINT_30_15		= R.raw.point_30_15;		
	public static final int SOUND_POINT_30_30		= R.raw.point_30_30;		
	public static final int SOUND_POINT_30_40		= R.raw.point_30_40;		
	public static final int SOUND_POINT_40_0		= R.raw.point_40_0;	
	public static final int SOUND_POINT_40_15		= R.raw.point_40_15;		
	public static final int SOUND_POINT_40_30		= R.raw.point_40_30;		
	public static final int SOUND_RETURNACE			= R.raw.returnace;                
	public static final int SOUND_SERVICE1			= R.raw.service1;
	public static final int SOUND_SERVICE2			= R.raw.service2;
	public static final int SOUND_SERVICE			= R.raw.service;		
	public static final int SOUND_SERVICEACE		= R.raw.serviceace;                
	
	public static final int SOUND_REPLAY_WIN1		= R.raw.replay_win1;			
	public static final int SOUND_REPLAY_WIN2		= R.raw.replay_win2;			
	public static final int SOUND_REPLAY_WIN3		= R.raw.replay_win3;			
	public static final int SOUND_REPLAY_LOSE1		= R.raw.replay_lose1;			
	public static final int SOUND_REPLAY_LOSE2		= R.raw.replay_lose2;			
	public static final int SOUND_REPLAY_LOSE3		= R.raw.replay_lose3;			
	public static final int SOUND_REPLAY_LOSE4		= R.raw.replay_lose4;			
	
	public static final int SOUND_SHOUT1			= R.raw.shout1;			
	public static final int SOUND_SHOUT2			= R.raw.shout2;			
	public static final int SOUND_SHOUT3			= R.raw.shout3;			
	public static final int SOUND_SHOUT4			= R.raw.shout4;			
	// 치트 모드
	private static boolean sCheatMode				= false;
	
	// 테스트 모드
	public static boolean mTestMode							= false;
	private static int mLanguage							= LANGUAGE_KOR;
	
	/**
	 * While false, GetMenuScreenXYWH and SetGameScreen size everything from the full drawing
	 * surface, and the four movie-screen values are not read. ResetMovieScreen clears the flag.
	 */
	private static boolean mMovieScreen						= false;
	private static float mMovieScreenW						= 0;
	private static float mMovieScreenH						= 0;
	private static float mMovieScreenX						= 0;
	private static float mMovieScreenY						= 0;
	


	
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
	 * Shared scratch rectangle. Each GetMenuScreenXYWH call into it is followed immediately by
	 * SetScreen on the child being laid out, and SetMenuScreen reuses the same object. Its values
	 * must therefore be read before the next layout call and never kept.
	 */
	private static XYWH sXYWH = new XYWH();
	


	/**
	 * Court side and end limits used for AI wandering, miss targets and the replay edge check.
	 * Init sets 52..364 in singles and the full 0..416 in doubles.
	 */
	public int SAFELINE_LEFT;
	public int SAFELINE_RIGHT;
	public int SAFELINE_TOP;
	public int SAFELINE_BOTTOM;
	
	/**
	 * The rectangle CheckBallIn tests. onSwingHit rewrites it on every shot: the diagonal service
	 * box on a serve, the receiver's half in a rally. For a court-0 rally hit in singles it
	 * becomes X 52, Z 0, LENX 313, LENZ 449.
	 */
	public int SAFEZONE_X;
	public int SAFEZONE_Z;
	public int SAFEZONE_LENX;
	public int SAFEZONE_LENZ;
	
	/**
	 * Fixed at 52..364 by 208..694 in both singles and doubles. onSwingHit derives the serve
	 * target box and the serve SAFEZONE from these.
	 */
	public int SERVELINE_LEFT;
	public int SERVELINE_RIGHT;
	public int SERVELINE_TOP;
	public int SERVELINE_BOTTOM;

	/**
	 * Stream handle returned by the looping gauge sound. StopLoopSP stops it. onResume, SkipResume
	 * and closing the game menu restart it while a gauge exists in state 2.
	 */
	private int mServiceGaugeSoundId;
	
	
	/**
	 * 1 when GameStartData is single or the match is a boss match, otherwise 2. It narrows the
	 * side lines, shrinks pets to 0.7 and picks the singles or doubles branches in AIProcess and
	 * onSwingHit.
	 */
	public int mGamePlayerCount;
			
	/**
	 * Null when the stage runs without a host. Exit then replaces the stage with MainMenuPage, and
	 * SaveGameData writes the local save file.
	 */
	private GameStageSendListener mGameStageSendListener;
	
	
	
	/**
	 * SetShake seeds these. Step flips their sign and scales them by 0.7 each frame, and Draw adds
	 * them times 100 to the camera look point.
	 */
	public float mShakeX, mShakeY;
	
	public Ball mZoomInBall;
	public Character mZoomInCharacter;
	public int mZoomInFrame;
	
	
	/**
	 * A ball object created in Init and never added to the world. onSwingHit copies each user hit
	 * into it, replay type 4 restores the ball from it, and onTimer reads its bound point to
	 * decide on the edge replay.
	 */
	public Ball mLastHitBall;

	/**
	 * PlaySound sends volume 0 for the background music while mSetupBgm is 0, and for every other
	 * sound while mSetupSfx is 0. onChangeSetup is the only place that assigns these three values.
	 */
	private int mSetupBgm;
	private int mSetupSfx;
	private int mSetupVib;
	
	public float mBonusExpPercent;

	/**
	 * mServiceCourtLR picks the serving side. With 0 the server stands at x 104 and the receiver
	 * at 312, and SetPointUp toggles it after every point that does not end the game.
	 * mServiceCount is raised by each serve hit and lowered by a net let; it chooses messages
	 * 11/12 and 2/3.
	 */
	public int mServiceCourtLR;
	public Character mServiceCharacer;
	public int mServiceCount;
	public Character mReceiveCharacer;
	
	/**
	 * When true, Init makes the user the first server. Boss matches force it on.
	 */
	public boolean mServe;
	
	
	// resource
	public int mGameBGMID;
	
	// util
	private Gl2dDraw mGl2dDraw;
	/**
	 * mVector is a four-float scratch array for gluProject. AddMoveCoin passes mVector itself as
	 * Project's output and reads elements 0 and 1 straight after.
	 */
	private VertexPackage mVertexPackage[];
	private float mVector[];
	
	/**
	 * True only while onButtonTouch calls TouchSwing. It makes TouchSwing send
	 * GAMEPACKET_SWING_SKILL instead of GAMEPACKET_SWING.
	 */
	private boolean mSkillZoomIn;

	// 3d test objects
	public Gl3dObject m3dtest;
	public Gl3dObject m3dtest2;
	public Gl3dObject m3dtest3;
	public Gl3dObject m3dtest4;
	public Gl3dObject[] m3dtestlist;
	
	
	
	
	
	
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
	/**
	 * 0 is normal play; 1 and 2 are two tutorial flows. mTutorialStep is the step that SetTutorial
	 * last set, and Touch, AIProcess, GameProcess and onBound gate their behaviour on it.
	 */
	public int				mTutorial;
	private int				mTutorialStep;
	/**
	 * Set in Init when the opponent slot holds a pet index. It forces single play and user
	 * service, adds an HP bar, and makes wins go through state 9.
	 */
	private boolean			mBossStage;
	public int				mDifficultyPoint;
	/**
	 * When true, Touch stops swinging, AddSwingTarget hides the target, and GameProcess serves for
	 * the user by chance.
	 */
	public boolean			mAuto;
	/**
	 * Menu pause set by AddGameMenu and SkipPause. While true, Step steps only the menu-related
	 * children. It is separate from the world Pause and Resume used by zoom-ins, replays and
	 * tutorials.
	 */
	public boolean			mPause;
	public boolean			mRetry;
	
	
	// game state
	public int				mGameState;
	public int				mGameStateFrame;
	public int				mFrame;
	private int				mStepCount;
	private long			mStepMS;
	
	/**
	 * mGamePoint counts points in the current game (shown as 0/15/30/40), and mGameScore counts
	 * games won. mGameBasePoint holds the starting points from GameStartData, which are applied
	 * only when they fall in 0..3.
	 */
	public int[]			mGamePoint;
	public int[]			mGameBasePoint;
	public int[]			mGameScore;

	
	public float mCameraX, mCameraZ;

	
	
	// TrainingData
	public int				mTrainingNowCount;
	public int				mTrainingMaxCount;
	public float			mTrainingSuccessCount;
	
	
	/**
	 * Raised by perfect user swings and cleared by nice or bad ones, and by a second bounce on the
	 * user's court. onSwingHit uses (combo - 1) % 8 to pick the bubble sound and the every-eighth
	 * coin burst.
	 */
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
	
	/**
	 * Sent in GAMEPACKET_SCORE as the flag (court != 0). The receiver calls SetPointUp(flag ? 0 :
	 * 1), so a local court 0 is credited to court 1 on the other device.
	 */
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
	/**
	 * mNetworkDisconnected makes PVPDisconnect run once. mNetworkEndGame is set when a PVP game is
	 * decided, which stops NetworkRecvData from treating the disconnect as a forfeit, and
	 * SetServicePosition2 clears it. mEndNetworkGameStep walks 0, 1, 2 as the room is left; Step
	 * exits at 2.
	 */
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
		// Test opponents get a random value for each of the five costume parts and a random pet
		// index. The user has fixed costume 2 and skill 11.
		Character user = new Character( 2, 2, 2, 2, 2 );
		Character userpet = new Character( WipiRand.Rand( 0, 8 ) );
		Character com1 = new Character( WipiRand.Rand( 0, 9 ), WipiRand.Rand( 0, 9 ), WipiRand.Rand( 0, 9 ),
				WipiRand.Rand( 0, 9 ), WipiRand.Rand( 0, 9 ) );
		Character compet = new Character( WipiRand.Rand( 0, 8 ) );
		user.AddSkill( 11, 200.0F );
		GameStartData gamestartdata;
		if( WipiRand.CheckPercent( 100 ) )
		{
			boolean serve = false;
			// A test-mode run makes the user serve first. GameStartData is released right after
			// Init, so Init must take what it needs from it during the call.
			if( mTestMode )
			{
				serve = true;
			}
			// The user has no cards here: an empty socket set, which the match end counts.
			gamestartdata = new GameStartData( 2, 2, 0, false, 150, 0.0F, 0, 0, serve, 0.0F, "test", stage, single, user,
					userpet, com1, compet, new CardSocketSet(), null, 0, 0, false );
		}
		else
		{
			gamestartdata = new GameStartData( 0, 0, false, false, null, stage, single, user, userpet, com1, compet,
					null, null, 0, 0, 0 );
		}
		Init( gametype, gamestartdata, null );
		gamestartdata.release();
	}
	
	public GameStage( float x, float y, float w, float h, boolean testmode, GameStartData gamestartdata, GameStageSendListener listener )
	{
		// Host path. It sets the shared static test flag before Init so that Init can enable cheat
		// mode from it.
		super( x, y, w, h );
		mTestMode = testmode;
		Init( 0, gamestartdata, listener );
	}
	
	

//--------------------------------------------------------------------------------------------
//	Log
//--------------------------------------------------------------------------------------------	
	

	public static void Log( String tag, String msg )
	{
		// Logs only in test mode, at error level through the platform logger.
		if(mTestMode) Log.e( tag, msg );
	}
	


	
	
	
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
	
	public static void ResetMovieScreen()
	{
		// Sends GetMenuScreenXYWH and SetGameScreen back to full-surface sizing.
		mMovieScreen = false;
	
	}
	



















	public void Init(int gametype, GameStartData gamestartdata, GameStageSendListener gamestagesendlistener)
	{
		// Participant number 1 plays from the far end. The land and net are then built rotated 180
		// degrees, and the user's characters are placed on court 1.
		float landrotate = 0.0f;
		if(mTestMode)
		{
			SetCheatMode();
		}

		// An opponent in slot 2 with a pet index makes this a boss match. This must be decided
		// before the league branch, the player count and the service choice, which all read
		// mBossStage.
		if(gamestartdata.mChara[2].CHARA_PetIdx != -1)
		{
			mBossStage = true;
		}

		SetSortType(1);
		mVector = new float[4];
		// Each entry pairs an image set with a texture offset table, and the index matches a
		// VERTEXPACKAGE_IDX_* constant. Entry 0 has no image, entries 2 to 5 share ImageSet[1],
		// and 16 reuses the interface image of entry 6 for the scoreboard.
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
		// Every outgoing packet is assembled in this single buffer, which Release frees.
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

		// -10 in tutorials. Otherwise there is a 50% chance of a random value from Rand(0, 5)
		// instead.
		mDifficultyPoint = -10;
		if(mTutorial == 0 && WipiRand.CheckPercent(50) == true)
			mDifficultyPoint = WipiRand.Rand(0, 5);

		// World-tour games take round, box, retry, experience and prize data. In league games
		// those fields stay at their defaults, and the world-tour branch never sets mGRM, so mPVP
		// stays false there.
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
			mGRM = gamestartdata.mGRM;
			// A multiplayer room makes this a PVP match. The stage registers itself as the room's
			// listener and reads the opponent's id and number from character slot 2.
			if(mGRM != null)
			{
				mGRM.setListener(this);
				mNetworkMyID = mGRM.getMyParticipantID();
				mNetworkMyNumber = mGRM.getMyParticipantNumber();
				mNetworkVsUserID = gamestartdata.mChara[2].mParticipantID;
				mNetworkVsUserNumber = gamestartdata.mChara[2].mParticipantNumber;
				if(mNetworkMyNumber == 1)
					landrotate = 180.0f;
			}
			mPVP = (mGRM != null);

			// Championship difficulty equals the current win streak, so each consecutive win
			// strengthens the next opponent. World-tour games keep difficulty 0.
			mDifficulty = mWinCount;
		}

		// Boss matches always start with the user serving, overriding the GameStartData flag.
		if(mBossStage == true)
		{
			mServe = true;
		}

		mCardSocketSet = gamestartdata.mCardSocketSet;
		mCardSocketSet2 = gamestartdata.mCardSocketSet2;

		mGameType = gametype;
		if(gamestartdata.mSingle == true || mBossStage == true) //싱글
		{
			mGamePlayerCount = 1;
		}
		else //멀티
		{
			mGamePlayerCount = 2;
		}

		// Singles play inside the 52..364 side lines, and doubles use the whole 0..416 width. The
		// serve box limits below are the same for both.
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
		// The land and net are centred at x 208, z 451. Two walls at z 441 and 461 bracket the net
		// plane, and the other four walls box the court well beyond its lines. The LastDrawObject
		// is added after all of them.
		AddObject(new Land(10000, mStage, 208.0f, 500.0f, 451.0f, 416000.0f, 1000.0f, 903000.0f, landrotate));
		AddObject(new Net(10001, mStage, 208.0f, 451.0f, 416.0f, 35.0f, landrotate));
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

		// mLastHitBall is never added to the world. It only holds a copy of the last user hit for
		// replays.
		mLastHitBall = new Ball(101, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

		{
			// A base point outside 0..3 leaves the starting point at 0. For example, a base of 5
			// starts the game at 0, not at 5.
			mGameBasePoint[0] = gamestartdata.mGamePoint1;
			mGameBasePoint[1] = gamestartdata.mGamePoint2;
			if(mGameBasePoint[0] >= 0 && mGameBasePoint[0] <= 3)
				mGamePoint[0] = mGameBasePoint[0];
			if(mGameBasePoint[1] >= 0 && mGameBasePoint[1] <= 3)
				mGamePoint[1] = mGameBasePoint[1];

		}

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
				// A boss gets 300 + 50 * difficulty HP, so 300 at difficulty 0. The computer pet
				// is skipped for bosses.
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

			// Participant 0 serves first on both devices. Each side maps that player to its own
			// user or computer character, so both agree on who serves.
			if(mPVP == true)
			{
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
				// Tutorials have the user serve from a random side. The positions are set directly
				// without a VS layer or message.
				if(mTutorial == 1 || mTutorial == 2)
				{
					mServiceCharacer = GetUserCharacter();
					mReceiveCharacer = GetComCharacter();
					mServiceCount = 0;
					mServiceCourtLR = WipiRand.Rand(0, 2);
					SetServicePosition2();
				}
				else
				{
					if(mServe == true)
					{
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

					// Normal games show a VSLayer popup at draw depth 100.
					// SetServiceCharacterVSLayer has only placed the players; onVSLayerDestroy
					// shows the first serve message and enters state 1.
					int drawdepth = 100;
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
			// For a court-1 user, the camera moves behind the z 0 end and looks toward z 903.
			SetCamera(208.0f, -140.0f, -2.0f, 208.0f, 140.0f, 903.0f);
		}

		//이미지 리로드
		GlobalImage.Clear();
		// Global images are cleared and garbage collected before the stage, effect and object sets
		// are loaded. Pet models are loaded only for pets actually present. onResume repeats the
		// same sequence.
		System.gc();
		GlobalImage.LoadStageImage(mStage);
		GlobalImage.LoadEffectImage();
		GlobalImage.LoadObjectImage();
		Global3dModel.LoadStageModel(mStage);
		Global3dModel.LoadObjectModel();
		Global3dModel.LoadCharaModel();
		if(GetUserPet() != null)
		{
			Global3dModel.LoadPetModel(GetUserPet().CHARA_PetIdx);
		}
		if(GetComPet() != null)
		{
			Global3dModel.LoadPetModel(GetComPet().CHARA_PetIdx);
		}

		// The UI shift works out to offsety = mHeightBase * (1 - mHeight / menuH) / 2. With a
		// 1280x800 base on a 1280x1000 surface, the menu rect is 800 high, yy is 1.25 and offsety
		// is -100. On wider surfaces menuH equals mHeight and the shift is 0.
		Gl2dDraw gl2ddraw = BaseGame.sGl2dDraw;
		ResetMovieScreen();
		GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
		//UI 세로 위치 보정값
		float yy = gl2ddraw.mHeight / sXYWH.H;
		float cliph = gl2ddraw.mHeightBase + (gl2ddraw.mHeightBase * (yy - 1));
		float offsety = (gl2ddraw.mHeightBase - cliph) / 2;
		InitMovieScreen(gl2ddraw);

		//유저,컴퓨터 정보
		AddChild(new UI_CharacterInfo(30001, 10 + (120), 90 + offsety, GetUserCharacter(), (gamestartdata.mSingle == true ? null : GetUserPet())));
		// The user's panel is at x 130 and the opponent's at x 1150. Pets appear in the panels
		// only in doubles. AddMoveCoin later aims coins at the first panel with this user data.
		AddChild(new UI_CharacterInfo(30001, 1150, 90 + offsety, GetComCharacter(), (gamestartdata.mSingle == true ? null : GetComPet())));

		//보스 HP
		if(mBossStage == true)
		{
			// Each HUD child gets the menu rect through SetScreen, so its coordinates are in base
			// units like the other UI.
			UI_HPBar hpbar = new UI_HPBar(GetComCharacter(), 20, 200, 20, 500);
			hpbar.SetUserData(30032);
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
			hpbar.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);

			AddChild(hpbar);
		}

		//코인카운트
		CoinCount cc = new CoinCount(90, (mPVP == true ? 240 : 170) + offsety);
		// In PVP the coin counter sits lower, at 240 instead of 170. onCoinGoal finds it by user
		// data 30033.
		cc.SetUserData(30033);
		GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
		cc.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);
		AddChild(cc);

		//오토버튼
		if(gamestartdata.mAuto == true)
		{
			// The auto button is shown only when GameStartData allows it. Its touch area extends
			// 30 units beyond each edge, and OnButtonClick toggles mAuto.
			BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[9][0], GlobalImage.Interface[9][0]);
			BaseButton bb = new BaseButton(30035, 10, 200 + (int)offsety, 187, 112, bbis);
			bb.SetListener(this);
			bb.SetTouchArea(-30, -30, 60, 60);
			bb.SetDynamicAlpha(1, 1, 0, 0, 0, 200, 200);
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
			bb.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);
			AddChild(bb);
		}

		// The pause button is hidden in tutorials and live PVP, except in PVP-wait games.
		// BackPress falls back to pressing it when nothing else handles the key.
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
		// RefreshScoreBoard needs both the scoreboard child and mGamePoint. This is the earliest
		// point where both exist.
		RefreshScoreBoard();

		// Tutorial 1 opens at step 0 and tutorial 2 at step 11, the step that first focuses the
		// skill button.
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

		// In PVP, READY goes out as a header-only packet. The send filter lets READY pass before
		// the opponent's own READY has arrived.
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
			// The Win button forces 4:0 and then calls SetPointUp(0). SetPointUp adds one more
			// point, giving 5:0, so the game is decided at once. The Lose button mirrors this for
			// court 1.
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


	// This part of the class holds the code that spawns user and computer
	// characters and pets and sets their stats and skills, the vertex package drawing calls, and the
	// helpers that compute and apply the menu and game screen layout.
	
	
	public void AddUserChara(Character userChara)
	{
		// The user spawns at x 208 on the z 903 baseline. In PVP the room's own participant data
		// is attached for the info panel.
		Character chara = AddCharacter(1, 208, 0, 903, userChara.CHARA_Costume_Head, userChara.CHARA_Costume_Body, userChara.CHARA_Costume_Racket, userChara.CHARA_Costume_Hand, userChara.CHARA_Costume_Foot);
		if(mPVP)
		chara.SetParticipantData(mGRM.getMyParticipantID(), mGRM.getMyParticipantNumber(), mGRM.getMyParticipantIconUri(), userChara.mParticipantCountry);
		
		// 유저 캐릭터
		chara.SetUser(true);
		
		// Participant 1 plays on court 1 on its own device. AddComChara mirrors this by putting
		// the opponent on court 1 only when the opponent's number is 1.
		if(mPVP && mNetworkMyNumber == 1)
		{
			chara.SetCourt(1);
		}
		
		chara.SetAvility(userChara.CHARA_Avility_Str, userChara.CHARA_Avility_Spd, userChara.CHARA_Avility_Acc, userChara.CHARA_Avility_Sta, userChara.CHARA_Avility_Luk);

		// User-controlled characters get the maximum AI level in all four slots, because AIProcess
		// still moves them when they are not driven by touch.
		chara.SetAILV(100, 100, 100, 100);
		
		
		// Only attribute flags 6 to 9 are copied from the source character. Other attribute slots
		// keep their new-character values.
		if(userChara.CHARA_Attribute[6] == 1)
		chara.SetAttribute(6);
		if(userChara.CHARA_Attribute[7] == 1)
		chara.SetAttribute(7);
		if(userChara.CHARA_Attribute[8] == 1)
		chara.SetAttribute(8);
		if(userChara.CHARA_Attribute[9] == 1)
		chara.SetAttribute(9);

		// 스킬 셋팅
		for(int i = 0; true; i++)
		{
			CharacterSkill srcSkill = userChara.GetSkill(i);
			if(srcSkill == null)
			{
				break;
			}
			
			// The first two skills become buttons at x 1050 and x 30. Skills after the second are
			// neither added to the character nor given a button.
			if(i == 0)
			{
				AddSkillButton
				(1050, 350, 200, 200, chara, chara.AddSkill(srcSkill), this);
			}
			else if(i == 1)
			{
				AddSkillButton
				(30, 350, 200, 200, chara, chara.AddSkill(srcSkill), this);
			}
		}
		
		// 전부 풀쿨타임
		for(int i = 0;true;i++)
		{
			// FullCooldown runs on every added skill before play. A skill button only works once
			// its cooldown lerp reaches 1.
			CharacterSkill skill = chara.GetSkill(i);
			if(skill == null) break;
			
			skill.FullCooldown();
		}
	}

	public void AddComChara(Character userChara)
	{
		Character chara = null;
		
		// A source without a pet index is a person and uses its costume. With a pet index, the
		// character uses the pet body and copies the source's boss flag and max HP.
		if(userChara.CHARA_PetIdx == -1)
		{
			chara = AddCharacter(1, 208, 0, 0, userChara.CHARA_Costume_Head, userChara.CHARA_Costume_Body, userChara.CHARA_Costume_Racket, userChara.CHARA_Costume_Hand, userChara.CHARA_Costume_Foot);
		}
		else 
		{
			chara = AddCharacter(1, 208, 0, 0, userChara.CHARA_PetIdx);
			chara.SetBoss(userChara.IsBoss(), userChara.CHARA_MaxHP);
		}
		
		if(mPVP)
		chara.SetParticipantData(userChara.mParticipantID, userChara.mParticipantNumber, userChara.mIconUri, userChara.mParticipantCountry);
		
		// The opponent is on court 1, except in PVP when the opponent is participant 0.
		if(!mPVP || mNetworkVsUserNumber == 1)
		{
			chara.SetCourt(1);
		}
		
		if(mPVP)
		{
			chara.SetAvility(userChara.CHARA_Avility_Str, userChara.CHARA_Avility_Spd, userChara.CHARA_Avility_Acc, userChara.CHARA_Avility_Sta, userChara.CHARA_Avility_Luk);
		}
		else
		{
			if(chara.IsBoss())
			{
				// A boss gets +50 per difficulty level on every ability, and speed is lifted to at
				// least 200. At difficulty 2 each value rises by 100.
				chara.SetAvility(userChara.CHARA_Avility_Str + mDifficulty * 50, WipiTools.MAX(200, userChara.CHARA_Avility_Spd + mDifficulty * 50), userChara.CHARA_Avility_Acc + mDifficulty * 50, userChara.CHARA_Avility_Sta + mDifficulty * 50, userChara.CHARA_Avility_Luk + mDifficulty * 50);
				
				// 카드 데이터 세팅
				if(mCardSocketSet2 == null)
				{
					mCardSocketSet2 = new CardSocketSet();

					final byte cardType 		= 1;
					final byte cardID			= (byte)chara.CHARA_PetIdx;
					int 	  arg1;
					int		  arg2;
					byte	  startlevel;
					int		  level;
					int		  exp;
					
					// The card strength is centred on 150 + 30 * difficulty and then randomised by
					// up to 50. The hundreds give the star level, clamped to 1..6, and the
					// remainder picks the level up to 30. For example, 175 gives star 1 and level
					// 75 * 30 / 100 + 1 = 23. Level 30 always gets the full experience.
					arg1 = mDifficulty * 30 + 150;
					arg1 = WipiRand.Rand(arg1 - 50, arg1 + 50);
					arg2 = arg1 % 100;
					
					startlevel  = (byte)(arg1 / 100);
					if(startlevel > 6) startlevel = 6;
					if(startlevel < 1) startlevel = 1;
					
					level = WipiTools.MIN(30, (arg2 * 30 / 100) + 1);
					exp = WipiRand.Rand(0, LevelTotalPoint.getCardExp(level, startlevel));
					if(level == 30) 
					{
						exp = LevelTotalPoint.getCardExp(level, startlevel);
					}
					
					CardData	   card = NewCardProc.makeAdCard(cardType, cardID, startlevel);
					card.setLevel(level, exp);
					card.setID((byte)2);
					mCardSocketSet2.setCardData(cardType, card);
				}
			}
			else
			{
				if(mLeague == 1)
				{
					// Championship abilities are 50 * difficulty, each varied by up to a quarter
					// of that. At difficulty 4 every value lands near 200, give or take 50.
					int diffAvility = mDifficulty * 50 / 4;
					int Avility = mDifficulty * 50;
					
					// 어빌리티 랜덤
					chara.SetAvility
					(
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility), 
						Avility + WipiRand.Rand(-diffAvility, diffAvility)
					);
					
					// 카드 데이터가 null인 애들은 놔둬~!!!
					if(mCardSocketSet2 != null)
					{
						// 0~5까지만 하자
						for(int i=0; i<6; i++)
						{
							// Only socket slots 0 to 5 are rerolled, with the same formula as the
							// boss card. Empty slots are left alone.
							CardData card = mCardSocketSet2.getCardData(i);
							if(card != null)
							{
								int 	   arg1;
								int		   arg2;
								byte	   startlevel;
								int		   level;
								int		   exp;
								
								arg1 = mDifficulty * 30 + 150;
								arg1 = WipiRand.Rand(arg1 - 50, arg1 + 50);
								arg2 = arg1 % 100;
								
								startlevel  = (byte)(arg1 / 100);
								if(startlevel > 6) startlevel = 6;
								if(startlevel < 1) startlevel = 1;
								
								level = WipiTools.MIN(30, (arg2 * 30 / 100) + 1);
								exp = WipiRand.Rand(0, LevelTotalPoint.getCardExp(level, startlevel));
								if(level == 30) 
								{
									exp = LevelTotalPoint.getCardExp(level, startlevel);
								}
								
								card.setStartLevel(startlevel);
								card.setLevel(level, exp);
							}
						}
					}
				}
				else
				{
					chara.SetAvility(userChara.CHARA_Avility_Str + mDifficulty * 50, userChara.CHARA_Avility_Spd + mDifficulty * 50, userChara.CHARA_Avility_Acc + mDifficulty * 50, userChara.CHARA_Avility_Sta + mDifficulty * 50, userChara.CHARA_Avility_Luk + mDifficulty * 50);
					
					// 카드 레벨 수정
					if(mCardSocketSet2 != null)
					{
						// World-tour opponents keep their card levels, but the experience within
						// each level is re-randomised. A level-30 card is set to its full amount.
						for(int i=0; i<6; i++)
						{
							CardData card = mCardSocketSet2.getCardData(i);
							if(card != null && card.getLevelHandler() != null)
							{
								int level = card.getLevelHandler().getLevel();
								int exp = WipiRand.Rand(0, LevelTotalPoint.getCardExp(level, card.getStarLevel()));
								if(level == 30) 
								{
									exp = LevelTotalPoint.getCardExp(level, card.getStarLevel());
								}
								card.setLevel(level, exp);
							}
						}
					}
				}
			}
		}
		
		// PVP opponents and bosses play at the maximum AI level. Other opponents get 5 + (ability
		// sum * 300 / 4995) with integer division, so a sum of 500 gives 5 + 30 = 35 in every
		// slot.
		if(mPVP || chara.IsBoss())
		{
			chara.SetAILV(100, 100, 100, 100);
		}
		else
		{
			{
				// 자동 조종
				int AILV = 5 + 
				(
					(chara.GetAvility_Acc() + chara.GetAvility_Luk() + chara.GetAvility_Spd() + 
					 chara.GetAvility_Sta() + chara.GetAvility_Str()) * 300 / 4995
				);
				Log("@#$$", "@@@@@@@@@@@@@@@@@@@@@@ " + AILV);
				chara.SetAILV(AILV, AILV, AILV, AILV);
			}
		}
		
		if(userChara.CHARA_Attribute[6] == 1)
		chara.SetAttribute(6);
		if(userChara.CHARA_Attribute[7] == 1)
		chara.SetAttribute(7);
		if(userChara.CHARA_Attribute[8] == 1)
		chara.SetAttribute(8);
		if(userChara.CHARA_Attribute[9] == 1)
		chara.SetAttribute(9);

		// In tutorial 1 the opponent gets no skills.
		if(mTutorial != 1)
		{
			// 스킬 셋팅
			for(int i = 0; true; i++)
			{
				CharacterSkill srcSkill = userChara.GetSkill(i);
				if(srcSkill == null)
				{
					break;
				}
				
				chara.AddSkill(srcSkill);
			}
		}
	}
	
	public void AddUserPet(Character userPet)
	{
		// The user pet spawns on the user's baseline and follows the user's court in PVP. Its
		// skills are added but given no buttons.
		Character pet = AddCharacter(2, 208, 0, 903, userPet.CHARA_PetIdx);
		if(mPVP && mNetworkMyNumber == 1)
		{
			pet.SetCourt(1);
		}
		pet.SetAvility(userPet.CHARA_Avility_Str, userPet.CHARA_Avility_Spd, userPet.CHARA_Avility_Acc, userPet.CHARA_Avility_Sta, userPet.CHARA_Avility_Luk);
		
		pet.SetAILV(100, 100, 100, 100);
		
		if(userPet.CHARA_Attribute[6] == 1)
		pet.SetAttribute(6);
		if(userPet.CHARA_Attribute[7] == 1)
		pet.SetAttribute(7);
		if(userPet.CHARA_Attribute[8] == 1)
		pet.SetAttribute(8);
		if(userPet.CHARA_Attribute[9] == 1)
		pet.SetAttribute(9);

		// Singles pets are shrunk to 0.7 and set to ignore objects.
		if(mGamePlayerCount == 1)
		{
			pet.SetScale(0.7f);
			pet.SetIgnoreObject();
		}

		// 스킬 셋팅
		for(int i = 0; true; i++)
		{
			CharacterSkill srcSkill = userPet.GetSkill(i);
			if(srcSkill == null)
			{
				break;
			}
			
			pet.AddSkill(srcSkill);
		}
	}
	
	public void AddComPet(Character userPet)
	{
		Character pet = AddCharacter(2, 208, 0, 0, userPet.CHARA_PetIdx);
		// The opponent pet follows the same court rule as AddComChara. In championships its
		// abilities vary by up to a quarter of 50 * difficulty.
		if(!mPVP || mNetworkVsUserNumber == 1)
		{
			pet.SetCourt(1);
		}
		if(mPVP)
		{
			pet.SetAvility(userPet.CHARA_Avility_Str, userPet.CHARA_Avility_Spd, userPet.CHARA_Avility_Acc, userPet.CHARA_Avility_Sta, userPet.CHARA_Avility_Luk);
		}
		else 
		{
			if(mLeague == 1)
			{
				int diffAvility = mDifficulty * 50;
				int Avility = mDifficulty * 50;
				
				// 어빌리티 랜덤
				pet.SetAvility
				(
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4), 
					Avility + WipiRand.Rand(-diffAvility / 4, diffAvility / 4)
				);
			}
			else
			{
				pet.SetAvility(userPet.CHARA_Avility_Str + mDifficulty * 50, userPet.CHARA_Avility_Spd + mDifficulty * 50, userPet.CHARA_Avility_Acc + mDifficulty * 50, userPet.CHARA_Avility_Sta + mDifficulty * 50, userPet.CHARA_Avility_Luk + mDifficulty * 50);
			}
		}
		
		// 자동 조종
		int AILV = 33 + 
		(
			(pet.GetAvility_Acc() + pet.GetAvility_Luk() + pet.GetAvility_Spd() + 
			 pet.GetAvility_Sta() + pet.GetAvility_Str()) * 200 / 4995
		);
		// Pets get 33 + (ability sum * 200 / 4995) with integer division, so a sum of 999 gives 33
		// + 40 = 73. Unlike AddComChara, this also applies in PVP.
		pet.SetAILV(AILV, AILV, AILV, AILV);
		
		if(userPet.CHARA_Attribute[6] == 1)
		pet.SetAttribute(6);
		if(userPet.CHARA_Attribute[7] == 1)
		pet.SetAttribute(7);
		if(userPet.CHARA_Attribute[8] == 1)
		pet.SetAttribute(8);
		if(userPet.CHARA_Attribute[9] == 1)
		pet.SetAttribute(9);
		
		if(mGamePlayerCount == 1)
		{
			pet.SetScale(0.7f);
			pet.SetIgnoreObject();
		}

		if(mTutorial != 1)
		{
			// 스킬 셋팅
			for(int i = 0; true; i++)
			{
				CharacterSkill srcSkill = userPet.GetSkill(i);
				if(srcSkill == null)
				{
					break;
				}
				
				pet.AddSkill(srcSkill);
			}
		}
	}

	// ----------------------------------------------------------------------------------------------

	public VertexPackage GetVertexPackage(int vertexPackageIdx)
	{
		// Returns null after Release has cleared the array. Callers that keep drawing after
		// Release must handle that.
		return mVertexPackage == null ? null : mVertexPackage[vertexPackageIdx];
	}

	public void DrawVertexPackage_UI(Gl2dDraw gl2ddraw)
	{
		if(mVertexPackage != null)
		{
			// Interface sprites and additive 2D particles are drawn in menu coordinates. The
			// screen then switches back to the full surface for the scoreboard package, so the
			// scoreboard uses game-screen coordinates.
			GameStage.SetMenuScreen(gl2ddraw);
			mVertexPackage[6].Draw(gl2ddraw);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[3].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			
			GameStage.SetGameScreen(gl2ddraw);
			mVertexPackage[16].Draw(gl2ddraw);
		}
	}

	public void DrawVertexPackage_Object(Gl2dDraw gl2ddraw)
	{
		if(mVertexPackage != null)
		{
			// Depth testing stays on so world geometry hides these sprites, but depth writes are
			// off so overlapping translucent packages do not block one another. Both settings are
			// restored at the end so later drawing is unaffected.
			gl2ddraw.EnableDepthTest(true);
			gl2ddraw.SetDepthMask(false);

			
			mVertexPackage[15].Draw(gl2ddraw);
			mVertexPackage[1].Draw(gl2ddraw);
			mVertexPackage[8].Draw(gl2ddraw);
			// Culling is disabled only around package 0, and colour effect 8 wraps packages 0, 12,
			// 9 and 5. Reordering these calls changes which sprites blend over which.
			gl2ddraw.EnableCullFace(false);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[0].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			gl2ddraw.EnableCullFace(true);
			mVertexPackage[7].Draw(gl2ddraw);
			mVertexPackage[13].Draw(gl2ddraw);
			mVertexPackage[14].Draw(gl2ddraw);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[12].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			mVertexPackage[10].Draw(gl2ddraw);
			mVertexPackage[11].Draw(gl2ddraw);
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[9].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			gl2ddraw.SetColorEffect(8);
			mVertexPackage[5].Draw(gl2ddraw);
			gl2ddraw.ResetColorEffect();
			
			gl2ddraw.SetDepthMask(true);
			gl2ddraw.EnableDepthTest(false);
		}
	}

	// ----------------------------------------------------------------------------------------------
	
	public static void GetMenuScreenXYWH(Gl2dDraw gl2ddraw, XYWH xywh_out) 
	{
		// Fits a base-aspect rectangle into the surface and centres it. With a 1280x800 base on
		// 1920x1080, the height rate 1.35 is smaller, so the rect would be 1728x1080. The 94%
		// floor widens it to 1804.8, giving x 57.6 and y 0.
		if(xywh_out != null)
		{
			float x, y, w, h;
			{
				float width_rate = (float)gl2ddraw.mWidth / gl2ddraw.mWidthBase;
				float height_rate = (float)gl2ddraw.mHeight / gl2ddraw.mHeightBase;
				
				if(mMovieScreen)
				{
					width_rate = mMovieScreenW / gl2ddraw.mWidthBase;
					height_rate = mMovieScreenH / gl2ddraw.mHeightBase;
				}

				if(width_rate > height_rate)
				{
					w = gl2ddraw.mWidthBase * height_rate;
					h = gl2ddraw.mHeightBase * height_rate;
					
					float minW = gl2ddraw.mWidth * 0.94f;
	
					if(mMovieScreen)
					minW = mMovieScreenW * 0.94f;
					
					if(w < minW) w =  minW;
				}
				else
				{
					w = gl2ddraw.mWidthBase * width_rate;
					h = gl2ddraw.mHeightBase * width_rate;
				}
				
				x = (gl2ddraw.mWidth / 2) - w / 2;
				y = (gl2ddraw.mHeight / 2) - h / 2;
			}
			
			xywh_out.Set(x, y, w, h);
		}
	}
	
	public static void SetMenuScreen(Gl2dDraw gl2ddraw) 
	{
		// The screen is mapped to the fitted rect, and the clip is set to the whole surface
		// expressed in base units. In the 1920x1080 example the clip is about 1361.7 wide starting
		// at x -40.9, so UI may draw into the side margins.
		XYWH xywh = sXYWH;
		GetMenuScreenXYWH(gl2ddraw, xywh);
		gl2ddraw.SetScreen(xywh.X, xywh.Y, xywh.W, xywh.H);

		float w = gl2ddraw.mWidthBase + gl2ddraw.mWidthBase * ((float)gl2ddraw.mWidth / xywh.W - 1);
		float h = gl2ddraw.mHeightBase + gl2ddraw.mHeightBase * ((float)gl2ddraw.mHeight / xywh.H - 1);
		float x = (gl2ddraw.mWidthBase - w) / 2.0f;
		float y = (gl2ddraw.mHeightBase - h) / 2.0f;
		
		gl2ddraw.SetClip(x, y, w, h);
	}
	
	public static void SetGameScreen(Gl2dDraw gl2ddraw) 
	{
		// The world always draws to the full surface with no clip. DrawVertexPackage_UI relies on
		// this to undo SetMenuScreen.
		if(mMovieScreen)
		{
			gl2ddraw.ResetClip();
			gl2ddraw.SetScreen(mMovieScreenX, mMovieScreenY, mMovieScreenW, mMovieScreenH);
		}
		else
		{
			gl2ddraw.ResetClip();
			gl2ddraw.SetScreen(0, 0, (float)gl2ddraw.mWidth, (float)gl2ddraw.mHeight);
		}
	}

	

	
	

	
	
	

	

	
	
	
	
	
	/**
	 * The network room, the buffers, the score arrays and the vertex packages are freed, and the
	 * global image and model caches are cleared. Nothing that reads mGamePoint or mVertexPackage
	 * may run afterwards. super.Release comes last so that children are released after this
	 * stage's own cleanup.
	 */
	public void Release()
		{
		if (mGRM != null)
			{
			mGRM.Release();
			mGRM = null;
			}
			
		if (mNetworkData != null)
			{
			mNetworkData.Release();
			mNetworkData = null;
			}
		mNetworkMyID = null;
		mNetworkMyNumber = -1;
		mNetworkVsUserID = null;
		mNetworkVsUserNumber = -1;

		mGamePoint = null;
		mGameScore = null;
		mGameBasePoint = null;
		
		mServiceCharacer = null;
		mReceiveCharacer = null;
		
		if (mLastHitBall != null)
			{
			mLastHitBall.Release();
			mLastHitBall = null;
			}
			
		if (m3dtest != null) m3dtest.Release();
		if (m3dtest2 != null) m3dtest2.Release();
		if (m3dtest3 != null) m3dtest3.Release();
		if (m3dtest4 != null) m3dtest4.Release();
		
		if (m3dtestlist != null)
			{
			for(int i = 0; i < m3dtestlist.length; i++)
				{
				if (m3dtestlist[i] != null)
					m3dtestlist[i].Release();
				}
			}
		
		Global3dModel.Clear();
		GlobalImage.Clear();
      
		StopSound();

		mGameBGMID = 0;
		
		mGameStageSendListener = null;

		mCardSocketSet = null;
		mCardSocketSet2 = null;
		mUserPlayerUnit = null; 
		mVsUserPlayerUnit = null;
		mLoserPlayerUnit = null;
		
		mVector = null;
		
		if (mVertexPackage != null)
			{
			for(int i = 0; i < mVertexPackage.length; i++)
				{
				if (mVertexPackage[i] != null)
					{
					mVertexPackage[i].Release();
					mVertexPackage[i] = null;
					}
				}
			
			mVertexPackage = null;
			}
		

		System.gc();
		
		super.Release();
		}
	
	public void SetPers(boolean depthtest, Gl2dDraw gl2ddraw)
		{
		// Project and DrawBallMoveLine both go through this, so screen projection matches the
		// projection used for drawing.
		super.SetPers(depthtest, 50, 10000, 25, gl2ddraw);
		}

	public void onPause() 
	    {
	    super.onPause();

        // Going to the background during PVP counts as our own disconnection (state 1), even if
        // the opponent had already left (state 2). NetworkRecvData turns this into the forfeit
        // window on the next step.
        if (mPVP == true)
            {
            if ((mNetworkDisconnectCheck == 0) || (mNetworkDisconnectCheck == 2))
                {
                mNetworkDisconnectCheck = 1;
                }
            }
        
	    StopSound();
	    }

	/**
	 * Resuming applies the same disconnect marking as onPause. It then reloads the images and
	 * models in Init's order, between the host's loading on and off calls.
	 */
	public void onResume() 
		{
		super.onResume();
		
        if (mPVP == true)
            {
            if ((mNetworkDisconnectCheck == 0) || (mNetworkDisconnectCheck == 2))
                {
                 mNetworkDisconnectCheck = 1;
                }
            }
			
        PlayBGM();
        
        if (mGameStageSendListener != null)
            mGameStageSendListener.onGameStageSend_LoadingOn();
        
        GlobalImage.Clear();
        
        System.gc();

        GlobalImage.LoadStageImage(mStage);
        
        GlobalImage.LoadEffectImage();
		
		GlobalImage.LoadObjectImage();
		
		Global3dModel.LoadStageModel(mStage);
		Global3dModel.LoadObjectModel();
		Global3dModel.LoadCharaModel();

		if (GetUserPet() != null)
			Global3dModel.LoadPetModel(GetUserPet().CHARA_PetIdx);
		if (GetComPet() != null)
			Global3dModel.LoadPetModel(GetComPet().CHARA_PetIdx);
			
        if (mGameStageSendListener != null)
            mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// The looping gauge sound was stopped on pause. It is restarted only when a gauge exists
		// in state 2 and the menu pause is off.
		if ((mPause == false) && (mGameState == 2))
			{
			if (GetServiceGauge() != null)
				mServiceGaugeSoundId = PlaySound(SOUND_POWERGAUGE, true);
			}
		}

	public void Pause()
		{
		super.Pause();
		
		// The world is paused but the camera is resumed, so zoom-ins and replays can still move
		// the camera while objects stand still.
		GetCamera().Resume();
		}
	
	private boolean IsPause()
		{
		// Reports only the menu pause, not the world pause that Pause and Resume set.
		return mPause;
		}
		
	public void Resume()
		{
		super.Resume();
		}

	public int Step()
		{
		int ret = 0;

		// Once onLeftRoom has advanced the end step to 2, this frame only exits, without stepping
		// anything else.
		if (mEndNetworkGameStep == 2)
			{
			mEndNetworkGameStep = 0;
			
			Exit(false);
			}
		else
			{
			// Packets are drained every frame, even while paused, so a PVP disconnect is still
			// noticed behind a menu.
			NetworkRecvData();

			// While paused only these object groups keep stepping
			if (IsPause() == true)
				{
				// The five groups stepped while paused are the game menu, setup board, dark
				// backgrounds, instant dark background and go-to-main window. All other children
				// and the physics stay frozen.
				int count = 0;
				while(true)
					{
					BaseObject obj = GetChild(30006, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

				count = 0;
				while(true)
					{
					BaseObject obj = GetChild(30007, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

				count = 0;
				while(true)
					{
					BaseObject obj = GetChild(30005, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

				count = 0;
				while(true)
					{
					BaseObject obj = GetChild(30017, count);
					if (obj == null) 
						break;
						
					obj.Step();

					count++;
					}

                count = 0;
                while(true)
                    {
                    BaseObject obj = GetChild(30008, count);
                    if (obj == null) 
                        break;
                        
                    obj.Step();

                    count++;
                    }
				
				return ret;
				}

            // AI decisions and phase logic run before the counters advance and before super.Step
            // moves the physics.
            AIProcess();
				
            GameProcess();
			
			mFrame++;
			mGameStateFrame++;
			
            switch(mGameState)
                {
                case 1:
                case 2:
                case 3:
                    mServiceFrame++;
                    break;
                        
                default:   
                    break;
                }

			// Screen shake flips direction and decays until it dies out
			if ((mShakeX > 0.5f) || (mShakeX < -0.5f))
				mShakeX = -mShakeX * 0.7f;
			else
				mShakeX = 0;

			// A shake of 10 goes 10, -7, 4.9, -3.43, and so on. It reaches zero after about ten
			// frames, once the magnitude is no more than 0.5.
			if ((mShakeY > 0.5f) || (mShakeY < -0.5f))
				mShakeY = -mShakeY * 0.7f;
			else
				mShakeY = 0;
				
			// Periodic state is sent only after the first packet from the opponent has arrived.
			if ((mPVP == true) && (mNetworkVsUserID != null) && (mNetworkRecvCount > 0))
				{
				// The counter is tested before it increments, so every fifth frame qualifies.
				// Every header also carries this counter.
				if ((mNetworkSendCount++ % 5) == 0)
					{
					boolean send = true;

					Character character = GetUserCharacter();
					
					// While game message types 1 to 7, 11 or 12 are up, and after the first 100
					// sends, nothing is sent if the user is in motion 10. All other message types,
					// including no message (-1), always send.
					int gametype = GetGameMessageType();
                    switch(gametype)
							{
							case 1:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 2:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 3:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 4:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 5:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 6:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							case 7:
							case 11:
							case 12:
								if (mNetworkSendCount > 100)
									{
									if (character.CHARA_Motion == 10)
										send = false;
									}
								
								break;
							}

					// A user with CHARA_AI 5 and not in motion 10 sends GAMEPACKET_MOVE with its
					// move target. Otherwise it sends GAMEPACKET_IDLE, which the receiver uses to
					// snap the position.
					if (send == true)
						{
						if ((character.CHARA_AI == 5) && (character.CHARA_Motion != 10))
							{
							SendGamePacket(1003);
							}
						else
							
							SendGamePacket(1000);
						}
					}
				}

			ret = super.Step();
			}

		return ret;
		}

	public void Draw(Gl2dDraw gl2ddraw)
		{
	    // The draw context is kept for Project, which AddMoveCoin calls outside of drawing.
	    mGl2dDraw = gl2ddraw;
        InitMovieScreen(gl2ddraw);
        SetGameScreen(gl2ddraw); 
			
		Character character = GetUserCharacter();
		if (character != null)
			{
			// The camera is steered only when no replay is running, because SetReplay and
			// GameProcess place the replay camera themselves.
			if (mReplayStep == 0)
				{
				Character compcharacter = GetComCharacter();

				// Camera looks toward the opponent, or the court centre without one
				float charx = 208;
				if (compcharacter != null)
					charx = compcharacter.mPosition.x;
				// The look x is halfway between the court centre and the opponent. With the
				// opponent at 312 the camera looks at 260, and without an opponent it stays at
				// 208.
				float basez = character.mPosition.z;
					
				switch(mGameState)
					{
                    case 2:
                    case 3:
					case 1:
						// During serve states the camera sits 320 behind the user, on whichever
						// end the user occupies, and eases at 0.1 per frame. In boss matches it is
						// raised by 40 and aimed lower.
						if (mBossStage == true)
							{
							if (GetUserCharacter().CHARA_Court == 0)
								{
								SetCameraTo(character.mPosition.x, 
									((character.mPosition.y + (character.mScale.y / 2)) - 130) + 40, 
									character.mPosition.z + 320, 
									(charx - 208) / 2 + 208, -10, 0, 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									((character.mPosition.y + (character.mScale.y / 2)) - 130) + 40, 
									character.mPosition.z - 320, 
									(charx - 208) / 2 + 208, -10, 903, 0.1f);
								}
							}
						else
							{
							// If the user pet is the receiver, the serve camera follows the pet
							// instead of the user.
							if (mReceiveCharacer == GetUserPet())
								character = GetUserPet();
							
							if (GetUserCharacter().CHARA_Court == 0)
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2)) - 130, 
									character.mPosition.z + 320, 
									(charx - 208) / 2 + 208, 140, 0, 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2)) - 130, 
									character.mPosition.z - 320, 
									(charx - 208) / 2 + 208, 140, 903, 0.1f);
								}
							}
						break;
					// Zoom-in frames the zoomed character from 250 in front. The shake is added to
					// the look point, and the small 0.01 factor makes the camera ease in slowly.
					case 7:
						character = mZoomInCharacter;
					
						if (GetUserCharacter().CHARA_Court == 0)
							{	
							SetCameraTo(character.mPosition.x, 
								character.mPosition.y + (character.mScale.y / 2) - 30, 
								character.mPosition.z + 250, character.mPosition.x + (mShakeX * 100), 
								character.mPosition.y + (character.mScale.y / 2) - 50 + (mShakeY * 100), character.mPosition.z, 0.01f);
							}
						else
							{	
							SetCameraTo(character.mPosition.x, 
								character.mPosition.y + (character.mScale.y / 2) - 30, 
								character.mPosition.z - 250, character.mPosition.x + (mShakeX * 100), 
								character.mPosition.y + (character.mScale.y / 2) - 50 + (mShakeY * 100), character.mPosition.z, 0.01f);
							}
						break;
					default: 
						// Ball height only counts once the ball rises above y -100, at half the
						// excess. A ball at y -160 gives 30. Larger ballheight lifts and pulls
						// back the camera.
						float ballheight = 0;
						Ball ball = GetBall();
						if (ball != null)
							{
							// On court 0, basez becomes the largest of the user's z, the ball's
							// bound point and the partner's z, so the camera backs off to keep the
							// deepest of them in view. Court 1 takes the smallest instead.
							if (ball.mPosition.y < -100)
								ballheight = ((-ball.mPosition.y - 100) * 0.5f);

							// Keep the ball's bounce point in view
							if (GetUserCharacter().CHARA_Court == 0)
								{
								if (basez < ball.BALL_BoundPointZ)
									basez = ball.BALL_BoundPointZ;
								}
							else if (basez > ball.BALL_BoundPointZ)
								basez = ball.BALL_BoundPointZ;
							}
							
						if (mGamePlayerCount == 2)
							{
							Character pairCharacter = GetPairCharacter(character);
								
							if (pairCharacter != null)
								{
								if (GetUserCharacter().CHARA_Court == 0)
									{
									if (basez < pairCharacter.mPosition.z)
										basez = pairCharacter.mPosition.z;
									}
								else if (basez > pairCharacter.mPosition.z)
									basez = pairCharacter.mPosition.z;
								}
							}
						else if (mGamePlayerCount == 1)
							{
							// A singles pet only pulls the camera while it is in motion 0, 1, 2, 3
							// or 7.
							Character pairCharacter = GetUserPet();
								
							if (pairCharacter != null)
								{
								switch(pairCharacter.CHARA_Motion)
									{
									case 0: 
									case 1: 
									case 2: 
									case 3: 
									case 7: 
										if (GetUserCharacter().CHARA_Court == 0)
											{
											if (basez < pairCharacter.mPosition.z)
												basez = pairCharacter.mPosition.z;
											}
										else if (basez > pairCharacter.mPosition.z)
											basez = pairCharacter.mPosition.z;
										break;
									default:
										break;
									}
								}
							}
							
						charx += (mShakeX * 100);
						ballheight += (mShakeY * 100);
							
						float z;
							
						float team2addx = 0;
						float team2addy = 0;
						if (mBossStage == true)
							{
							team2addx = 50;
							team2addy = -60;
							}

						// Once basez moves in front of the baseline, the camera lowers its
						// distance. With basez 803 and no ball height, z is -100: the eye drops 70
						// in y (before any boss offset), sits at z 650 + 803 - 50 = 1403, and
						// looks at z 170.
						if (GetUserCharacter().CHARA_Court == 0)
							{
							if (basez < 903)
								{
								z = basez - 903;
									
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight - (0.7f * z)) + team2addx, 
									(650 + basez + ballheight) + (0.5f * z), (charx - 208) / 2 + 208, 140 - ballheight + (0.5f * z) + team2addy, 200 + (0.3f * z), 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight) + team2addx, 
									650 + basez + ballheight, (charx - 208) / 2 + 208, 140 - ballheight + team2addy, 200, 0.1f);
								}
							}
						else
							{
							if (basez > 0)
								{
								z = 0 - basez;
									
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight - (0.7f * z)) + team2addx, 
									basez - 650 + ballheight - (0.5f * z), (charx - 208) / 2 + 208, 140 - ballheight + (0.5f * z) + team2addy, 703 + (0.3f * z), 0.1f);
								}
							else
								{
								SetCameraTo(character.mPosition.x, 
									(character.mPosition.y + (character.mScale.y / 2) - 400 - ballheight) + team2addx, 
									basez - 650 + ballheight, (charx - 208) / 2 + 208, 140 - ballheight + team2addy, 703, 0.1f);
								}
							}
						break;
					}
				}
			}

        super.Draw(gl2ddraw);
		
  		// Test mode prints the five ability values of each character at the screen edges, and only
  		// while the game menu is open.
  		if (mTestMode == true)
			{
			if (GetGameMenu() != null)
				{
				gl2ddraw.SetColor(0xffffff);
				gl2ddraw.SetFontSize(30);
				
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Str, 15, 250, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Acc, 15, 285, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Spd, 15, 320, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Sta, 15, 355, 0);
				gl2ddraw.DrawString("" + GetUserCharacter().CHARA_Avility_Luk, 15, 390, 0);
				
				if (GetUserPet() != null)
					{
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Str, 15, 460, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Acc, 15, 495, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Spd, 15, 530, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Sta, 15, 565, 0);
					gl2ddraw.DrawString("" + GetUserPet().CHARA_Avility_Luk, 15, 600, 0);
					}

				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Str, 1265, 250, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Acc, 1265, 285, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Spd, 1265, 320, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Sta, 1265, 355, 9);
				gl2ddraw.DrawString("" + GetComCharacter().CHARA_Avility_Luk, 1265, 390, 9);

				if (GetComPet() != null)
					{
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Str, 1265, 460, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Acc, 1265, 495, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Spd, 1265, 530, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Sta, 1265, 565, 9);
					gl2ddraw.DrawString("" + GetComPet().CHARA_Avility_Luk, 1265, 600, 9);
					}
				}
			}
			
		if (mTestMode == true)
			{
			XYWH screenxywh = GetScreenXYWH();
			gl2ddraw.SetColor(0xff0000);
			gl2ddraw.SetFontSize(70);
			gl2ddraw.DrawString("Test mode", screenxywh.HalfW, 10, 17);
			}
		}


	public void DrawEffect(Gl2dDraw gl2ddraw)
	{
		Ball ball;

		// 공의 이펙트 그리기

		for (int i = 0; (ball = GetBall(i)) != null; i++)
		{
			// 공 이동 궤적 그리기

			ball.DrawPrevLine(gl2ddraw);
		}

		// Dummy balls (type 102) have their trails drawn the same way as real balls. Both loops
		// stop at the first index with no ball.
		for (int i = 0; (ball = GetDummyBall(i)) != null; i++)
		{
			// 더미 공 이동 궤적 그리기

			ball.DrawPrevLine(gl2ddraw);
		}
	}
	public void DrawSwingTarget(Gl2dDraw gl2ddraw)
	{
		// 스윙 타겟 UI 그리기

		SwingTarget swing_target = GetSwingTarget();

		if (swing_target != null) swing_target.DrawSwingTarget(gl2ddraw);
	}
	public void DrawServiceGauge(Gl2dDraw gl2ddraw)
	{
		// 게이지 UI 그리기

		ServiceGauge service_gauge = GetServiceGauge();

		if (service_gauge != null) service_gauge.DrawServiceGauge(gl2ddraw);
	}

	@Override
	public int Touch(TouchEvent te)
	{
		// Children get the touch first. Any result other than -1 means a popup or button handled
		// it.
		int ret_code = super.Touch(te);

		if (ret_code != -1) return ret_code;

		if (mTutorial == 1)
		{
			// 튜토리얼이면

			if  (GetTutorialScene() == null)
			{
				// With no scene up, tutorial step 11 swallows every touch, so the player cannot
				// swing before the skill lesson.
				if (mTutorialStep == 11)
				{
					// 11단계에서는 터치 처리를 막는다

					return 0;
				}
				else
				if (mTutorialStep == 2)
				{
					// 2단계: 빠른 스윙일 때의 처리

					if (IsFastSwing() == false) return 0;

					// In tutorial step 2 only a fast swing counts. It turns the ball super and
					// spawns a floating image that rises 150 while growing from 0.3 to 1. The
					// image replaces the previous one (user data 2) and is released after 50
					// frames.
					Ball ball = GetBall();

					if (ball != null)
					{
						// 공을 슈퍼 상태로 바꿔주기

						ball.SetSuper();
					}

					if (GetChild(2) != null) GetChild(2).Release();

					// 터치 위치에서 떠오르는 이미지 효과

					{
						Image img = new Image(GlobalImage.Interface[9][1], te.mX, te.mY, 0.25f);

						img.SetDynamicMove(0, 20, 2, 0, 0, img.GetXYWH().X, img.GetXYWH().Y, img.GetXYWH().X, img.GetXYWH().Y - 150.0f);
						img.SetDynamicScale(0, 20, 2, 0, 0, 0.3f, 0.3f, 1.0f, 1.0f);
						img.SetReleaseCountdown(50);
						img.SetUserData(2);

						GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
						img.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);

						AddChild(img);
					}
				}
			}

			// Steps 3 and 12 paused the world in GameProcess. A touch-down with no scene open
			// resumes it.
			if (te.mAction == 0)
			{
				if ((mTutorialStep == 3 || mTutorialStep == 12) && GetTutorialScene() == null)
				{
					// 3/12 단계에서 화면을 터치하면 재개된다.

					Resume();
				}
			}
		}
		else
		if (mTutorial == 2)
		{
			// Tutorial 2 blocks all play before step 14.
			if (mTutorialStep < 14)
			{
				// 스킬튜토리얼인경우 14 이전에는 플레이를 막는다.

				return 0;
			}
		}

		if (mAuto == false)
		{
			// Auto이면 터치를 전혀 받지 않는다

			TouchSwing(te.mAction);	// 스윙
		}

		// Returning 0 marks the touch as consumed even when no swing happened.
		return 0;
	}
	private void SetTutorial(int tutorial, int step)
	{
		// The scene id is the step number, and onTutorialSceneEnd dispatches on it. Steps with no
		// case here, such as 5 and 14, create no scene but still update mTutorialStep.
		TutorialScene ts = null;

		mTutorial		= tutorial;
		mTutorialStep	= step;

		if (mTutorial == 1 || mTutorial == 2)
		{
			switch (mTutorialStep)
			{
			case 0:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(10), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 1:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(11), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 2:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(12), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 3:	// 스윙 타겟에 포커스
				{
					// Step 3 needs a swing target to focus on. GameProcess reaches this step only
					// after finding one whose ring is between 0.7 and 1.0.
					SwingTarget st = GetSwingTarget();

					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_Focus(st.GetScreenX(), st.GetScreenY(), 500.0f, false, false);

					ts.AddEvent_Timer(1000, true);

					ts.AddEvent_Talk(LoadText(13), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 4:
				{
					// Step 4 sweeps the focus from the top of the screen to the user's info panel.
					// onTutorialSceneEvent drops the scoreboard when this scene reports event 3.
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(14), true);

					ts.AddEvent_Focus(640.0f, 10.0f, 500.0f, true, true);
					ts.AddEvent_Focus(640.0f, 100.0f, 800.0f, false, false);

					ts.AddEvent_Timer(1500, true);
					if (GetChild(30001) != null)
					{
						XYWH xywh = GetChild(30001).GetXYWH();

						ts.AddEvent_Focus(183.0f, xywh.Y + xywh.HalfH, 150.0f, false, false);
					}

					ts.AddEvent_Talk(LoadText(15), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 6:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(16), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 7:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(17), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 8:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(18), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 9:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(19), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 10:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(21), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 11:// 스킬 버튼에 포커스
				{
					// Steps 11 and 12 focus on the first skill button, which exists only if the
					// user character had at least one skill.
					SkillButton sb = GetSkillButton(0);

					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_Focus(sb.GetCenterX(), sb.GetCenterY(), 500.0f, false, false);
					ts.AddEvent_Talk(LoadText(22), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 12: // 스킬 버튼
				{
					SkillButton sb = GetSkillButton(0);

					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_Focus(sb.GetCenterX(), sb.GetCenterY(), 500.0f, false, false);

					ts.AddEvent_Timer(1000, true);

					ts.AddEvent_Talk(LoadText(23), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 13:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(24), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 15:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(21), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			}
		}

		// Any scene created is laid out in menu coordinates, and its back button is disabled so
		// the back key cannot skip it.
		if (ts != null)
		{
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);

			ts.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);

			ts.DisableBackButton();
		}
	}

	
	
	
	private void AIProcess()
	{
		// During tutorials, AI runs only in steps 2, 5, 11 and 14, and only while no scene is
		// open, so scripted steps freeze every character.
		if( (mTutorial == 1 || mTutorial == 2)
		&& !((mTutorialStep == 2 || mTutorialStep == 5 || mTutorialStep == 11 || mTutorialStep == 14) && GetTutorialScene() == null) )
		{
			return;
		}

        // The loop covers every character, including the user. The user branch below auto-swings
        // for the player when a skill is ready.
        for(int i=0; ; i++)
		{
			Character c = GetCharacter(i);
			if( c == null )
			{
				break;
			}
			
			// In live PVP the opponent's characters are skipped entirely, because their moves
			// arrive as packets.
			if( mPVP == true && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && c.IsEnemyTeam() )
			{
				continue;
			}
			
			if( c.CHARA_Status[6] != 0 )
			{
				continue;
			}

			// A target ball whose type has become -1 is dropped, so the character stops chasing
			// it.
			Ball b = c.CHARA_TargetBall;
			
			if( b != null && b.mType == -1 )
			{
				c.SetTargetBall(null);
				b = null;
			}
			
			if( mGameState == 4 && b != null )
			{
				if( mGamePlayerCount == 1 )
				{
					if( c.mType == 1 )
					{
						//코스가 맞을때
						if( b.BALL_Court == c.CHARA_Court )
						{
							// On its own court, a character with an item in slot 0 has a (20 + 5 *
							// item count)% chance every 15 alive frames to activate it.
							if( c.CHARA_Item[0] != 0 && c.CHARA_ActivateItem == -1 && (c.CHARA_AliveCount % 15) == 0 && WipiRand.CheckPercent( 20 + c.CHARA_ItemCount*5 ) != false )
							{
								c.SetActivateItem(0);
							}
							
							//우리편 공이 아닐때만
							if( c.CHARA_MyBall == 0 && (b.BALL_ActiveSkill != 8 || !(WipiTools.ABS(b.mPosition.z - c.mPosition.z) > 150.0F)) )
							{
								// Chasing skips the character's own team's ball. While an
								// invisible ball (skill 8) is more than 150 away in z, it is
								// ignored.
								switch( c.CHARA_Motion )
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 7:
								case 11:
								case 12:
								case 13:
									break;
								default:
									// The decision interval is 28 - 27 * AI lerp frames: 28 at
									// lerp 0, 14 at lerp 0.5, 1 at lerp 1. Between decisions the
									// character only re-aims when within 100 in z. For skill 10
									// and 11 balls, only the false form of CheckMovePoint is used.
									if( c.CHARA_AliveCount % (int)(28.0f - c.GetAILV_Lerp(0)*27.0f) == 0 )
									{
										if( b.BALL_ActiveSkill != 10 && b.BALL_ActiveSkill != 11 )
										{
											if( c.CheckMovePoint(b,true,mGamePlayerCount) == false )
											{
												c.CheckMovePoint(b,false,mGamePlayerCount);
											}
										}
										else
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									else
									{
										if( WipiTools.ABS(c.mPosition.z - b.mPosition.z) < 100.0F )
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									break;
								}
							}
							
							
							//공 위치에 따라 예약모션 초기화
							if( (c.CHARA_Court == 0 && c.mPosition.z < b.mPosition.z)
							|| (c.CHARA_Court == 1 && c.mPosition.z > b.mPosition.z) )
							{
								// Once the ball has passed behind the character toward its own
								// baseline, the reserved motion is cleared.
								c.ResetReserveMotion();
							}
						}
						else if( c.CHARA_Motion == 10 && WipiRand.CheckPercent(35) != false )
						{
							// Away from the ball, a character in motion 10 has a 35% chance per
							// frame to wander inside its own half. The x range shrinks by 100 * AI
							// lerp per side: at lerp 0.5 singles it is 152..264.
							int tmpNum = (int)(100*c.GetAILV_Lerp(1));
							//자기 진영 안에서 이동위치 설정
							int x,z;
							if( c.CHARA_Court == 0 )
							{
								x = WipiRand.Rand(SAFELINE_LEFT+tmpNum, SAFELINE_RIGHT-tmpNum);
								z = WipiRand.Rand(653, 953);
							}
							else
							{
								x = WipiRand.Rand(SAFELINE_LEFT+tmpNum, SAFELINE_RIGHT-tmpNum);
								z = WipiRand.Rand(-50, 250);
							}
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}	
						}
					}
					else
					{
						// The singles pet steps 10 units directly away from its partner whenever
						// they are closer than 70.
						Character pair = GetPairCharacter(c);
						//파트너와의 거리가 너무가까우면 떨어져준다
						if( GetCharacterDistance(pair,c) < 70.0F )
						{
							if( c.CHARA_Motion == 10 || c.CHARA_Motion == 6 )
							{
								float fAngle = GetCharacterAngle(pair,c);
								c.SetMoveTarget(c.mPosition.x + WipiTools.GetArcX(fAngle,10.0F),c.mPosition.z + WipiTools.GetArcY(fAngle,10.0F));
							}
						}
						else if( c.CHARA_Motion == 10 && (c.CHARA_AliveCount % 10) == 0 && WipiRand.CheckPercent(35) != false )
						{
							int x,z;
							if( c.CHARA_Court == 0 )
							{
								x = WipiRand.Rand(SAFELINE_LEFT, SAFELINE_RIGHT);
								z = WipiRand.Rand(653, 953);
							}
							else
							{
								x = WipiRand.Rand(SAFELINE_LEFT, SAFELINE_RIGHT);
								z = WipiRand.Rand(-50, 250);
							}
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}
						}
					}
				}
				else
				{
					// In doubles the front player (pair position 0) waits until the ball has been
					// hit more than once, so the rear player takes the first return.
					if( c.CHARA_PairPosition != 0 || b.BALL_HitCount > 1 )
					{
						//코스가 맞을때
						if( b.BALL_Court == c.CHARA_Court )
						{
							if( c.CHARA_Item[0] != 0 && c.CHARA_ActivateItem == -1 && (c.CHARA_AliveCount % 15) == 0 && WipiRand.CheckPercent( 20 + c.CHARA_ItemCount*5 ) != false )
							{
								c.SetActivateItem(0);
							}
							
							//우리편 공이 아닐때만
							if( c.CHARA_MyBall == 0 && (b.BALL_ActiveSkill != 8 || !(WipiTools.ABS(b.mPosition.z - c.mPosition.z) > 150.0F)) )
							{
								switch( c.CHARA_Motion )
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 7:
								case 11:
								case 12:
								case 13:
									break;
								default:
									if( c.CHARA_AliveCount % (int)(28.0f - c.GetAILV_Lerp(0)*27.0f) == 0 )
									{
										if( b.BALL_ActiveSkill != 10 && b.BALL_ActiveSkill != 11 )
										{
											if( c.CheckMovePoint(b,true,mGamePlayerCount) == false )
											{
												c.CheckMovePoint(b,false,mGamePlayerCount);
											}
										}
										else
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									else
									{
										if( WipiTools.ABS(c.mPosition.z - b.mPosition.z) < 100.0F )
										{
											c.CheckMovePoint(b,false,mGamePlayerCount);
										}
									}
									break;
								}
							}
							
							
							//공 위치에 따라 예약모션 초기화
							if( (c.CHARA_Court == 0 && c.mPosition.z < b.mPosition.z)
							|| (c.CHARA_Court == 1 && c.mPosition.z > b.mPosition.z) )
							{
								c.ResetReserveMotion();
							}
							
							if( c.CHARA_ReserveMotion == 11 || c.CHARA_ReserveMotion == 12 )
							{
                                boolean usercheck = true;
                                if( usercheck == false )
								{
									c.ResetReserveMotion();
								}
							}
						}
						else if( c.CHARA_Motion == 10 && WipiRand.CheckPercent(50) != false )
						{
							// When the ball is away, doubles players reposition: front players
							// around z 551 or 351, rear players around z 853 or 50, each with up
							// to 50 of random spread.
							Character pair = GetPairCharacter(c);
							int x,z;
							if( c.CHARA_Court == 0 )
							{
								if( c.CHARA_PairPosition == 0 )
								{
									z = 551 + WipiRand.Rand(-50,50);
								}
								else
								{
									z = 853 + WipiRand.Rand(-50,50);
								}
							}
							else
							{
								if( c.CHARA_PairPosition == 0 )
								{
									z = 351 + WipiRand.Rand(-50,50);
								}
								else
								{
									z = 50 + WipiRand.Rand(-50,50);
								}
							}
							// The x jitter is 10 + 50 * AI lerp around 104 or 312. On the user
							// team, partners standing on the same half split so that the one
							// nearer the centre crosses over.
							int tmpNum = 10 + (int)(50*c.GetAILV_Lerp(1));
							
							if( c.IsUserTeam() != false )
							{
								if( (c.mPosition.x < 208.0F && pair.mPosition.x < 208.0F) 
								|| (c.mPosition.x > 208.0F && pair.mPosition.x > 208.0F) )
								{
									//같은 자리에 있을경우 가까운쪽에
									if( WipiTools.ABS(c.mPosition.x - 208.0F) < WipiTools.ABS(pair.mPosition.x - 208.0F) )  
									{
										if( c.mPosition.x < 208.0F )
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
										}
										else
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
										}
									}
									else
									{
										if( c.mPosition.x > 208.0F )
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
										}
										else
										{
											x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
										}
									}
								}
								else
								{
									if( c.mPosition.x > 208.0F )
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
									}
									else
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
									}
								}
							}
							else
							{
								if( c.CHARA_PairPosition == 0 )
								{
									if( c.mPosition.x > 208.0F )
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
									}
									else
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
									}
								}
								else
								{
									if( pair.mPosition.x < 208.0F )
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 312;
									}
									else
									{
										x = WipiRand.Rand(-tmpNum,tmpNum) + 104;
									}
								}
							}

							
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}	
						}
					}
				}
				
				//아이템박스로 이동
				if( c.CHARA_Motion == 10 && c.CHARA_Attribute[0] > 0 
				&& (b.BALL_Court != c.CHARA_Court || (mGamePlayerCount == 1 && c.mType == 2)) && (c.CHARA_AliveCount % 10) == 0 && WipiRand.CheckPercent(35) != false )
				{
					// A player with item attribute [0] heads for the item box on its own half when
					// the ball is away. In doubles, the front player takes boxes within 225 of the
					// net and the rear player takes the rest.
					ItemBox itembox = GetItemBox(c.CHARA_Court);
					if( itembox != null )
					{
						float gap = WipiTools.ABS(itembox.mPosition.z - 451.0F);
						if( mGamePlayerCount == 1 || (c.CHARA_PairPosition == 0 && gap <225) || (c.CHARA_PairPosition == 1 && gap >= 225) )
						{
							int x,z;
							x = (int)itembox.mPosition.x;
							z = (int)itembox.mPosition.z;
							
							if( c.mPosition.x != x || c.mPosition.z != z )
							{
								c.SetMoveTarget(x,z);
							}
						}
					}
				}
				
				//가까운 나쁜 오브젝트로 이동
				if( c.CHARA_Motion == 10 && c.CHARA_Attribute[2] > 0 && mGamePlayerCount == 1 && c.mType == 2
				&& (c.CHARA_AliveCount % 10) == 0 && WipiRand.CheckPercent(35) != false )
				{
					// A singles pet with attribute [2] walks toward the nearest fire, gas, mole or
					// banana on its half.
					PhysicsObject obj = GetNearBadObject(c);
					if( obj != null )
					{
						int x,z;
						x = (int)obj.mPosition.x;
						z = (int)obj.mPosition.z;
						
						if( c.mPosition.x != x || c.mPosition.z != z )
						{
							c.SetMoveTarget(x,z);
						}
					}
				}
				
				// From here, only people act in singles and everyone acts in doubles.
				if( c.mType == 1 || mGamePlayerCount == 2 )
				{
					// While a target point is shown, the user pet is taken out of motions 11 to 13
					// and back to motion 10.
					if( c == GetUserPet() && GetTargetPoint() != null )
					{
						switch( c.CHARA_Motion )
						{
						case 11:
						case 12:
						case 13:
							c.SetMotion(10,true);
							break;
						}
					}
					else if( c.CHARA_IsUser != false && mAuto == false )
					{
						// Swing window for the user: ball on the user's court, fewer than two
						// bounces, bound point inside, and ball moving toward the user and within
						// three frames of its z. Example on court 0: user z 800, ball z 760, force
						// 20, gives 800 - 60 = 740 < 760, so it fires.
						if( mGameType != 1 && b != null && b.BALL_Bound < 2 && c.mPosition.y > -c.mScale.y/2-1.0F && c.CHARA_Court == b.BALL_Court
						&& CheckBallIn(b.BALL_BoundPointX,b.BALL_BoundPointZ,b.mScale.x,b.mScale.z) != false 
						&& ((c.CHARA_Court == 0 && c.mPosition.z >= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F < b.mPosition.z && b.mForce.z > 0.0F)
						|| (c.CHARA_Court == 1 && c.mPosition.z <= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F > b.mPosition.z && b.mForce.z < 0.0F)) )
						{
							// With a ready skill button, the user's swing is chosen automatically
							// and the swing target is removed. The motion depends on x distance:
							// under 50 a direct swing, under 130 a 10-unit lunge.
							if( GetReadySkillButton() != null )
							{
								DeleteSwingTarget();
								switch( c.CHARA_Motion )
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 7:
									break;
								case 11:
									if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
									{
										c.SetMotion(0,true);
									}
									else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
									{
										if( c.CHARA_Court == 0 )
										{	
											c.AddForce(-10,0,0);
										}
										else
										{
											c.AddForce(10,0,0);
										}
										c.SetMotion(1,true);
									}
									break;
								case 12:
									if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
									{
										c.SetMotion(3,true);
									}
									else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
									{
										if( c.CHARA_Court == 0 )
										{	
											c.AddForce(10,0,0);
										}
										else
										{
											c.AddForce(-10,0,0);
										}
										c.SetMotion(2,true);
									}
									break;
								case 13:
									c.SetMotion(7,true);
									break;
								default:
									// Near ground level (y between -90 and -75) and within 20 in
									// x, the user swings motion 7. Higher balls get a side swing
									// chosen by which side of the user the ball is on.
									if( b.mPosition.y > -90.0F && b.mPosition.y < -75.0F && WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 20 )
									{
										c.SetAutoSwingPower();
										c.SetMotion(7,true);
									}
									else if( b.mPosition.y >  -50 )
									{
										c.SetAutoSwingPower();
										
										if( (c.CHARA_Court == 0 && b.mPosition.x < c.mPosition.x) || (c.CHARA_Court == 1 && b.mPosition.x >= c.mPosition.x) )
										{
											if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
											{
												c.SetMotion(0,true);
											}
											else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
											{
												if( c.CHARA_Court == 0 )
												{	
													c.AddForce(-10,0,0);
												}
												else
												{
													c.AddForce(10,0,0);
												}
												c.SetMotion(1,true);
											}
										}
										else
										{
											if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
											{
												c.SetMotion(3,true);
											}
											else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
											{
												if( c.CHARA_Court == 0 )
												{	
													c.AddForce(10,0,0);
												}
												else
												{
													c.AddForce(-10,0,0);
												}
												c.SetMotion(2,true);
											}
										}
									}	
									break;
								}
							}
							
							// Once a swing motion starts, the character faces its ready power
							// direction and the target point and AI are cleared.
							switch( c.CHARA_Motion )
							{
							case 0:
							case 1:
							case 2:
							case 3:
							case 7:
								c.SetMoveAngle(c.CHARA_ReadyPowerX,c.CHARA_ReadyPowerZ);
								DeleteTargetPoint();
								c.ResetAI();
								break;
							case 11:
							case 12:
							case 13:
								break;
							}
						}
					}
					else if( b != null && b.BALL_Bound < 2 && c.mPosition.y > -c.mScale.y/2-1.0F && (c.CHARA_PairPosition != 0 || b.BALL_HitCount > 1) && c.CHARA_Court == b.BALL_Court
					&& CheckBallIn(b.BALL_BoundPointX,b.BALL_BoundPointZ,b.mScale.x,b.mScale.z) != false 
					&& ((c.CHARA_Court == 0 && c.mPosition.z >= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F < b.mPosition.z && b.mForce.z > 0.0F)
					|| (c.CHARA_Court == 1 && c.mPosition.z <= b.mPosition.z && c.mPosition.z - b.mForce.z*3.0F > b.mPosition.z && b.mForce.z < 0.0F)) )
					{
						// Other characters use the same swing window, but doubles front players
						// still wait for the second hit. Every swing readies any usable skill and
						// starts a zoom-in.
						switch( c.CHARA_Motion )
						{
						case 0:
						case 1:
						case 2:
						case 3:
						case 7:
							break;
						case 11:
							// Bosses swing regardless of x distance, so a boss never misses by
							// reach.
							if( c.IsBoss() )
							{
								c.SetMotion(0,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
							{
								c.SetMotion(0,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
							{
								if( c.CHARA_Court == 0 )
								{	
									c.AddForce(-10,0,0);
								}
								else
								{
									c.AddForce(10,0,0);
								}
								c.SetMotion(1,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							break;
						case 12:
							if( c.IsBoss() )
							{
								c.SetMotion(3,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
								break;
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
							{
								c.SetMotion(3,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
							{
								if( c.CHARA_Court == 0 )
								{	
									c.AddForce(10,0,0);
								}
								else
								{
									c.AddForce(-10,0,0);
								}
								c.SetMotion(2,true);
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
							}
							break;
						case 13:
							c.SetMotion(7,true);
							if( c.GetUsableSkill() != null )
							{
								c.GetUsableSkill().SetReady();
								SetZoomIn(c,b);
							}
							break;
						default:
							if( c.IsBoss() )
							{
								if( (c.CHARA_Court == 0 && b.mPosition.x < c.mPosition.x) || (c.CHARA_Court == 1 && b.mPosition.x >= c.mPosition.x) )
								{
									c.SetMotion(0,true);
								}
								else
								{
									c.SetMotion(3,true);
								}
							}
							
							else if( b.mPosition.y > -90.0F && b.mPosition.y < -75.0F 
								  && WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 20
								  && c.CHARA_Motion != 11
								  && c.CHARA_Motion != 12 )
							{
								c.SetMotion(7,true);
							}
							
							else if( b.mPosition.y >  -50 )
							{
                                //파트너가 스윙타겟 근처에 있으면 컨트롤하지 않는다
                                boolean usercheck = true;
                                // An AI partner on the user team holds back when the user is
                                // within 80 in x of a live swing target, leaving the shot to the
                                // user.
                                if( c.CHARA_IsUser == false && c.IsUserTeam() != false )
								{
									SwingTarget s = GetSwingTarget();
									if( s != null && s.IsMiss() == false && WipiTools.ABS(GetPairCharacter(c).mPosition.x-s.mPosition.x) < 80 )
									{
										usercheck = false;
									}
								}
								
								if( usercheck != false )
								{
									if( (c.CHARA_Court == 0 && b.mPosition.x < c.mPosition.x) || (c.CHARA_Court == 1 && b.mPosition.x >= c.mPosition.x) )
									{
										if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
										{
											c.SetMotion(0,true);
										}
										else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
										{
											if( b.mPosition.x > c.mPosition.x )
											{
												c.AddForce(10,0,0);
											}
											else
											{
												c.AddForce(-10,0,0);
											}
											c.SetMotion(1,true);
										}
									}
									else
									{
										if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 50 )
										{
											c.SetMotion(3,true);
										}
										else if( WipiTools.ABS(c.mPosition.x-b.mPosition.x) < 130 )
										{
											if( b.mPosition.x > c.mPosition.x )
											{
												c.AddForce(10,0,0);
											}
											else
											{
												c.AddForce(-10,0,0);
											}
											c.SetMotion(2,true);
										}
									}
								}
							}
							
							// Each motion started in this default branch readies a usable skill
							// and zooms in, as the reserved-motion cases above do.
							switch( c.CHARA_Motion )
							{
							case 0:
							case 1:
							case 2:
							case 3:
							case 7:
								if( c.GetUsableSkill() != null )
								{
									c.GetUsableSkill().SetReady();
									SetZoomIn(c,b);
								}
								break;
							default:
								break;
							}
							break;
						}
					}
				}
			}
		
			if( c.mType == 1 || mGamePlayerCount == 2 )
			{
				// -1 means no facing change this frame. Swings face the opponent or the ball's
				// bound point. Motions 1 and 2 face straight down the court. Idle and ready
				// motions face the opponent only while the ball has not passed them.
				float fAngle = -1;
				
				switch( c.CHARA_Motion )
				{
				case 0:
				case 7:
				case 3:
					if( b != null )
					{
						if( c.CHARA_Court == b.BALL_Court )
						{
							Character c2;
							if( c.IsEnemyTeam() != false )
							{
								c2 = GetUserCharacter();
							}
							else
							{
								c2 = GetComCharacter();
							}
							fAngle = WipiTools.GetAngle360(c.mPosition.x,c.mPosition.z,c2.mPosition.x,c2.mPosition.z);
						}
						else
						{
							fAngle = WipiTools.GetAngle360(c.mPosition.x,c.mPosition.z,b.BALL_BoundPointX,b.BALL_BoundPointZ);
						}
					}
					break;
				case 1:
				case 2:
					if( c.CHARA_Court == 1 )
					{
						fAngle = 180.0F;
					}
					else
					{
						fAngle = 0.0F;
					}
					break;
				case 10:
				case 11:
				case 12:
				case 13:
					if( mGameState == 5 || mGameState == 6 )
					{
						break;
					}
					if( b != null 
					&& ((c.CHARA_Court != 0 || c.mPosition.z >= b.mPosition.z) && (c.CHARA_Court != 1 || c.mPosition.z <= b.mPosition.z)) )
					{
						Character c2;
						if( c.IsEnemyTeam() != false )
						{
							c2 = GetUserCharacter();
						}
						else
						{
							c2 = GetComCharacter();
						}
						fAngle = WipiTools.GetAngle360(c.mPosition.x,c.mPosition.z,c2.mPosition.x,c2.mPosition.z);
					}
					break;
				}
				
				//각도변화량은 자신의 각도와의 차이의 1/3
				if( fAngle != -1 )
				{
					// Facing eases by a third of the remaining difference each frame. From 0
					// toward 90 the character turns to 30, then 50, then about 63.
					fAngle = c.CHARA_MoveAngle + WipiTools.GetAngleChange(c.CHARA_MoveAngle,fAngle)/3;
					
					c.SetMoveAngle(fAngle);
				}
			}
		}
	}

	
	
	
	
		
	
	
	

		
	private void GameProcess()
	{
		GetFrame();
				
		// tutorial process
		if ( mTutorial == 1 || mTutorial == 2 )
		{
			// A swing target whose ring shrinks to between 0.7 and 1.0 pauses the world. The
			// tutorial then advances, from step 2 to 3 or from step 11 to 12, and the rest of this
			// frame is skipped.
			SwingTarget st = GetSwingTarget();
			if ( st != null && st.GetRingScale() <= 1.0f && st.GetRingScale() >= 0.7f )
			{
				if ( mTutorialStep == 2 )		
				{
					Pause();
					SetTutorial( 1, 3 );
					return;
				}
				else if ( mTutorialStep == 11 )
				{
					Pause();
					SetTutorial( 2, 12 );
					return;
				}			
			}			
		}

		
		// timing skill
		if ( mGameType == 0 && mAuto == false )
		{
			// While the target's score message is 0 (the best rating), the ball and any twin run
			// slowed for 20 frames. They speed back up once the rating drops.
			SwingTarget st = GetSwingTarget();
			if ( st != null )			
			{
				if ( st.GetScoreMessage() == 0 )
				{
					Ball b = GetBall();
					{
						final int slowframe = 20;
						
						if ( b != null )
							b.SetSlow( slowframe );
						
						b = GetTwinBall();
						if ( b != null )
							b.SetSlow( slowframe );
					}
				}
				else
				{
					Ball b = GetBall();
					if ( b != null )
						b.ResetSlow();
					
					b = GetTwinBall();
					if ( b != null )
						b.ResetSlow();
				}
			}
		}
		
		switch ( mGameType )
		{
		case 0:
			{				
				if ( mGameState == 4 )
				{
					// Skills 10 and 11 re-aim the ball in flight. mWRL is the ball's own
					// generator, and GAMEPACKET_BALL carries its seed, so both PVP peers draw the
					// same changes.
					Ball b = GetBall();
					if (  b.BALL_ActiveSkill == 10 )
					{
						// every 5 frames in flight the ball is sent to a new random target
						if ( b.BALL_AliveCount%5 == 0 && WipiTools.ABS( b.mPosition.z - b.mTarget.z ) > 100 )
						{
							// A bounced ball is no longer re-aimed. The return leaves GameProcess
							// for the whole frame.
							if ( b.BALL_Bound != 0 )
								return;
							
							// Every fifth frame, while more than 100 from its target in z, a
							// skill-10 ball picks a new target on the opposite half of x. The
							// force starts between 10 and 15 and grows by 3 until GetBallMoveLine
							// finds a path.
							if ( b.BALL_Court == 1 )
							{
								float force = b.mWRL.Randf(10,15);
								float x;
								float z;

								if ( b.mPosition.x < 208 )
								{
									x = b.mWRL.Rand( 208, SAFELINE_RIGHT-30 );
									z = b.mWRL.Rand( 10, 281 );
								}
								else
								{
									x = b.mWRL.Rand( SAFELINE_LEFT+30, 208 );
									z = b.mWRL.Rand( 10, 281 );
								}
								
								// raise the force until a valid move line is found
								while ( true ) 
								{
									float y = -b.mScale.y/2;

									b.SetForceToTarget_Frame( x, y, z, force, 0, 0 );
									if (b.mBML != null)
										b.mBML.Release();
									b.mBML = b.GetBallMoveLine( true );
									if ( b.mBML != null )
									{
										PlaySound( SOUND_ITEM_BREAKING, false );
										break;
									}
									force += 3;
								}
							}
							else
							{
								float force = b.mWRL.Randf(10,15);
								float x;
								float z;
								
								if ( b.mPosition.x < 208 )
								{
									x = b.mWRL.Rand( 208, SAFELINE_RIGHT-30 );
									z = b.mWRL.Rand( 893, 621 );
								}
								else
								{
									x = b.mWRL.Rand( SAFELINE_LEFT+30, 208 );
									z = b.mWRL.Rand( 893, 621 );
								}
								
								while (true)
								{
									float y = -b.mScale.y/2;

									b.SetForceToTarget_Frame( x, y, z, force, 0, 0 );
									if ( b.mBML != null )
										b.mBML.Release();
									b.mBML = b.GetBallMoveLine( true );
									if (b.mBML != null)
									{
										PlaySound( SOUND_ITEM_BREAKING, false );
										break;
									}
									force += 3;
								}
							}
							
							// In 80% of re-aims, the marks, swing target and AI are reset, and
							// characters in motions 11 to 13 on the receiving side drop back to
							// motion 10 so they chase the new path.
							if ( b.mWRL.CheckPercent(80) )
							{
								RefreshBallMoveLine( b, true );
								DeleteMark();
								DeleteSwingTarget();
								CharacterResetAI();
								Character c;
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserCharacter();
								else
									c = GetComCharacter();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
								
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserPet();
								else
									c = GetComPet();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
							}	
						}
					}
					else if ( b.BALL_ActiveSkill == 11 )
					{
						// every 10 frames in flight the ball gets a new random curve
						if ( b.BALL_AliveCount%10 == 0 && WipiTools.ABS( b.mPosition.z - b.mTarget.z ) > 100 )
						{
							if (b.BALL_Bound != 0)
								return;
							
							if (b.BALL_Court == 1)
							{
								// Skill 11 keeps the target and the remaining flight frames, but
								// every 10 frames draws a new sideways spin with the same sign as
								// the current spin. 30% of those changes reset the receivers.
								float poweratframe = b.mMoveToTargetTotalFrame-b.mMoveToTargetFrame;
								b.SetForceToTarget_Frame( b.mTarget.x, b.mTarget.y, b.mTarget.z, poweratframe, b.mSpin.x < 0 ? b.mWRL.Randf( -5, 32 ) : b.mWRL.Randf( 5, -32 ), 0 );
							}
							else
							{
								float poweratframe = b.mMoveToTargetTotalFrame-b.mMoveToTargetFrame;
								b.SetForceToTarget_Frame( b.mTarget.x, b.mTarget.y, b.mTarget.z, poweratframe, b.mSpin.x < 0 ? b.mWRL.Randf( -5, 32 ) : b.mWRL.Randf( 5, -32 ), 0 );
							}
							
							if ( b.mWRL.CheckPercent(30) )
							{								
								RefreshBallMoveLine( b, true );
								DeleteMark();
								DeleteSwingTarget();
								CharacterResetAI();
								Character c;
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserCharacter();
								else
									c = GetComCharacter();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
								
								if ( b.BALL_Court == GetUserCharacter().CHARA_Court )
									c = GetUserPet();
								else
									c = GetComPet();
								
								if (c != null)
								{
									switch ( c.CHARA_Motion )
									{
									case 11:
									case 12:
									case 13:
										c.SetMotion( 10, true );
									default:
										break;
									}
								}
							}
						}
					}
				}
				else if ( mGameState == 6 )
				{
					// Replays follow the last hitter, or the user when the ball is gone.
					PhysicsCamera pc = GetCamera();
					Ball b = GetBall();
					Character c= null; 
					if ( b == null )
					{
						c = GetUserCharacter();						
					}
					else
					{
						c = b.BALL_LastHitChara;
						if ( c== null )
							c = GetUserCharacter();
					}						
					
					switch ( mReplayType )
					{
					case 1:
						if ( mReplayStep > 0 && mReplayStep < 3 )
						{
							// The three-cut replay moves to the next camera cut once the model
							// reaches frame 30 in steps 1 and 2. After the third cut, the point is
							// awarded when the character returns to motion 10.
							if ( c.m3dObject.mFrame >= 30 )
							{
								SetReplay( mReplayType, mReplayStep+1, mReplayWinnerCourt );
							}
						}
						else if ( c.CHARA_Motion == 10 )
						{
							SetPointUp( mReplayWinnerCourt );
						}
						
						break;

					case 2:	
						if ( mReplayFrame >= 25 )
							Resume();
						
						if ( c.CHARA_Motion == 10 )
							SetPointUp( mReplayWinnerCourt );
						break;

					case 3:
						if ( mReplayFrame >= 35 )
							Resume();
						// The orbit speeds up and slows down: 15 frames at 20 degrees, 5 at 5, 8
						// at 2, 5 at 1 and 2 at 12. That totals 370 degrees at a radius of 230.
						if ( mReplayFrame < 15 )
							mReplayAngle += 20;
						else if ( mReplayFrame < 20 )
							mReplayAngle += 5;
						else if ( mReplayFrame < 28 )
							mReplayAngle += 2; 
						else if ( mReplayFrame < 33 )
							mReplayAngle += 1; 
						else if ( mReplayFrame < 35 )
							mReplayAngle += 12; 
						float angle = 0;
						if ( mReplayAngleDirection == 0 )
							angle = mReplayAngle;
						else
							angle = -mReplayAngle;
						
						SetCameraTo( 
								c.mPosition.x + WipiTools.GetArcX( angle, 230 ), c.mPosition.y + 10, c.mPosition.z + WipiTools.GetArcY( angle, 230 ),
									c.mPosition.x, c.mPosition.y - 10, c.mPosition.z, 0.5f );
						if (c.CHARA_Motion == 10)
							SetPointUp( mReplayWinnerCourt );
						break;	
						
					case 4:	
						{
							// Ball-cam replay: until the ball passes its bound point in z, the
							// camera follows the ball and the frame count is held at 10.
							// Afterwards the camera closes in on the bound point, and the point is
							// awarded at frame 50.
							if ( mReplayFrame >= 0 )
							{
								Resume();
							}
	
							if ( b.mPosition.z <= b.BALL_BoundPointZ )
							{
								if ( mReplayFrame > 48 )
								{
									SetCameraTo( pc.mPosition.x, pc.mPosition.y*1.6f, pc.mPosition.z, b.BALL_BoundPointX, b.BALL_BoundPointY, b.BALL_BoundPointZ, 0.05f );
								}									
								else
								{
									SetCamera( pc.mPosition.x, pc.mPosition.y*1.05f, pc.mPosition.z, b.BALL_BoundPointX, b.BALL_BoundPointY, b.BALL_BoundPointZ );		
								}
							}
							else
							{
								SetCamera( pc.mPosition.x, pc.mPosition.y, pc.mPosition.z, b.mPosition.x, b.mPosition.y, b.mPosition.z  );							
								if ( mReplayFrame > 10 )
									mReplayFrame--;
							}
							
							if ( mReplayFrame == 50 )
								SetPointUp( mReplayWinnerCourt );						
							break;	
						}
						
					case 5:
					case 6:
						if ( mReplayFrame == 50 )
						{
							SetPointUp( mReplayWinnerCourt );
						}
						break;
					}				
		
					mReplayFrame++;
				}
				else if ( mGameState == 1 )
				{
					// After more than 30 frames in state 1, with no message on screen, the server
					// raises the gauge.
					if ( mServiceFrame > 30 && GetGameMessage() == null )
						ServiceStep( mServiceCharacer, 0 );
				}
				else if ( mGameState == 2 )
				{
					// The gauge is released here for computer and auto servers, and for any server
					// once the PVP opponent is gone. A live opponent's serve arrives as a packet
					// instead.
					if ( mPVP == false || mNetworkDisconnectCheck != 0 || mNetworkVsUserID == null || mServiceCharacer.IsEnemyTeam() == false )
					{
						if ( mServiceCharacer != GetUserCharacter() || mAuto )
						{
							ServiceGauge sg = GetServiceGauge();
							int per = 0;
							per = sg.GetPower();
														
							// In tutorial serve steps, the AI releases only at gauge power 12. The
							// return skips the random release below.
							if ( mTutorial == 1 || mTutorial == 2 )							
							{
								if ( mTutorialStep == 2 || mTutorialStep == 11 )							
								{
									if ( per == 12 )
										ServiceStep( mServiceCharacer, 1 );
									return;
								}
							}
							
							// The compound assignment truncates back to int. Power 10 becomes 7, a
							// 7% chance each frame, so stronger gauges release sooner.
							per *= 0.7f;	
							if ( WipiRand.CheckPercent(per) )
								ServiceStep( mServiceCharacer, 1 );
						}
					}
				}
				else if ( mGameState == 7 )
				{
					// A zoom-in lasts 21 frames before play resumes in state 4.
					mZoomInFrame++;
					if ( mZoomInFrame > 20 )
					{
						ResetZoomIn();
					}
				}
				else if ( mGameState == 9 )
				{
					// About 100 frames after a boss falls, the user is given 4 points with the
					// opponent capped at 3. SetPointUp then adds one more, giving at least 5:3,
					// which decides the game.
					if ( mGameStateFrame > 100 )
					{
						// end of game round 
						mGamePoint[0] = 4;
						if ( mGamePoint[1] > 3 )
							mGamePoint[1] = 3;
						SetPointUp( 0 );
					}
				}
				break;
			}
		}
	}
	
	public boolean IsAuto()
	{
		return mAuto;
	}
	
	private void DrawBallMoveLine(Gl2dDraw gl2ddraw)
	{		
		// camera
		PhysicsCamera pc = GetCamera();
		// Trails are drawn in perspective, with y negated to match the world's downward-negative
		// axis, and the orthographic view is restored afterwards.
		if ( pc != null )
		{
			SetPers( false, gl2ddraw );
			gl2ddraw.SetLookAt( 
					pc.mPosition.x, -pc.mPosition.y, pc.mPosition.z, 
					pc.mSeeX, -pc.mSeeY, pc.mSeeZ, 
					pc.mUpX, -pc.mUpY, pc.mUpZ );
		}

		// ball
		int i = 0;
		while ( true )
		{
			Ball b = GetBall( i++ );
			if ( b == null )
				break;
			
			if ( b.mBML != null )
				b.mBML.Draw(gl2ddraw);
		}
		
		if ( pc != null )
			gl2ddraw.SetOrth();		
	}	
	
	public void SetTargetBall( Ball b, int court )
	{
		// Every character on the given court gets this ball as its target.
		int i = 0;
		while ( true )
		{
			Character c = GetCharacter( i++ );
			if ( c == null )
				break;
			
			if ( c.CHARA_Court == court )
				c.SetTargetBall(b);
		}		
	}

	
	public void Project( float x, float y, float z, float[] xy_rtn )
	{
		// Projects a world point with y negated. The pixel result is then scaled to base units,
		// with y flipped to a top-down origin. On a 1920x1080 surface with a 1280x800 base, pixel
		// (960, 540) becomes (640, 400). The orthographic view is restored afterwards.
		Gl2dDraw gl2ddraw = mGl2dDraw;				
		SetPers( true, gl2ddraw );

		GLU.gluProject(
				x, -y, z, 
				gl2ddraw.mModelViewMatrix, 0, 
				gl2ddraw.mProjectionMatrix, 0,
				gl2ddraw.mViewPort, 0,
				mVector, 0);

		gl2ddraw.SetOrth();
		float vx = mVector[0] * gl2ddraw.mWidthBase / gl2ddraw.mWidth;
		float vy = (gl2ddraw.mHeight - mVector[1]) * gl2ddraw.mHeightBase / gl2ddraw.mHeight;
		
		xy_rtn[0] = vx;
		xy_rtn[1] = vy;
	}
	
	public void AddMoveCoin( float x, float y, float z, int coin )
	{
		Project(x, y, z, mVector);
		
		float ox = mVector[0];
		float oy = mVector[1];
		// Larger coin values fly with a larger factor: 0.8 for 1 and 1.0 for 3. The coin is
		// counted even when there is no info panel to fly to.
		float gox = 0.7f+coin*0.1f;
		
		if ( GetChild( 30001 ) != null )
		{
			XYWH gmxywh = GetChild( 30001 ).GetXYWH();
			MoveCoin mc;
			mc = new MoveCoin( ox, oy, 60, gmxywh.Y+gmxywh.HalfH-30, coin, gox, this );			
			mc.SetUserData(30029);
			AddChild( mc );
		}
		
		mMoveCoinCount += coin;
	}

	public void AddObjectCoin( float x, float y, float z, int count, int coin )
	{
		AddObjectCoin( x, y, z, count, coin, GetUserCharacter()!=null?GetUserCharacter().CHARA_Court:0, 1.0f, false );
	}
	public void AddObjectCoin( float x, float y, float z, int count, int coin, int court, float force, boolean autoget )
	{
		// Bigger bursts get more lift and spread. With count 15 and force 1, forcey is 1.6 and the
		// sideways force 1.18. Lifetimes are 100 to 200 frames times forcey, truncated to int.
		float forcey = force*(1+WipiTools.MAX(0,(count-3)*0.05f));
		force *= (1+WipiTools.MAX(0,(count-3)*0.015f));
		
		for ( int i = 0; i < count; i++ )
		{
			int releasecountdown = WipiRand.Rand(100,200);
			releasecountdown *= forcey;
			ObjectCoin o = new ObjectCoin( 1999, x, y, z, court, coin, releasecountdown );
			o.SetForce( WipiRand.Randf(-4.0f*force,4.0f*force), WipiRand.Randf(-6.0f,-9.0f*forcey), WipiRand.Randf(-4.0f*force,4.0f*force));
			o.SetAutoGet( autoget );
			// In PVP, each coin that is actually added is announced to the peer with
			// GAMEPACKET_OBJECT_CREATE.
			if ( AddObject( o ) )
			{				
				SendGamePacket_CreateObject( o );
			}
		}		
	}
	
	public void AddParticle( float x, float y, float z )
	{
		int imax = WipiRand.Rand(10, 15); 
		for ( int i = 0; i < imax; i++ )
		{
			AddObject( new Particle( 20006, x, y, z ) );
		}
	}
	
	public Effect AddEffect( int effecttype, float x, float y, float z )
	{
		Effect e = new Effect( effecttype, x, y, z );
		AddObject(e);
		
		// Only the item-ready effect plays a sound. Other effects are silent unless their caller
		// plays one.
		switch ( effecttype )
		{
		case 20013: 
			PlaySound( SOUND_ITEMUSE, false );
			break;			
		}
		
		return e;
	}
	
	public Effect AddEffect( int effecttype, float x, float y, float z, float angle )
	{
		Effect e = new Effect( effecttype, x, y, z );
		AddObject(e);
		e.SetAngle( angle );
		return e;
	}
	
	public Effect AddEffect( int effecttype, float x, float y, float z, float angle, float size )
	{
		Effect e = new Effect( effecttype, x, y, z );
		AddObject(e);		
		e.SetAngle( angle );
		e.SetSize( size );
		return e;		
	}	
	
	
	public Character AddCharacter( int charatype, float x, float y, float z, int head, int body, int racket, int hand, int foot )
	{
		// Characters are 25x50x20 boxes. The centre is placed half a height above the given y, so
		// y is the foot level on an axis where up is negative.
		float w = 25.0f;
		float h = 50.0f;
		float d = 20.0f;
 
		Character c = new Character( charatype, x, y-h/2, z, w, h, d, head, body, racket, hand, foot );
		c.SetGravity( 1.2f );
		c.SetFriction(0.3f);
		
		if ( AddObject( c ) == false )
			c = null;
		
		return c;
	}	
	
	public Character AddCharacter( int charatype, float x, float y, float z, int petidx )
	{
		float w = 25.0f;
		float h = 50.0f;
		float d = 20.0f;
		
		Character c;		
		// In singles, pets are created with the racket value -1.
		if ( mGamePlayerCount == 1 )
			c = new Character( charatype, x, y-h/2, z, w, h, d, 0, 0, -1, 0, 0 );
		else
			c = new Character( charatype, x, y-h/2, z, w, h, d, 0, 0, 0, 0, 0 );
		
		if ( AddObject( c ) )
		{
			c.SetPetIdx( petidx );
			c.SetGravity( 1.2f );
			c.SetFriction( 0.3f );
		}
		else
		{
			c = null;
		}	
		return c;
	}
	
	public Character GetCharacter( int charatype, int idx )
	{
		return (Character) GetObject( charatype, idx );
	}
	
	public Character GetCharacter( int idx )
	{
		// Counts only types 1 and 2, in object-list order, so trainers are never returned here. It
		// returns null once idx passes the last character.
		int count = 0;
		int i = 0;
		while ( true )
		{
			PhysicsObject o = GetObject( i++ );
			if ( o == null )
				return null;
			
			// object types 1 and 2 are characters
			if ( o.mType == 1 || o.mType == 2 )
			{
				if ( count++ == idx )
					return (Character) o;
			}
		}
	}		


	public Character GetUserCharacter()
	{
		// Returns the first person flagged as user, or null when there is none. GetUserPet,
		// GetComCharacter and GetComPet all compare against its court, so it must exist before
		// they are called.
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(1, i);
			if(c == null)		return	null;
			if(c.CHARA_IsUser)	return	c;
		}
	}
	public Character GetUserPet()
	{
		Character user_c=GetUserCharacter();
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(2, i);
			if(c == null)		return	null;
			if(c.CHARA_Court == user_c.CHARA_Court)	return	c;
		}
	}
	public Character GetComCharacter()
	{
		Character user_c=GetUserCharacter();
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(1, i);
			if(c == null)		return	null;
			if(c.CHARA_Court != user_c.CHARA_Court)	return	c;
		}
	}
	public Character GetComPet()
	{
		Character user_c=GetUserCharacter();
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(2, i);
			if(c==null)		return	null;
			if(c.CHARA_Court != user_c.CHARA_Court)	return	c;
		}
	}
	public Character GetPairCharacter(Character c)
	{
		// Returns the first other character on the same court. In doubles that is the partner; in
		// singles it is the pet or the person.
		Character c2;
		for(int i=0;;i++){
			c2=GetCharacter(i);
			if(c2==null)		return	null;
			if(c2!=c && c2.CHARA_Court == c.CHARA_Court){
				return	c2;
			}
		}
	}

	public Character GetTrainerCharacter()
	{
		Character c=GetCharacter(3, 0);
		if(c==null)	return	null;
		return	c;
	}

	public float GetCharacterDistance(Character c1,Character c2)
	{
		return WipiTools.GetLen(c1.mPosition.x, c1.mPosition.z, c2.mPosition.x, c2.mPosition.z);
	}

	public float GetCharacterAngle(Character c1,Character c2)
	{
		return WipiTools.GetAngle360(c1.mPosition.x, c1.mPosition.z, c2.mPosition.x, c2.mPosition.z);
	}

	public Ball AddBall(int type,float x,float y,float z)
	{
		float	scalex=15;
		float	scaley=15;
		float	scalez=15;
		// The centre is lifted half the 15-unit size, so the given y is the ball's bottom. Gravity
		// 0.6 is half the characters' 1.2.
		y-=scaley/2;

		Ball	ball=new Ball(type,x,y,z, scalex, scaley, scalez);
		ball.SetGravity(0.6f);
		ball.SetFriction(0.2f);
		ball.SetHitReaction(2);
		ball.SetListener(this);
		if(!AddObject(ball))ball=null;
		return	ball;
	}

	public Ball GetBall()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null){
				// If every tennis ball is a twin (skill 12), this falls back to the first tennis
				// ball, which is then a twin. It returns null only when there is no tennis ball at
				// all.
				return	(Ball)GetObject(101, 0);
			}
			if(obj.mType!=101)	continue;
			//ツインスマッシュ
			if(((Ball)obj).BALL_ActiveSkill==12)	continue;
			break;
		}
		return	(Ball)obj;
	}

	public Ball GetDummyBall()
	{
		return	(Ball)GetObject(102, 0);
	}

	public Ball GetBall(int idx)
	{
		// Unlike GetBall(), this counts twin balls too.
		PhysicsObject obj;
		int cnt=0;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return	null;
			if(obj.mType!=101)	continue;
			if(cnt++==idx){
				break;
			}
		}
		return	(Ball)obj;
	}
	public Ball GetDummyBall(int idx)
	{
		PhysicsObject obj;
		int cnt=0;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return	null;
			if(obj.mType!=102)	continue;
			if(cnt++==idx){
				break;
			}
		}
		return	(Ball)obj;
	}
	//ツインスマッシュ
	public Ball GetTwinBall()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)	return	null;
			if(obj.mType!=101)	continue;
			if(((Ball)obj).BALL_ActiveSkill==12)	break;
		}
		return	(Ball)obj;
	}

	public void DeleteBall()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return;
			if(obj.mType==101){
				obj.Release();
				// The index steps back after each Release so that the object now in that slot is
				// checked.
				i--;
				continue;
			}
		}
	}
	//ServiceGauge
	public ServiceGauge AddServiceGauge(float x,float y,float z,boolean reverse)
	{
		boolean	bool;
		ServiceGauge gauge=new ServiceGauge(10002,x,y,z,reverse);

		// The looping gauge sound starts only when the gauge was actually added. Its handle goes
		// to mServiceGaugeSoundId for StopLoopSP.
		bool=AddObject(gauge);
		if(!bool){
			gauge=null;
		}else{
			mServiceGaugeSoundId=PlaySound(SOUND_POWERGAUGE,true);
		}
		return	gauge;
	}

	public ServiceGauge GetServiceGauge()
	{
		return	(ServiceGauge)GetObject(10002, 0);
	}

	public void DeleteServiceGauge()
	{
		ServiceGauge	o=GetServiceGauge();
		if(o!=null)o.Release();
	}

	public Mark AddMark(int type,float x,float z,float scale)
	{
		boolean	bool;
		Mark mark=new Mark(type, x, z, scale, scale);
		bool=AddObject(mark);
		if(!bool)	mark=null;
		return	mark;
	}

	public Mark GetMark(int type)
	{
		return	(Mark)GetObject(type, 0);
	}

	public void DeleteMark()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return;
			// Removes both circle and star marks, which RefreshBallMoveLine re-adds for the
			// current path.
			if(obj.mType != 10005 &&
				obj.mType != 10006){
				continue;
			}
			obj.Release();
			i--;
		}
	}

	public void DeleteMark(int type)
	{
		Mark o=GetMark(type);
		if(o!=null)o.Release();
	}
	//BuffAura
	public BuffAura AddBuffAura(int buffid,Character c)
	{
		BuffAura aura = new BuffAura(buffid, c);
		if(!AddObject(aura)){
			aura = null;
		}
		return	aura;
	}
	public void DeleteBuffAura(Character c)
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return;
			// Removes only the four aura types linked to this character.
			switch(obj.mType){
			case 10009:
			case 10010:
			case 10011:
			case 10012:
				if(((BuffAura)obj).mLinkCharacter == c){
					obj.Release();
					i--;
				}
			}
		}
	}
	public void AddSwingTarget(float x,float y,float z,Ball ball)
	{
		SwingTarget	st;
		// A super ball gets no swing target, so it cannot be timed.
		if(ball!=null && ball.BALL_Super==true)	return;

		st = new SwingTarget(10013,x,y,z,ball);

		// The difficulty comes from mSwingTargetDifficulty. In auto mode the target is still
		// created, so timing-based slowdowns and AI checks still see it, but it is hidden.
		st.SetDifficulty(mSwingTargetDifficulty);

		//auto test
		if(mAuto==true)	st.SetVisible(false);

		AddObject(st);
	}
	public void DeleteSwingTarget()
	{
		SwingTarget	st=GetSwingTarget();
		if(st!=null){
			st.Release();
		}
	}
	public SwingTarget GetSwingTarget()
	{
		return	(SwingTarget)GetObject(10013, 0);
	}
	public TutorialScene GetTutorialScene()
	{
		return	(TutorialScene)GetChild(30021);
	}
	public void AddScreenEffect(int code,float x,float y,int maxframe,int num)
	{
		AddChild(new ScreenEffect(code,x,y,maxframe,num));
	}
	public void DeleteScreenEffect(int code)
	{
		BaseObject obj=GetChild(code);
		obj.Release();
	}

	//////////////////////////////////
	//ItemBox
	public void AddItemBox(float x,float z)
	{
		AddObject(new ItemBox(1001,x,z));
	}
	/**
	 * A box exactly on z 451 belongs to neither court, so it is never returned.
	 */
	public ItemBox GetItemBox(int court)
	{
		ItemBox	obj;
		for(int i=0;;i++){
			obj=(ItemBox)GetObject(1001, i);
			if(obj==null)		return	null;

			//z 451 splits the two courts
			if(court==0 && obj.mPosition.z > 451 ||
				court==1 && obj.mPosition.z < 451 ){
				break;
			}
		}
		return	obj;
	}
	public PhysicsObject GetNearBadObject(Character c)
	{
		PhysicsObject	obj;
		PhysicsObject	ret=null;
		float	len;
		float	min_len=100000000;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return	ret;

			// Fire, gas, mole and banana count as bad objects. Only those on the character's own
			// half are compared, and the nearest one in x-z distance wins.
			switch(obj.mType){
			case 1002:
			case 1003:
			case 1005:
			case 1008:
				if(c.CHARA_Court == 0 && obj.mPosition.z > 451 ||
					c.CHARA_Court == 1 && obj.mPosition.z < 451 ){
					len=WipiTools.GetLen(c.mPosition.x, c.mPosition.z, obj.mPosition.x, obj.mPosition.z);
					if(len<min_len){
						min_len=len;
						ret=obj;
					}
				}
			}
		}
	}
	//////////////////////////////////
	//TrainingTarget
	public void AddTrainingTarget(float x,float y,float z)
	{
		AddObject(new TrainingTarget(10007,x,y,z));
	}
	public TrainingTarget GetTrainingTarget()
	{
		return	(TrainingTarget)GetObject(10007, 0);
	}
	public void DeleteTrainingTarget()
	{
		TrainingTarget o=GetTrainingTarget();
		if(o!=null)		o.Release();
	}
	public void InitTrainingScore(int req_max_ball)
	{
		// Resets the training counters before a run. The success count is a float because
		// onTargetHit adds fractional points.
		mTrainingMaxCount=req_max_ball;
		mTrainingNowCount=0;
		mTrainingSuccessCount=0.0f;
	}
	/////////////////////////////////
	//TrainingMessage
	public void AddTrainingMessage(int rank,float x,float y,float z)
	{
		TrainingMessage message;
		message=new TrainingMessage(10008,x,y,z,rank);
		AddObject(message);
	}

	/////////////////////////////////
	//SkillButton
	public void AddSkillButton(int x,int y,int w,int h,Character chara,CharacterSkill straight,SkillButtonListener listener)
	{
		SkillButton	o;

		// Skill buttons use user data 30000 and menu-screen layout. They are found again through
		// GetSkillButton and GetReadySkillButton.
		o=new SkillButton(30000, x, y, w, h,chara,straight,listener);
		GetMenuScreenXYWH(BaseGame.sGl2dDraw,sXYWH);
		o.SetScreen(sXYWH.X,sXYWH.Y,sXYWH.W,sXYWH.H);
		AddChild(o);
	}
	public SkillButton GetSkillButton(int idx)
	{
		SkillButton	o;
		for(int i=0;;i++){
			o=(SkillButton)GetChild(30000, i);
			if(o==null)		return	null;

			// Counts down idx across the skill buttons in child order, returning null when there
			// are fewer than idx + 1.
			if(idx==0)break;
			idx--;
		}
		return	o;
	}
	public SkillButton GetReadySkillButton()
	{
		SkillButton	o;
		for(int i=0;;i++){
			o=(SkillButton)GetChild(30000, i);
			if(o==null)		return	null;
			if(o.IsReady()==true)	break;
		}
		return	o;
	}
	public void DeleteSkillButton()
	{
		int	i;
		BaseObject	o;
		for(i=0;;i++){
			o=GetChild(30000, i);
			if(o==null)break;
			o.Release();
		}
	}

	public void RefreshBallMoveLine(Ball ball,boolean refresh)
	{
		ball.RefreshBallMoveLine(refresh);
		// The bound circle is shown only for balls headed to the computer's court. The smash star
		// appears whenever the path has a smash point.
		if(ball.BALL_Court==GetComCharacter().CHARA_Court && ball.BALL_BoundPointEnable==true){
			AddMark(10005, ball.BALL_BoundPointX, ball.BALL_BoundPointZ, 40.0f);
		}
		if(ball.BALL_SmashPointEnable==true){
			AddMark(10006, ball.BALL_SmashPointX, ball.BALL_SmashPointZ, 50.0f);
		}
	}
	public void SetGameState(int state)
	{
		// This is the only place mGameState changes. mGameStateFrame restarts at 0, which the
		// boss-down wait relies on.
		mGameState=state;
		mGameStateFrame=0;
	}

	public void SetServiceCharacterVSLayer(Character server,Character receive)
	{
		// Places players without a message or state change, for the VS layer path.
		mServiceCharacer=server;
		mReceiveCharacer=receive;
		mServiceCount=0;
		SetServicePosition2();
	}

	public void SetServiceCharacter(Character service,Character receive)
	{
		// Starts a full serve sequence: it resets the serve count and positions everyone through
		// SetServicePosition.
		mServiceCharacer=service;
		mReceiveCharacer=receive;
		mServiceCount=0;
		SetServicePosition();
	}

	public void SetServicePosition()
	{
		// Clears the marks, swing target and replay, and repositions everyone. It shows message 11
		// for the first serve or 12 for a second serve, enters state 1 and removes every ball.
		mServiceFrame=0;
		DeleteMark();
		DeleteSwingTarget();

		ResetReplay();

		SetServicePosition2();

		if(mServiceCount==0){
			SetGameMessage(11);
		}else{
			SetGameMessage(12);
		}
		SetGameState(1);

		DeleteBall();
		// ServiceStep 0 only proceeds from motion 14, so this must be set before GameProcess
		// reaches the serve step.
		mServiceCharacer.SetMotion(14, true);
	}

	public void SetServicePosition2()
	{
		Character	c,c2;
		float		pair_x,pair_z;
		// A new point reopens PVP disconnect handling for this game.
		if(mPVP==true)	mNetworkEndGame=false;

		for(int i=0;;i++){
			c=GetCharacter(i);
			if(c==null)		return;
			// Every character is stopped with AI, reserved motion, statuses 1 and 6 and combo
			// cleared, and made visible again after a replay.
			c.Stop();
			c.ResetAI();
			c.ResetReserveMotion();
			c.ResetStatus(1);
			c.ResetStatus(6);
			c.ResetCombo();
			c.SetVisible(true);

			if(mGamePlayerCount==1){
				if(c.mType==1){
					if(c == mServiceCharacer){
						// With side 0 the server stands at x 104 and the receiver at 312, both
						// behind their baselines at z 923 or -20. Each faces the diagonal corner.
						c.SetPosition((mServiceCourtLR == 0 ? 104 : 312)			//x
								, -c.mScale.y/2                                     //y
								, c.CHARA_Court == 0 ? 923 : -20);    //z
						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 1 ? 104 : 312
								,c.CHARA_Court==1 ? 923 : -20);
					}else{
						c.SetPosition((mServiceCourtLR == 1 ? 104 : 312)			//x
								, -c.mScale.y/2                                     //y
								, c.CHARA_Court == 0 ? 923 : -20);    //z
						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 0 ? 104 : 312
								,c.CHARA_Court==1 ? 923 : -20);
					}
				}else{
					//c is pair_c
					if(c.CHARA_Court==0){
						c2=GetPairCharacter(c);

						// Singles pets stand 70 to 80 units inward from their partner, within 20
						// in z.
						if(c2.mPosition.x>208)	pair_x=c2.mPosition.x-WipiRand.Rand(70, 80);
						else					pair_x=c2.mPosition.x+WipiRand.Rand(70, 80);
						pair_z=c2.mPosition.z+WipiRand.Rand(-20, 20);

						c.SetPosition(pair_x //x
								,-c.mScale.y/2 //y
								,pair_z);//z

						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 1 ? 104 : 312
								,-20);
					}else{
						c2=GetPairCharacter(c);

						if(c2.mPosition.x>208)	pair_x=c2.mPosition.x-WipiRand.Rand(70, 80);
						else					pair_x=c2.mPosition.x+WipiRand.Rand(70, 80);
						pair_z=c2.mPosition.z+WipiRand.Rand(-20, 20);

						c.SetPosition(pair_x //x
								,-c.mScale.y/2 //y
								,pair_z);//z

						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 0 ? 104 : 312
								,923);
					}
				}
				c.CHARA_PairPosition=1;
			}else{
				// In doubles the server and receiver stand at the baselines. Their partners stand
				// on the other half at z 551 or 351 as front players (pair position 0).
				if(c==mServiceCharacer){
					//c is service
					c.SetPosition((mServiceCourtLR==0 ? 104 : 312)			//x
							,-c.mScale.y/2				//y
							,(c.CHARA_Court==0 ? 923 : -20));	//z

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==1 ? 104 : 312
							,(c.CHARA_Court == 1 ? 923 : -20));
					c.CHARA_PairPosition=1;
				}else if(c.CHARA_Court==mServiceCharacer.CHARA_Court){
					//c is service pair
					c.SetPosition((mServiceCourtLR==1 ? 104 : 312)			//x
							,-c.mScale.y/2
							,(c.CHARA_Court==0 ? 551 : 351));

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==1 ? 104 : 312,(c.CHARA_Court==1) ? 923 : -20);
					c.CHARA_PairPosition=0;
				}else if(c==mReceiveCharacer){
					//c is receive
					c.SetPosition((mServiceCourtLR==1 ? 104 : 312)			//x
							,-c.mScale.y/2                              //y
							,(c.CHARA_Court==0 ? 923 : -20));		//z

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==0 ? 104 : 312,(c.CHARA_Court==1) ? 923 : -20);
					c.CHARA_PairPosition=1;
				}else{
					//c is receive pair
					c.SetPosition((mServiceCourtLR==0 ? 104 : 312)			//x
							,-c.mScale.y/2
							,(c.CHARA_Court==0 ? 551 : 351));

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==0 ? 104 : 312,(c.CHARA_Court==1) ? 923 : -20);
					c.CHARA_PairPosition=0;
				}
			}
		}
	}

	public boolean CheckBallIn(Ball ball)
	{
		if(ball==null)	return	false;

		// Compares only the ball's x-z footprint against SAFEZONE. The y extents are fixed at 1,
		// so height is ignored.
		return	WipiTools.HitCheck(SAFEZONE_X,0,SAFEZONE_Z,SAFEZONE_LENX,1,SAFEZONE_LENZ,ball.mPosition.x-ball.mScale.x/2,0,ball.mPosition.z-ball.mScale.z/2, ball.mScale.x,1,ball.mScale.z);
	}

	public boolean CheckBallIn(float x,float z,float width,float height)
	{
		return	WipiTools.HitCheck(SAFEZONE_X,0,SAFEZONE_Z,SAFEZONE_LENX,1,SAFEZONE_LENZ,x-width/2,0,z-height/2,width,1,height);
	}

	
	public void CharacterResetAI()
	{
		for(int i = 0;;i++)
		{
			Character c = GetCharacter(i);
			if(c == null)
			{
				break;
			}
			
			c.ResetAI();
		}
	}
	
	public void CharacterResetStatus(int it)
	{
		for(int i = 0;;i++)
		{
			Character c = GetCharacter(i);
			if(c == null)
			{
				break;
			}
			
			c.ResetStatus(it);
		}
	}
	
	public void SetGameMessage(int it)
	{
		// Any message stops AI and puts the game in state 5. A user in motion 6 goes back to
		// motion 10.
		CharacterResetAI();
		
		SetGameState(5);
		{
			Character c = GetUserCharacter();
			if(c.CHARA_Motion == 6)
			{
				c.SetMotion(10,true);
			}
		}
		
		DeleteTargetPoint();
		
		// Only one message exists at a time. If one is already up, the new type is dropped, though
		// the state still becomes 5.
		if(GetGameMessage() == null)
		{
			XYWH xywh = GetScreenXYWH();
			float w = xywh.W;
			float h = 150.0f;		
			float y = xywh.Y+(xywh.H/2.0f)-(h/2.0f);
			GameMessage gm = new GameMessage(it,xywh.X,y,w,h,mGamePoint,mGameScore,mTrainingMaxCount,mTrainingSuccessCount);
			gm.SetUserData(1);
			gm.SetListener(this);
			AddChild(gm);
		}
	}
	
	public GameMessage GetGameMessage()
	{
		return (GameMessage)GetChild(1);
	}
	
	public int GetGameMessageType()
	{
		GameMessage gm =  (GameMessage)GetChild(1);
		// Returns -1 when no message is shown. Step treats that as "always send".
		if(gm == null)
		{
			return -1;
		}
		
		return gm.GetGameMessageType();
	}
	
	public boolean CheckControlable()
	{
		// Input is refused while the menu pause is on or a message is showing.
		boolean ret = true;
		
		if(mPause)
		{
			ret = false;
		}
		else if(GetGameMessage() != null)
		{
			ret = false;
		}
		
		return ret;
	}
	
	public void AddWinnerPoint(int court)
	{
		mGamePoint[court]++;
		
		// The save runs after every point, so mScore is current whenever Exit reads it.
		SaveGameData();
	}
	
	public void AddWinnerScore(int court)
	{
		mGameScore[court]++;
	}
	
	public void SetPointUp(int court)
	{
		// Message 5 is a plain point. 6 is an equal score with both on at least 3, 7 is a
		// one-point lead there, and 13 and 14 are a won or lost game.
		int gamemessagetype = 5;
		
		Ball b = GetBall();
	
		Character c = GetUserCharacter();
		Character com = GetComCharacter();
	
		AddWinnerPoint(court);
		
		mLastPointUpCourt = court;
	
		// The computer characters' move speed is recomputed after every point.
		if(GetComCharacter() != null)
		{
			GetComCharacter().RefreshMoveSpeed();
		}
		
		if(GetComPet() != null)
		{
			GetComPet().RefreshMoveSpeed();			
		}
		

		// When the user's court scores on a ball that ended on the other court, the host is
		// notified if that ball carried the bad rating and if the user pet hit it last.
		if(b != null && c != null)
		{
			if(court == c.CHARA_Court)
			{
				if(court != b.BALL_Court)
				{
					if(b.BALL_ComboScore == 2)
					{
						if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_GamePlay_PointByBad();
					}
					
					if(b.BALL_LastHitChara == GetUserPet())
					{
						if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_GamePlay_PointByPet();
					}
						
				}
			}
		}
		
		// A game needs at least 4 points and a 2-point lead. 4:2 wins, 4:3 plays on, and 5:3 wins.
		if((mGamePoint[0] >= 4 || mGamePoint[1] >= 4) && WipiTools.ABS(mGamePoint[0] - mGamePoint[1]) >= 2)
		{
			AddWinnerScore(court);
			
			if(mGamePoint[0] > mGamePoint[1])
			{
				// A boss with HP left is instead drained and state 9 entered. GameProcess later
				// calls this method again to finish the game.
				if(mBossStage && com != null && com.CHARA_HP > 0.0f)
				{
					com.Damage(com.CHARA_HP);
					SetGameState(9);
					return;
				}
				gamemessagetype = 13;
				mWinCount++;
			}
			else
			{
				gamemessagetype = 14;
				mWinCount = 0;
			}
			
			if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_GamePointResult(mGamePoint[0],mGamePoint[1]);
			if(mGameStageSendListener != null)		mGameStageSendListener.onGameStageSend_ShowMissionComplete(gamemessagetype == 13);
			
			// In PVP a decided game sets mNetworkEndGame, so a disconnect afterwards does not
			// trigger the forfeit window.
			if(mPVP)
			{
				mNetworkEndGame = true;
			}
		}
		else
		{
			// The game goes on: the service switches sides
			mServiceCourtLR = mServiceCourtLR == 0 ? 1 : 0;
			
			// The serve side swaps after every point that does not end the game.
			if(mGamePoint[0] >= 3 && mGamePoint[1] >= 3 && WipiTools.ABS(mGamePoint[0] - mGamePoint[1]) < 2)
			{
				if(mGamePoint[0] == mGamePoint[1])
				{
					gamemessagetype = 6;
				}
				else
				{
					gamemessagetype = 7;
				}
			}
		}
		
		RefreshScoreBoard();
		
		// Only plain points slide the scoreboard down. Deuce, advantage and end messages leave it
		// in place.
		if(gamemessagetype == 5)
		{
			GetScoreBoard().Down();
		}
		
		SetGameMessage(gamemessagetype);		
	}
	
	public void RefreshScoreBoard()
	{
		if(GetScoreBoard() != null)
		{
			// Point counts are shown as tennis scores (15, 30, 40)
			int score0 = mGamePoint[0];
			int score1 = mGamePoint[1];
			
			if(score0 == 1)	
			{
				score0 = 15;
			}
			else if(score0 == 2)
			{
				score0 = 30;
			}
			else if(score0 >= 3)
			{
				score0 = 40;
			}
			
			if(score1 == 1)	
			{
				score1 = 15;
			}
			else if(score1 == 2)
			{
				score1 = 30;
			}
			else if(score1 >= 3)
			{
				score1 = 40;
			}
			
			// Both sides are capped at 40. Advantage at 4:3 shows as 40:40, and message 7 conveys
			// the lead.
			GetScoreBoard().SetScore(score0,score1);
		}
	}
	
	public void SetTargetPoint(float x,float y,float z)
	{
		TargetPoint tp = GetTargetPoint();
		// There is only one target point. An existing one is moved rather than duplicated.
		if(tp == null)
		{
			tp = new TargetPoint(10003,x,y,z);
			
			AddObject(tp);
		}
		else
		{
			tp.SetPosition(x,y,z);
		}
	}
	
	public void DeleteTargetPoint()
	{
		TargetPoint tp = GetTargetPoint();
		if(tp != null)
		{
			tp.Release();
		}
	}
	
	public TargetPoint GetTargetPoint()
	{
		return (TargetPoint)GetObject(10003,0);
	}
	
	public UI_ScoreBoard GetScoreBoard()
	{
		return (UI_ScoreBoard)GetChild(30016,0);
	}
	
	public void SetZoomIn(Character c,Ball b)
	{
		SetGameState(7);
		
		mZoomInFrame = 0;
		
		mZoomInCharacter = c;
		mZoomInBall = b;
		
		// Zoom-in freezes the world for the 21 frames counted in GameProcess. Every world object
		// is darkened to 0x555555 over 30, then the zoomed character and ball are restored to full
		// colour.
		Pause();
		
		// Darken everything except the zoomed character and ball
		for(int i = 0;;i++)
		{
			PhysicsObject o = GetObject(i);
			if(o == null)
			{
				break;
			}
			
			// Every world object is cast to GamePhysicsObject, so anything added to this world
			// must extend it.
			GamePhysicsObject bc = (GamePhysicsObject)o;
			bc.SetColorMultiply(0x555555,30);
		}
		
		c.SetColorMultiply(0xffffff,0);
		b.SetColorMultiply(0xffffff,0);
		
		
		// The item-ready effect is placed at the racket side for each swing motion, mirrored on
		// court 1, and above the character for motion 7.
		switch(c.CHARA_Motion)
		{
		case 0:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x-35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x+35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 1:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x-50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x+50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 2:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x+50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x-50.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 3:
			if(c.CHARA_Court == 0)
			{
				AddEffect(20013,c.mPosition.x+35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			else
			{
				AddEffect(20013,c.mPosition.x-35.0f,c.mPosition.y,c.mPosition.z+1.0f);
			}
			break;
		case 7:
			AddEffect(20013,c.mPosition.x,c.mPosition.y-55.0f,c.mPosition.z+1.0f);
			break;
		}
	}
	
	public void ResetZoomIn()
	{
		// Returns to the rally state and resumes the world paused by SetZoomIn.
		SetGameState(4);
		
		mZoomInFrame = 0;
		
		mZoomInCharacter = null;
		mZoomInBall = null;
		
		Resume();
	}
	
	public void SetShake(float p)
	{
		// The magnitude is split randomly between x and y with one shared sign. For p = 10 and a
		// draw of 0.3, mShakeX is 3 and mShakeY is 7.
		if(WipiRand.CheckPercent(50))
		{
			p = -p;
		}
		mShakeX = WipiRand.Randf(0.0f,1.0f)*p;
		mShakeY = p-mShakeX;
	}
	
	public void SetShake()
	{
		SetShake(WipiRand.Randf(7.0f, 10.0f));
	}
	
	public void SetReplay(int replaytype,int step,int winnercourt)
	{
		// Type 0 or step 0 only records the state and stops there.
		SetGameState(6);
		
		mReplayType = replaytype;
		mReplayStep = step;
		mReplayFrame = 0;
		mReplayAngle = 0.0f;
		mReplayWinnerCourt = winnercourt;
		
		if(mReplayType == 0 || mReplayStep == 0)
		{
			return;
		}
		
		// Active items are cleared on both main characters so that replayed hits do not retrigger
		// them.
		Character c = GetUserCharacter();
		if(c != null)
		{
			c.ResetActivateItem();
		}
		
		c = GetComCharacter();
		if(c != null)
		{
			c.ResetActivateItem();
		}
		
		Ball b = GetBall();
		if(b == null)
		{
			return;
		}

		
		// Type 6 follows the losing side's main character. The other types follow the last hitter.
		if(mReplayType == 6)
		{
			if(mReplayWinnerCourt == GetUserCharacter().CHARA_Court)
			{
				c = GetComCharacter();
			}
			else
			{	
				c = GetUserCharacter();
			}
		}
		else
		{
			c = b.BALL_LastHitChara;
		}

		if(c == null)
		{
			return;
		}
		
		// The followed character is cleared of statuses 6, 3 and 4, stopped, and returned to where
		// it last hit the ball.
		c.ResetStatus(6);
		c.ResetStatus(3);
		c.ResetStatus(4);			
		
		c.SetForce(0.0f,0.0f,0.0f);
		c.SetForceInstant(0.0f,0.0f,0.0f);
		c.Stop();
		
		if(c.CHARA_HitBall > 0)
		{
			c.SetPosition(c.CHARA_SwingHitPosition.x,-c.mScale.y/2.0f,c.CHARA_SwingHitPosition.z);
		}
		

		// Except for the ball-cam, the character is kept within x 150..266 so the replay camera
		// stays over the court.
		switch(mReplayType)
		{
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
			if(c.mPosition.x < 150.0f)
			{
				c.SetPosition(150.0f,c.mPosition.y,c.mPosition.z);
			}
			else if(c.mPosition.x > 266.0f)
			{
				c.SetPosition(266.0f,c.mPosition.y,c.mPosition.z);
			}
			break;
		}
		
		
		c.ResetMoveAngle();
		c.ResetHeadAngle();
		c.ResetAI();

		
		PhysicsCamera camera = null;
		
		switch(mReplayType)
		{
		case 1:
			switch(mReplayStep)
			{
			case 1:
				camera = SetCamera(c.mPosition.x+200.0f,c.mPosition.y+10.0f,c.mPosition.z-150.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				break;
			case 2:
				camera = SetCamera(c.mPosition.x-200.0f,c.mPosition.y+10.0f,c.mPosition.z-150.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				break;
			case 3:
				camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-250.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				break;
			}
			{
				// The camera is set, then eased a fifth of the way toward the character at 0.2, so
				// each cut opens with a short push-in.
				float xlen = (c.mPosition.x-camera.mPosition.x);
				float ylen = (c.mPosition.z-camera.mPosition.z);
				SetCameraTo(camera.mPosition.x+(xlen/5.0f),camera.mPosition.y,camera.mPosition.z+(ylen/5.0f),camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.2f);
			}
			break;
		case 2:
			if(c.mPosition.x > 208.0f)
			{
				camera = SetCamera(c.mPosition.x-800.0f,c.mPosition.y-100.0f,c.mPosition.z-600.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				SetCameraTo(c.mPosition.x+100.0f,c.mPosition.y+10.0f,c.mPosition.z-180.0f,camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.15f);
			}
			else
			{
				camera = SetCamera(c.mPosition.x+800.0f,c.mPosition.y-100.0f,c.mPosition.z-600.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				SetCameraTo(c.mPosition.x-100.0f,c.mPosition.y+10.0f,c.mPosition.z-180.0f,camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.15f);
			}
			Pause();
			break;
		case 3:
		{
			camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-230.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
			SetCameraTo(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-230.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z,1.0f);
			Pause();
			// The orbit direction is chosen at random here and read by GameProcess each frame.
			mReplayAngleDirection = WipiRand.Rand(0,2);
		}
			break;
		case 4:
		{
			if(b.BALL_BoundPointX < 208.0f)
			{
				SetCamera(b.BALL_BoundPointX+50.0f,-50.0f,b.BALL_BoundPointZ,b.mPosition.x,b.mPosition.y,b.mPosition.z);
			}
			else
			{
				SetCamera(b.BALL_BoundPointX-50.0f,-50.0f,b.BALL_BoundPointZ,b.mPosition.x,b.mPosition.y,b.mPosition.z);
			}
			Pause();
		}
			break;
		case 5:
		case 6:
			if(c.CHARA_Court == 0)
			{
				camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z-250.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
			}
			else
			{
				camera = SetCamera(c.mPosition.x,c.mPosition.y+10.0f,c.mPosition.z+250.0f,c.mPosition.x,c.mPosition.y-10.0f,c.mPosition.z);
				c.SetMoveAngle(180.0f);
			}
			
			// A character on the winning court plays motion 18 or 19, and one on the losing court
			// plays 20 or 21, each chosen 50/50.
			if(mReplayWinnerCourt == c.CHARA_Court)
			{
				if(WipiRand.CheckPercent(50))
				{
					c.SetMotion(18,true);
				}
				else
				{
					c.SetMotion(19,true);
				}
			}
			else
			{
				if(WipiRand.CheckPercent(50))
				{
					c.SetMotion(20,true);
				}
				else
				{
					c.SetMotion(21,true);
				}
			}
			
			{
				float xlen = (c.mPosition.x-camera.mPosition.x);
				float ylen = (c.mPosition.z-camera.mPosition.z);
				SetCameraTo(camera.mPosition.x+(xlen/5.0f),camera.mPosition.y,camera.mPosition.z+(ylen/5.0f),camera.mSeeX,camera.mSeeY,camera.mSeeZ,0.2f);
			}
			break;
		}
		
		
		// Hit replays put the ball back at the racket for the recorded swing and replay that
		// swing. Other non-user characters are hidden. Reaction replays hide pets but not bosses.
		if(mReplayType != 5 && mReplayType != 6)
		{
			b.ResetSuper();
			b.BALL_Bound = 0;

			// Put the ball back at the racket for the swing being replayed
			switch(b.BALL_Swing)
			{
			case 0:
				b.SetPosition(c.mPosition.x-25.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 1:
				b.SetPosition(c.mPosition.x-30.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 2:
				b.SetPosition(c.mPosition.x+30.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 3:
				b.SetPosition(c.mPosition.x+25.0f,c.mPosition.y,c.mPosition.z-20.0f);	
				break;
			case 7:
				b.SetPosition(c.mPosition.x+10.0f,c.mPosition.y-40.0f,c.mPosition.z-20.0f);	
				break;
			}
			
			b.BALL_Court = c.CHARA_Court;
			b.Stop();
			
			if(mReplayType == 4)
			{
				b.ResetPrevPosition();
			}
			
			c.SetMotion(b.BALL_Swing,true);
			c.Stop();	

			for(int i = 0;;i++)
			{
				c = GetCharacter(i);
				if(c == null)
				{
					break;
				}
				
				if(c.CHARA_IsUser == false)
				{
					c.SetVisible(false);
				}
			}
		}
		else
		{
			for(int i = 0;;i++)
			{
				c = GetCharacter(i);
				if(c == null)
				{
					break;
				}
				
				if(c.CHARA_PetIdx != -1 && !c.IsBoss())
				{
					c.SetVisible(false);				
				}
			}
		}

	}
	
	public void ResetReplay()
	{
		// Clears the replay state, so Draw resumes normal camera control.
		mReplayType = 0;
		mReplayStep = 0;
		
		mReplayFrame = 0;
		mReplayAngle = 0.0f;
	}	
	
	public void ServiceStep(Character c,int step)
	{
		switch(step)
		{
		case 0:
			if(c.CHARA_Motion == 14)
			{
				c.SetMotion(15,true);				

				// The gauge appears 20 units toward the court centre from the server, reversed for
				// servers on the right half.
				if(c.mPosition.x < 208.0f)
				{
					AddServiceGauge(c.mPosition.x+20.0f,c.mPosition.y-35.0f,c.mPosition.z+1.0f,false);
				}
				else
				{
					AddServiceGauge(c.mPosition.x-20.0f,c.mPosition.y-35.0f,c.mPosition.z+1.0f,true);				
				}
				
				SetGameState(2);
				
				// When the user serves in PVP, timer 1 is re-armed so the serve releases itself
				// after 5 seconds.
				if(mPVP && mNetworkVsUserID != null && mServiceCharacer == GetUserCharacter())
				{
					if(GetTimer(1) != null)		GetTimer(1).Release();
					AddTimer(5000L,1,this);
				}
			}		
			break;
		case 1:
			{
				StopLoopSP();
				ServiceGauge sg = GetServiceGauge();
				sg.SetLock(true);
				// Anything short of full power, and any serve in game type 4, uses motion 16. Full
				// power uses motion 17, and onSwingHit rewards it.
				if(mGameType == 4 || sg.Lerp() != 1.0f)
				{
					c.SetMotion(16,true);
				}
				else
				{
					c.SetMotion(17,true);
				}
				SetGameState(3);
			}
			break;
		}
	}


  // Game Data

  // Swing

  // Sound buffer
  
  
  public boolean TouchSwing(int touchkey)
  {
    // Returns true only when a rally swing was judged. Serve taps return false.
    boolean ret = false;

    if ( CheckControlable() == true )
    {
      switch ( mGameState )
      {
      case 2: // 서브
        switch ( touchkey )
        {
        case 0:
          // The SERVICE packet is sent before ServiceStep locks the gauge, so the packet carries
          // the power at the moment of the tap.
          if ( mServiceCharacer == GetUserCharacter() )
          {          
            if ( GetTimer(1) != null )
            {
              GetTimer(1).Release();
            }
            
            SendGamePacket(1001);            
            ServiceStep(GetUserCharacter(), 1);
          }          
          break;
        }
        break;

      case 4: // 게임 진행 중
        switch ( touchkey )
        {
        case 0:
          
          Character user = GetUserCharacter();
          // 조작할 수 있는 캐릭터가 존재해야 함.
          if ( user != null && user.CHARA_Status[6] == 0 && user.mPosition.y > -user.mScale.y / 2 - 1.0f )
          {
            // 타입이 -1인 볼은 타겟에서 해제
            Ball ball = user.CHARA_TargetBall;
            // A released target ball is dropped before judging, as in AIProcess.
            if (ball != null && ball.mType == -1) 
            {
              user.SetTargetBall(null);
              ball = null;
            }
            if ( ball != null )
            {
              SwingTarget swing_target = GetSwingTarget();
              if ( swing_target != null )
              {
                int score = swing_target.GetScoreMessage();
                // Slow swings are judged. Fast ones are ignored, except in tutorial step 2, where
                // Touch has already filtered them.
                if ( mTutorial == 1 && mTutorialStep == 2 || IsFastSwing() == false )
                {
                  // On a missed target, the user swings toward where the target was. Motion 7 is
                  // used when it is low and within 15 in x, otherwise a side swing with a 10-unit
                  // lunge.
                  if ( swing_target.IsMiss() )
                  {
                    // 공을 놓쳤을 경우

                    // 스윙 타겟이 바닥에 근접했을 경우 근접 Miss 동작 취함.
                    if ( WipiTools.ABS(user.mPosition.x - swing_target.mPosition.x)<15.0f && swing_target.mPosition.y<=-75.0f )
                    {
                      user.SetMotion(7, true);
                    }
                    else if ( (user.CHARA_Court==0 && user.mPosition.x<swing_target.mPosition.x) || (user.CHARA_Court==1 && user.mPosition.x>=swing_target.mPosition.x) )
                    {
                      if ( user.CHARA_Court==0 )
                      {
                        user.AddForce(10.0f, 0.0f, 0.0f);
                      }
                      else
                      {
                        user.AddForce(-10.0f, 0.0f, 0.0f);
                      }
                      user.SetMotion(2, true);
                    }
                    else
                    {
                      if ( user.CHARA_Court==0 )
                      {
                        user.AddForce(-10.0f, 0.0f, 0.0f);
                      }
                      else
                      {
                        user.AddForce(10.0f, 0.0f, 0.0f);
                      }
                      user.SetMotion(1, true);
                    }
                  }
                  else
                  {
                    // 준비 모션 설정
                    switch(user.CHARA_Motion)
                    {
                    case 11:
                    case 12:
                    case 13:
                    {
                    }break;
                    default:
                    {
                      user.SetReadyMotion(ball);
                    }break;
                    }

                    // 준비 모션과 볼 위치에 따라 스윙 모션 설정
                    switch(user.CHARA_Motion)
                    {
                    case 11:
                    {
                      if ( WipiTools.ABS(user.mPosition.x - ball.mPosition.x) < 50.0f )
                      {
                        user.SetMotion(0, true);
                      }
                      else
                      {
                        if ( user.CHARA_Court==0 )
                        {
                          user.AddForce(-10.0f, 0.0f, 0.0f);
                        }
                        else
                        {
                          user.AddForce(10.0f, 0.0f, 0.0f);
                        }
                        user.SetMotion(1, true);
                      }
                    }break;
                    case 12:
                    {
                      if ( WipiTools.ABS(user.mPosition.x - ball.mPosition.x) < 50.0f )
                      {
                        user.SetMotion(3, true);
                      }
                      else
                      {
                        // 캐릭터 진동
                        if ( user.CHARA_Court==0 )
                        {
                          user.AddForce(10.0f, 0.0f, 0.0f);
                        }
                        else
                        {
                          user.AddForce(-10.0f, 0.0f, 0.0f);
                        }
                        
                        user.SetMotion(2, true);
                      }
                    }break;
                    case 13:
                    {
                      user.SetMotion(7, true);
                    }break;
                    }
                  }
                  
                  // 스윙 타입 7인 볼은 평가를 한 단계 낮춤
                  if ( ball.BALL_Swing == 7 && ball.BALL_ComboScore == 0 )
                  {
                    // A motion-7 ball that arrived with the top rating drops the swing's rating
                    // one level, from 0 to 1 or from 1 to 2.
                    switch ( score )
                    {
                      case 0: score = 1; break;
                      case 1: score = 2; break;
                      default: break;
                    }
                  }

                  // The swing packet is sent before SwingJudge changes combo values.
                  if ( mSkillZoomIn )
                      SendGamePacket(1007);
                  else
                      SendGamePacket(1002);

                  SwingJudge(user, score);
                  ret = true;
                }
              }
            }
          }
          break;
        } 
        break;
      default:
        break;
      }
    }
    return ret;
  }
  
  public boolean IsFastSwing()
  {
    boolean result = false;
    
    // A swing counts as fast while the ring is still large: above 3.0 when the target currently
    // rates as miss (2), otherwise above 2.1.
    SwingTarget swing_target = GetSwingTarget();
    
    // 일정 시간 후에 스윙한 경계 설정
    if ( swing_target != null )
    {
      if ( 2 == swing_target.GetScoreMessage() )
      {
        result = swing_target.GetRingScale() > 3.0f;
      }
      else
      {
        result = swing_target.GetRingScale() > 2.1f;
      }
    }    
    
    return result;
  }
  
  public void SwingJudge(Character user, int score)
  {
    // Hitting the twin ball always rates as bad.
    if ( user.CHARA_TargetBall != null && user.CHARA_TargetBall.BALL_ActiveSkill == 12 )
    {
      score = 2;
    }
    
    if ( user.CHARA_IsUser == true )
    {
      switch ( score )
      {
      case 0: // 퍼펙트
        // From the second hit of a combo on, a perfect adds 83.25 to combo power. In live PVP it
        // adds 24.975 plus 9.99 per ball hit instead, so at 5 hits that is 74.925.
        if ( user.CHARA_Combo>0 )
        {
          if ( mPVP && mNetworkVsUserID != null )
          {
            // 네트워크 대전에서는 볼의 히트 횟수만큼 게이지를 더 채움.
            user.CHARA_ComboPower += 24.975f;
            user.CHARA_ComboPower += 999.0f * GetBall().BALL_HitCount / 100.0f;
          }
          else
          {
            user.CHARA_ComboPower += 83.25f;
          }
        }
        user.CHARA_Combo++;
        
        mPerfectCount++;
        AddCurrentCombo(+1);
        
        // Swing ratings are reported to analytics only in non-PVP, non-auto play.
        if ( mPVP == false && mAuto == false )
        {
          Analytics.SendEvent("SwingJudge", GetStageTitle(), "Perfect");
        }
        
        break;
      case 1: // 나이스
        if ( user.CHARA_Combo>0 )
        {
          if ( mPVP && mNetworkVsUserID != null )
          {
            // 네트워크 대전에서는 볼의 히트 횟수만큼 게이지를 더 채움.
            user.CHARA_ComboPower += 14.985001f;
            user.CHARA_ComboPower += 999.0f * GetBall().BALL_HitCount / 100.0f;
          }
          else
          {
            user.CHARA_ComboPower += 49.95f;
          }
        }
        user.CHARA_Combo++;
        
        mNiceCount++;
        SetCurrentCombo(0);
        
        if ( mPVP == false && mAuto == false )
        {
          Analytics.SendEvent("SwingJudge", GetStageTitle(), "Nice");
        }
        break;
      default:
        user.CHARA_Combo = 0;
        user.CHARA_ComboPower = 0;
        
        mBadCount++;
        SetCurrentCombo(0);
        
        if ( mPVP == false && mAuto == false )
        {
          Analytics.SendEvent("SwingJudge", GetStageTitle(), "Bad");
        }
        break;
      }
      
      user.CHARA_ComboScore = score;
      AddTrainingMessage(score, user.mPosition.x, user.mPosition.y-60.0f, user.mPosition.z-1.0f);

      // 퍼펙트일 때 콤보 게이지에 따라 화면 흔들림과 플래시 효과
      if ( score == 0 )
      {
        // Perfect feedback grows with combo power: a small shake at 0, medium up to 249.75, and
        // large above that.
        if ( user.CHARA_ComboPower == 0.0f )
        {
          SetShake(3.0f);
          AddScreenEffect(20100, 0.0f, 0.0f, 7, 0);
        }
        else if ( user.CHARA_ComboPower <= 999*0.25f )
        {
          SetShake(6.0f);
          AddScreenEffect(20100, 0.0f, 0.0f, 13, 1);
        }
        else
        {
          SetShake(10.0f);
          AddScreenEffect(20100, 0.0f, 0.0f, 20, 2);
        }
      }
      
      DeleteSwingTarget();
    }
    else
    {
      // Non-user hitters build combo power faster, 199.8 for a perfect and 99.9 for a nice, and
      // trigger no analytics or screen effects.
      switch ( score )
      {
      case 0:
        if ( user.CHARA_Combo>0 )
        {
          user.CHARA_ComboPower += 199.8f;
        }
        user.CHARA_Combo++;
        break;
      case 1:
        if ( user.CHARA_Combo>0 )
        {
          user.CHARA_ComboPower += 99.9f;
        }
        user.CHARA_Combo++;
        break;
      default:
        user.CHARA_Combo = 0;
        user.CHARA_ComboPower = 0;
        break;
      }
      user.CHARA_ComboScore = score;
      AddTrainingMessage(score, user.mPosition.x, user.mPosition.y-60.0f, user.mPosition.z+1.0f);
    }
  }
  
  public void PlayBGM()
  {
    // The music loops at volume 2, which becomes 0.2 after scaling.
    mGameBGMID = PlaySound(SOUND_GAMEBGM, true, 2);
  }

  public int PlaySound(int id, boolean loop)
  {
    // Effects play at volume 10, which is full volume after the 0.1 scale.
    int volume = 10;    

    return PlaySound(id, loop, volume);
  }

  public int PlaySound(int id, boolean loop, int volume)
  {
    // The music is muted by the BGM setting and everything else by the SFX setting. Both settings
    // are read on every call.
    if ( id == SOUND_GAMEBGM )
    {
      if ( mSetupBgm == 0 )
      {
        volume = 0;
      }
    }
    else
    {
      if ( mSetupSfx == 0 )
      {
        volume = 0;
      }
    }

    return WipiSound.Play(id, loop, volume * 0.1f);
  }

  public void StopSound()
  {
    WipiSound.Stop();
  }

  public void StopLoopSP()
  {
    // Stops only the gauge loop, which ServiceStep, menu pauses and disconnects all need silenced.
    WipiSound.StopMP(mServiceGaugeSoundId);
  }

  public void StartVib(int duration)
  {
  }

  public void SetVolumeMP(int volume)
  {
    // The 0..10 setting is scaled to 0..1.
    WipiSound.SetVolumeMP(volume * 0.1f);
  }

  // Sound Id






  // Sound data (BGM is not preloaded)
  public static void LoadSoundData()
  {
    // Short effects are preloaded so that the first play does not stall a frame.
    WipiSound.LoadSoundSP(SOUND_SWING_AIR);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS1);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS2);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS3);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS4);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS5);
    WipiSound.LoadSoundSP(SOUND_SWING_MISS6);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL1);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL2);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL3);
    WipiSound.LoadSoundSP(SOUND_SWING_NORMAL4);
    WipiSound.LoadSoundSP(SOUND_SWING_SMASH1);
    WipiSound.LoadSoundSP(SOUND_SWING_SMASH2);
    WipiSound.LoadSoundSP(SOUND_SWING_SMASH3);
    WipiSound.LoadSoundSP(SOUND_SWING_WEAK);
    WipiSound.LoadSoundSP(SOUND_ITEM_BANANA);
    WipiSound.LoadSoundSP(SOUND_ITEM_BOMB);
    WipiSound.LoadSoundSP(SOUND_ITEM_BREAKING);
    WipiSound.LoadSoundSP(SOUND_ITEM_ELECTRIC);
    WipiSound.LoadSoundSP(SOUND_ITEM_FIRE);
    WipiSound.LoadSoundSP(SOUND_ITEM_GAS);
    WipiSound.LoadSoundSP(SOUND_ITEM_INVISIBLE);
    WipiSound.LoadSoundSP(SOUND_ITEM_MOLE);
    WipiSound.LoadSoundSP(SOUND_ITEM_PIN);
    WipiSound.LoadSoundSP(SOUND_ITEM_POWER);
    WipiSound.LoadSoundSP(SOUND_ITEM_SNAKE);
    WipiSound.LoadSoundSP(SOUND_ITEM_SPIN);
    WipiSound.LoadSoundSP(SOUND_ITEM_TWIN);
    WipiSound.LoadSoundSP(SOUND_ITEM_WEB);
    WipiSound.LoadSoundSP(SOUND_ITEMCREATE);
    WipiSound.LoadSoundSP(SOUND_ITEMGET);
    WipiSound.LoadSoundSP(SOUND_ITEMREADY);
    WipiSound.LoadSoundSP(SOUND_ITEMUSE);
    WipiSound.LoadSoundSP(SOUND_COIN);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_1);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_2);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_3);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_4);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_5);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_6);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_7);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_8);
    WipiSound.LoadSoundSP(SOUND_BUBBLE_LASTPANG);
    WipiSound.LoadSoundSP(SOUND_SHELL);
    WipiSound.LoadSoundSP(SOUND_MENU_SELECT);
    WipiSound.LoadSoundSP(SOUND_LEVELUP);
    WipiSound.LoadSoundSP(SOUND_BOUND1);
    WipiSound.LoadSoundSP(SOUND_NET);
    WipiSound.LoadSoundSP(SOUND_VS);
    WipiSound.LoadSoundSP(SOUND_GAMESCORE);
    WipiSound.LoadSoundSP(SOUND_SHOUT1);
    WipiSound.LoadSoundSP(SOUND_SHOUT2);
    WipiSound.LoadSoundSP(SOUND_SHOUT3);
    WipiSound.LoadSoundSP(SOUND_SHOUT4);
    WipiSound.LoadSoundSP(SOUND_SHOUT5);
    WipiSound.LoadSoundSP(SOUND_SHOUT6);
    WipiSound.LoadSoundSP(SOUND_NICE);
    WipiSound.LoadSoundSP(SOUND_KUNG);
  }

  // Multi language
  public static String LoadText(int id)
  {
    String text = null;

    // Each language reads its own file, using the offset table generated for it. id must be inside
    // that table.
    switch ( mLanguage )
    {
    case 1: // English
      text = RmAssetsStatic.LoadText("Txt_Game_Eng.bar", TXT_GAME_ENG.offset[id]);
      break;
    case 2: // Japanese
      text = RmAssetsStatic.LoadText("Txt_Game_Jap.bar", TXT_GAME_JAP.offset[id]);
      break;
    case 3: // Chinese
      text = RmAssetsStatic.LoadText("Txt_Game_Chi.bar", TXT_GAME_CHI.offset[id]);
      break;
    default:
      text = RmAssetsStatic.LoadText("Txt_Game.bar", TXT_GAME.offset[id]);
      break;
    }

    return text;
  }

	static public String LoadStoryText(int idx)
	{
		String ret;
		switch(mLanguage)
		{
		case 1:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		case 2:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		case 3:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		default:	ret = RmAssetsStatic.LoadText("Txt_Story.bar", TXT_STORY.offset[idx]);		break;
		}
		return ret;
	}
	static public String LoadQuestText(int idx)
	{
		String ret;
		switch(mLanguage)
		{
		case 1:	ret = RmAssetsStatic.LoadText("Txt_Quest_Eng.bar", TXT_QUEST_ENG.offset[idx]);		break;
		case 2:	ret = RmAssetsStatic.LoadText("Txt_Quest_Jap.bar", TXT_QUEST_JAP.offset[idx]);		break;
		case 3:	ret = RmAssetsStatic.LoadText("Txt_Quest_Chi.bar", TXT_QUEST_CHI.offset[idx]);		break;
		default:	ret = RmAssetsStatic.LoadText("Txt_Quest.bar", TXT_QUEST.offset[idx]);		break;
		}
		return ret;
	}

	static public TutorialScene CreateQuest(int step, TutorialSceneListener listener)
	{
		// Quest scenes are built without a tutorial id. Their end is handled by whichever listener
		// the caller passes.
		TutorialScene ts = new TutorialScene(0,0, 1280, 800, listener);
		ts.AddEvent_FocusOff(false);
		ts.AddEvent_Talk(LoadQuestText(step), true);
		ts.NextEvent();
		return ts;
	}
	static public TutorialScene CreateStartStory(int stage, int step, TutorialSceneListener listener)
	{
		// Story pairs are stored start then end. Stage 1 begins at 20 and stage 3 at 52, so stage
		// 1 step 3 reads text 26 to open and 27 to close.
		int offset = 0;
		switch(stage)
		{
		case 1:	offset = 20;		break;
		case 3:	offset = 52;		break;
		}
		TutorialScene ts = new TutorialScene(0,0, 1280, 800, listener);
		ts.AddEvent_FocusOff(false);
		ts.AddEvent_Talk(LoadStoryText(step*2+offset), true);
		ts.NextEvent();
		return ts;
	}
	static public TutorialScene CreateEndStory(int stage, int step, TutorialSceneListener listener)
	{
		int offset = 0;
		switch(stage)
		{
		case 1:	offset = 20;		break;
		case 3:	offset = 52;		break;
		}
		TutorialScene ts = new TutorialScene(0,0, 1280, 800, listener);
		ts.AddEvent_Talk(LoadStoryText(step*2+offset+1), true);
		// Id 9999 makes onTutorialSceneEnd exit the stage when the closing story finishes.
		ts.SetTutorialID(9999);
		ts.NextEvent();
		return ts;
	}






    public void SaveGameData()
    {
    	FileManager fm = null;
    	int filesize = 28;
    	byte[] buf = null;
    	// Without a host, points are written into a 28-byte local save: user points at offset 4,
    	// opponent points at 8 and the score at 16.
    	if(mGameStageSendListener == null)
    	{
		    fm = new FileManager(((BaseGame)GetTopParent()).mActivity);
		    buf = new byte[filesize];
		    if(fm.Read("gamedata.sav", buf, 0, filesize) != filesize)
		    {
		    	// 없거나 깨져있으므로 0으로 초기화
		    	WipiTools.IntToByteArray(buf, 0, 0);
		    	WipiTools.IntToByteArray(buf, 0, 12);
		    	WipiTools.IntToByteArray(buf, 0, 20);
		    	WipiTools.IntToByteArray(buf, 0, 24);
		    }
	
		    WipiTools.IntToByteArray(buf, mGamePoint[0], 4);
		    WipiTools.IntToByteArray(buf, mGamePoint[1], 8);
    	}
	    
		// The score is 1000 plus 1100 per difficulty level, plus 3000, 2000 or 1000 when the
		// opponent holds 0, 1 or 2 points.
		int score = 1000 + (mDifficulty) * 1100;

		if(mGamePoint[1] == 0) score += 3000;
		else if(mGamePoint[1] == 1) score += 2000; 
		else if(mGamePoint[1] == 2) score += 1000;

		// Accuracy adds up to 1000 from perfect swings and 500 from nice ones. At difficulty 0
		// with the opponent on 1 point and 6 perfect and 3 nice out of 10 swings, the total is
		// 1000 + 2000 + 600 + 150 = 3750.
		int totalcount = (mPerfectCount + mNiceCount + mBadCount);
		if(totalcount > 0) 
		{
			score += (mPerfectCount * 100) / totalcount * 10;
			score += (mNiceCount * 100) / totalcount * 5;
		}

	    if(score < 100) score = 100;

		// PVP reports 3 for a win and 1 for a loss. Invite and wait games report 0.
		if(mPVP)
		{
			boolean invitegame = false;
			if(mPVP && mGRM != null && mGRM.isInviteGame())
			{
				invitegame = true;
			}

			if(!invitegame && !mPvpWait)
			{
				if(mGamePoint[0] > mGamePoint[1])
					mScore = 3;
				else
					mScore = 1;
			}
			else
			{
				mScore = 0;
			}
		}
		else
		{
			if(mPvpWait)
			{
				mScore = 0;
			}
			else
			{
				mScore = score;
			}
		}
	
    	if(mGameStageSendListener == null)
    	{
		    WipiTools.IntToByteArray(buf, score, 16);
		    
		    fm.Write("gamedata.sav", buf, 0, filesize);
		    fm.Release();
    	}
    }







	// AREA






	@Override
	public void onSwingHit(Ball ball, Character chara)
	{
		boolean miss = false;
		boolean misssound = false;
		int activateitem = -1;
		int scoremessage = 1;		// 0:NICE 1:GOOD 2:MISS

		// Any hit ends the slow-motion from timing.
		ball.ResetSlow();
		chara.CHARA_HitBall++;

		// The hit position is kept for replays, but replayed hits must not overwrite it.
		if (mGameState != 6)
		{
			chara.CHARA_SwingHitPosition.Set(chara.mPosition);
		}

		float frame;

		// Hitting the twin ball spends the ready skill and removes the twin without a return shot.
		// In PVP the peer is told to remove its twin too.
		if (ball.BALL_ActiveSkill == 12)
		{
			chara.UseReadySkill();
			ball.Release();

			if (mPVP && mNetworkVsUserID != null && chara.IsUserTeam())
			{
				SendGamePacket(1013);
			}

			return;
		}

		// A real hit removes any twin still in flight.
		if (GetTwinBall() != null)
		{
			GetTwinBall().Release();
		}

		DeleteMark();
		ball.DisableBoundPoint();
		ball.DisableSmashPoint();

		if (chara.IsUserTeam())
		{
			DeleteSwingTarget();
		}

		float targetx;
		float targety = -ball.mScale.y / 2;
		float targetz;
		float spinx = 0;
		float spiny = 0;
		int combo;

		// Skill balls hit by a boss cost it 15 HP. A boss at zero HP moves the game to state 9.
		if (chara.IsBoss() && ball.BALL_ActiveSkill != 0)
		{
			if (chara.Damage(15.0f) <= 0)
			{
				SetGameState(9);
				return;
			}
		}

		if (mGameState == 3)
		{
			AddEffect(20003, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			AddParticle(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			mServiceCount++;

			float targetx_min;
			float targetx_max;
			float targetz_min;
			float targetz_max;

			// A server on the left half aims at the right half of the opposite service box, and
			// vice versa. From court 0, targets lie 10 to 70 past SERVELINE_TOP, and SAFEZONE
			// becomes that service box up to the net. Example: right-half box X 208, Z 208, 157 by
			// 241.
			if (chara.CHARA_Court == 0)
			{
				if (chara.mPosition.x < 208.0f)
				{
					// right
					targetx_min = 218.0f;
					targetx_max = SERVELINE_RIGHT - 10;
					targetz_min = SERVELINE_TOP + 10;
					targetz_max = SERVELINE_TOP + 70;

					SAFEZONE_X = 208;
					SAFEZONE_Z = SERVELINE_TOP;
					SAFEZONE_LENX = SERVELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 448 - SAFEZONE_Z + 1;
				}
				else
				{
					// left
					targetx_min = SERVELINE_LEFT + 10;
					targetx_max = 198.0f;
					targetz_min = SERVELINE_TOP + 10;
					targetz_max = SERVELINE_TOP + 70;

					SAFEZONE_X = SERVELINE_LEFT;
					SAFEZONE_Z = SERVELINE_TOP;
					SAFEZONE_LENX = 208 - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 448 - SAFEZONE_Z + 1;
				}
			}
			else
			{
				if (chara.mPosition.x < 208.0f)
				{
					// right
					targetx_min = 218.0f;
					targetx_max = SERVELINE_RIGHT - 10;
					targetz_min = SERVELINE_BOTTOM - 70;
					targetz_max = SERVELINE_BOTTOM - 10;

					SAFEZONE_X = 208;
					SAFEZONE_Z = 454;
					SAFEZONE_LENX = SERVELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = SERVELINE_BOTTOM - SAFEZONE_Z + 1;
				}
				else
				{
					// left
					targetx_min = SERVELINE_LEFT + 10;
					targetx_max = 198.0f;
					targetz_min = SERVELINE_BOTTOM - 70;
					targetz_max = SERVELINE_BOTTOM - 10;

					SAFEZONE_X = SERVELINE_LEFT;
					SAFEZONE_Z = 454;
					SAFEZONE_LENX = 208 - SAFEZONE_X + 1;
					SAFEZONE_LENZ = SERVELINE_BOTTOM - SAFEZONE_Z + 1;
				}
			}

			float tmp;
			// Low accuracy narrows the target range from both ends, up to 50 in x and 20 in z.
			// With accuracy lerp 0.6, x spans 238..334.
			tmp = 50 - 50 * chara.GetAvility_Acc_Lerp();
			targetx = WipiRand.Randf(targetx_min + tmp, targetx_max - tmp);
			tmp = 20 - 20 * chara.GetAvility_Acc_Lerp();
			targetz = WipiRand.Randf(targetz_min + tmp, targetz_max - tmp);

			frame = 25.0f;
			ServiceGauge sg = GetServiceGauge();
			float lerp = sg.Lerp();

			// A full gauge flies 11 frames instead of 25 and counts as a perfect. Human servers
			// shout. The user gets a shake plus 5 coins, 10 in boss matches, or 15 with attribute
			// 11 at 30%.
			if (lerp == 1.0f)
			{
				frame -= 14.0f;

				if (chara.CHARA_PetIdx == -1)
				{
					switch (WipiRand.Rand(0, 6))
					{
					case 0: PlaySound(SOUND_SHOUT1, false); break;
					case 1: PlaySound(SOUND_SHOUT2, false); break;
					case 2: PlaySound(SOUND_SHOUT3, false); break;
					case 3: PlaySound(SOUND_SHOUT4, false); break;
					case 4: PlaySound(SOUND_SHOUT5, false); break;
					case 5: PlaySound(SOUND_SHOUT6, false); break;
					}
				}

				PlaySound(SOUND_SWING_SMASH3, false);
				StartVib(500);

				chara.CHARA_ComboScore = 0;

				if (chara.CHARA_IsUser)
				{
					SetShake(10.0f);
					AddScreenEffect(20100, 0.0f, 0.0f, 20, 2);

					if (chara.CHARA_Attribute[11] > 0 && WipiRand.CheckPercent(30))
					{
						AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 15, WipiRand.Rand(1, 4));
					}
					else
					{
						if (mBossStage)
						{
							AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 10, WipiRand.Rand(1, 4));
						}
						else
						{
							AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 5, WipiRand.Rand(1, 4));
						}
					}

					if (mGameStageSendListener != null)
					{
						mGameStageSendListener.onGameStageSend_GamePlay_MaxServe();
					}
				}
			}
			else
			{
				// Partial power flies 25 - 6 * lerp frames, so 22 at half power, and rates as
				// nice.
				frame -= (6.0f * lerp);
				PlaySound(SOUND_SWING_SMASH3, false);
				StartVib(100);

				chara.CHARA_ComboScore = 1;
			}

			// Below 0.4 power the target is pulled toward the server by 600 * (0.4 - lerp). At
			// lerp 0.2 that is 120, and at lerp 0 a target at z 248 moves to 488, past the net at
			// 451.
			if (lerp < 0.4f)
			{
				if (chara.CHARA_Court == 0)
				{
					targetz += 600 * (0.4f - lerp);
				}
				else
				{
					targetz -= 600 * (0.4f - lerp);
				}
			}

			// The rally state begins only once the serve is struck, so AIProcess starts chasing
			// from here.
			switch (mGameType)
			{
			case 0:
				SetGameState(4);
				break;
			}

			DeleteServiceGauge();
		}
		else
		{
			// Computer hits, and user hits in auto, are rated here. Touch-driven user hits were
			// already judged in TouchSwing.
			if (chara.CHARA_IsUser == false || mAuto)
			{
				// The serve return is rated miss when the serve was perfect. Otherwise it has a
				// 10% chance of miss.
				if (ball.BALL_HitCount == 1)
				{
					if (ball.BALL_ComboScore == 0)
					{
						scoremessage = 2;
					}
					else if (WipiRand.CheckPercent(10))
					{
						scoremessage = 2;
					}
				}
				else
				{
					if (chara.CHARA_Motion == 1 || chara.CHARA_Motion == 2)
					{
						scoremessage = 2;
					}
					else
					{
						// An enemy facing a motion-7 ball misses with probability 80 - 30 * its AI
						// lerp, so 50% at the highest level.
						if (chara.IsEnemyTeam() && ball.BALL_Swing == 7)
						{
							int hitpercent = 80 - (int)(30 * chara.GetAILV_Lerp(3));
							if (WipiRand.CheckPercent(hitpercent))
							{
								scoremessage = 2;
							}
						}
					}

					if (scoremessage != 2)
					{
						// The chance of a perfect grows with the incoming rating and with AI
						// level. The enemy also gets an extra miss roll on perfect and nice balls.
						switch (ball.BALL_ComboScore)
						{
						case 0:
							if (WipiRand.CheckPercent(5 + (int)(35 * chara.GetAILV_Lerp(3))))
							{
								scoremessage = 0;
							}
							else if (WipiRand.CheckPercent(30 - (int)(20 * chara.GetAILV_Lerp(3))))
							{
								if (chara.IsEnemyTeam())
								{
									scoremessage = 2;
								}
							}
							break;
						case 1:
							if (WipiRand.CheckPercent(10 + (int)(45 * chara.GetAILV_Lerp(3))))
							{
								scoremessage = 0;
							}
							else if (WipiRand.CheckPercent(20 - (int)(15 * chara.GetAILV_Lerp(3))))
							{
								if (chara.IsEnemyTeam())
								{
									scoremessage = 2;
								}
							}
							break;
						case 2:
							if (WipiRand.CheckPercent(20 + (int)(55 * chara.GetAILV_Lerp(3))))
							{
								scoremessage = 0;
							}
							break;
						}
					}
				}

				// After that, enemies have a final miss chance of 70 - 70 * AI lerp percent.
				if (chara.IsEnemyTeam() && scoremessage != 2)
				{
					float tmp = 70 - 70 * chara.GetAILV_Lerp(2);
					if (WipiRand.CheckPercent((int)tmp))
					{
						scoremessage = 2;
					}
				}

				// In live PVP the opponent's rating comes from its GAMEPACKET_BALL instead of
				// these rolls.
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null)
				{
					scoremessage = mNetworkScoreMessage;
				}

				SwingJudge(chara, scoremessage);
			}

			if (chara.CHARA_Motion == 7)
			{
				AddEffect(20002, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
				AddParticle(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			}
			else
			{
				AddEffect(20001, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
				AddParticle(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z);
			}

			if (mGameState != 6)
			{
				// Outside replays, the ball is kept at least 20 above the ground, inside -90..-110
				// for motion 7 and at least 45 up for the user. It is also held at least 30 short
				// of the net on the hitter's side, at z 421 or 481.
				if (ball.mPosition.y > -20)
				{
					ball.SetPosition(ball.mPosition.x, -20, ball.mPosition.z);
				}

				if (chara.CHARA_Motion == 7 && ball.mPosition.y > -90)
				{
					ball.SetPosition(ball.mPosition.x, -90, ball.mPosition.z);
				}

				if (chara.CHARA_Motion == 7 && ball.mPosition.y < -110)
				{
					ball.SetPosition(ball.mPosition.x, -110, ball.mPosition.z);
				}

				if (chara.CHARA_IsUser)
				{
					if (ball.mPosition.y > -45)
					{
						ball.SetPosition(ball.mPosition.x, -45, ball.mPosition.z);
					}
				}

				if (ball.BALL_Court == 1)
				{
					ball.SetPosition(ball.mPosition.x, WipiTools.MIN(-30.0f, ball.mPosition.y), WipiTools.MIN(ball.mPosition.z, 421.0f));
				}
				else
				{
					ball.SetPosition(ball.mPosition.x, WipiTools.MIN(-30.0f, ball.mPosition.y), WipiTools.MAX(ball.mPosition.z, 481.0f));
				}

				if (chara.IsUserTeam())
				{
					switch (chara.CHARA_ComboScore)
					{
					case 0:
						// Every eighth perfect in a row (combo - 1 ≡ 7 mod 8) showers the user
						// with 30 coins. Other perfects give 3, 6 in boss matches, or 9 with
						// attribute 11 at 30%.
						combo = GetCurrentCombo() - 1;
						if (combo != 0 && combo % 8 == 7 && chara.CHARA_IsUser)
						{
							AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 30, WipiRand.Rand(1, 4));
						}
						else
						{
							if (chara.CHARA_Attribute[11] > 0 && WipiRand.CheckPercent(30))
							{
								AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 9, WipiRand.Rand(1, 4));
							}
							else
							{
								if (mBossStage)
								{
									AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 6, WipiRand.Rand(1, 4));
								}
								else
								{
									AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 3, WipiRand.Rand(1, 4));
								}
							}
						}
						break;
					case 1:
						// With attribute 13, a nice shot gives one or two coins.
						if (chara.CHARA_Attribute[13] > 0)
						{
							if (WipiRand.CheckPercent(50))
							{
								AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 2, WipiRand.Rand(1, 4));
							}
							else
							{
								AddObjectCoin(ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, 1, WipiRand.Rand(1, 4));
							}
						}
						break;
					case 2:
						break;
					}
				}
			}

			float targetx_min = SAFELINE_LEFT + 10;
			float targetx_max = SAFELINE_RIGHT - 10;
			float targetz_min;
			float targetz_max;
			// Court-0 hitters aim into z 0..351 and court-1 hitters into 551..903. Both keep 10
			// inside the side lines.
			if (chara.CHARA_Court == 0)
			{
				targetz_min = 0.0f;
				targetz_max = 351.0f;
			}
			else
			{
				targetz_min = 551.0f;
				targetz_max = 903.0f;
			}

			float tmpx;
			float tmpz;

			// Accuracy narrows the range by up to 50 in singles or 100 in doubles per side, and by
			// up to 40 in z. At accuracy 0 in singles, x spans 112..304.
			if (mGamePlayerCount == 1)
			{
				tmpx = 50 - 50 * chara.GetAvility_Acc_Lerp();
			}
			else
			{
				tmpx = 100 - 100 * chara.GetAvility_Acc_Lerp();
			}
			targetx = WipiRand.Randf(targetx_min + tmpx, targetx_max - tmpx);

			tmpz = 40 - 40 * chara.GetAvility_Acc_Lerp();
			targetz = WipiRand.Randf(targetz_min + tmpz, targetz_max - tmpz);

			// A perfect may become an aimed shot: 15% on the serve return, otherwise the hitter's
			// combo times 50%.
			if (mGameState != 6 && chara.CHARA_ComboScore == 0 && WipiRand.CheckPercent((ball.BALL_HitCount == 1) ? 15 : chara.CHARA_Combo * 50))
			{
				if (chara.CHARA_Motion == 7)
				{
					tmpx /= 3;
					tmpz /= 3;
				}

				if (chara.CHARA_Motion == 0 || chara.CHARA_Motion == 3)
				{
					tmpx /= 2;
					tmpz /= 2;
				}

				// The local computer aims away from the receivers. If they are on the same half it
				// aims at the far side; if they are split, it picks a side at random.
				if (!chara.IsUserTeam() && (!mPVP || mNetworkDisconnectCheck != 0 || mNetworkVsUserID == null))
				{
					Character c1;
					Character c2;
					if (chara.IsUserTeam())
					{
						c1 = GetComCharacter();
						c2 = GetComPet();
					}
					else
					{
						c1 = GetUserCharacter();
						c2 = GetUserPet();
					}

					if (mGamePlayerCount == 1)
					{
						if (c1.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else
						{
							targetx = targetx_min + tmpx;
						}
					}
					else
					{
						if (c1.mPosition.x < 208.0f && c2.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else if (c1.mPosition.x > 208.0f && c2.mPosition.x > 208.0f)
						{
							targetx = targetx_min + tmpx;
						}
						else
						{
							if (WipiRand.CheckPercent(50))
							{
								targetx = targetx_max - tmpx;
							}
							else
							{
								targetx = targetx_min + tmpx;
							}
						}
					}
				}
				else
				{
					// For user-team and live-PVP hitters, split doubles receivers are split
					// further. The shot goes behind a front player, or between them when they are
					// more than 200 apart in x.
					Character c1;
					Character c2;
					if (chara.IsUserTeam())
					{
						c1 = GetComCharacter();
						c2 = GetComPet();
					}
					else
					{
						c1 = GetUserCharacter();
						c2 = GetUserPet();
					}

					if (mGamePlayerCount == 1)
					{
						if (c1.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else
						{
							targetx = targetx_min + tmpx;
						}
					}
					else
					{
						if (c1.mPosition.x < 208.0f && c2.mPosition.x < 208.0f)
						{
							targetx = targetx_max - tmpx;
						}
						else if (c1.mPosition.x > 208.0f && c2.mPosition.x > 208.0f)
						{
							targetx = targetx_min + tmpx;
						}
						else
						{
							if (chara.mPosition.x < 208.0f)
							{
								if (c2.mPosition.x < 208.0f)
								{
									c1 = c2;
								}

								if (c1.CHARA_PairPosition == 0)
								{
									targetx = targetx_max - tmpx;

									if (chara.CHARA_Court == 0)
									{
										targetz = targetz_max - tmpz;
									}
									else
									{
										targetz = targetz_min + tmpz;
									}
								}
								else
								{
									if (WipiTools.ABS(c1.mPosition.x - c2.mPosition.x) > 200.0f)
									{
										targetx = (c1.mPosition.x + c2.mPosition.x) / 2;
										targetz = (c1.mPosition.z + c2.mPosition.z) / 2;
									}
									else
									{
										targetx = targetx_min + tmpx;
										if (chara.CHARA_Court == 0)
										{
											targetz = targetz_max - tmpz;
										}
										else
										{
											targetz = targetz_min + tmpz;
										}
									}
								}
							}
							else
							{
								if (c2.mPosition.x > 208.0f)
								{
									c1 = c2;
								}

								if (c1.CHARA_PairPosition == 0)
								{
									if (WipiRand.CheckPercent(50))
									{
										targetx = targetx_min + tmpx;

										if (chara.CHARA_Court == 0)
										{
											targetz = targetz_max - tmpz;
										}
										else
										{
											targetz = targetz_min + tmpz;
										}
									}
								}
								else
								{
									if (WipiTools.ABS(c1.mPosition.x - c2.mPosition.x) > 200.0f)
									{
										targetx = (c1.mPosition.x + c2.mPosition.x) / 2;
										targetz = (c1.mPosition.z + c2.mPosition.z) / 2;
									}
									else
									{
										targetx = targetx_max - tmpx;
										if (chara.CHARA_Court == 0)
										{
											targetz = targetz_max - tmpz;
										}
										else
										{
											targetz = targetz_min + tmpz;
										}
									}
								}
							}
						}
					}
				}
			}

			// Under status 2 the shot goes to within 40 of the opposing main character, clamped in
			// z to that character's half.
			if (chara.CHARA_Status[2] > 0)
			{
				Character c1;
				if (chara.IsUserTeam())
				{
					c1 = GetComCharacter();
				}
				else
				{
					c1 = GetUserCharacter();
				}

				if (chara.CHARA_Court == 0)
				{
					targetx = c1.mPosition.x + WipiRand.Randf(-40.0f, 40.0f);
					targetz = c1.mPosition.z + WipiRand.Randf(-40.0f, 40.0f);

					if (targetz < 20.0f)
					{
						targetz = 20.0f;
					}

					if (targetz > 351.0f)
					{
						targetz = 351.0f;
					}
				}
				else
				{
					targetx = c1.mPosition.x + WipiRand.Randf(-40.0f, 40.0f);
					targetz = c1.mPosition.z + WipiRand.Randf(-40.0f, 40.0f);

					if (targetz > 883.0f)
					{
						targetz = 883.0f;
					}

					if (targetz < 551.0f)
					{
						targetz = 551.0f;
					}
				}
			}

			// Power balls fly 55 frames and push the hitter 15 units along the ball's incoming
			// direction.
			if (ball.BALL_ActiveSkill == 9)
			{
				frame = WipiRand.Randf(55.0f, 55.0f);
				StartVib(200);

				// Push the character along the ball's current direction
				float angle = WipiTools.GetAngle360(0, 0, ball.mForce.x, ball.mForce.z);
				float powx = WipiTools.GetArcX(angle, 15.0f);
				float powy = 0.0f;
				float powz = WipiTools.GetArcY(angle, 15.0f);
				chara.AddForce(powx, powy, powz);
			}
			else if (chara.CHARA_Status[5] > 0)
			{
				frame = WipiRand.Randf(55.0f, 55.0f);
				StartVib(200);
			}
			else
			{
				// Flight frames come from the motion and rating. Motion 7 is fastest, 11 to 13
				// frames for a perfect. Motions 0 and 3 take 27 to 42, and other motions 40 to 50.
				switch (chara.CHARA_Motion)
				{
				case 0:
				case 3:
					switch (chara.CHARA_ComboScore)
					{
					case 0:		// NICE
						StartVib(300);
						frame = WipiRand.Randf(27.0f, 29.0f);
						break;
					case 1:		// GOOD
						StartVib(100);
						frame = WipiRand.Randf(30.0f, 32.0f);
						break;
					default:		// MISS
						StartVib(100);
						frame = WipiRand.Randf(40.0f, 42.0f);
						break;
					}
					break;

				case 7:
					switch (chara.CHARA_ComboScore)
					{
					case 0:		// NICE
						StartVib(500);
						frame = WipiRand.Randf(11.0f, 13.0f);
						break;
					case 1:		// GOOD
						StartVib(200);
						frame = WipiRand.Randf(14.0f, 16.0f);
						break;
					default:		// MISS
						StartVib(200);
						frame = WipiRand.Randf(24.0f, 26.0f);
						break;
					}
					break;

				default:
					switch (chara.CHARA_ComboScore)
					{
					case 0:		// NICE
						StartVib(400);
						frame = WipiRand.Randf(40.0f, 40.0f);
						break;
					case 1:		// GOOD
						StartVib(150);
						frame = WipiRand.Randf(45.0f, 45.0f);
						break;
					default:		// MISS
						StartVib(150);
						frame = WipiRand.Randf(50.0f, 50.0f);
						break;
					}
					break;
				}
			}

			if (mGameType == 0)
			{
				if (chara.IsEnemyTeam())
				{
					if (mBossStage == false)
					{
						// After 10 hits, non-boss enemies start to miss on purpose, at (hits - 10)
						// / 4 percent with integer division. Thirty hits gives 5%.
						float tmp = 0;
						if (ball.BALL_HitCount > 10)
						{
							tmp += (ball.BALL_HitCount - 10) / 4;
						}

						if (WipiRand.CheckPercent((int)(tmp)))
						{
							miss = true;
							misssound = true;
							// A deliberate miss lands 20 to 100 outside a side line or past the
							// hitter's opposite baseline, or it drops into the net around z 451 on
							// a 15 to 20 frame flight.
							switch (WipiRand.Rand(0, 4))
							{
							case 0: targetx = WipiRand.Rand(SAFELINE_LEFT - 100, SAFELINE_LEFT - 20); break;
							case 1: targetx = WipiRand.Rand(SAFELINE_RIGHT + 20, SAFELINE_RIGHT + 100); break;
							case 2: if (chara.CHARA_Court == 1) targetz = WipiRand.Rand(SAFELINE_BOTTOM + 20, SAFELINE_BOTTOM + 100);
								else targetz = WipiRand.Rand(SAFELINE_TOP - 20, SAFELINE_TOP - 100); break;
							case 3:
								frame = WipiRand.Randf(15.0f, 20.0f);
								if (chara.CHARA_Court == 1) targetz = WipiRand.Rand(451, 456);
								else targetz = WipiRand.Rand(451, 446);
								break;
							}
						}
					}
				}

				// SAFEZONE becomes the receiving half. Court 1 hitters get z 454..903 and court 0
				// hitters 0..448, so balls landing within a few units of the net count as out.
				if (chara.CHARA_Court == 1)
				{
					SAFEZONE_X = SAFELINE_LEFT;
					SAFEZONE_Z = 454;
					SAFEZONE_LENX = SAFELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 903 - SAFEZONE_Z + 1;
				}
				else
				{
					SAFEZONE_X = SAFELINE_LEFT;
					SAFEZONE_Z = 0;
					SAFEZONE_LENX = SAFELINE_RIGHT - SAFEZONE_X + 1;
					SAFEZONE_LENZ = 448 - SAFEZONE_Z + 1;
				}
			}

			// 여기서 사운드 넣고
			if (ball.BALL_ActiveSkill == 9)
			{
				PlaySound(SOUND_ITEM_POWER, false);
			}
			else
			{
				if (misssound)
				{
					switch (WipiRand.Rand(0, 5))
					{
					case 0: PlaySound(SOUND_SWING_MISS1, false); break;
					case 1: PlaySound(SOUND_SWING_MISS2, false); break;
					case 2: PlaySound(SOUND_SWING_MISS3, false); break;
					case 3: PlaySound(SOUND_SWING_MISS5, false); break;
					case 4: PlaySound(SOUND_SWING_MISS6, false); break;
					}
				}
				else
				{
					// Perfects play the smash sound, plus a shout from humans on motion 7. For the
					// user, the combo also picks one of eight bubble sounds, the eighth adding a
					// final pop.
					switch (chara.CHARA_ComboScore)
					{
					case 0:
						if (chara.CHARA_Motion == 7)
						{
							if (chara.CHARA_PetIdx == -1)
							{
								switch (WipiRand.Rand(0, 6))
								{
								case 0: PlaySound(SOUND_SHOUT1, false); break;
								case 1: PlaySound(SOUND_SHOUT2, false); break;
								case 2: PlaySound(SOUND_SHOUT3, false); break;
								case 3: PlaySound(SOUND_SHOUT4, false); break;
								case 4: PlaySound(SOUND_SHOUT5, false); break;
								case 5: PlaySound(SOUND_SHOUT6, false); break;
								}
							}
						}

						PlaySound(SOUND_SWING_SMASH3, false);

						if (mGameState != 6)
						{
							if (chara.CHARA_IsUser)
							{
								combo = GetCurrentCombo() - 1;
								switch (combo % 8)
								{
								case 0: PlaySound(SOUND_BUBBLE_1, false); break;
								case 1: PlaySound(SOUND_BUBBLE_2, false); break;
								case 2: PlaySound(SOUND_BUBBLE_3, false); break;
								case 3: PlaySound(SOUND_BUBBLE_4, false); break;
								case 4: PlaySound(SOUND_BUBBLE_5, false); break;
								case 5: PlaySound(SOUND_BUBBLE_6, false); break;
								case 6: PlaySound(SOUND_BUBBLE_7, false); break;
								case 7: PlaySound(SOUND_BUBBLE_8, false); PlaySound(SOUND_BUBBLE_LASTPANG, false); break;
								}
							}
						}
						break;
					case 1:
						switch (WipiRand.Rand(0, 4))
						{
						case 0: PlaySound(SOUND_SWING_NORMAL1, false); break;
						case 1: PlaySound(SOUND_SWING_NORMAL2, false); break;
						case 2: PlaySound(SOUND_SWING_NORMAL3, false); break;
						case 3: PlaySound(SOUND_SWING_NORMAL4, false); break;
						}
						break;
					case 2:
						switch (WipiRand.Rand(0, 5))
						{
						case 0: PlaySound(SOUND_SWING_MISS1, false); break;
						case 1: PlaySound(SOUND_SWING_MISS2, false); break;
						case 2: PlaySound(SOUND_SWING_MISS3, false); break;
						case 3: PlaySound(SOUND_SWING_MISS5, false); break;
						case 4: PlaySound(SOUND_SWING_MISS6, false); break;
						}
						break;
					}
				}
			}

			switch (ball.BALL_ActiveSkill)
			{
			case 1:
			{
				// In live PVP the opponent's item objects are not spawned here. The peer sends
				// GAMEPACKET_OBJECT_CREATE for its own, so creating them here too would duplicate
				// them.
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectBanana(1008, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}
			}
			break;

			case 14:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectMole(1005, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court, chara);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}
			}
			break;

			case 3:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectElectric(1009, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}

				PlaySound(SOUND_ITEM_ELECTRIC, false);
			}
			break;

			case 4:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				// Fire spawns five objects at the ball's height. Gas spawns four on the ground
				// within 60 in x and z.
				for (int i = 0; i < 5; i++)
				{
					GamePhysicsObject itemobject = new ObjectFire(1002, ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, chara.CHARA_Court);
					if (AddObject(itemobject))
					{
						SendGamePacket_CreateObject(itemobject);
					}
				}

				PlaySound(SOUND_ITEM_FIRE, false);
			}
			break;

			case 5:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				for (int i = 0; i < 4; i++)
				{
					GamePhysicsObject itemobject = new ObjectGas(1003, ball.mPosition.x + WipiRand.Rand(-60, 60), 0.0f, ball.mPosition.z + WipiRand.Rand(-60, 60), chara.CHARA_Court);
					if (AddObject(itemobject))
					{
						SendGamePacket_CreateObject(itemobject);
					}
				}

				PlaySound(SOUND_ITEM_GAS, false);
			}
			break;

			case 7:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectWeb(1007, ball.mPosition.x, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}

				PlaySound(SOUND_ITEM_WEB, false);
			}
			break;

			case 13:
			{
				if (mPVP && mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null && chara.IsUserTeam() == false)
				{
					break;
				}

				GamePhysicsObject itemobject = new ObjectPin(1006, ball.mPosition.x, 0.0f, ball.mPosition.z, chara.CHARA_Court);
				if (AddObject(itemobject))
				{
					SendGamePacket_CreateObject(itemobject);
				}
			}
			break;

			default: break;
			}

			// Use active skill
			ball.ResetActiveSkill();
			// During replays no items or skills are spent, so the replay does not cost the user
			// anything.
			if (mGameState != 6)
			{
				// An activated item takes priority, and a ready skill is used only when no item
				// fired.
				activateitem = chara.UseActivateItem();

				if (activateitem == -1)
				{
					activateitem = chara.UseReadySkill();
				}

				if (activateitem != -1 && chara.CHARA_IsUser && mGameStageSendListener != null)
				{
					mGameStageSendListener.onGameStageSend_GamePlay_UseSkill();
				}
			}

			if (activateitem != -1)
			{
				// Twin (12) is not set on this ball, because the copy made below carries it.
				if (activateitem > 0 && activateitem != 12)
				{
					ball.SetActiveSkill(activateitem);
				}

				switch (activateitem)
				{
				// Spin curves 25 to 30 away from the hitter's side of the target. Power (9) adds
				// vertical spin toward the receiving court and cuts flight frames by 30%.
				case 6:			// Spin
					spinx = WipiRand.Rand(25, 30);
					if (chara.mPosition.x > targetx)
					{
						spinx = -spinx;
					}
					PlaySound(SOUND_ITEM_SPIN, false);
					break;

				case 8:
					PlaySound(SOUND_ITEM_INVISIBLE, false);
					break;

				case 9:			// Power
					if (ball.BALL_Court == 0)
					{
						spiny = WipiRand.Rand(-5, -10);
					}
					else
					{
						spiny = WipiRand.Rand(5, 10);
					}
					frame *= 0.7f;
					break;

				case 11:		// Snake
					if (WipiRand.CheckPercent(50))
					{
						spinx = 35;
					}
					else
					{
						spinx = -35;
					}
					PlaySound(SOUND_ITEM_SNAKE, false);
					break;

				case 12:		// Twin

					// A first ball within 90 of the centre is pushed out to x 118 or 298, so its
					// twin at 416 - x lands on the other side. A target of 180 becomes 118 and the
					// twin goes to 298.
					if (WipiTools.ABS(targetx - 208.0f) < 90.0f)
					{
						// Keep the first ball at least 90 away from the center so the mirrored twin lands apart
						if (targetx < 208.0f)
						{
							targetx = 118.0f;
						}
						else if (targetx > 208.0f)
						{
							targetx = 298.0f;
						}
						else
						{
							if (WipiRand.CheckPercent(50))
							{
								targetx = 118.0f;
							}
							else
							{
								targetx = 298.0f;
							}
						}
					}
					PlaySound(SOUND_ITEM_TWIN, false);
					break;
				}
			}
		}

		// Set target
		SetTargetBall(ball, 0);
		SetTargetBall(ball, 1);

		// Higher strength shortens the flight time
		float tmp = chara.GetAvility_Str_Lerp(); // 0 ~ 1
		// With strength lerp 0.5, 40 frames become 30.
		frame -= (frame * tmp) * 0.5f;

		// Flight time then scales with distance against 722.4 units. A 361.2-unit shot at 30
		// frames takes 15.
		frame = WipiTools.ABS(WipiTools.GetLen(ball.mPosition.x, ball.mPosition.z, targetx, targetz)) * frame / 722.4f;

		// User perfects outside PVP and boss matches can turn the ball super, which hides the
		// receiver's swing target. The chance is 20% on motion 7, 15% on full-power serves, and
		// 15% on motions 0 and 3 once combo power reaches 499.5.
		if (chara.CHARA_IsUser && (mPVP == false || mNetworkVsUserID == null))
		{
			if (mBossStage == false && chara.CHARA_ComboScore == 0)
			{
				switch (chara.CHARA_Motion)
				{
				case 0:
				case 3:
					if (chara.CHARA_ComboPower >= 499.5f && WipiRand.CheckPercent(15))
					{
						ball.SetSuper();
					}
					break;

				case 7:
					if (WipiRand.CheckPercent(20))
					{
						ball.SetSuper();
					}
					break;

				case 17:
					if (WipiRand.CheckPercent(15))
					{
						ball.SetSuper();
					}
					break;
				}
			}
		}

		ball.BALL_HitCount++;
		ball.BALL_Bound = 0;
		ball.BALL_Net = 0;
		// The ball now belongs to the other court. Its swing, rating and hitter are recorded for
		// onBound, the replays and the next judge.
		ball.BALL_Court = (chara.CHARA_Court == 0) ? 1 : 0;
		ball.BALL_Swing = chara.CHARA_Motion;
		ball.BALL_ComboScore = chara.CHARA_ComboScore;
		ball.BALL_LastHitChara = chara;

		ball.m3dObject.SetRotateX(WipiRand.Randf(0, 360));
		ball.m3dObject.AddRotateY(WipiRand.Randf(0, 360));
		ball.m3dObject.AddRotateZ(WipiRand.Randf(0, 360));

		// Serve returns and deliberate misses keep the computed flight. Other shots add 3 frames
		// until GetBallMoveLine finds a valid path.
		if (ball.BALL_HitCount == 1 || miss)
		{
			ball.SetForceToTarget_Frame(targetx, targety, targetz, frame, spinx, spiny);
			RefreshBallMoveLine(ball, true);
		}
		else
		{
			while (true)
			{
				ball.SetForceToTarget_Frame(targetx, targety, targetz, frame, spinx, spiny);

				if (ball.mBML != null)
				{
					ball.mBML.Release();
				}

				ball.mBML = ball.GetBallMoveLine(true);
				if (ball.mBML != null)
				{
					break;
				}
				frame += 3.0f;
			}

			RefreshBallMoveLine(ball, false);
		}

		if (activateitem == 12)
		{
			Ball twinball = new Ball(ball);
			// The twin mirrors the target in x over the court width and shares frames and spin.
			// The receivers chase it half the time.
			twinball.SetForceToTarget_Frame(416.0f - targetx, targety, targetz, frame, spinx, spiny);
			twinball.SetActiveSkill(12);
			AddObject(twinball);
			
			RefreshBallMoveLine(twinball, true);
			
			if (WipiRand.CheckPercent(50))
			{
				SetTargetBall(twinball, ball.BALL_Court);
			}
		}

		chara.ResetAI();

		// The hitter's partner cancels any ready motion and retargets the ball, so the next chase
		// starts fresh.
		Character pair = GetPairCharacter(chara);
		if (pair != null)
		{
			switch (pair.CHARA_Motion)
			{
			case 6:
			case 11:
			case 12:
			case 13:
				pair.SetMotion(10, true);
				break;
			}

			pair.SetTargetBall(ball);
			pair.ResetReadyMotion();
			pair.ResetAI();
			pair.ResetReserveMotion();

			if (pair.CHARA_IsUser)
			{
				DeleteTargetPoint();
			}
		}

		// The ball-cam replay ends by restoring the recorded ball, skill and bound point. A live
		// user hit instead saves them into mLastHitBall for that replay.
		if (mGameState == 6)
		{
			if (mReplayType == 4)
			{
				// Restore the last hit point of the ball
				ball.Restore(mLastHitBall);
				ball.ResetActiveSkill();
				ball.SetActiveSkill(mLastHitBall.BALL_ActiveSkill);
				ball.EnableBoundPoint(mLastHitBall.BALL_BoundPointX, mLastHitBall.BALL_BoundPointY, mLastHitBall.BALL_BoundPointZ);
			}
		}
		else if (chara.CHARA_IsUser)
		{
			// Back up ball info
			mLastHitBall.Restore(ball);
			mLastHitBall.EnableBoundPoint(ball.BALL_BoundPointX, ball.BALL_BoundPointY, ball.BALL_BoundPointZ);
		}
		else if (chara.IsUserTeam())
		{
			GetUserCharacter().ResetAI();
			GetUserCharacter().ResetReadyMotion();
		}

		// User-team hits damage a boss by rating: 30, 15 or 10 HP. Zero HP moves the game to state
		// 9.
		if (mGameState == 4)
		{
			Character com = GetComCharacter();
			if (com != null && chara.IsUserTeam())
			{
				if (com.IsBoss())
				{
					float damage;
					switch (ball.BALL_ComboScore)
					{
					case 0: damage = com.Damage(30.0f); break;
					case 1: damage = com.Damage(15.0f); break;
					default: damage = com.Damage(10.0f); break;
					}

					if (damage <= 0)
					{
						SetGameState(9);
					}
				}
			}
		}

		// In PVP, only our own team's hits are sent. The peer's hits arrive through
		// GAMEPACKET_BALL.
		if (mPVP && mNetworkVsUserID != null)
		{
			if (chara.IsUserTeam())
			{
				SendGamePacket(1004);
			}
		}
	}


	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	@Override
	public void onBound(Ball b, int boundcount, int hitcount)
	{
		// Bounce sparks show only for the first two bounces, during play or replay.
		if (mGameState == 4 || mGameState == 6)
			if (boundcount <= 2)
				AddEffect(20000, b.mPosition.x, -1, b.mPosition.z);
		
		// A twin ball leaves on its second bounce, or as soon as it lands out.
		if (b.BALL_ActiveSkill == 12)
		{
			if (boundcount >= 2 || CheckBallIn(b) == false)
				b.Release();
		}
		else
		{
			// Dummy balls leave on their second bounce, and in game type 3 the user's ready state
			// is cleared. Every dummy bounce returns before the scoring code below.
			if (b.mType == 102)
			{
				if (boundcount >= 2)
				{
					b.Release();
					
					if (mGameType == 3)
					{
						GetUserCharacter().ResetReadyMotion();						
						DeleteTargetPoint();
					}
					
					return;
				}	
			}
			else if (b.mType == 103)
			{
				if (boundcount >= 2)
					b.Release();
				
				return;
			}
				
			// Each bounce clears the marks, whose positions no longer apply.
			DeleteMark();
			
			switch (boundcount)
			{
			case 1:
				if (b.BALL_ActiveSkill == 2)
				{
					PlaySound(SOUND_ITEM_BOMB, false);
					
					// the ball is enlarged while checking which characters it catches
					b.SetScale(b.mScale.x * 8, b.mScale.x * 8, b.mScale.x * 8);
										
					// Characters still inside the enlarged ball after the bomb count as caught. In
					// game type 1, a character not caught scores a training success, and a caught
					// one gets the bad message.
					for (int i = 0; ; i++)
					{
						Character c = GetCharacter(i);		
						if (c == null)
							break;						
						
						if (b.CheckTrigger(c) == false)
						{
							if (mGameType == 1)
								mTrainingSuccessCount++;
						}
						else
						{
							if (mGameType == 1)
								AddTrainingMessage(2, c.mPosition.x, c.mPosition.y - 60, c.mPosition.z - 10);
						}
					}
					
					b.SetScale(b.mScale.x / 8, b.mScale.x / 8, b.mScale.x / 8);
					
					b.ResetActiveSkill();
					
					AddEffect(20007, b.mPosition.x, -1, b.mPosition.z + 10);
					
					AddObject(new ObjectHole(1004, b.mPosition.x, b.mPosition.z, 35));					
				}
				else
				{
					PlaySound(SOUND_BOUND1, false);

					// The first bounce always leaves a hole: size 35 for bombs and power balls, 8
					// for ordinary ones.
					if (b.BALL_ActiveSkill == 9)
					{
						AddObject(new ObjectHole(1004, b.mPosition.x, b.mPosition.z, 35));
						
						AddEffect(20012, b.mPosition.x, 0, b.mPosition.z);
					}
					else
						AddObject(new ObjectHole(1004, b.mPosition.x, b.mPosition.z, 8));
				}
				
				// Scoring checks run only in normal play, for tennis balls, while no message is
				// up.
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
				{
					switch (b.BALL_ActiveSkill)
					{
					case 6:				
					case 11:
						b.ResetActiveSkill();
						break;
					}					
					
					// A first bounce with no hit (the hit count is 0) outside PVP shows message 2
					// during the serve swing.
					if (hitcount == 0)
					{
						if (mPVP == false && mGameState == 3)
						{
							DeleteServiceGauge();
							
							SetGameMessage(2);
						}						
					}
					else if (hitcount == 1)
					{
						// A serve that lands in but touched the net is a let. The count goes back
						// down and message 4 re-serves. An out serve shows message 2 on the first
						// serve and 3 on the second.
						if (CheckBallIn(b))
						{
							if (b.BALL_Net != 0)
							{
								mServiceCount--;
								
								if (mTutorial == 1 && mTutorialStep <= 1)
									SetTutorial(1, 1);
								else
									SetGameMessage(4);
							}							
							else if (mTutorial == 1 && mTutorialStep <= 1)
								SetTutorial(1, 2);
						}							
						else
						{
							if (mServiceCount <= 1)
							{
								if (mTutorial == 1 && mTutorialStep <= 1)
									SetTutorial(1, 1);
								else
									SetGameMessage(2);
							}							
							else
							{
								if (mTutorial == 1 && mTutorialStep <= 1)
									SetTutorial(1, 1);
								else
									SetGameMessage(3);
							}
						}						
					}
					else
					{
						// A rally ball landing out shows message 9. onGameMessageDestroy then
						// awards the point.
						if (mGameState == 4)
						{
							if (CheckBallIn(b) == false)
							{
								SetGameMessage(9);
								b.ResetActiveSkill();
							}
						}						
					}					
				}
				
				break;
				
			// The second bounce decides the rally. In tutorial steps 3 and 12 it also moves the
			// lesson on.
			case 2:
				if (mTutorial == 1 || mTutorial == 2)
				{
					if (mTutorialStep == 2)
					{
						if (mGameState == 4)
						{
							if (b.BALL_Court == GetUserCharacter().CHARA_Court)
							{
								SetServicePosition();
								break;
							}
						}
					}
					else if (mTutorialStep == 3)
						SetTutorial(1, 4);
					else if (mTutorialStep == 12)
						SetTutorial(2, 13);
				}
				
				DeleteSwingTarget();
				
				// The second bounce plays at half volume, the third at 0.2 and the fourth at 0.1.
				float r = 5;
				
				PlaySound(SOUND_BOUND1, false, (int) (r));
				
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
				{				
					b.ResetActiveSkill();
					
					if (mTutorial == 1 && mTutorialStep < 5)
						break;
					if (mTutorial == 2 && mTutorialStep < 14)
						break;
					if (mGameState != 4)
						break;
			
					// A ball that dies on the user's court breaks the user's combo.
					if (b.BALL_Court == GetUserCharacter().CHARA_Court)
					{
						SetCurrentCombo(0);
					}					
					
					if (mPVP)
					{
						// In live PVP only the side where the ball died scores, crediting court 1
						// and sending GAMEPACKET_SCORE. The other device applies it from the
						// packet. A lost connection scores locally for either court.
						if (mNetworkDisconnectCheck == 0 && mNetworkVsUserID != null)
						{
							if (b.BALL_Court == GetUserCharacter().CHARA_Court)
							{
								SetPointUp(1);
								
								SendGamePacket(1005);
							}		
						}
						else
						{
							if (b.BALL_Court == GetUserCharacter().CHARA_Court)
								SetPointUp(1);
							else
								SetPointUp(0);
						}
					}
					else
					{
						// Outside PVP, a point won by a user swing, or a point won on the user's
						// court, waits 500 ms for a replay on timer 0. Other points are awarded at
						// once to the court the ball was not on.
						if (b.BALL_LastHitChara.CHARA_IsUser && (b.BALL_Swing == 7 || b.BALL_Swing == 0 || b.BALL_Swing == 3 || b.BALL_Swing == 1||b.BALL_Swing == 2))					
						{					
							mReplayWinnerCourt = (b.BALL_Court != 0) ? 0 : 1;
							
							AddTimer(500, 0, this);
						}					
						else if (b.BALL_Court == GetUserCharacter().CHARA_Court)
						{
							mReplayWinnerCourt = (b.BALL_Court != 0) ? 0 : 1;
							
							AddTimer(500, 0, this);
						}
						else
							SetPointUp((b.BALL_Court != 0) ? 0 : 1);
					}						
				}
				break;
				
				
			case 3:
				PlaySound(SOUND_BOUND1, false, 2);
			break;
				
			case 4:
				PlaySound(SOUND_BOUND1, false, 1);
			break;

			default:
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
				{	
					if (hitcount == 0 && mPVP && mNetworkDisconnectCheck != 0)
					{
						DeleteServiceGauge();
						
						SetGameMessage(2);
					}	
				}
				
				// In a PVP match whose connection is gone, later bounces still settle the point
				// locally.
				if (mGameType == 0 && b.mType == 101 && GetGameMessage() == null)
					if (mGameState == 4 && mPVP && (mNetworkDisconnectCheck != 0 || mNetworkVsUserID == null))
					{
						if (b.BALL_Court == GetUserCharacter().CHARA_Court)
							SetPointUp(1);
						else
							SetPointUp(0);
					}
					
				break;
			}
		}
	}
	
	
	
	@Override
	public void onTargetHit(Ball b, TrainingTarget t, float point)
	{
		// Full marks give a perfect message, at least half a nice, and anything else a bad.
		mTrainingSuccessCount += point;
		
		if (point == 1)
			AddTrainingMessage(0, t.mPosition.x, t.mPosition.y - 20, t.mPosition.z + 5);
		else if (point >= 0.5)
			AddTrainingMessage(1, t.mPosition.x, t.mPosition.y - 20, t.mPosition.z + 5);
		else
			AddTrainingMessage(2, t.mPosition.x, t.mPosition.y - 20, t.mPosition.z + 5);
	}
	
	@Override
	public void onGameMessageDestroy(int gamemessagetype)
	{		
		switch (gamemessagetype)
		{
		// Message types 2 and 4 serve again: after a first fault and after a let.
		case 2:
		case 4:
			SetServicePosition();
			break;
			
		case 3:
			// In PVP, a double fault or out ball goes to the court the ball was heading to,
			// translated for a court-1 user. Outside PVP, the computer's points go through the
			// timer-0 replay.
			if (mPVP)
			{
				if (GetUserCharacter().CHARA_Court == 0)
					SetPointUp(GetBall().BALL_Court);
				else
					SetPointUp((GetBall().BALL_Court != 0) ? 0 : 1);
			}
			else
			{
				if (GetBall().BALL_Court == GetComCharacter().CHARA_Court)
				{
					mReplayWinnerCourt = GetBall().BALL_Court;
					
					AddTimer(1, 0, this);
				}				
				else
					SetPointUp(GetBall().BALL_Court);
			}
			
			break;
			
		// After ordinary, deuce and advantage messages, the same server serves again from the side
		// SetPointUp just chose.
		case 5:
		case 6:
		case 7:
			SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
			break;
			
		case 8:
		case 10:
		case 13:
		case 14:	
			if (mTutorial == 1 && gamemessagetype == 14)
			{
				SetTutorial(1, 10);
			}
			else if (mTutorial == 2 && gamemessagetype == 14)
			{
				SetTutorial(2, 15);
			}
			else 
			{	
				// Final scores go to analytics under the boss, guest, world-tour or championship
				// category.
				if (mPVP == false)
				{
					if (mBossStage)
					{
						Analytics.SendEvent("GameScore_Boss", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);
					}
					else if (mGuest)
					{
						Analytics.SendEvent("GameScore_Guest", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);
					}
					else if (mLeague == 0)
					{
						Analytics.SendEvent("GameScore_Worldtour", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);					
					}
					else if (mLeague == 1)
					{
						Analytics.SendEvent("GameScore_Championship", GetStageTitle() + " : " + ((mGamePoint[0] > mGamePoint[1]) ? "Win" : "Lose"), mGamePoint[0] + " : " + mGamePoint[1]);										
					}
				}
				
				// State 8 stops the pause button from reopening the menu over the result screens.
				SetGameState(8);
				
				AddDarkBackground(200);
				
				Log("@#$#$", "eeeeeeeeeeeeeeeeeeee " + mLeague + ", " + mCardSocketSet.getCount());
				// World-tour wins with cards and experience open the card experience board. Points
				// held scale the reward: 0 to 3 points give 20% to 80%, and 4 or more give the
				// full amount, so 100 experience at 2 points gives 60. Otherwise the flow
				// continues as if that board had closed.
				if (mLeague == 0 && mCardSocketSet.getCount() > 0 && mExp > 0)
				{
					int exp = mExp;
					
					// fewer points won give a smaller share of the experience
					switch(mGamePoint[0])
					{	
					case 0 : exp = (int)(exp * 0.2f);	break;
					case 1 : exp = (int)(exp * 0.4f);	break;
					case 2 : exp = (int)(exp * 0.6f);	break;
					case 3 : exp = (int)(exp * 0.8f);	break;
					}
					
					Log("@#$#$", "EEEEEEEEEEEEEEEEEEEEEEEEE " + mExp + ", " + exp);
					AddPopupChild( new CardExpUpBoard(exp, mBonusExpPercent, mCardSocketSet, this));
				}
				else
				{
					onCardExpUpBoardDistroy();
				}
			}
			
			break;
			
		case 9:
		{
			if (mPVP)
			{
				if (GetUserCharacter().CHARA_Court == 0)
					SetPointUp(GetBall().BALL_Court);
				else
					SetPointUp((GetBall().BALL_Court != 0) ? 0 : 1);
			}
			else
			{
				if (GetBall().BALL_Court == GetComCharacter().CHARA_Court)
				{
					mReplayWinnerCourt = GetBall().BALL_Court;
					
					AddTimer(1, 0, this);
				}				
				else
					SetPointUp(GetBall().BALL_Court);
			}
		}
			break;
		}		
	}

	// timer 0: replay after a point, 1: automatic service swing, 2: network disconnect check
	@Override
	public void onTimer(Timer timer, int timerid)
	{
		// Timer 0 picks a replay. Computer wins get type 6. User wins near a side line or the far
		// line get the ball-cam 30% of the time, unless a skill 10 or 11 ball was last hit.
		// Otherwise one of four types is chosen at random.
		if (timerid == 0)
		{			
			if (mReplayWinnerCourt == GetComCharacter().CHARA_Court)
			{
				SetReplay(6, 1, mReplayWinnerCourt);
			}						
			else
			{
				if ((WipiTools.ABS(mLastHitBall.BALL_BoundPointX - SAFELINE_LEFT) < 40 || WipiTools.ABS(mLastHitBall.BALL_BoundPointX - SAFELINE_RIGHT) < 40 || WipiTools.ABS(mLastHitBall.BALL_BoundPointZ - SAFELINE_TOP) < 40) && mLastHitBall.BALL_ActiveSkill != 10 && mLastHitBall.BALL_ActiveSkill != 11 && WipiRand.CheckPercent(30))
					SetReplay(4, 1, mReplayWinnerCourt);
				else
				{
					switch (WipiRand.Rand(0, 4))
					{
					case 0 :	SetReplay(1, 1, mReplayWinnerCourt);	break;
					case 1 :	SetReplay(2, 1, mReplayWinnerCourt);	break;
					case 2 :	SetReplay(3, 1, mReplayWinnerCourt);	break;
					case 3 :	SetReplay(5, 1, mReplayWinnerCourt);	break;
					}
				}		
			}					
		}
		else if (timerid == 1)
		{
			// Timer 1 serves for the user if the gauge is still up.
			if (mGameState == 2 && mServiceCharacer == GetUserCharacter())
				TouchSwing(0);
		}
		else if (timerid == 2)
		{
			// Timer 2 fires only if ten seconds pass without a packet. It marks our own
			// disconnection and records the game as a draw.
			if (mPVP && mNetworkDisconnectCheck == 0)
			{
				mNetworkDisconnectCheck = 1;
				
				mNetworkDisconnectDraw = true;
			}
		}
	}

	
	

	@Override
	public void onButtonTouch(SkillButton button)
	{
		// Skill taps are ignored in auto and during a fast swing.
		if (mAuto || IsFastSwing())
			return;
		
		if (mGameState == 4)
		{
			Character c = GetUserCharacter();
			
			// A skill fires only in a controllable rally, with a live swing target, no other ready
			// skill, the user grounded and free of status 6, and a fully charged cooldown.
			if (CheckControlable() && GetSwingTarget() != null && GetReadySkillButton() == null && c.CHARA_Status[6] == 0 && c.mPosition.y > -c.mScale.y / 2 - 1 && button.GetCharacterSkill().GetCooldownLerp() == 1)
			{	
				// In tutorial serve steps the skill waits for the scene. In the paused steps 3 and
				// 12, tapping with no scene open resumes the world.
				if (mTutorial == 1 || mTutorial == 2)
				{
					if (mTutorialStep == 2 || mTutorialStep == 11)
					{
						if (GetTutorialScene() == null)
							return;
					}
					else if (mTutorialStep == 3 || mTutorialStep == 12)
					{
						if (GetTutorialScene() == null)
							Resume();
					}
				}
				
				button.SetReady();				
				
				button.Click();
				
				// mSkillZoomIn is raised only around this TouchSwing call so the swing is sent as
				// GAMEPACKET_SWING_SKILL.
				mSkillZoomIn = true;
				
				TouchSwing(0);
				
				SetZoomIn(GetUserCharacter(), GetUserCharacter().CHARA_TargetBall);
				
				mSkillZoomIn = false;				
				
				return;
			}	
		}
		
		// Any tap that does not fire a skill still swings normally.
		TouchSwing(0);
	}

	

	@Override
	public void onPrizeLayerChangeStep(int step)
	{
		// In tutorial 1, prize-layer steps move the lesson through steps 6 to 9.
		if (mTutorial == 1)
		{
			switch (mTutorialStep)
			{
			case 5 : if (step == 2) SetTutorial(1, 6); break;
			case 6 : if (step == 4) SetTutorial(1, 7); break;
			case 7 :
			case 8 : if (step == 4) SetTutorial(1, 9); break;
			}			
		}
	}

	@Override
	public void onGetPrize(Prize prize)
	{
		// In tutorial 2, the first prize turns the prize layer's tutorial off.
		if (mTutorial == 2)
			((PrizeLayer) GetChild(30004)).SetTutorial(0);
		
		// Prize pickups go through the host. Without a host they are not recorded.
		if (mGameStageSendListener != null)
		{
			PlaySound(SOUND_ITEMGET, false);
			
			CardData carddata = null;
		
			if (prize.GetCard() != null)
			{
				carddata = prize.GetCard().getCardData();			
			}
			mGameStageSendListener.onGameStageSend_LoadingOn();
			mGameStageSendListener.onGameStageSend_GetItem(prize.GetCoin(), carddata); 
		}
	}

	@Override
	public boolean onPrizeLayerButtonTouch(int button)
	{
		// In tutorial 1 steps 7 and 8, button 1 is held back and returns to step 8 instead.
		if (mTutorial == 1 && (mTutorialStep == 7 || mTutorialStep == 8) && button == 1)
		{
			SetTutorial(1, 8);
			
			return false;
		}
		
		return true;
	}

	@Override
	public void onPrizeLayerDistroy()
	{
		if (mBossStage)
		{
			// A lost boss match offers a continue once, and only while tickets remain. Any other
			// outcome exits.
			if (mGameScore[0] <= mGameScore[1] && mBossContinueCount <= 0 && mBossContinueTicketCount > 0)
			{
				AddPopupChild(new BossResultBoard(this));				
			}
			else
			{
				Exit(false);
			}
		}
		else
		{	
			AddPopupChild(new WorldTourResultBoard(mRound, mGameScore[0] > mGameScore[1], (mRetry == true && mRound < mTotalRound) ? true : false, this));
		}			
	}

	@Override
	public void onPrizeLayerRetry()
	{
		if (mGameStageSendListener != null)
		{
			// A prize retry costs 10 gold bars, or none in tutorial 1. Without a host it retries
			// locally.
			int retrygoldbar = 10;
			
			if (mTutorial == 1)
				retrygoldbar = 0;
			
			mGameStageSendListener.onGameStageSend_LoadingOn();
			mGameStageSendListener.onGameStageSend_WorldTour_RetryPrize(retrygoldbar);
		}		
		else
			((PrizeLayer) GetChild(30004)).Retry();
	}
		

	// 게임상황

	// 게임점수

	// BGM, 일시정지 관련
	
	// 사운드
	
	
	// 게임종료 관련
	
	// 실시간 PVP
	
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
				// A retry restarts from the base points, with the same 0..3 rule as Init.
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
					// Status and stamina are restored for all four characters. User-team skills
					// return to full cooldown, and opponent skills are reset.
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
				// Item objects 1001 to 1009 are removed before the restart. The index steps back
				// after each Release, as in DeleteBall.
				while (true)
				{
					obj = GetObject(objidx++);
					if (obj == null)
						break;
					
					switch (obj.mType)
					{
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
				// Result types other than 1 leave the stage. Type 2 asks the host for the next
				// game.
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
					
					// Retrying passes 5 while world-tour rounds remain, otherwise 0.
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
		// With a multiplayer room, closing the board leaves the room first. onLeftRoom advances
		// mEndNetworkGameStep, and Step exits once it reaches 2.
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

	/**
	 * Result 0 leaves for the next championship game. Other results show the matching failure
	 * window.
	 */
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
			// A continue spends a ticket and restarts exactly as a world-tour retry does.
			Analytics.SendEvent("GameScore_BossContinue", GetStageTitle(), "ContinueTicketCount : " + mBossContinueTicketCount);
			mBossContinueCount++;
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
			// With a host, the button closes the board, which then calls onBossResultBoardDistroy.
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
			// With a host, type 0 exits and type 1 asks whether to share the result.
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
	
	/**
	 * With a host, the result goes back as a GameResult. Success means more games than the
	 * opponent, and the draw flag is set when the timeout marked a disconnect.
	 */
	public void Exit(boolean nextgame)
	{
		// 플레이모드
		if (mGameStageSendListener != null)
		{
			GameResult gameresult = new GameResult();
			gameresult.mScore = mScore;
			gameresult.bSuccess = mGameScore[0] > mGameScore[1] ? true : false;
			gameresult.mDraw = mNetworkDisconnectDraw;
			gameresult.mCoin = mMoveCoinCount;
			gameresult.mBossContinueCount = mBossContinueCount;
			mGameStageSendListener.onGameStageSend_End(gameresult, nextgame);
		}

		// 게임 스테이지 나가기
		else
		{
			// Without a host, the stage releases itself and adds a MainMenuPage to its former
			// parent in the same rectangle. The parent and rectangle are captured first because
			// Release tears the stage down.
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
		// Only backgrounds at exactly this draw depth are released. Retries and continues remove
		// the end-game background, and closing the menu removes the depth-1.0 background that the
		// pause button adds.
		int idx = 0;
		while (true)
		{
			BaseObject obj = GetChild(30005, idx++);
			if (obj == null)
				break;
			if (obj.GetDrawDepth() == depth)
				obj.Release();
		}
	}
	
	public BaseDarkBackground AddInstantDarkBackground(int alpha)
	{
		// Failure windows use a separate background code so that closing a text window removes
		// only this one.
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
		// PVP matches open the menu without pausing, so play continues underneath it.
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
		// Clears the menu pause and restores the gauge loop that SkipPause stopped.
		mPause = false;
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
		// The window is drawn at depth 1.0. Closing it with no brings the game menu back.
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
		// Text windows always use the same 600x500 box. The optional dark background is handed to
		// the window rather than added to the stage.
		GlobalTextWindow window = new GlobalTextWindow(340.0f, 150.0f, 600.0f, 500.0f, text, type, darkback, listener);
		AddPopupChild(window);
		return window;
	}

	public void CheckGameStageRecvFail(int fail)
	{
		// Failure codes 3 to 6 are a missing currency. The host shows the asset bar, and the
		// window's user data tells onGlobalTextWindowClose which shop to open.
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
				
				// Closing the menu restores the gauge loop if a serve gauge is up.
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
		// -1 leaves a setting unchanged. Music volume switches between 2 and 0, and turning
		// vibration on gives a 200 ms test.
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
			if (mSetupVib == 1)
				StartVib(200);
		}
		
		// The full setting triple goes back to the host after any change.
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
		// The window's user data selects the action. On paths that call Exit, window is set to
		// null so the release after the switch is skipped.
		switch (window.GetUserData())
		{
		
		// 메인화면으로 이동하시겠습니까?
		case 30008:
		{
			if (yes)
			{
				Exit(false);
				window = null;
				break;
			}
			// Declining the go-to-main question reopens the game menu.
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
				// Agreeing to share asks the host to boast with mLoserPlayerUnit. Declining exits.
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
			// When the opponent has left, the current point is abandoned and the user is given
			// 4:0. SetPointUp adds one more for a 5:0 win.
			StopLoopSP();
			if (GetBall() != null)
				GetBall().Release();
			if (GetServiceGauge() != null)
				GetServiceGauge().Release();
			if (GetGameMessage() != null)
				GetGameMessage().Release();
			SetGameState(0);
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



	
	
	
	
	
	
	
	
	
	
	

	public void onGameStageRecv_Championship_PointUp(long point)
	{
		GameStage.Log("@#$#$", "------------onGameStageRecv_Championship_PointUp : " + point);
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// The result board is only added once, even if the point-up reply arrives twice.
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
		
		// Invite and wait games skip the board and go straight to leaving the room.
		if(invitegame == true || mPvpWait == true)
			onChampionshipResultBoardDistroy(0);
		else if(GetChild(30019) == null)
			AddPopupChild(new ChampionshipResultBoard(point, mScore, mWinCount, true, mTutorial == 0 ? false : true, this));
	}
	
	public void onGameStageRecv_WorldTour_NextGame(int result)
	{
		if(mGameStageSendListener != null)
			mGameStageSendListener.onGameStageSend_LoadingOff();
		
		// On success the board's closeWindow leads to onWorldTourResultBoardDistroy, which exits
		// with the chosen type.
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
		// Boss wins open a prize layer with the box in the final round, otherwise 5 draws, using
		// prize mode 2 instead of the stage. Boss losses go straight to the continue check.
		if(mBossStage == true)
		{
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
				if(mTutorial == 1)
					retrygoldbar							= 0;

				// World-tour wins open the prize layer, with the box only in the final round.
				// Losses go straight to the result board.
				if(mGameScore[0] > mGameScore[1])
					AddPopupChild(new PrizeLayer(mRound == 1 ? mBox : 0, retrygoldbar, mTutorial, mTotalRound - mRound + 1, mLeagueLerp, GetUserCharacter().GetAvility_Luk_Lerp(), mStage, this));
				else
					AddPopupChild(new WorldTourResultBoard(mRound, mGameScore[0] > mGameScore[1], mRetry == true && mRound < mTotalRound, this));
			}
			else
			{
				if(mGameStageSendListener != null)
				{
					mGameStageSendListener.onGameStageSend_LoadingOn();
					
					// League games report the score through the host before the result board can
					// appear.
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
		// Each tutorial scene's end starts the next serve. Ids 10 and 15 also reset the opponent's
		// points and games, returning to steps 5 and 14 for free play.
		switch(scene.GetTutorialID())
		{
		case 1:
			mServiceCount							= 0;
			SetServicePosition();
			break;
		case 10:
			mTutorialStep							= 5;
			mGamePoint[1]							= 0;
			mGameScore[1]							= 0;
			SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
			break;
		case 11:
			SetServiceCharacter(GetComCharacter(), GetUserCharacter());
			break;
		// Ids 13 and 4 also advance the step by one, which releases AIProcess and input for the
		// next phase.
		case 13:
			SetServiceCharacter(GetUserCharacter(), GetComCharacter());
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
			// The pause button does nothing in state 8, where the result screens already own the
			// screen.
			if(mGameState != 8)
			{
				AddDarkBackground(200).SetDrawDepth(1.0f);
				AddGameMenu();
			}
			break;
			
		case 30035:
			// Auto mode shows the button fully opaque and pulsing, and manual mode shows it dimmer
			// and still.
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
		// A peer leaving marks the opponent's disconnection, unless the departing id is our own.
		// The room is left either way.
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

  
  

  


  public void NetworkRecvData(){
    // A lost connection becomes the disconnect window, unless the game had already ended.
    if(mPVP && mNetworkDisconnectCheck != 0 && mNetworkEndGame == false){
      PVPDisconnect(mNetworkDisconnectCheck == 1 ? true : false);
    }
    else if(mGRM != null){
      Character user = GetUserCharacter();
      Character c = GetComCharacter();
      Ball b = GetBall();
      // Packets are processed only while the opponent character exists. The loop drains every
      // queued message in this frame.
      if(c != null && c.mIsReleased == false){
        while(true){
          byte[] mNetworkDataRecv = mGRM.GetRecvedData();
          if(mNetworkDataRecv == null){
            break;
          }
          
          // A 1000-byte packet marks the opponent as an old version. From then on, packets 1007 to
          // 1016 are not sent to it.
          if(mNetworkDataRecv.length == 1000){
            //구버전 체크.
            mNetworkVsUserIsOldVersion = true;
          }
          
          //연결 체크
          if(GetTimer(2) != null){
            GetTimer(2).Release();
          }
          // Each packet re-arms the ten-second silence timer.
          AddTimer(10000L, 2, this);
          
          mNetworkRecvCount++;
          ByteQueue recvbuf = new ByteQueue(mNetworkDataRecv);
          int packet = recvbuf.GetInt();
          // The sender number and send counter are read and discarded.
          recvbuf.GetInt();
          recvbuf.GetInt();
          
          float position_x = 0.0f, position_y = 0.0f, position_z = 0.0f, force_x = 0.0f, force_y = 0.0f, force_z = 0.0f, forceinstant_x = 0.0f, forceinstant_y = 0.0f, forceinstant_z = 0.0f;
          // Packets 1000 to 1007 carry the sender's position, force and instant force, in that
          // order, before their own payload. The order must match what SendGamePacket writes.
          switch(packet){
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
              position_x = recvbuf.GetFloat();
              position_y = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              force_x = recvbuf.GetFloat();
              force_y = recvbuf.GetFloat();
              force_z = recvbuf.GetFloat();
              forceinstant_x = recvbuf.GetFloat();
              forceinstant_y = recvbuf.GetFloat();
              forceinstant_z = recvbuf.GetFloat();
              // GAMEPACKET_IDLE snaps the opponent to the received position. Other character
              // packets store only the difference in the network gap fields. GAMEPACKET_BALL and
              // GAMEPACKET_READY apply nothing to the character here.
              if(packet != 1004 && packet != 1006){
                if(packet == 1000){
                  c.SetPosition(position_x, position_y, position_z);
                }
                else{
                  c.mNetworkPositionGapX = position_x - c.mPosition.x;
                  c.mNetworkPositionGapY = position_y - c.mPosition.y;
                  c.mNetworkPositionGapZ = position_z - c.mPosition.z;
                }
                c.SetForce(force_x, force_y, force_z);
                c.SetForceInstant(forceinstant_x, forceinstant_y, forceinstant_z);
              }
            break;
          }
          
          
          switch(packet){
            case 1000:{
              // Idle and move updates are ignored during the serve setup states, where
              // SetServicePosition2 has placed everyone. Stamina is taken only from new-version
              // packets.
              if(mGameState != 1 && mGameState != 2){
                float moveangle = recvbuf.GetFloat();
                int motion = recvbuf.GetInt();
                int stamina = recvbuf.GetInt();
                
                c.SetMoveAngle(moveangle);
                switch(c.CHARA_Motion){
                  case 6:
                    c.ResetAI();
                    c.SetMotion(10, true);
                  break;
                  case 10:
                    switch(motion){
                      case 11:
                      case 12:
                      case 13:
                        c.SetMotion(motion);
                      break;
                    }
                  break;
                }
                
                if(mNetworkDataRecv.length != 1000){
                  if(stamina > 0){
                    c.CHARA_Stamina = stamina;
                  }
                }
              }
            }break;
            case 1001:{
              // The opponent's serve is replayed locally: the message is cleared, the gauge
              // created if needed, and the gauge set to the sent power before the release.
              if(mGameState != 3 && mGameState != 4){
                float moveangle = recvbuf.GetFloat();
                int power = recvbuf.GetInt();
                
                if(GetGameMessage() != null){
                  GetGameMessage().Destroy();
                }
                if(GetServiceGauge() == null){
                  ServiceStep(c, 0);
                }
                if(GetServiceGauge() != null){
                  GetServiceGauge().SetPower(power);
                  ServiceStep(c, 1);
                  c.SetMoveAngle(moveangle);
                }
              }
            }break;
            case 1002:{
              float moveangle = recvbuf.GetFloat();
              int motion = recvbuf.GetInt();
              
              c.SetMotion(motion, true);
              c.SetMoveAngle(moveangle);
            }break;
            case 1003:{
              if(mGameState != 1 && mGameState != 2){
                float moveangle = recvbuf.GetFloat();
                float movetarget_x = recvbuf.GetFloat();
                float movetarget_z = recvbuf.GetFloat();
                int stamina = recvbuf.GetInt();

                switch(c.CHARA_Motion){
                  case 11:
                  case 12:
                  case 13:
                   c.SetMotion(10, true);
                  break;
                }
                c.SetMoveAngle(moveangle);
                c.SetMoveTarget(movetarget_x, movetarget_z);
                if(mNetworkDataRecv.length != 1000){
                  if(stamina > 0){
                    c.CHARA_Stamina = stamina;
                  }
                }
              }
            }break;
            case 1004:{
              // A ball heading to the opponent's court means the opponent struck it. onSwingHit
              // replays the hit locally, then the ball's position, force and spin are overwritten
              // with the sender's values so both devices fly the same ball.
              if(b != null && c != null && b.mIsReleased == false && c.mIsReleased == false){
                if(b.BALL_Court == c.CHARA_Court){
                  float spin_x = recvbuf.GetFloat();
                  float spin_y = recvbuf.GetFloat();
                  mNetworkScoreMessage = recvbuf.GetInt();
                  
                  boolean boundpointenable = recvbuf.GetBoolean();
                  float boundpointx = recvbuf.GetFloat();
                  float boundpointy = recvbuf.GetFloat();
                  float boundpointz = recvbuf.GetFloat();
  
                  boolean smashpointenable = recvbuf.GetBoolean();
                  float smashpointx = recvbuf.GetFloat();
                  float smashpointy = recvbuf.GetFloat();
                  float smashpointz = recvbuf.GetFloat();
                  
                  int activeskill = recvbuf.GetInt();
                  int alivecount = recvbuf.GetInt();
                  long randseed = recvbuf.GetLong();
                  float target_x = recvbuf.GetFloat();
                  float target_y = recvbuf.GetFloat();
                  float target_z = recvbuf.GetFloat();
                  
                  onSwingHit(b, c);
                  b.SetPosition(position_x, position_y, position_z);
                  b.SetForce(force_x, force_y, force_z);
                  b.SetForceInstant(forceinstant_x, forceinstant_y, forceinstant_z);
                  
                  b.SetSpin(spin_x, spin_y);
                      
                  DeleteMark();
                  DeleteSwingTarget();
                  RefreshBallMoveLine(b, true);
  
                  //바운드 포인트 설정
                  DeleteMark();
                  b.DisableBoundPoint();
                  b.DisableSmashPoint();
                  if(boundpointenable){
                    b.EnableBoundPoint(boundpointx, boundpointy, boundpointz);
                  }
                  if(smashpointenable){
                    b.EnableSmashPoint(smashpointx, smashpointy, smashpointz);
                    AddMark(10006, b.BALL_SmashPointX, b.BALL_SmashPointZ, 50.0f);
                  }
                  //구버전 체크.
                  if(mNetworkDataRecv.length != 1000){
                    if(activeskill > 0){
                      switch(activeskill){
                        case 11: PlaySound(SOUND_ITEM_SNAKE, false); break;
                        case 12: PlaySound(SOUND_ITEM_TWIN, false); break;
                        case 8: PlaySound(SOUND_ITEM_INVISIBLE, false); break;
                        case 6: PlaySound(SOUND_ITEM_SPIN, false); break;
                      }
  
                      //트윈 아이템
                      if(activeskill == 12){
                        Ball twinball = new Ball(b);
                        twinball.SetForceToTarget_ForceY(416f - target_x, target_y, target_z,  b.mForce.y,  spin_x, spin_y);
                        twinball.SetActiveSkill(activeskill);
                        AddObject(twinball);
                        RefreshBallMoveLine(twinball, true);
                        if(WipiRand.CheckPercent(50)){
                          SetTargetBall(twinball, b.BALL_Court);
                        }
                      }
                      else{
                        b.SetActiveSkill(activeskill);
                        b.SetAliveCount(alivecount);
                        b.mWRL.SetRandSeed(randseed);
                        
                        b.mTarget.x = target_x;
                        b.mTarget.y = target_y;
                        b.mTarget.z = target_z;
                        RefreshBallMoveLine(b, true);
                        
                        DeleteMark();
                        DeleteSwingTarget();
  
                        CharacterResetAI();
                        
                        switch(user.CHARA_Motion){
                          case 6:
                          case 10:break;
                          default:user.SetMotion(10, true);break;
                        }
                      }
                    }
                  }
                }
              }
            }break;
            case 1005:{
              // The flag is the sender's scoring court as a boolean. It is inverted into this
              // device's court numbering.
              SetPointUp(recvbuf.GetBoolean() ? 0 : 1);
            }break;
            case 1006:{
              // Receiving the opponent's READY starts the first serve and unlocks all other sends.
              SetServiceCharacter(mServiceCharacer, mReceiveCharacer);
              mNetworkVsUserIsReady = true;
            }break;
            case 1007:{
              //서브 시작
              float moveangle = recvbuf.GetFloat();
              int motion = recvbuf.GetInt();
              c.SetMotion(motion, true);
              c.SetMoveAngle(moveangle);
              //카메라 줌인
              SetZoomIn(c, b);
            }break;
            case 1008:{
              // Objects keep the sender's id so that delete and mole packets can find them. The
              // huge countdown leaves their removal to GAMEPACKET_OBJECT_DELETE.
              int type = recvbuf.GetInt();
              int objectid = recvbuf.GetInt();
              position_x = recvbuf.GetFloat();
              position_y = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              force_x = recvbuf.GetFloat();
              force_y = recvbuf.GetFloat();
              force_z = recvbuf.GetFloat();
              
              GamePhysicsObject itemobject;
              switch(type){
                case 1002:
                  itemobject = new ObjectFire(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1003:
                  itemobject = new ObjectGas(1002, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1005:
                  itemobject = new ObjectMole(type, position_x, 0f, position_z, GetComCharacter().CHARA_Court, GetComCharacter());
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1006:
                  itemobject = new ObjectPin(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1007:
                  itemobject = new ObjectWeb(type, position_x, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1008:
                  itemobject = new ObjectBanana(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
                case 1009:
                  itemobject = new ObjectElectric(type, position_x, position_y, position_z, GetComCharacter().CHARA_Court);
                  AddObject(itemobject);
                  itemobject.SetObjectID(objectid);
                  itemobject.SetDeleteCountdown(99999999);
                  itemobject.SetForce(force_x, force_y, force_z);
                break;
              }
            }break;
            case 1009:{
              int objectid = recvbuf.GetInt();
              if(GetNetworkObject(objectid) != null){
                GetNetworkObject(objectid).Release();
              }
            }break;
            case 1010:{
              int status = recvbuf.GetInt();
              // Statuses set by the peer last until GAMEPACKET_STATUS_RESET arrives. Statuses 5, 4
              // and 3 play their item sounds.
              GetComCharacter().SetStatus(status, 99999999);
              switch(status){
                case 5: PlaySound(SOUND_ITEM_FIRE, false); break;
                case 4: PlaySound(SOUND_ITEM_MOLE, false); break;
                case 3: PlaySound(SOUND_ITEM_BANANA, false); break;
              }
            }break;
            case 1011:{
              int status = recvbuf.GetInt();
              GetComCharacter().ResetStatus(status);
            }break;
            case 1012:{
              int type = recvbuf.GetInt();
              position_x = recvbuf.GetFloat();
              position_y = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              AddEffect(type, position_x, position_y, position_z);
              switch(type){
                case 20008:
                  PlaySound(SOUND_ITEM_FIRE, false);
                  break;
                case 20009:
                  PlaySound(SOUND_ITEM_ELECTRIC, false);
                  break;
              }
            }break;
            case 1013:{
              if(GetTwinBall() != null){
                GetTwinBall().Release();
              }
            }break;
            case 1014:{
              int objectid = recvbuf.GetInt();
              if(GetNetworkObject(objectid) != null){
                ((ObjectMole)GetNetworkObject(objectid)).MoleEffect();
              }
            }break;
            case 1015:{
              int objectid = recvbuf.GetInt();
              if(GetNetworkObject(objectid) != null){
                ((ObjectMole)GetNetworkObject(objectid)).MoleDown();
              }
            }break;
            case 1016:{
              int objectid = recvbuf.GetInt();
              position_x = recvbuf.GetFloat();
              position_z = recvbuf.GetFloat();
              if(GetNetworkObject(objectid) != null){
                ((ObjectMole)GetNetworkObject(objectid)).MoleUp(position_x, position_z);
              }
            }break;
          }
          // Each message gets its own ByteQueue, released once it has been read.
          recvbuf.Release();
        }
      }
    }
  }
  

  
  public void SendGamePacket_CreateObject(GamePhysicsObject gpo){
    // Object sends happen only in live PVP. The header is followed by type, id, position and
    // force, in the order the receiver reads them.
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1008);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(gpo.mType);
      mNetworkData.Add(gpo.mObjectID);
      mNetworkData.Add(gpo.mPosition.x);
      mNetworkData.Add(gpo.mPosition.y);
      mNetworkData.Add(gpo.mPosition.z);
      mNetworkData.Add(gpo.mForce.x);
      mNetworkData.Add(gpo.mForce.y);
      mNetworkData.Add(gpo.mForce.z);
      SendGamePacket(mNetworkData);
    }
  }
  public void SendGamePacket_DeleteObject(int objectid){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1009);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(objectid);
      SendGamePacket(mNetworkData);
    }
  }
  
  public void SendGamePacket_SetStatus(int status){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1010);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(status);
      SendGamePacket(mNetworkData);
    }
  }
  public void SendGamePacket_ResetStatus(int status){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1011);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(status);
      SendGamePacket(mNetworkData);
    }
  }
  public void SendGamePacket_Effect(Effect e){
    if(mPVP && mGRM != null && mNetworkVsUserID != null && mNetworkDisconnectCheck == 0){
      mNetworkData.Clear();
      mNetworkData.Add(1012);  //패킷
      mNetworkData.Add(mNetworkMyNumber);
      mNetworkData.Add(mNetworkSendCount);
      mNetworkData.Add(e.mType);
      mNetworkData.Add(e.mPosition.x);
      mNetworkData.Add(e.mPosition.y);
      mNetworkData.Add(e.mPosition.z);
      SendGamePacket(mNetworkData);
    }
  }































	public void SendGamePacket_Mole_Effect(int id)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				mNetworkData.Clear();
				mNetworkData.Add(1014);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				mNetworkData.Add(id);
				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket_Mole_Down(int id)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				mNetworkData.Clear();
				mNetworkData.Add(1015);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				mNetworkData.Add(id);
				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket_Mole_Up(int id, float x, float z)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				mNetworkData.Clear();
				mNetworkData.Add(1016);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				mNetworkData.Add(id);
				mNetworkData.Add(x);
				mNetworkData.Add(z);
				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket(int packet)
	{
		// Character packets carry the user's position and forces. GAMEPACKET_BALL carries the
		// ball's instead, and READY and twin-delete packets carry only the header.
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				Character c = GetUserCharacter();
				Ball b = GetBall();

				mNetworkData.Clear();
				mNetworkData.Add(packet);
				mNetworkData.Add(mNetworkMyNumber);
				mNetworkData.Add(mNetworkSendCount);
				switch( packet )
				{
				case 1006:
					// 헤더만 전송
					break;
				case 1004:
					// 공 상태 (위치/힘)
					mNetworkData.Add(b.mPosition.x);
					mNetworkData.Add(b.mPosition.y);
					mNetworkData.Add(b.mPosition.z);
					mNetworkData.Add(b.mForce.x);
					mNetworkData.Add(b.mForce.y);
					mNetworkData.Add(b.mForce.z);
					mNetworkData.Add(b.mForceInstant.x);
					mNetworkData.Add(b.mForceInstant.y);
					mNetworkData.Add(b.mForceInstant.z);
					break;
				case 1013:
					break;
				default:
					// 캐릭터 상태 (위치/힘)
					mNetworkData.Add(c.mPosition.x);
					mNetworkData.Add(c.mPosition.y);
					mNetworkData.Add(c.mPosition.z);
					mNetworkData.Add(c.mForce.x);
					mNetworkData.Add(c.mForce.y);
					mNetworkData.Add(c.mForce.z);
					mNetworkData.Add(c.mForceInstant.x);
					mNetworkData.Add(c.mForceInstant.y);
					mNetworkData.Add(c.mForceInstant.z);
					break;
				}

				switch( packet )
				{
				case 1000:
					// 이동각도, 모션, 스태미나
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(c.CHARA_Motion);
					mNetworkData.Add(c.CHARA_Stamina);
					break;
				case 1001:
					// 서비스 이동각도, 파워
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(GetServiceGauge().GetPower());
					break;
				case 1002:
				case 1007:
					// 이동각도, 모션
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(c.CHARA_Motion);
					break;
				case 1003:
					// 이동각도, 이동목적지, 스태미나
					mNetworkData.Add(c.CHARA_MoveAngle);
					mNetworkData.Add(c.CHARA_MoveTargetX);
					mNetworkData.Add(c.CHARA_MoveTargetZ);
					mNetworkData.Add(c.CHARA_Stamina);
					break;
				case 1004:
					// 공회전, 콤보, 스윙데이터, 스킬정보
					mNetworkData.Add(b.mSpin.x);
					mNetworkData.Add(b.mSpin.y);
					mNetworkData.Add(c.CHARA_ComboScore);
					mNetworkData.Add(b.BALL_BoundPointEnable);
					mNetworkData.Add(b.BALL_BoundPointX);
					mNetworkData.Add(b.BALL_BoundPointY);
					mNetworkData.Add(b.BALL_BoundPointZ);
					mNetworkData.Add(b.BALL_SmashPointEnable);
					mNetworkData.Add(b.BALL_SmashPointX);
					mNetworkData.Add(b.BALL_SmashPointY);
					mNetworkData.Add(b.BALL_SmashPointZ);

					// The alive count is set to 1001 before it is written, so both devices
					// continue skill timing from the same value.
					b.SetAliveCount(1001);

					// A twin in flight is sent as skill 12, so the receiver builds its own
					// mirrored twin.
					if( GetTwinBall() != null ) {
						mNetworkData.Add(12);
					} else {
						mNetworkData.Add(b.BALL_ActiveSkill);
					}

					mNetworkData.Add(b.BALL_AliveCount);
					mNetworkData.Add(b.mWRL.GetRandSeed());
					mNetworkData.Add(b.mTarget.x);
					mNetworkData.Add(b.mTarget.y);
					mNetworkData.Add(b.mTarget.z);
					mNetworkStepSkipCount = 10;
					break;
				case 1005:
					// 마지막 득점 코트 플래그
					mNetworkData.Add((mLastPointUpCourt != 0));
					break;
				}

				SendGamePacket(mNetworkData);
			}
		}
	}

	public void SendGamePacket(ByteQueue data)
	{
		if( mPVP == true && mGRM != null && mNetworkVsUserID != null )
		{
			if( mNetworkDisconnectCheck == 0 )
			{
				// Old-version opponents never receive packets 1007 to 1016.
				if( mNetworkVsUserIsOldVersion == true )
				{
					switch( WipiTools.GetIntFromByteArray(data.mBuffer, 0) )
					{
					case 1007:
					case 1008:
					case 1009:
					case 1010:
					case 1011:
					case 1012:
					case 1013:
					case 1014:
					case 1015:
					case 1016:
						// 구버전에서는 통신하지 말아야 하는 패킷들...
						return;
					}
				}

				// Until the opponent is ready, only GAMEPACKET_READY passes.
				if( mNetworkVsUserIsReady == true || WipiTools.GetIntFromByteArray(data.mBuffer, 0) == 1006 )
				{
					boolean check = true;

					try
					{
						int packetnumber = WipiTools.GetIntFromByteArray(data.mBuffer, 0);

						switch( packetnumber )
						{
						// Serve and ball packets go both unreliably and reliably. Score, ready and
						// object or status packets go reliably only, and per-frame packets
						// unreliably only.
						case 1001:
							mGRM.sendUnreliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1004:
							mGRM.sendUnreliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1005:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1006:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1008:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1009:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1010:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						case 1011:
							mGRM.sendReliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						default:
							mGRM.sendUnreliableMessage(mNetworkVsUserID, WipiTools.NewArray(data.mBuffer, 0, data.mOffset));
							break;
						}
						check = false;
					}
					catch(Exception e)
					{
					}

					// 전송 실패 시 연결 끊김 확인 시작
					if( check == true )
					{
						Log("@@@@", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! 3");
						// Any failed send starts the disconnect path by marking our own
						// disconnection.
						if( mNetworkDisconnectCheck == 0 || mNetworkDisconnectCheck == 2 )
						{
							mNetworkDisconnectCheck = 1;
						}
					}
				}
			}
		}
	}

	public void PVPDisconnect(boolean user)
	{
		// Runs once. It cancels the silence timer and leaves the room.
		if( mNetworkDisconnected == false )
		{
			mNetworkDisconnected = true;

			if (GetTimer(2) != null) {
				GetTimer(2).Release();
			}

			if( mGRM != null )
			{
				mGRM.leave();
			}
			// Live play is cleared and a window is shown at depth 10. Our own loss offers exit
			// (30023). The opponent's loss offers the win (30024).
			if( mNetworkMyID != null )
			{
				StopLoopSP();
				if (GetBall() != null) {
					GetBall().Release();
				}
				if (GetServiceGauge() != null) {
					GetServiceGauge().Release();
				}
				if (GetGameMessage() != null) {
					GetGameMessage().Release();
				}
				SetGameState(0);
				if (user == true) {
					AddInstantDarkBackground(200).SetDrawDepth(10.0F);
					GlobalTextWindow window = AddPopupTextWindow(LoadText(33), 2, this);
					window.SetUserData(30023);
					window.SetDrawDepth(10.0F);
				} else {
					AddInstantDarkBackground(200).SetDrawDepth(10.0F);
					GlobalTextWindow window = AddPopupTextWindow(LoadText(34), 2, this);
					window.SetUserData(30024);
					window.SetDrawDepth(10.0F);
				}
			}
		}
	}

	@Override
	public void onCloseButtonTouch()
	{
	}

	@Override
	public void onSetupBoardClosed()
	{
	}

	@Override
	public void onRoomCreated(boolean success)
	{
	}

	@Override
	public void onLeftRoom(boolean success)
	{
		// Championship exit calls leave() and sets step 1 first, so this moves it to 2 for Step to
		// exit. If the room is left for another reason, the step only becomes 1.
		if( mEndNetworkGameStep == 1 )
		{
			mEndNetworkGameStep = 2;

			if( mGameStageSendListener != null )
			{
				mGameStageSendListener.onGameStageSend_LoadingOff();
			}
		}
		else
		{
			mEndNetworkGameStep = 1;
		}
	}

	@Override
	public void onP2PConnected(String participantid)
	{
	}

	@Override
	public void onCoinGoal(MoveCoin coin)
	{
		// Each arriving coin bursts into 3 + coin particles. The counter then shows the running
		// total, not just this coin.
		XYWH pos = coin.GetXYWH();
		int count = coin.GetCoin();
		// 파티클 생성
		for( int i = 0; i < 3 + count; i++ ) {
			Particle2D particle = new Particle2D(this, pos.X, pos.Y);
			particle.SetUserData(30028);
			AddChild(particle);
		}

		// 코인 표시 갱신
		CoinCount cc = (CoinCount)GetChild( 30033 );
		if( cc != null )
			cc.SetCount( mMoveCoinCount );
	}

	@Override
	public void onVSLayerDestroy( VSLayer layer )
	{
		// The VS layer closing starts the first serve as SetServicePosition does. The positions
		// were already set when the layer was created.
		mServiceFrame = 0;

		DeleteMark();
		DeleteSwingTarget();
		ResetReplay();

		if( mServiceCount == 0 )
		{
			SetGameMessage(11);
		}
		else
		{
			SetGameMessage(12);
		}

		SetGameState(1);

		DeleteBall();
		mServiceCharacer.SetMotion(14,true);
	}

	public int GetNetworkObjectID()
	{
		mNetworkObjectID++;

		// Ids are the participant number times 1,000,000 plus a counter. Participant 1's third
		// object is 1000003, so each side's ids never collide while the counter stays below
		// 1,000,000.
		int n = mNetworkMyNumber*1000000;
		n += mNetworkObjectID;

		return n;
	}

	public boolean IsMyNetworkObject(GamePhysicsObject gpo)
	{
		// Integer division recovers the creator's participant number from the id.
		if( gpo.mObjectID/1000000 == mNetworkMyNumber )
			return true;
		else
			return false;
	}

	public GamePhysicsObject GetNetworkObject(int objectid)
	{
		GamePhysicsObject gpo = null;

		int i = 0;
		for(;;)
		{
			PhysicsObject o = GetObject(i);
			if(o == null)
			{
				break;
			}

			// Only item types 1001 to 1999 are searched, and the first object with a matching id
			// is returned.
			if( o.mType > 1000 && o.mType < 2000 && ((GamePhysicsObject)o).mObjectID == objectid )
			{
				gpo = (GamePhysicsObject)o;
				break;
			}

			i++;
		}

		return gpo;
	}

	public String GetStageTitle() {
		String title = "unknown";
		if (mBossStage) {
			title = "boss " + mDifficulty + "("+mBossContinueCount+")";
		} else if (mGuest) {
			title = "guest";
		} else {
			if ( mLeague == 0 ) {
				title = "worldtour " + mLeagueTitle;
				// A world tour with 5 rounds, at mRound 4, reads as ", 2/5" after the league
				// title.
				if ( mTotalRound > 0 ) {
					title += ", "+(mTotalRound-(mRound-1))+"/"+mTotalRound;
				}
			} else if (mLeague == 1) {
				title = "championship " + mDifficulty;
			}
		}
		if ( mGamePlayerCount == 1 ) {
			title += ", singles";
		} else {
			title += ", doubles";
		}
		return title;
	}

	public void SetCurrentCombo( int combo ) {
		mCurrentCombo = combo;
	}

	public void AddCurrentCombo( int combo ) {
		mCurrentCombo += combo;
	}

	public int GetCurrentCombo() {
		return mCurrentCombo;
	}
	@Override
	public int BackPress() {
		int touchret = super.BackPress();
		// Only when no child used the back key does it close one popup, in a fixed priority.
		// Disconnect windows come first, then the go-to-main and shop windows, setup, menu,
		// result, card and prize boards, and finally the pause button.
		if (touchret == -1) {
			BaseObject baseobj = GetChild( 30023 );
			if (baseobj != null) {
				GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
				gtw.onWindowEvent( gtw, 10001 );
			} else {
				baseobj = GetChild( 30024 );
				if( baseobj != null) {
					GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
					gtw.onWindowEvent( gtw, 10001 );
				} else {
					baseobj = GetChild(30008);
					if ( baseobj != null ) {
						GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
						gtw.onWindowEvent( gtw, 10001 );
					} else {
						baseobj =  GetChild(30009);
						if ( baseobj != null ) {
							GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
							gtw.onWindowEvent( gtw, 10001 );
						} else {
							baseobj =  GetChild(30010);
							if ( baseobj != null ) {
								GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
								gtw.onWindowEvent( gtw, 10001 );
							} else {
								baseobj = GetChild(30011);
								if ( baseobj != null ) {
									GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
									gtw.onWindowEvent( gtw, 10001);
								} else {
									baseobj = GetChild(30012);
									if ( baseobj != null ) {
										GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
										gtw.onWindowEvent( gtw, 10001);
									} else {
										baseobj = GetChild(30013);
										if ( baseobj != null ) {
											GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
											gtw.onWindowEvent( gtw, 10001);
										} else {
											baseobj = GetChild(30014);
											if ( baseobj != null ) {
												GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
												gtw.onWindowEvent( gtw, 10001);
											} else {
												baseobj = GetChild(30015);
												if ( baseobj != null ) {
													GlobalTextWindow gtw = (GlobalTextWindow) baseobj;
													gtw.onWindowEvent( gtw, 10001);
												} else {
													// 세트업 메뉴
													baseobj = GetChild(30007);
													if ( baseobj != null ) {
														((GameSetupBoard)baseobj).Close();
													} else {
														// 게임 메뉴
														baseobj = GetChild(30006);
														if ( baseobj != null ) {
															((GameMenuBoard)baseobj).Close();
														} else {
															// 월드투어 결과
															baseobj = GetChild(30018);
															if ( baseobj != null ) {
																((WorldTourResultBoard)baseobj).Close();
															} else {
																// 챔피언 결과
																baseobj = GetChild(30019);
																if ( baseobj != null ) {
																	((ChampionshipResultBoard)baseobj).Close();
																} else {
																	// 랭킹 결과
																	baseobj = GetChild(30020);
																	if ( baseobj != null ) {
																		((RankingResultBoard)baseobj).Close();
																	} else {
																		// Card 경험치
																		baseobj = GetChild(30025);
																		if ( baseobj != null ) {
																			((CardExpUpBoard)baseobj).Close();
																		} else {
																			baseobj = GetChild(30004);
																			if(baseobj != null) {
																				((PrizeLayer)baseobj).Close();
																			} else {
																				baseobj = GetChild(30022);
																				if(baseobj != null) {
																					OnButtonClick((BaseButton)baseobj);
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// A handled back press returns 0, so the host does not also act on the key.
			touchret = 0;
		}
		return touchret;
	}

}
