/*
 * Shows one world-tour stage: a character board on the left, a divider and a draggable vertical
 * list with one WorldTourUnit per game of that stage. The constructor clamps the stage index and
 * picks which game to scroll to, and insertStadiumUnit then fills the list and sets its scroll
 * position. Each unit reports back to this board. Event 1 records the current place on the
 * PlaceStack and asks the page listener to open the ready screen. Any other event shows a text
 * popup.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.base.BaseObject;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;

import data.tournament.TournamentUnitSet;

import global.GlobalLoadText;

import tools.BaseImage;
import tools.BaseString;
import tools.ListVBoard;
import tools.PlaceStack;

public class WorldTourBoard extends LocalBoard implements WorldTourBoardListener {

	private WorldTourPageListener mListener;

	private final String LOG_TAG = "TournamentBoard";

	private final int CHILD_CHARA = 1001;
	private final int CHILD_LISTBOARD = 1002;
	private final int CHILD_TUTORIALSCENE = 1003;

	private PlaceStack mPlace;
	private MainChara mMainChara;
	private MainTournament mMainTournament;
	private QuestData mQuestData;

	private int nTagIndex;
	private TournamentUnitSet mGameData;
	private int nListIndex;

	public WorldTourBoard(int x, int y, int w, int h, int tag, int list_index, int select_index) {
		super(x, y, w, h);

		mPlace = PlaceStack.getInstance();
		mMainChara = MainChara.getInstance();
		mMainTournament = MainTournament.getInstance();
		mQuestData = QuestData.getInstance();

		nTagIndex = tag;

		// 스테이지 개수를 넘으면 마지막 스테이지로 조정
		if (nTagIndex > mMainTournament.getStageCount() - 1) {
			nTagIndex = mMainTournament.getStageCount() - 1;
		}
		
		mGameData = mMainTournament.getTournamentUnit(nTagIndex);

		// 즐기펫 배틀에서 승리해서 넘어온 경우 최종 게임의 위치 구하기
		if (mQuestData.isPlayWithPetWin()) {
			nListIndex = mMainTournament.getLastDoubleGameIndex(nTagIndex);
		} else {
			// 해당 월드투어 위치가 현재 플레이할 수 있는 월드투어이면
			if (nTagIndex == mMainTournament.getOpenedStage()) {
				nListIndex = mMainTournament.getOpenedGame();
			} else {
				// 플레이할 수 있는 월드투어가 아니면 시작 위치로 포커스
				nListIndex = 0;
			}
		}

		CharaBoardHandler charaboard = new CharaBoardHandler(0, 0, w, h);
		AddChild(charaboard);
		charaboard.SetUserData(CHILD_CHARA);

		charaboard.setCharaBoard(3, mMainChara.getCharacterData(), null);
		charaboard.setLook();


		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[2], 384, 23, 5, 626, 0);
		AddChild(mImg);

		// The list's children are found again through CHILD_LISTBOARD, so its user data must be
		// set before insertStadiumUnit runs below.
		ListVBoard mRankingList = new ListVBoard(392, 50, 726, 573);
		mRankingList.SetUserData(CHILD_LISTBOARD);
		AddChild(mRankingList);
		mRankingList.SetDragType(true);
		mRankingList.setAutoArrange(false);
		mRankingList.SetUnit(726, 280, 0, 0, 0, 13);
		insertStadiumUnit();

		// Only stage indexes 0 to 3 send a tracking screen. Any other index sends none.
		if (nTagIndex == 0) {
			GoogleTracker.sendScreen("menu_worldtour_santorini");
		} else if (nTagIndex == 1) {
			GoogleTracker.sendScreen("menu_worldtour_mushroom");
		} else if (nTagIndex == 2) {
			GoogleTracker.sendScreen("menu_worldtour_cookie");
		} else if (nTagIndex == 3) {
			GoogleTracker.sendScreen("menu_worldtour_asiatown");
		}
	}

	public void Release() {
		mMainTournament = null;
		mListener = null;
		mPlace = null;
		mQuestData = null;
		super.Release();
	}

	public synchronized int Step() {
		
		return super.Step();
	}

	public void SetListener(WorldTourPageListener listener) {
		mListener = listener;
	}

	/**
	 * Needs mGameData and nListIndex, which the constructor sets before calling this. Each unit is
	 * marked playable only when MainTournament reports that game as open.
	 */
	private void insertStadiumUnit() {
		int count = mGameData.getUnitCount();

		ListVBoard mList = (ListVBoard) GetChild(CHILD_LISTBOARD);
		if (mList != null) {
			for (int i = 0; i < count; i++) {
				boolean bState = false;

				if (mMainTournament.isOpenTournament(nTagIndex, i)) {
					bState = true;
				}

				WorldTourUnit unit = new WorldTourUnit(nTagIndex, i, bState);
				mList.AddUnit(unit);
				unit.SetListener(this);
			}
			
			// Scrolls so that half a unit shows above the target. With a unit height of 280, index
			// 3 gives 840 - 140 = 700. Index 0 gives -140, which the first check raises to 0.
			float pos = nListIndex * mList.getUnitH() - mList.getUnitH() / 2;
			// total is the largest scroll that still fills the list. With 5 units and the 573-high
			// list it is 1400 - 573 = 827. Because the upper clamp runs last, a list shorter than
			// the view ends up at total.
			float total = mList.getUnitH() * count - mList.GetXYWH().H;
			if (pos < 0) {
				pos = 0;
			}
			if (pos > total) {
				pos = total;
			}
			
			mList.SetScrollPos(pos);
		}
	}

	/**
	 * Touch events from units need no handling here.
	 */
	@Override
	public void onTournametnBoardTouchEvent(BaseObject child) {
	}

	@Override
	public void onTournamentBoardEvent(BaseObject child, int index, int event) {
		if (event == 1) {
			// 게임 시작
			if (mListener != null) {
				int list = 0;

				ListVBoard mList = (ListVBoard) GetChild(CHILD_LISTBOARD);
				if (mList != null) {
					list = mList.GetScrollPosByIndex();
				}

				// The top place is replaced with stage, scroll position and game, the same three
				// values WorldTourPage's constructor takes as tag, list and select.
				mPlace.popPlace();
				mPlace.pushPlace(PageDefine.PAGE_MENU, PageDefine.MENU_TOURNAMENT, nTagIndex, list, index);
				mListener.onTournamentPageEvent(this, PageDefine.MENU_TOURNAMENT_READY, nTagIndex, 0, index);
			}
		} else {
			// Every event other than 1 opens text 19/0 in a popup window instead of starting a
			// game.
			BaseString str = new BaseString(GlobalLoadText.LoadText(19, 0));
			LocalTextWindow window = new LocalTextWindow();
			AddPopupChild(window);
			window.setLocalTextWindow(str, 2, null);
		}
	}
}
