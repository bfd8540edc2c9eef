/*
 * Shows a window with a close button, a next-page button and the remaining play count, which is 5
 * minus MainSubData's boss play count. OnButtonClick plays a select sound for every click, runs
 * the action for the matched id and then releases the window. The next-page action routes to a
 * menu page chosen from asset counts. startBoss writes the game settings to MainData and opens the
 * loading page.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.TextArea;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.global.LocalMainMessageWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import global.GlobalLoadText;
import global.GlobalMessageBoard;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseImage;

public class BossWindow extends LocalMainMessageWindow
{
	private static final int W = 424;
	private static final int H = 562;
	private static final float MAG = 1.2f;
	
	private static final int X = 428;
	private static final int Y = 119;		
	
	public static final int WIDNOW_CHAMPIONSHIP	= 1;
	public static final int WIDNOW_MULTIPLAY	= 2;
	
	public static final int TYPE_READY = 1;
	public static final int TYPE_START = 2;
	
	private int iType;
		
	private final String LOG_TAG = "LoginRewardWindow";
	private final int CHILD_IMAGE_BACK		= 1001;
	private final int CHILD_IMAGE_ICON		= 1002;
	private final int NUMBER_COUNT			= 1003;	
	
	private final int CHILD_BOSS			= 1004;
	private final int BUTTON_X				= 1005;
	private final int BUTTON_NEXTPAGE		= 1006;
	private final int BUTTON_BUY_TICKET 	= 1007;
	private final int CHILD_IMAGE_BOSS_TICKET 				= 1008;
	private final int CHILD_IMAGE_BOSS_CONTINUE_TICKET 		= 1009;
	private final int CHILD_BOSS_TICKET_COUNT 				= 1010;
	private final int CHILD_BOSS_CONTINUE_TICKET_COUNT 		= 1011;
	private final int BUTTON_START 			= 1012;
	
	private MainData mMainData;
	
	public BossWindow()
	{
		super(X, Y, W, H, -1);
		
		GlobalMessageBoard board = new GlobalMessageBoard(17, 17, 
				390, 428, true);
		AddChild(board);
		
		MainSubData mMainSubData = MainSubData.getInstance();
		// buttons
		BaseButton btn;
		BaseButtonImageSet mImg;
		
		// close button
		mImg = new BaseButtonImageSet(GlobalImage.Interface[4][2], GlobalImage.Interface[4][3]);
		btn = new BaseButton(BUTTON_X, 367, -6, 63, 63, mImg);
		btn.SetListener(this);
		// Sets a touch area larger than the 63 x 63 image, which sits partly above the window's
		// top edge at y -6.
		btn.SetTouchArea(-50,-50,100,100);
		AddChild(btn);	
		
		// btn nextpage		
		mImg = new BaseButtonImageSet(GlobalImageMenu.ImgMail[8]);
		mImg.setIconImage(GlobalImageMenu.ImgQuest[1], 103, 47, 132, 41, 48);
		btn = new LocalButton(BUTTON_NEXTPAGE, 109, 448, 206, 94, mImg);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchArea(-20, -50, 40, 70);
		btn.SetTouchSize(110);
		
		// backround board
		BaseImage mImg1 = null;
		
		mImg1 = new BaseImage(GlobalImageMenu.ImgLotteryWindow[32], 212, 231, 393, 381, 48);
		AddChild(mImg1);
		mImg1.SetUserData(CHILD_IMAGE_BACK);	
		
		mImg1 = new BaseImage(GlobalImageMenu.ImgMainMenu[19], 212, 231, 100, 145, 48);
		AddChild(mImg1);
		mImg1.SetUserData(CHILD_IMAGE_ICON);
		mImg1.SetDynamicScale(0,25,0,1,-1, 1f,1f, 0.95f,0.95f);
		
		mImg1 = (new BaseImage(GlobalImageMenu.ImgMainMenu[17], 212, 50, 104, 34, 17));		
		AddChild(mImg1);	
		
		// text		
		String tmp_str = GlobalLoadText.LoadText(14, 12);
		// For example, a play count of 2 shows 3; the value is not clamped, so a count above 5
		// shows a negative number.
		tmp_str = WipiTools.Replace(tmp_str, 0, 5-mMainSubData.getBossPetPlayCount());
		TextArea text = new TextArea(25, 320, 374, 100, tmp_str, 48, 7685398, 30);		
		AddChild(text);
	}

	@Override
	public void Release() 
	{
		mMainData = null;
		
		super.Release();
	}	

	@Override
	public void OnButtonClick(BaseButton btn) 
	{
		// The sound plays before the switch, so ids with no case also make it.
		GlobalSoundMenu.playSound(R.raw.menu_select);
		
		// Each matched case releases the window after its action, so the window is gone whichever
		// path is taken.
		switch(btn.GetUserData())
		{
		case BUTTON_BUY_TICKET: 
			((MenuPage)GetParent()).makeBossTicketShopWindow();
			Release();
			break;
		case BUTTON_NEXTPAGE: 
			gotoGamePage();
			Release();
			break;
		case BUTTON_X: 
			Release();
			break;
		case BUTTON_START: 		
			startBoss();
			Release();
			break;
		}
	}
	private void gotoGamePage()
	{
		AssetHandler assethandler = AssetHandler.getInstance();
		
		if(assethandler != null) {
			// Checked in priority order: a positive lightning count opens the tournament page,
			// otherwise a positive fist count opens battle, otherwise the multiplay main page
			// opens with arguments 0, 0. If getInstance returns null nothing opens, but the caller
			// still releases the window.
			if(assethandler.getLightning().getCount() > 0)
				((MainGame)GetTopParent()).onMainMenuEvent(this, PageDefine.MENU_TOURNAMENT, PageDefine.TOURNAMENT_FIRST, -1, -1);
			else if(assethandler.getFist().getCount() > 0) 
				((MainGame)GetTopParent()).onMainMenuEvent(this, PageDefine.MENU_BATTLE, PageDefine.BATTLE_MAIN, -1, -1);
			else 
				((MainGame)GetTopParent()).onMainMenuEvent(this, PageDefine.MENU_MULTIPLAY, PageDefine.MULTIPLAY_MAIN, 0, 0);
		}
	}
	private void startBoss()
	{
		PageHandler handler = ((MainGame)GetTopParent()).GetPageHandler();
		
		MainData maindata = MainData.getInstance();		
		
		// Game type 6, a stage index from WipiRand.Rand(0, 4) and one player are written to the
		// shared MainData before makeLoadingPage(2) is called.
		maindata.setGameType(6);
		maindata.setStageIndex(WipiRand.Rand(0, 4));
		
		int player_count = 1;
		maindata.setPlayerCount(player_count);		
		
		handler.makeLoadingPage(2);	
	}
	public int BackPress()
	{
		int touchret = super.BackPress();		
		
		//Quit
		if(touchret == -1) 
		{
			// Back press releases directly instead of going through closeWindow, the same as the
			// button paths.
			Release();
			touchret= 0;
		}
		
		return touchret;
	}
}
