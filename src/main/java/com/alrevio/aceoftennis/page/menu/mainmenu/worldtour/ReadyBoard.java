/*
 * Builds the ready panel shown before a world-tour game starts and reports the player's start
 * choice to a ReadyBoardListener. The constructor stacks the panel's pieces as child images: the
 * background, a stadium picture chosen by stage and game, the stage's tab label, the player-count
 * text and a start button whose icons depend on ad_type. A start-button click and AutoWindow's
 * onGameStart clear the auto-play flag in MainData and report event 1. onAutoGameStart sets the
 * flag and reports event 2. SetListener is expected to be called before the start button can be
 * clicked.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.menu.AutoWindow;
import com.alrevio.aceoftennis.page.menu.AutoWindowListener;

import data.tournament.TournamentDefine;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseString;
import tools.BaseStringArea;

public class ReadyBoard extends BaseObject implements BaseButtonListener, AutoWindowListener {

	private ReadyBoardListener mListener;
	
	private final int BUTTON_GAMESTART = 1001;
	private final int POPUP_AUTOPLAY = 1002;
	
	private int iStageIndex;
	private int iGameIndex;
	private MainTutorial mMainTutorial;
	
	public ReadyBoard(int x, int y, int w, int h, int ad_type, int player_count, int stage, int game) {
		super(x, y, w, h);
		
		iStageIndex = stage;
		iGameIndex = game;
		mMainTutorial = MainTutorial.getInstance();

		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgBattleReady[0], 0, 0, 352, 597, 0);
		AddChild(mImg);

		int tournament_index = stage;
		// Each stage has five stadium pictures, so the game number wraps around them: stage 1,
		// game 7 uses ImgTournamentStadium[1][2].
		int game_index = game % 5 ;
		BaseImage mImg1 = new BaseImage(GlobalImageMenu.ImgTournamentStadium[tournament_index][game_index], 10, 12, 332,
				249, 0);
		AddChild(mImg1);

		BaseImage mImg2 = new BaseImage(GlobalImageMenu.ImgBattleReady[2], 176, 186, 275, 50, 17);
		AddChild(mImg2);

		// The tab images come in pairs per stage, and the even one is the same image WorldTourPage
		// uses as a tab's off state: stage 3 picks index 6.
		BaseImage mImg3 = new BaseImage(GlobalImageMenu.ImgTournamentTab[tournament_index * 2], 176, 211, 207, 38, 48);
		AddChild(mImg3);

		BaseImage mImg4 = new BaseImage(GlobalImageMenu.ImgBattleReady[3], 10, 266, 332, 52,	0);
		AddChild(mImg4);
		
		BaseString mStr = new BaseString();
		mStr.set(TournamentDefine.getStringPlayerCount(player_count));
		if (mStr != null) {
			BaseStringArea mStrArea = new BaseStringArea(10, 266, 332, 52, mStr, 48,
					30, 0xFFFFFF);
			AddChild(mStrArea);
		}

		BaseImage mImg5 = new BaseImage(GlobalImageMenu.ImgBattleReady[4], 93, 326, 159, 158,
				0);
		AddChild(mImg5);

		// 광고 타입에 따라 시작 버튼의 아이콘 배치
		BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgBattleReady[7], GlobalImageMenu.ImgBattleReady[8], null);
		// ad_type 1 or 2 puts ImgBattleReady[9] at x 52 and a price icon at x 212, [4] for 2 and
		// [3] for 1. ad_type 3 puts only ImgBattleReady[9], at x 152. Any other value leaves the
		// button without icons.
		if(ad_type == 2 || ad_type == 1){
			img.setIconImage(GlobalImageMenu.ImgBattleReady[9], 52, 23, 160, 48, 0);
			if(ad_type == 2){
				img.setIconImage(GlobalImageMenu.ImgPriceIcon[4], 212, 15, 54, 65, 0);				
			}else{
				img.setIconImage(GlobalImageMenu.ImgPriceIcon[3], 212, 14, 69, 66, 0);				
			}
		}else if(ad_type == 3){
			img.setIconImage(GlobalImageMenu.ImgBattleReady[9], 152, 23, 160, 48, 17);
		}

		LocalButton btn = new LocalButton(BUTTON_GAMESTART, 22, 488, 305, 95, img);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);

	}

	/**
	 * Drops the tutorial and listener references before the base release, so later callbacks into
	 * this board find no listener.
	 */
	public void Release() {
		mMainTutorial = null;
		mListener = null;
		super.Release();
	}

	public void SetListener(ReadyBoardListener listener) {
		mListener = listener;
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		// Resets the shared auto-play flag so that a manual start never inherits an earlier
		// auto-play choice before event 1 is sent.
		MainData.getInstance().setAutoPlay(false);
		mListener.onReadyBoardEvent(this, 1);
		Analytics.SendScreen("Screen_WorldtourStart");
	}

	@Override
	public void onAutoGameStart(AutoWindow window) {
		if (mListener != null) {
			MainData.getInstance().setAutoPlay(true);
			mListener.onReadyBoardEvent(this, 2);
			Analytics.SendScreen("Screen_WorldtourStart");
		}
		// The window is released even when no listener is set, so it never stays open after either
		// choice.
		window.Release();
	}

	@Override
	public void onGameStart(AutoWindow window) {
		if (mListener != null) {
			MainData.getInstance().setAutoPlay(false);
			mListener.onReadyBoardEvent(this, 1);
			Analytics.SendScreen("Screen_WorldtourStart");
		}
		window.Release();
	}
}
