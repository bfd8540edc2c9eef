/*
 * The main-menu play board, with four icon buttons laid out two by two: tournament, battle,
 * network multiplay and boss. Selecting an icon sends a menu event to the listener given by
 * SetListener. The boss icon instead either starts a boss game directly or asks the enclosing menu
 * page for a boss window. Each Step checks the tutorial state in MainTutorial, which may open a
 * focus scene over the matching icon, and then animates the boss badge. When that scene ends, the
 * board advances the tutorial and sends the same event a tap would.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.main;

import com.solmerex.analytics.Analytics;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;

import tools.BaseIcon;
import tools.BaseIconListener;
import tools.BaseImage;
import tools.BaseMoveEffect;
import tools.StaticPhoneData;

/**
 * 플레이보드
 *
 */
public class PlayBoard extends BaseMoveEffect implements BaseIconListener, TutorialSceneListener
{
	/**
	 * Null until SetListener is called; while it is null, neither icon taps nor tutorial endings
	 * send events.
	 */
	private MainMenuListener mListener;
	
	/**
	 * Stored on children with SetUserData; OnSelect switches on these values, and stepBossMark
	 * finds the badge by CHILD_BOSSMARK.
	 */
	private final int CHILD_BACK 			= 1001;
	private final int CHILD_BATTLE 			= 1002;
	private final int CHILD_TOURNAMENT 		= 1003;
	private final int CHILD_NETWORK			= 1005;
	private final int CHILD_BOSS			= 1020;
	private final int CHILD_BOSSMARK		= 1021;
	
	private final int BACKBUTTON_X			= 1136 + 6;
	private final int BACKBUTTON_Y			= -8;
	private final int BACKBUTTON_W			= 126;
	private final int BACKBUTTON_H			= 126;
			
	// 배경 그림 y 좌표
	private int ASSET_Y 			= 0;
	
	// 데이터들
	private MainSubData mMainSubData;
	private MainData mMainData;
	private MainTutorial mMainTutorial;
	
	// 플레이보드 아이콘 크기 및 좌표
	private int iIconX1;
	private int iIconY1;
	private int iIconW;
	private int iIconH;
	
	private int iIconX2;
	private int iIconY2;
	
	private int iIconX3;
	private int iIconY3;
	
	private boolean bBossMark;
		
	private int iBossW;
	private int iBossH;
	
	private int iBossX;
	private int iBossY;
	
