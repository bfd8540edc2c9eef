/*
 * Runs the world-tour menu screen: a tab strip with one tab per stage, a WorldTourBoard for the
 * selected stage placed at BOARD_Y, and a recommended-level alarm box under the active tab.
 * createTagMenu rebuilds the board and the box only when the tab changes, and nNowTag = -1 forces
 * a rebuild. Game choices from the board go to the MainMenuListener, except under the cheat path,
 * which records a result on the spot. Each Step also runs TutorialStep, which opens a tutorial
 * popup for certain tutorial steps. When that popup ends, the tutorial advances and the ready
 * screen is requested.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.base.BaseObject;
import com.solmerex.base.IconImageList;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.CheatButton;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;

import global.GlobalImageBase;
import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;

import tools.BaseAlarmBox;
import tools.BaseAlarmBoxListener;
import tools.BaseMoveEffect;
import tools.BaseMoveEffectListener;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;
import tools.Debug;

public class WorldTourPage extends BaseMoveEffect implements WorldTourPageListener, BaseTagListener, TutorialSceneListener,
		BaseAlarmBoxListener, BaseMoveEffectListener {

	private MainMenuListener mListener;

	private final String LOG_TAG = "WorldTourPage";

	/**
	 * User-data ids for finding the tag strip, the board and the alarm box again through GetChild.
	 */
	private final int CHILD_TAG = 1001;
	private final int CHILD_BOARD = 1002;
	private final int CHILD_ALARMBOX = 1003;

	private final int ID_CHEAT_BUTTON = 1004;

	private final int BOARD_Y = 64;

	// 태그의 위치
	private final int TAG_X = 28;
	private final int TAG_Y = 0;
	private final int TAG_W = 720;
	private final int TAG_H = 81;

	private MainTutorial mMainTutorial;
	private MainTournament mMainTournament;

	private int nList;
	private int nNowTag;

	public WorldTourPage(int x, int y, int w, int h, int tag, int list, int select) {
		super(x, y, w, h);

		mMainTutorial = MainTutorial.getInstance();
		mMainTournament = MainTournament.getInstance();
		QuestData questData = QuestData.getInstance();

		nList = list;

		// Tag 생성
		LocalTag mTag = new LocalTag(TAG_X, TAG_Y, TAG_W, TAG_H);
		AddChild(mTag);
		mTag.SetUserData(CHILD_TAG);
		mTag.SetTagCount(mMainTournament.getStageCount());
		mTag.SetListener(this);

		// Every tab set is 240 wide and uses the pair ImgTournamentTab[2k] (off) and [2k+1] (on)
		// for stage k.
		BaseTagSet imgset = new BaseTagSet(GlobalImageMenu.ImgTag, null, 0, 240, 81, 10);
		imgset.setTextOffImage(GlobalImageMenu.ImgTournamentTab[0], 120, 30, 207, 38, 17);
		imgset.setTextOnImage(GlobalImageMenu.ImgTournamentTab[1], 120, 20, 207, 38, 17);
		mTag.AddTag(imgset);

		BaseTagSet imgset1 = new BaseTagSet(GlobalImageMenu.ImgTag, null, 0, 240, 81, 10);
		imgset1.setTextOffImage(GlobalImageMenu.ImgTournamentTab[2], 120, 30, 207, 38, 17);
		imgset1.setTextOnImage(GlobalImageMenu.ImgTournamentTab[3], 120, 20, 207, 38, 17);
		mTag.AddTag(imgset1);

		BaseTagSet imgset2 = new BaseTagSet(GlobalImageMenu.ImgTag, null, 0, 240, 81, 10);
		imgset2.setTextOffImage(GlobalImageMenu.ImgTournamentTab[4], 120, 30, 207, 38, 17);
		imgset2.setTextOnImage(GlobalImageMenu.ImgTournamentTab[5], 120, 20, 207, 38, 17);
		mTag.AddTag(imgset2);

		BaseTagSet imgset3 = new BaseTagSet(GlobalImageMenu.ImgTag, null, 0, 240, 81, 10);
		imgset3.setTextOffImage(GlobalImageMenu.ImgTournamentTab[6], 120, 30, 207, 38, 17);
		imgset3.setTextOnImage(GlobalImageMenu.ImgTournamentTab[7], 120, 20, 207, 38, 17);
		mTag.AddTag(imgset3);

		// 현재 열려 있는 스테이지와 게임으로 이동
		if (tag == PageDefine.TOURNAMENT_FIRST || mMainTournament.isNextStageOpen()) {
			tag = mMainTournament.getOpenedStage();
			select = mMainTournament.getOpenedGame();
		}

		// 스테이지 개수를 넘지 않도록 조정
		int i = (tag > mMainTournament.getStageCount() - 1) ? mMainTournament.getStageCount() - 1 : tag;

		// 현재 오픈되어있는 대상에 대해서 리스트를 만들어 놓는다.
		mMainTournament.checkOpenTournament(mMainTutorial, questData);

		// -1 never equals a tab index, so the first createTagMenu call always builds the board.
		nNowTag = -1;

		// 초기 화면 생성
		createTagMenu(i, select);

		SetMoveEffectListener(this);
	}

	public void Release() {
		mMainTutorial = null;
		super.Release();
	}

	/**
	 * Switching tabs resets the scroll and the selected game to the first one.
	 */
	public void OnTag(BaseTag tag, int tag_index) {
		nList = 0;
		createTagMenu(tag_index, 0);
	}

	public void SetListener(MainMenuListener listener) {
		mListener = listener;
	}

	public synchronized int Step() {
		TutorialStep();
		return super.Step();
	}

	/**
	 * Does nothing if the tab is unchanged. A new board is added only when no CHILD_BOARD child
	 * remains after the old one is released.
	 */
	private void createTagMenu(int tag_menu, int select) {
		XYWHi xywh = GetScreenXYWHi();

		if (nNowTag != tag_menu) {
			nNowTag = tag_menu;

			releaseSubBoard();

			BaseTag tag = (BaseTag) GetChild(CHILD_TAG);
			tag.SelectTag(nNowTag);

			if (GetChild(CHILD_BOARD) == null) {
				WorldTourBoard player = new WorldTourBoard(0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, nNowTag, nList, select);
				AddChild(player);
				player.SetUserData(CHILD_BOARD);
				player.SetListener(this);
			}

			makeRecommendedLevelBox(nNowTag);
		}
	}

	@Override
	public void OnBaseMoveEffectEvent(BaseObject child, int event) {
		// Move-effect event 1 rebuilds the alarm box for the current tab.
		if (event == 1) {
			makeRecommendedLevelBox(nNowTag);
		}
	}

	/**
	 * Replaces any existing alarm box. Tabs 0 to 3 use texts 19/8 to 19/11, and any other index
	 * falls back to text 19/0.
	 */
	private void makeRecommendedLevelBox(int index) {
		if (GetChild(CHILD_ALARMBOX) != null) {
			GetChild(CHILD_ALARMBOX).Release();
		}

		int text_index = 0;
		int star_w = 33;

		switch (index) {
		case 0:
			text_index = 8;
			break;
		case 1:
			text_index = 9;
			break;
		case 2:
			text_index = 10;
			break;
		case 3:
			text_index = 11;
			break;
		}

		// Follows the 240-wide tabs: tab 2 puts the box at x 560.
		int box_x = index * 240 + 80;
		int box_y = 80;
		int box_w = -9999;
		int box_h = -9999;

		IconImageList list = new IconImageList(1);
		list.add(GlobalImageBase.ImgCard[3], star_w, star_w);

		String str = GlobalLoadText.LoadText(19, text_index);

		BaseAlarmBox box = new BaseAlarmBox(box_x, box_y, box_w, box_h, 1500L, null, new GlobalMessageWindowBoard(0, 0, 0, 0), str,
				30, list);

		AddChild(box);
		box.SetUserData(CHILD_ALARMBOX);
	}

	private void releaseSubBoard() {
		if (GetChild(CHILD_BOARD) != null) {
			GetChild(CHILD_BOARD).Release();
		}
	}

	// 월드투어에서 스테이지 게임을 선택했을 때
	// child = WorldTourBoard, tab = 스테이지, select = 게임
	@Override
	public void onTournamentPageEvent(BaseObject child, int sub, int tab, int list, int select) {
		// Called by the board with tab as the stage and select as the game.
		Debug.Log("TEST", "onTournamentPageEvent(" + tab + ", " + select + ")");
		Debug.Log("TEST", "onTournamentPageEvent(" + mMainTournament.getOpenedStage() + ", " + mMainTournament.getOpenedGame() + ")");

		// 치트 사용 시 플레이할 수 있는 게임 선택하면 바로 결과 등록
		if (CheatButton.isCheatOn() && mMainTournament.getOpenedStage() == tab && mMainTournament.getOpenedGame() == select) {
			long regen = 0;
			byte title_index = mMainTournament.getRandomTitle(tab);
			int finalplaycount = mMainTournament.getFinalPlayCount(tab, select) + 1;

			mMainTournament.saveData(tab, select, regen, 0, title_index, 1, finalplaycount);
			mMainTournament.setPlayedStage(tab, select);

			// 다음 게임 오픈 조정
			mMainTournament.controlOpenTournament(tab, select);

			// Forces createTagMenu to rebuild the board on the same tab, so the units show the new
			// open state.
			nNowTag = -1;
			createTagMenu(tab, select);

			PacketHandler mPacketHandler = PacketHandler.getInstance();
			mPacketHandler.setPacket(13004);
			mPacketHandler.send(null);
		} else {
			if (mListener != null) {
				mListener.onMainMenuEvent(child, sub, tab, list, select);
			}
		}
	}

	/**
	 * Runs every frame. The isTutorialSet flag makes each popup open only once per tutorial step.
	 * Only steps 101, 502 and 613 open one. Step 101 focuses at y 380 and the other two at y 520,
	 * and step 613 has no talk event.
	 */
	public void TutorialStep() {
		if (!mMainTutorial.isTutorialSet()) {
			GlobalTutorialScene scene;

			switch (mMainTutorial.getTutorialStep()) {

			case 101:
				scene = new GlobalTutorialScene(this);
				// The scene is added to the top parent as a popup and is passed this page, whose
				// onTutorialSceneEnd handles its end.
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);

				scene.set();

				scene.AddEvent_FocusOff(false);

				String mText = GlobalLoadText.LoadText(18, 3);

				scene.AddEvent_Talk(mText, true);
				scene.AddEvent_Focus(PageDefine.getRateX(950),PageDefine.getRateY(380),280, true, true);

				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);

				break;

			case 502:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);

				scene.set();

				scene.AddEvent_FocusOff(false);

				String mText1 = GlobalLoadText.LoadText(18, 9);

				scene.AddEvent_Talk(mText1, true);
				scene.AddEvent_Focus(PageDefine.getRateX(950),PageDefine.getRateY(520),280, true, true);

				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);

				break;

			case 613:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);

				scene.set();

				scene.AddEvent_Focus(PageDefine.getRateX(950),PageDefine.getRateY(520),280, true, true);

				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
				break;
			}
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene scene, int eventstep) {
	}

	@Override
	public void onTutorialSceneEnd(TutorialScene scene) {
		// isTutorialTouch keeps the step advance and the ready-screen request to one per step.
		// Step 101 requests game 0, while steps 502 and 613 request game 1. The scene is released
		// only inside this guard.
		if (!mMainTutorial.isTutorialTouch()) {
			if (mListener != null) {
				switch (mMainTutorial.getTutorialStep()) {

				case 101:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.MENU_TOURNAMENT_READY, 0, 0, 0);
					break;

				case 502:
				case 613:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.MENU_TOURNAMENT_READY, 0, 0, 1);
					break;
				}
			}

			if (scene != null) {
				scene.Release();
			}
		}
	}

	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw Draw) {
	}

	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw Draw) {
	}

	@Override
	public void onTutorialSceneSkip(TutorialScene scene) {

		// Skipping acts like the back key and then steps the main game's quit window.
		MainGame mg = (MainGame) GetTopParent();
		if (mg != null) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}

	@Override
	public void OnAlarmBoxTimeOver(BaseAlarmBox box) {
	}
}
