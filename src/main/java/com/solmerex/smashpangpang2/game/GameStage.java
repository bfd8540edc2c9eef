package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

/**
 * Stage constants and static flags. Most codes are raw ints that are compared by value elsewhere,
 * so a duplicate value makes two kinds indistinguishable. The prefix groups (object 1-1999, effect
 * 20000+, UI 30000+) are separate ranges and must not overlap.
 */
public class GameStage extends PhysicsWorld implements GameStageDefine, BallListener, GameMessageListener, TimerListener, SkillButtonListener, GameStageRecvListener, PrizeLayerListener, WorldTourResultBoardListener, ChampionshipResultBoardListener, BossResultBoardListener, RankingResultBoardListener, GameMenuBoardListener, GameSetupBoardListener, GlobalTextWindowListener, CardExpUpBoardListener, TutorialSceneListener, BaseButtonListener, GoogleRealtimeMultiplayerListener, MoveCoinListener, VSLayerListener
{
	// 일반 상수
	public static final float COURTSIZEMUL		= 0.38f;						//코트 사이즈 보정치
	/**
	 * UPDATEVERSION is a plain int constant. Bump it only together with whatever code compares
	 * against it.
	 */
	public static final int UPDATEVERSION		= 1;
	
	/**
	 * SMASH_Y_MIN and SMASH_Y_MAX bound a negative range, -90 to -75. MIN must stay below MAX, so
	 * do not swap their signs or order.
	 */
	public static final int SMASH_Y_MIN = -90;
	public static final int SMASH_Y_MAX = -75;
	
	// 게임 해상도
	public static final int COURTWIDTH					= 416;	//코트 넓이
	public static final int COURTHEIGHT					= 903;	//코트 높이
		
	// 게임 라인(한단 - 두단 - 포단) 좌표	
	public static final int COURTLINE_SERO1				= 0;
	/**
	 * Vertical court lines split the width 416 into eighths. 416/8 = 52, so the columns fall at 0,
	 * 52, 208, 364 and 416. The line at 364 comes from 416/8*7 = 364.0, which the cast truncates
	 * to an int.
	 */
	public static final int COURTLINE_SERO2				= (int)(COURTWIDTH / 8f);
	/**
	 * 416/2 = 208 marks the center line. It is the same number as COURTLINE_GARO2 but measures the
	 * other axis, so the two must not be swapped.
	 */
	public static final int COURTLINE_SERO3				= (int)(COURTWIDTH / 2f);
	public static final int COURTLINE_SERO4				= (int)(COURTWIDTH / 8f * 7f);
	public static final int COURTLINE_SERO5				= COURTWIDTH;
	
	public static final int COURTLINE_GARO1				= 0;
	/**
	 * Horizontal lines are hand-picked, not derived from COURTHEIGHT. The gaps are 208, 243, 243
	 * and 209 against a total of 903, so changing COURTHEIGHT does not move them. Only
	 * COURTLINE_GARO5 follows it.
	 */
	public static final int COURTLINE_GARO2				= 208;
	/**
	 * 451 sits near half of 903 (451.5) and is the row the other lines are placed around. The
	 * 243-unit gaps on either side are equal, so keep them matched if it moves.
	 */
	public static final int COURTLINE_GARO3				= 451;
	public static final int COURTLINE_GARO4				= 694;
	public static final int COURTLINE_GARO5				= COURTHEIGHT;		
	
	// 게임타입
	public static final int GAMETYPE_NORMAL				= 0;
	public static final int GAMETYPE_TRAINING_STA		= 1;
	public static final int GAMETYPE_TRAINING_STR		= 2;
	public static final int GAMETYPE_TRAINING_SPD		= 3;
	public static final int GAMETYPE_TRAINING_ACC		= 4;
	
	// 게임 상태
	public static final int GAMESTATE_NORMAL			= 0;
	/**
	 * Game states are consecutive from 0. Stored state values depend on them, so new states go at
	 * the end.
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
	 * Timer kinds double as the ids handed to the timer callback, so each one must stay distinct.
	 */
	public static final int TIMER_NETWORKSERVICE		= 1;
	public static final int TIMER_DISCONNECTCHECK		= 2;
	
