/*
 * Hosts the championship menu: a single tag header at the top, and one sub-board below it at
 * BOARD_Y that fills the rest of the page. createTagMenu swaps that sub-board by menu value, but
 * only when the value changes. The main value shows a BattleBoard, and the championship and friend
 * values show a BattleRankingBoard. Events from BattleBoard pass through onBattlePageEvent to the
 * MainMenuListener.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;

import global.GlobalLoadText;

import tools.BaseMoveEffect;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;

public class BattlePage extends BaseMoveEffect implements BaseTagListener,
	BattlePageListener {

	private final String LOG_TAG = "BattlePage";
	
	/**
	 * User-data ids for children. Both kinds of sub-board are tagged CHILD_RANDOM, so one release
	 * call removes whichever is shown.
	 */
	private final int CHILD_TAG = 1001;
	private final int CHILD_RANDOM = 1003;
	private final int CHILD_FIREND = 1004;
	
	private final int BOARD_Y = 64;
	
	private final int TAG_X = 28;
	private final int TAG_Y = 0;
	private final int TAG_W = 720;
	private final int TAG_H = 81;
	
	private MainMenuListener mListener;
	private int nTag, nPrvTag;
	
	private Activity mActivity;
	
	private MainData mMainData;
	
	public BattlePage(int x, int y, int w, int h, int tag, int list, int select, Activity act) {
		super(x, y, w, h);

		mActivity = act;
		
		mMainData = MainData.getInstance();
		
		// Tag 생성
		LocalTag mTag = new LocalTag(TAG_X, TAG_Y, TAG_W, TAG_H);
		AddChild(mTag);
		mTag.SetUserData(CHILD_TAG);
		mTag.SetTagCount(1);
		mTag.SetListener(this);
		
		// 매치 타입
		mTag.AddTag(new BaseTagSet(
				GlobalImageMenu.ImgTag, GlobalLoadText.LoadText(1, 
						3), 
						30, 480, TAG_H, 10));
		
		// The first tag's text is replaced in createTagMenu to match the board shown.
		mTag.SelectTag(0);
	
		// 각 탭별 표시할 스크린을 만든다.
		createTagMenu(tag, list, select);
		
		// 각 페이지별 구글트렉킹
		GoogleTracker.sendScreen("menu_champioship");
	}
	
	@Override
	public void Release() {
		
		mActivity = null;
		mMainData = null;
		
		super.Release();
	}

	// LocalTag
	@Override
	public void OnTag(BaseTag tag, int userData) {
	
		// 점차 확장용으로 Tag 선택하지만.. 현재는 하나만 써서..
		createTagMenu(PageDefine.BATTLE_MAIN, 
				-1, 
				-1);
	}

	public void SetListener(MainMenuListener l) {
		mListener = l;
	}
	
	private void createTagMenu(int tag_menu, int list, int select) {
		XYWHi xywh = GetScreenXYWHi();
		
		nPrvTag = nTag;
		nTag = tag_menu;
		
		// Asking for the board already shown leaves it as is. Without this check, the existing
		// board would be released and rebuilt.
		if(nPrvTag != nTag) {
			releaseSubBoard();
			
			switch(nTag) {
			case PageDefine.BATTLE_MAIN:
				((LocalTag)GetChild(CHILD_TAG)).getTag(0).
					setText(GlobalLoadText.LoadText(1, 
							3));
				
				// The board starts at y 64 and is 64 shorter than the page, so it fills the space
				// below the tag header.
				BattleBoard board = 
					new BattleBoard(0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, mActivity);
				AddChild(board);
				board.SetUserData(CHILD_RANDOM);
				board.SetListener(this);
				break;
			case PageDefine.BATTLE_CHAMPIONSHIP:
			case PageDefine.BATTLE_FRIEND:
				if(nTag == PageDefine.BATTLE_CHAMPIONSHIP) {
					((LocalTag)GetChild(CHILD_TAG)).getTag(0).setText(
							GlobalLoadText.LoadText(1, 7));
					
				} else {
					((LocalTag)GetChild(CHILD_TAG)).getTag(0).setText(
							GlobalLoadText.LoadText(1, 8));
					
				}
				
				// No listener is set on the ranking board, so only BattleBoard forwards events
				// through this page.
				BattleRankingBoard fboard = 
						new BattleRankingBoard(0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, nTag, mActivity);
				
				AddChild(fboard);
				fboard.SetUserData(CHILD_RANDOM);
				break;
			default:
				break;
			}
		}
	}	
	
	private void releaseSubBoard(int id) {
		if(GetChild(id) != null)
			GetChild(id).Release();
	}
	
	private void releaseSubBoard() {
		releaseSubBoard(CHILD_RANDOM);
		releaseSubBoard(CHILD_FIREND);
	}

	@Override
	public void onBattlePageEvent(BaseObject object, int event_handler, int data1, int data2,
			int data3) {
		
		// Events are passed on unchanged, including this page's object argument as sent by the
		// board.
		if(mListener != null)
			mListener.onMainMenuEvent(object, event_handler, data1, data2, data3);
	}
}