	public PlayBoard(int x, int y, int w, int h)
	{
		super(x, y, w, h);
	
		// 개인 데이터 받아오기
		mMainSubData = MainSubData.getInstance();
		mMainData = MainData.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		
		Gl2dDraw gl2ddraw = MainGame.sGl2dDraw;
		// Reduces to base * mHeight / mDrawHeight, and the float cast stops integer division. For
		// example, base 720, height 800 and draw height 720 give 800, so CLIP_Y = (720 - 800) / 2
		// = -40.
		float fAssetH = gl2ddraw.mHeightBase + (gl2ddraw.mHeightBase*((float)gl2ddraw.mHeight / StaticPhoneData.mDrawHeight - 1));
		int CLIP_Y = (int)((gl2ddraw.mHeightBase - fAssetH) / 2);
		ASSET_Y = CLIP_Y;
		// If the scaled asset is shorter than the base, CLIP_Y is positive and is clamped to 0, so
		// the background is never pushed down.
		if(ASSET_Y > 0) // 딱 맞추기
			ASSET_Y = 0;
		
		// At 1.7x, 162 becomes 275 and 146 becomes 248 after truncation.
		float 	rate = 1.7f;
		int 	icon_w = (int)(162 * rate);
		int 	icon_h = (int)(146 * rate);
		
		// 간격을 구하자
		float 	icon_gap_x 	= (w - icon_w * 2) / 3;
		float 	icon_gap_y 	= (h - icon_h * 2) / 3;
		
		// 버튼 위치 결정
		iIconX1 = (int)icon_gap_x;
		iIconY1 = (int)icon_gap_y;
		iIconW	= icon_w;
		iIconH	= icon_h;
		
		GlobalIcon mIcon = new GlobalIcon(iIconX1, iIconY1, iIconW, iIconH);
		AddChild(mIcon);
		mIcon.SetUserData(CHILD_TOURNAMENT);
		mIcon.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[3]));
		mIcon.SetTouchSize(110);
		mIcon.SetBaseIconListener(this);
		
		// Gap + width + gap, which puts the icon in the right column on the same row as the first.
		iIconX2 = iIconX1 * 2 + iIconW;
		iIconY2 = iIconY1;
		
		mIcon = new GlobalIcon(iIconX2, iIconY2, iIconW, iIconH);
		AddChild(mIcon);
		mIcon.SetUserData(CHILD_BATTLE);
		mIcon.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[4]));
		mIcon.SetTouchSize(110);
		mIcon.SetBaseIconListener(this);
		
		iIconX3 = iIconX1;
		// Height + 2 * gap gives the lower row, in the left column.
		iIconY3 = iIconH + iIconY2 * 2;
		
		mIcon = new GlobalIcon(iIconX3, iIconY3, iIconW, iIconH);
		AddChild(mIcon);
		mIcon.SetUserData(CHILD_NETWORK);
		mIcon.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[5]));
		mIcon.SetTouchSize(110);
		mIcon.SetBaseIconListener(this);
		
		// BOSS MODE

		if(mMainSubData.getBossPetPlayCount()*100/5 >= 100 || mMainData.getBossTicketCount() > 0)
			bBossMark = true;
		
		iBossW = iIconW;
		// 152 * 1.7 gives 258, so the boss icon is 10 px taller than the others and extends lower.
		iBossH = (int)(152*rate);
		// iIconX3 equals iIconX1, so this is the right column, level with the network icon.
		iBossX = iIconW + iIconX3 * 2;
		iBossY = iIconH + iIconY2 * 2;

		mIcon = new GlobalIcon(iBossX, iBossY, iBossW, iBossH);
		AddChild(mIcon);
		mIcon.SetUserData(CHILD_BOSS);
		mIcon.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[18]));
		mIcon.SetTouchSize(110);
		mIcon.SetBaseIconListener(this);
	}
	
	/** 메모리 해제 */
	@Override
	public void Release()
	{
		mListener = null;
		super.Release();
	}
	
	/** 메인메뉴 액션 리스너 */
	public void SetListener(MainMenuListener listener)
	{
		mListener = listener;
	}
	
    @Override
    public synchronized int Step() 
    {
    	TutorialStep();
    	stepBossMark();
    	
    	return super.Step();
    }
    