	/**
	 * Disconnect check results. A result of 0 means still connected, and any other value names
	 * which side dropped.
	 */
	public static final int DISCONNECTCHECK_CONNECTED			= 0;
	public static final int DISCONNECTCHECK_DISCONNECT_SELF		= 1;
	public static final int DISCONNECTCHECK_DISCONNECT_VSUSER	= 2;
	
	// 오브젝트 인덱스
	public static final int CHILD_GAMEMESSAGE			= 1;
	/**
	 * Child slot indices start at 1.
	 */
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
	
	/**
	 * Court item objects run from 1001 to 1009. The coin is set apart at 1999.
	 */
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
	
	/**
	 * OBJECTTYPE_ATTACKAREA is 1000000, far outside every other range. A range test such as "type
	 * >= 10000" would therefore also match it.
	 */
	public static final int OBJECTTYPE_ATTACKAREA				= 1000000;
	public static final int OBJECTTYPE_LAND						= 10000;				//땅
	public static final int OBJECTTYPE_NET						= 10001;				//네트
	public static final int OBJECTTYPE_SERVICEGAUGE				= 10002;				//서비스게이지
	public static final int OBJECTTYPE_TARGETPOINT				= 10003;				//타겟포인트
	public static final int OBJECTTYPE_WALL						= 10004;				//월드 감싸는 벽
	
	/**
	 * Marker and aura types continue the 10000 block of world objects, after land, net, gauge,
	 * target and wall.
	 */
	public static final int OBJECTTYPE_MARK_CIRCLE			= 10005;					//타겟 원형 공
	public static final int OBJECTTYPE_MARK_STAR			= 10006;
	public static final int OBJECTTYPE_TRAININGTARGET		= 10007;					//훈련용 타겟
	public static final int OBJECTTYPE_TRAININGMESSAGE		= 10008;					//훈련용 성공 메세지
	public static final int OBJECTTYPE_BUFFAURA_STR			= 10009;					//스트렝스 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_BUFFAURA_SPD			= 10010;					//스피드스터 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_BUFFAURA_ACC			= 10011;					//엑스퍼트 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_BUFFAURA_STA			= 10012;					//홀릭 버프 아우라 (기본 스탯 열화상)
	public static final int OBJECTTYPE_SWINGTARGET			= 10013;					//스윙 액션 가능 영역
	
	public static final int OBJECTTYPE_CHARAINFO			= 30001;					//캐릭터 정보 창
	public static final int OBJECTTYPE_PRIZE				= 30002;					//상금(보상) 오브젝트
	public static final int OBJECTTYPE_PRIZEBOX				= 30003;					//상자 오브젝트
	public static final int OBJECTTYPE_PRIZELAYER			= 30004;					//상금 레이어
	/**
	 * OBJECTTYPE_INSTANTDARKBACKGROUND takes 30017 even though it sits in the list before 30005. A
	 * new UI type has to pick a number that no entry in this block already uses. Going by list
	 * position is not enough.
	 */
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
	/**
	 * OBJECTTYPE_BOSSRESULTBOARD is 30034, out of sequence with its neighbours. The next free UI
	 * number is therefore 30037, not 30035.
	 */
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
	 * Stage ids start at 0 and are consecutive.
	 */
	public static final int STAGE_SANTORINI			= 0;
	public static final int STAGE_MUSHROOM			= 1;
	public static final int STAGE_ASIATOWN			= 2;
	public static final int STAGE_COOKIE			= 3;
	
	/**
	 * Language ids start at 0. mLanguage defaults to LANGUAGE_KOR.
	 */
	public static final int LANGUAGE_KOR = 0;
	public static final int LANGUAGE_ENG = 1;
	public static final int LANGUAGE_JAP = 2;
	public static final int LANGUAGE_CHI = 3;
	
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
	/**
	 * Point callouts cover each non-deuce score pair from 0 to 40, server first. Deuce and
	 * advantage use their own sounds.
	 */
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
	 * The movie-screen flag and its rectangle are static and start at zero. A zero width and
	 * height mean no area has been set.
	 */
	private static boolean mMovieScreen						= false;
	private static float mMovieScreenW						= 0;
	private static float mMovieScreenH						= 0;
	private static float mMovieScreenX						= 0;
	private static float mMovieScreenY						= 0;
	
}