// BASE ICON LISTENER
    
	/** 선택 */
	@Override
	public void OnSelect(BaseIcon mIcon) 
	{
		if(mListener != null)
		{
			// The boss case is inside the listener check too, so without a listener the boss icon
			// does nothing. The tournament and battle events pass -1, -1, while multiplay passes
			// 0, 0.
			switch (mIcon.GetUserData())
			{
			case CHILD_TOURNAMENT:
				mListener.onMainMenuEvent(PlayBoard.this, PageDefine.MENU_TOURNAMENT, PageDefine.TOURNAMENT_FIRST, -1, -1);
				
				Analytics.SendScreen("Screen_WorldtourMenu");
				break;
			case CHILD_BATTLE:
				mListener.onMainMenuEvent(PlayBoard.this, PageDefine.MENU_BATTLE, PageDefine.BATTLE_MAIN, -1, -1);
				
				Analytics.SendScreen("Screen_ChampionshipMenu");
				break;
			case CHILD_NETWORK:
				mListener.onMainMenuEvent(PlayBoard.this, PageDefine.MENU_MULTIPLAY, PageDefine.MULTIPLAY_MAIN, 0, 0);
				
				Analytics.SendScreen("Screen_MultiplayMenu");
				break;
			case CHILD_BOSS:
				if(bBossMark)
					startBoss();
				else
					((MenuPage)GetParent().GetParent()).makeBossWindow();
				
				break;
			}
		}
	}
    
    
    // 새로운 표시
 	private void stepBossMark()
 	{
 		// The badge is created on the first Step in which bBossMark is true. Because of the else,
 		// its wobble first starts on a later Step whose frame is a multiple of 50. Each wobble is
 		// a 20-frame rotation in a random direction plus a brief brightening. The y offsets
 		// cancel, so the badge sits at iBossY and 90 px in from the icon's right edge.
 		if(bBossMark)
 		{
 			if(GetChild(CHILD_BOSSMARK) == null)
 			{
 	 			BaseImage mImg = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], iBossX + iBossW - 60 - 30, iBossY -10 + 10, 102, 102, 0);
 				AddChild(mImg);
 				mImg.SetUserData(CHILD_BOSSMARK);
 			}
 			else if(GetFrame() % 50 == 0)
 			{
 				((BaseImage)GetChild(CHILD_BOSSMARK)).SetDynamicRotate(0, 20, 2, 1, 0, (WipiRand.CheckPercent(50) ? 2000 : -2000), 0);
 				((BaseImage)GetChild(CHILD_BOSSMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
 			}
 		}
 	}
    
 	private void startBoss()
 	{
 		// The top parent must be a MainGame. Game type 6, a random stage index and one player are
 		// written to MainData, and then loading page 2 is made.
 		PageHandler phandler = ((MainGame) GetTopParent()).GetPageHandler();
 		MainData mMainData = MainData.getInstance();
 		
 		mMainData.setGameType(6);
		int rand = WipiRand.Rand(0,4);
		mMainData.setStageIndex(rand);
		
		int player_count = 1;
		mMainData.setPlayerCount(player_count);

		phandler.makeLoadingPage(2);
 	}
    
    //---------------------------------------------//
	//-------- 튜토리얼 씬 --------------------------//
	//---------------------------------------------//
	public void TutorialStep()
	{
		// The isTutorialSet flag lets each step build only one scene; setting it after the scene
		// is made stops later Steps from adding another. Steps 100, 501 and 612 focus the
		// tournament icon, 1101 the battle icon and 1201 the multiplay icon.
		if(!mMainTutorial.isTutorialSet())
		{
			switch(mMainTutorial.getTutorialStep())
			{
			case 100:
			case 501:
			case 612:
				GlobalTutorialScene mScene;
				mScene = new GlobalTutorialScene(PlayBoard.this);
				
				// 최상위에 붙인다.
				GetTopParent().AddPopupChild(mScene);
				mScene.SetUserData(PageDefine.PAGE_TUTORIAL);
				mScene.set();

				// 원하는 이벤트 추가
				mScene.AddEvent_Focus(PageDefine.getRateX(iIconX1 + iIconW/2), PageDefine.getRateY(iIconY1 + iIconH/2) + 70, 270, true, true);
				mScene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			case 1101:
				mScene = new GlobalTutorialScene(PlayBoard.this);
				GetTopParent().AddPopupChild(mScene);
				mScene.SetUserData(PageDefine.PAGE_TUTORIAL);
				mScene.set();
				mScene.AddEvent_Focus(PageDefine.getRateX(iIconX2 + iIconW/2), PageDefine.getRateY(iIconY2 + iIconH/2) + 70, 270, true, true);
				mScene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			case 1201:
				mScene = new GlobalTutorialScene(PlayBoard.this);
				GetTopParent().AddPopupChild(mScene);
				mScene.SetUserData(PageDefine.PAGE_TUTORIAL);
				mScene.set();
				mScene.AddEvent_Focus(PageDefine.getRateX(iIconX3 + iIconW/2), PageDefine.getRateY(iIconY3 + iIconH/2) + 70, 270, true, true);
				mScene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			}
		}
	}
	
	/**
	 * Only the end of a scene matters to this board; the event, skip and draw callbacks do
	 * nothing.
	 */
	@Override
	public void onTutorialSceneEvent(TutorialScene mTutorialScene, int eventIndex) 
	{
		
	}

	@Override
	public void onTutorialSceneEnd(TutorialScene mTutorialScene) 
	{
		// The touch flag makes the scene end count once. The step is advanced, and then the same
		// event an icon tap would send goes out, except that battle passes 0, 0 here instead of
		// -1, -1. The scene is released even without a listener.
		if(!mMainTutorial.isTutorialTouch())
		{
			if(mListener != null)
			{
				switch(mMainTutorial.getTutorialStep())
				{
				case 100:
				case 501:
				case 612:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(PlayBoard.this, PageDefine.MENU_TOURNAMENT, PageDefine.TOURNAMENT_FIRST, -1, -1);
					break;
				case 1101:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(PlayBoard.this, PageDefine.MENU_BATTLE, PageDefine.BATTLE_MAIN, 0, 0);
					break;
				case 1201:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(PlayBoard.this, PageDefine.MENU_MULTIPLAY, PageDefine.MULTIPLAY_MAIN, 0, 0);
					break;
				}
			}
			
			if(mTutorialScene != null)
				mTutorialScene.Release();
		}
	}

	@Override
	public void onTutorialSceneSkip(TutorialScene mTutorialScene) 
	{
		
	}
	
	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) 
	{
		
	}

	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) 
	{
		
	}
	
}
