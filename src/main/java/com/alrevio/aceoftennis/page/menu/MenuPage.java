/*
 * Runs the main menu screen. It builds a background, an asset bar, a social column, a back button
 * and the main menu handler as children, then on every Step drives the menu tutorial, a
 * one-at-a-time popup queue and deferred reward cleanup. stepPopup works as a priority chain over
 * the shared data singletons: when no popup is tracked, it counts frames for the first condition
 * that holds and opens that window after more than ten. It then records the window's user-data id
 * in iPopupChildID and clears the id once no child with that id remains. Tutorial steps create
 * tutorial scenes on the top parent, and their end callbacks advance the tutorial and steer the
 * main menu, while static flags keep some popups from repeating across page instances until init()
 * or initMenuWindow() resets them.
 */
package com.alrevio.aceoftennis.page.menu;

import android.app.Activity;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.moregames.CrossPromotionData;
import com.alrevio.aceoftennis.moregames.CrossPromotionWindow;
import com.alrevio.aceoftennis.notification.EventAlarmHandler;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageListener;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetPage;
import com.alrevio.aceoftennis.page.menu.attendance.AttendanceWindow;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuHandler;
import com.alrevio.aceoftennis.page.menu.quest.QuestWindow;
import com.alrevio.aceoftennis.page.menu.rewardbox.RewardBoxEvent;
import com.alrevio.aceoftennis.page.menu.rewardbox.RewardBoxListener;
import com.alrevio.aceoftennis.page.menu.rewardbox.RewardBoxWindow;
import com.alrevio.aceoftennis.page.menu.social.LotteryWindow;
import com.alrevio.aceoftennis.page.menu.social.RewardProcListener;
import com.alrevio.aceoftennis.page.menu.social.RewardWindow;
import com.alrevio.aceoftennis.page.menu.social.SocialPage;

import data.mail.MailUnit;

import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindowListener;

import google.GameHelper;

import tools.BaseAlarmBox;
import tools.BaseIcon;
import tools.BaseIconListener;
import tools.BaseImageSetObject;
import tools.BaseString;
import tools.Debug;
import tools.PlaceStack;
import tools.StaticPhoneData;
import tools.StaticTools;

public class MenuPage extends BaseObject implements BaseIconListener, MenuPageListener, TutorialSceneListener,
		GlobalTextWindowListener, RewardProcListener, RewardBoxListener {

	////////////////////
	////////DEBUG CLASS
	///////////////////
	private final String LOG_TAG = "MenuPage";

	///////////////////
	/////////CHILD EVENT ID 
	//////////////////
	/**
	 * AddChild() 할 때 사용하는 UserData
	 */
	private final int CHILD_BACK = 1001;
	/**
	 * User-data ids for fixed children. GetChild looks children up by these values, so each must
	 * stay distinct from the others and from the popup ids below.
	 */
	private final int CHILD_ASSET = 1002;
	private final int CHILD_SOCIAL = 1003;
	private final int CHILD_MAINMENU = 1004;
	private final int CHILD_BACKBUTTON = 1005;
	private final int CHILD_QUESTSCENE = 1012;
	

	/**
	 * 팝업창에 사용하는 UserData
	 */
	private final int POPUPCHILD_NEWSTAGE = 2001;
	/**
	 * These ids double as values of iPopupChildID. stepPopup compares them against GetChild
	 * results to learn when the matching popup has closed. CHILD_REWARD_PROC sits in this range
	 * but is looked up only in stepRewardClose.
	 */
	private final int POPUPCHILD_QUESTWINDOW = 2002;
	private final int POPUPCHILD_STARPOINT = 2003;
	private final int POPUPCHILD_90SALE = 2004;
	private final int CHILD_REWARD_PROC = 2005;
	private final int POPUPCHILD_CHAMPIONSHIP_REWARD = 2006;
	private final int POPUPCHILD_MULTIPLAY_REWARD = 2007;
	private final int POPUPCHILD_DAILYMISSION = 2008;
	private final int POPUPCHILD_NOTICE = 2009;
	private final int POPUPCHILD_AUTOPLAY = 2010;
	private final int POPUPCHILD_UPDATE_REWARD = 2011;
	private final int POPUPCHILD_FREEBOXWINDOW = 2012;
	private final int POPUPCHILD_UNCONNECTEDWINDOW = 2013;
	private final int POPUPCHILD_ATTENDANCEWINDOW = 2014;
	private final int POPUPCHILD_ALARM_REWARD = 2015;
	private final int POPUPCHILD_BOSS = 2016;
	private final int POPUPCHILD_SHOP_ITEM = 2017;
	private final int POPUPCHILD_CROSS_PROMOTION = 2018;
	private final int POPUPCHILD_REWARDWINDOW = 2019;
	
	///////////////////
	/////////CHILD OPTION VALUE
	//////////////////	
	
	/**
	 * 이벤트, 광고창 등이 공통으로 사용하기 때문에 팝업의 타입을 정리함
	 */
	private static int iAttendanceWindow;
	/**
	 * Being static, these flags survive a new MenuPage: 0 lets the popup appear and 1 marks it
	 * shown. init() clears all of them, initMenuWindow() clears only the daily and unconnected
	 * ones, and setMenuWindow() sets the unconnected flag to 1 so that popup is skipped.
	 * iCrossPromotionWindow counts instead: only the value 1 queues the promotion, 2 marks it
	 * shown, and 3 blocks it.
	 */
	private static int iDailyWindow;
	private static int iNoticwWindow;
	private static int iUpdateWindow;
	private static int iUnConnectedWindow;
	private static int iCrossPromotionWindow;

	////////////////////
	////////INTERFACE CALLBACK CLASS
	///////////////////
	private PageListener mListener;

	//////////////
	/////MENU BG OPTION VALUE
	//////////////
	private float CLIP_Y = 0.0f;

	////////////////
	///// ASSET OPTION VALUE
	////////////////
	private final int ASSET_X = 0;
	/**
	 * Not final: the constructor replaces it with CLIP_Y capped at 0, and the back button and
	 * several tutorial focus points are placed relative to it.
	 */
	private int ASSET_Y = 0;
	private final int ASSET_W = 1100;
	private final int ASSET_H = 100;
	
	private final int MAINMENU_X = 0;
	private final int MAINMENU_Y = 66;
	private final int MAINMENU_W = 1146;
	private final int MAINMENU_H = 737;
	
	//////////////
	/////MENUBACK BUTTON OPTION VALUE
	//////////////
	private final int BACKBUTTON_X = 1142;
	/**
	 * Not used for placement; the constructor puts the button one button height above ASSET_Y
	 * instead.
	 */
	private final int BACKBUTTON_Y = -8;
	private final int BACKBUTTON_W = 126;
	private final int BACKBUTTON_H = 126;
	
	////////////////
	///// SOCIAL OPTION VALUE
	////////////////
	private final int SOCIAL_X = 1143;
	private final int SOCIAL_Y = 135;
	private final int SOCIAL_W = 137;
	private final int SOCIAL_H = 594;
	/////////////
	//////QUEST OPTION VALUE
	/////////////
	private final int QUESTWIDNOW_WIDTH = 868;
	/**
	 * Shared by the quest window and the free reward box window, both centered on the top parent's
	 * screen rectangle.
	 */
	private final int QUESTWIDNOW_HEIGHT = 584;

	/////////////
	//////REWARD OPTION VALUE
	/////////////
	private final int REWARDWIDNOW_WIDTH = 868;
	private final int REWARDWIDNOW_HEIGHT = 600;

	/////////////
	//////DATA REFERENCE VALUE
	/////////////
	private Activity mActivity;

	/**
	 * Number of the last quest whose achievement window was opened. It starts at -1, so any
	 * non-negative quest number counts as new.
	 */
	private int iPrevQuestNumber;
	private PlaceStack mPlace;

	private MainTutorial mMainTutorial;
	private QuestData mQuestData;
	private MainTournament mMainTournament;
	private MainData mMainData;
	private GameHelper mGameHelper;
	private MainPlayer mMainPlayer;
	private MainOption mMainOption;
	private MainSubData mMainSubData;

	/**
	 * 보상창 동작 변수
	 */
	private boolean bRewardClose;
	/**
	 * Id of the popup stepPopup last opened and is waiting on, or 0 when none is tracked. While it
	 * is non-zero, no new popup is started.
	 */
	private int iPopupChildID;
	/**
	 * Frames counted toward the next popup. The counter is shared by all candidates and reset to 0
	 * only when a popup opens, so frames spent while one condition held carry over if a different
	 * condition takes its place.
	 */
	private int iPopupChildFrame;
	private int iQuestPopupChildID;
	private int iQuestPopupChildFrame;
	private boolean bRecv;

	/**
	 * Sends the screen events, caches the data singletons and adds the children in this order:
	 * background, asset bar, social column, back button, main menu. Each child gets its user-data
	 * id right after AddChild so later GetChild calls can find it.
	 */
	public MenuPage(int x, int y, int w, int h, Activity activity) {
		Set(x, y, w, h);
		Debug.Log(LOG_TAG, "MenuPage() 생성자");
		mActivity = activity;

		GoogleTracker.sendScreen("menu_main");
		Analytics.SendScreen("Screen_MainMenu");
		
		// Set per instance, so a fresh page can reopen the achievement window for a quest an
		// earlier page already showed.
		iPrevQuestNumber = -1;

		mPlace = PlaceStack.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		mQuestData = QuestData.getInstance();
		mMainTournament = MainTournament.getInstance();
		mMainData = MainData.getInstance();
		mGameHelper = GameHelper.getInstance();
		mMainPlayer = MainPlayer.getInstance();
		mMainOption = MainOption.getInstance();
		mMainSubData = MainSubData.getInstance();

		bRewardClose = false;
		bRecv = false;

		// The background starts in state CHILD_BACK, the same state onMenuEvent restores when the
		// main menu comes back.
		MenuBack menuback = new MenuBack(0, 0, w, h);
		AddChild(menuback);
		menuback.SetUserData(CHILD_BACK);
		menuback.setState(CHILD_BACK);

		// vertical offset of the visible area when the surface is taller than the draw height
		Gl2dDraw gl_check = MainGame.sGl2dDraw;
		// Simplifies to mHeightBase * mHeight / mDrawHeight. With mHeightBase 720, mHeight 800 and
		// mDrawHeight 720, new_height is 800 and CLIP_Y is -40; with mHeight 640, new_height is
		// 640 and CLIP_Y is +40.
		float new_height = gl_check.mHeightBase + 
				gl_check.mHeightBase * (
						(float)gl_check.mHeight / (float)StaticPhoneData.mDrawHeight - 1f);
		CLIP_Y = (gl_check.mHeightBase - new_height) / 2f;
		
		/////////////////////////
		//////////ASSET PAGE
		////////////////////////
		ASSET_Y = (int)CLIP_Y;
		// Only negative offsets move the asset bar up. In the examples above, -40 gives ASSET_Y =
		// -40, while +40 is clamped to 0.
		if(ASSET_Y > 0)
			ASSET_Y = 0;
		AssetPage asset_page = new AssetPage(ASSET_X, ASSET_Y, ASSET_W, ASSET_H, 1);
		AddChild(asset_page);
		asset_page.SetUserData(CHILD_ASSET);
		
		////////////////////////
		/////////////SOCIAL PAGE
		////////////////////////
		SocialPage social_page = new SocialPage(SOCIAL_X, SOCIAL_Y, SOCIAL_W, SOCIAL_H, activity);
		AddChild(social_page);
		social_page.SetUserData(CHILD_SOCIAL);

		////////////////////////////
		//////////////BUTTON
		////////////////////////////
		GlobalIcon bt_back = new GlobalIcon(BACKBUTTON_X, ASSET_Y - BACKBUTTON_H, BACKBUTTON_W, BACKBUTTON_H);
		AddChild(bt_back);
		bt_back.SetUserData(CHILD_BACKBUTTON);
		bt_back.SetImageSet(new BaseImageSetObject(GlobalImageMenu.ImgBackButton[0], GlobalImageMenu.ImgBackButton[1]));
		bt_back.SetBaseIconListener(this);
		bt_back.SetTouchSize(110);
		// The start Y and ASSET_Y - 8 are passed to setStartMoveY; with ASSET_Y 0 these are -126
		// and -8.
		bt_back.setStartMoveY(ASSET_Y - BACKBUTTON_H, ASSET_Y - 8, 0);

		///////////////////////////
		///////////MAIN MENU
		//////////////////////////
		MainMenuHandler mainmenu_ui = new MainMenuHandler(MAINMENU_X, MAINMENU_Y, MAINMENU_W, MAINMENU_H,
				activity);
		AddChild(mainmenu_ui);
		mainmenu_ui.SetUserData(CHILD_MAINMENU);
		mainmenu_ui.SetListener(this);
		
		///////////////
		//////// local alarm mission
		///////////////
		EventAlarmHandler evnet_alarm_handler = new EventAlarmHandler();
		// Runs once per page construction, before the first Step call reaches stepPopup.
		evnet_alarm_handler.checkEventAlarmReward();
		
		///////////////
		//////// popup reward container
		///////////////
		mMainPlayer.setChampionshipReward();
		mMainPlayer.setMultiPlayReward();
		// After init() the counter is 0, so a true check() makes it 1 and queues the promotion.
		// Once shown it is 2, and a later true check() moves it to 3. A second construction before
		// it opens also moves it past 1, so it will not open. An unfinished tutorial forces 3,
		// which also keeps it off.
		if(CrossPromotionData.check()) {
			iCrossPromotionWindow++;
		}
		if(!mMainTutorial.isFinishTutorial()) {
			iCrossPromotionWindow = 3;
		}
	}

	@Override
	public void Release() {
		// Clears the references held by this page before the base class releases the rest.
		mActivity = null;
		mPlace = null;
		mListener = null;
		mMainTutorial = null;
		mQuestData = null;
		mMainTournament = null;
		mMainData = null;
		mGameHelper = null;
		mMainPlayer = null;
		mMainOption = null;
		mMainSubData = null;
		super.Release();
	}

	/**
	 * Resets every popup flag, so the update, attendance, daily mission, unconnected and promotion
	 * popups can be queued again.
	 */
	public static void init() {
		iDailyWindow = 0;
		iAttendanceWindow = 0;
		iNoticwWindow = 0;
		iUpdateWindow = 0;
		iUnConnectedWindow = 0;
		iCrossPromotionWindow = 0;
	}
	
	/**
	 * Partial reset: only the daily mission and unconnected popups become eligible again; the
	 * attendance, update and promotion flags are kept.
	 */
	public static void initMenuWindow() {
		iDailyWindow = 0;
		iUnConnectedWindow = 0;
	}
	
	public static void setMenuWindow() {
		// Marks the unconnected warning as shown, so stepPopup skips it until a reset.
		iUnConnectedWindow = 1;
	}
	
	public void SetListener(PageListener listener) {
		mListener = listener;
	}

	@Override
	public synchronized int Step() {
		
		// Order per frame: start any due tutorial scene, advance the popup queue, release a closed
		// reward child, then run the base step. Step and Draw are synchronized on this page.
		TutorialStep();
		stepPopup();
		
		stepRewardClose();
		
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2d) {

		XYWHi mSXYWHi = GetScreenXYWHi();
		// Fills this page's screen rectangle with color 0x00000000 underneath everything the base
		// Draw then paints.
		gl2d.SetColor(0x00000000);
		gl2d.FillRect(mSXYWHi.X, mSXYWHi.Y, mSXYWHi.W, mSXYWHi.H);
		
		super.Draw(gl2d);
	}

	@Override
	public void OnSelect(BaseIcon icon) {
		
		// The icon argument is not inspected; in this class only the back button registers this
		// listener. Back is ignored during the tutorial and when the place stack is null or empty.
		if(mMainTutorial.isFinishTutorial()) {
			if(GetChild(CHILD_MAINMENU) != null) {
				if(mPlace != null && !mPlace.isEmpty()) {
					((MainMenuHandler)GetChild(CHILD_MAINMENU)).BackPress();
				}
			}
		}
		
	}

	@Override
	public void onMenuEvent(BaseObject compo, int event, int data) {
		
		// PAGE_GAME goes up to the page listener. Returning to the main menu sets the background
		// state to CHILD_BACK, and any other menu event sets CHILD_BACK + 1, which is 1002.
		switch(event) {
		case PageDefine.PAGE_GAME:
			if(mListener != null)
				mListener.onPageHandlerEvent(this, event, data);
			break;
		case PageDefine.MENU_MAINMENU:
			if(GetChild(CHILD_BACK) != null)
				((MenuBack) GetChild(CHILD_BACK)).setState(CHILD_BACK);
			break;
		default:
			if(GetChild(CHILD_BACK) != null)
				((MenuBack) GetChild(CHILD_BACK)).setState(CHILD_BACK + 1);
			break;
		}
	}
	
	public void onMainMenuRelease() {
		// This and the next three methods forward to the main menu or social child when it exists
		// and otherwise do nothing.
		if(GetChild(CHILD_MAINMENU) != null) {
			((MainMenuHandler) GetChild(CHILD_MAINMENU)).onMainMenuRelease();
		}
	}

	public void onMainMenuEvent(BaseObject compo, int event, int main_tab, int sub_tab,
			int child_tab) {
		if(GetChild(CHILD_MAINMENU) != null) {
			((MainMenuHandler) GetChild(CHILD_MAINMENU)).onMainMenuEvent(compo, event, main_tab, sub_tab, child_tab);
		}
	}
	
	public void createTagMenu(int main, int sub) {
		if(GetChild(CHILD_MAINMENU) != null) {
			((MainMenuHandler) GetChild(CHILD_MAINMENU)).createTagMenu(main, sub);
		}
	}
	
	public void createSocailWindow(int social_table_id) {
		if(GetChild(CHILD_SOCIAL) != null) {
			((SocialPage) GetChild(CHILD_SOCIAL)).makeSocialWindow(social_table_id);
		}
	}
	
	public void TutorialStep() {
		String message;
		
		Debug.Log(LOG_TAG, mMainTutorial.isTutorialSet() + ", " + mMainTutorial.getTutorialStep());
		// Runs every Step but acts only while isTutorialSet() is false, and it sets the flag true
		// after building a scene, so one scene is built per cleared flag. Listed steps fall into
		// four groups: talk plus a fixed focus, focus only, talk only, and talk plus a per-step
		// focus. Texts come from table 18; for example, step 610 shows index 15. Unlisted steps do
		// nothing.
		if(!mMainTutorial.isTutorialSet()) {
			switch(mMainTutorial.getTutorialStep()) {	
			case 400:
			case 406:
			case 610:
			case 800:
			case 900:
			case 1011:
			case 1103:
				{
					GlobalTutorialScene tutorial_scene = new GlobalTutorialScene(this);
					GetTopParent().AddPopupChild(tutorial_scene);
					tutorial_scene.SetUserData(PageDefine.PAGE_TUTORIAL);
					tutorial_scene.set();
					tutorial_scene.AddEvent_FocusOff(false);
					int string_index = 0;
					switch(mMainTutorial.getTutorialStep()) {	
					case 400: string_index = 4; break;
					case 406: string_index = 7; break;
					case 610: string_index = 15; break;
					case 800: string_index = 16; break;
					case 900: string_index = 24; break;
					case 1011: string_index = 37; break;
					case 1103: string_index = 39; break;
					default: break;
					}
					message = GlobalLoadText.LoadText(18, string_index);
					tutorial_scene.AddEvent_Talk(message, true);
					// The fixed focus is design point (1205, 55). ASSET_Y is added after the rate
					// conversion, so the focus follows the asset bar when CLIP_Y moves it up.
					tutorial_scene.AddEvent_Focus(PageDefine.getRateX(1205), ASSET_Y + PageDefine.getRateY(55), 180, true, true);
					tutorial_scene.NextEvent();
					mMainTutorial.setTutorialSet(true);
				}
				break;
			case 505:
			case 604:
			case 605:
			case 606:
			case 1203:
				{
					GlobalTutorialScene tutorial_scene = new GlobalTutorialScene(this);
					GetTopParent().AddPopupChild(tutorial_scene);
					tutorial_scene.SetUserData(PageDefine.PAGE_TUTORIAL);
					tutorial_scene.set();
					tutorial_scene.AddEvent_Focus(PageDefine.getRateX(1205), ASSET_Y + PageDefine.getRateY(55), 180, true, true);
					tutorial_scene.NextEvent();
					mMainTutorial.setTutorialSet(true);
				}
				break;
			case 901:
			case 905:
			case 1000:
				{
					GlobalTutorialScene tutorial_scene = new GlobalTutorialScene(this);
					GetTopParent().AddPopupChild(tutorial_scene);
					tutorial_scene.SetUserData(PageDefine.PAGE_TUTORIAL);
					tutorial_scene.set();
					tutorial_scene.AddEvent_FocusOff(false);
					int string_index = 0;
					switch(mMainTutorial.getTutorialStep()) {	
					case 901: string_index = 25; break;
					case 905: string_index = 29; break;
					case 1000: string_index = 35; break;
					default: break;
					}
					message = GlobalLoadText.LoadText(18, string_index);
					tutorial_scene.AddEvent_Talk(message, true);
					tutorial_scene.NextEvent();
					mMainTutorial.setTutorialSet(true);
				}
				break;
			case 902:
			case 903:
			case 904:
			case 907:
			case 909:
			case 910:
				{
					GlobalTutorialScene tutorial_scene = new GlobalTutorialScene(this);
					GetTopParent().AddPopupChild(tutorial_scene);
					tutorial_scene.SetUserData(PageDefine.PAGE_TUTORIAL);
					tutorial_scene.set();
					int focus_x = 0, focus_y = 0, focus_r = 0;
					int string_index = 0;
					// Points are in design coordinates before getRateX and getRateY. Steps 902 to
					// 904 track ASSET_Y, and 907 uses 718 - CLIP_Y, which is 758 when CLIP_Y is
					// -40.
					switch(mMainTutorial.getTutorialStep()) {	
					case 902: 
						focus_x = 280; focus_y = ASSET_Y - 50; focus_r = 560;
						string_index = 26;
						break;
					case 903: 
						focus_x = 710; focus_y = ASSET_Y; focus_r = 300;
						string_index = 27; 
						break;
					case 904: 
						focus_x = 970; focus_y = ASSET_Y; focus_r = 300;
						string_index = 28; 
						break;
					case 907: 
						focus_x = 281; focus_y = (int) (718 - CLIP_Y); focus_r = 180;
						string_index = 31; 
						break;
					case 909: 
						focus_x = 80; focus_y = 334; focus_r = 170;
						string_index = 33; 
						break;
					case 910: 
						focus_x = 1205; focus_y = 200; focus_r = 170;
						string_index = 34; 
						break;
					default: 
						break;
					}
					tutorial_scene.AddEvent_Focus(PageDefine.getRateX(focus_x), PageDefine.getRateY(focus_y), 
							focus_r, false, false);
					message = GlobalLoadText.LoadText(18, string_index);
					tutorial_scene.AddEvent_Talk(message, true);
					tutorial_scene.NextEvent();
					mMainTutorial.setTutorialSet(true);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene, int eventstep) {
		
	}

	@Override
	public void onTutorialSceneEnd(TutorialScene tutorialscene) {
		
		// A finished quest scene leads to the quest window: an open one is laid out again,
		// otherwise a new one is created.
		if(tutorialscene.GetUserData() == CHILD_QUESTSCENE) {
			if(isQuestWindow()) {
				getQuestWindow().setLayout();
			} else {
				makeQuestWindow();
			}
		}
		else {
			// When the touch flag is already set, the method returns without advancing a step or
			// releasing the scene.
			if(mMainTutorial.isTutorialTouch()) {
				return;
			}
			switch(mMainTutorial.getTutorialStep()) {
			// Each group sets the touch flag and advances one tutorial step, then picks the next
			// screen. These four return to the main menu, the next eight press back, and the 9xx
			// steps only advance.
			case 400:
			case 505:
			case 800:
			case 1203:
				mMainTutorial.setTutorialTouch(true);
				mMainTutorial.setTutorialNextStep();
				((MainMenuHandler) GetChild(CHILD_MAINMENU)).gotoMainMenu();
				break;
			case 406:
			case 604:
			case 605:
			case 606:
			case 610:
			case 900:
			case 1011:
			case 1103:
			{
				mMainTutorial.setTutorialTouch(true);
				mMainTutorial.setTutorialNextStep();
				((MainMenuHandler) GetChild(CHILD_MAINMENU)).BackPress();
			}
			break;
			case 901:
			case 902:
			case 903:
			case 904:
			case 905:
			case 907:
			case 909:
			case 910:
				mMainTutorial.setTutorialTouch(true);
				mMainTutorial.setTutorialNextStep();
				break;
			case 1000:
				{
					mMainTutorial.setTutorialTouch(true);
					// Step 1000 adds a mail built from text table 11 (sender index 3, title index
					// 4) and a fixed content string before advancing.
					MainMail mail = MainMail.getInstance();
					BaseString sender = new BaseString(GlobalLoadText.LoadText(11, 3));
					BaseString content = new BaseString("http://cdn.example/game/wallpaper2.png");
					BaseString title = new BaseString(GlobalLoadText.LoadText(11, 4));
					MailUnit add_mail_unit = new MailUnit(
							sender, content, title, 
			                (byte) 8, (byte) 1, (byte) 5, 1);
					mail.add(add_mail_unit);
					mMainTutorial.setTutorialNextStep();
				}
				break;
			default:
				break;
			}
		}
		// Reached on every path except the early return above, so the scene is released after its
		// end event.
		if(tutorialscene != null)
			tutorialscene.Release();
	}

	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2d) {
		// Switches the top parent to the full surface while the tutorial overlay draws;
		// onTutorialSceneDrawEnd restores the rate surface.
		if((MainGame) GetTopParent() != null) {
			((MainGame) GetTopParent()).setFullSurface();
		}
	}

	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2d) {
		if((MainGame) GetTopParent() != null) {
			((MainGame) GetTopParent()).setRateSurface();
		}
	}

	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) {
		// A skip is handled as a back press on the game, followed by one step of its quit window.
		MainGame mg = (MainGame) GetTopParent();
		if(mg != null) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
	

	public boolean isQuestWindow() {
		if(GetChild(POPUPCHILD_QUESTWINDOW) != null) {
			return true;
		} 
		return false;
	}
	
	public QuestWindow getQuestWindow() {
		return (QuestWindow) GetChild(POPUPCHILD_QUESTWINDOW);
	}
	
	public void makeQuestWindow() {
		// Centered on the top parent's screen: with W 1280 and H 720, the window starts at (206,
		// 68).
		XYWHi mSXYWHi = GetTopParent().GetScreenXYWHi();
		QuestWindow questwidow = new QuestWindow((mSXYWHi.W - QUESTWIDNOW_WIDTH) / 2,
				(mSXYWHi.H - QUESTWIDNOW_HEIGHT) / 2 + 0, QUESTWIDNOW_WIDTH, QUESTWIDNOW_HEIGHT, 14, 65, 844, 410);
		AddPopupChild(questwidow);
		questwidow.SetUserData(POPUPCHILD_QUESTWINDOW);

		// 아이콘
		BaseImageSetObject Img = new BaseImageSetObject(GlobalImageMenu.ImgQuest[0]);
		questwidow.setImage(Img, 245, -32, 378, 95);
		questwidow.showAd();
	}

	public void makeNewStageOpen() {
		String open_quest = GlobalLoadText.LoadText(19, 3);
		// The message is text table 19 index 3. The box is added with AddChild rather than
		// AddPopupChild, and stepPopup's GetChild check watches it.
		BaseAlarmBox newopenbox = new BaseAlarmBox(-9999, -9999,
				-9999, -9999, 2000, new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
				new GlobalMessageWindowBoard(0, 0, 0, 0), open_quest, 30);
		AddChild(newopenbox);
		newopenbox.SetUserData(POPUPCHILD_NEWSTAGE);
	}	
	
	public void makeAutoPlayAlarm() {

		MainTournament mt = MainTournament.getInstance();
		String message = "";
		message = GlobalLoadText.LoadText(19, 15);
		// Placeholders 0 and 1 get one-based numbers: last stage 2 and last game 0 read as 3 and
		// 1.
		message = WipiTools.Replace(message, 0, mt.getLastPlayedStage() + 1);
		message = WipiTools.Replace(message, 1, mt.getLastPlayedGame() + 1);

		BaseAlarmBox newopenbox = new BaseAlarmBox(-9999, -9999,
				-9999, -9999, 2000, new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
				new GlobalMessageWindowBoard(0, 0, 0, 0), message, 30);
		AddChild(newopenbox);
		newopenbox.SetUserData(POPUPCHILD_AUTOPLAY);

	}

	public void makeFreeBoxWindow() {
		XYWHi mSXYWHi = GetTopParent().GetScreenXYWHi();
		// Reuses the quest window's size and placement. The page listens for the box touch and
		// later for the reward event.
		RewardBoxWindow rewardbox = new RewardBoxWindow((mSXYWHi.W - QUESTWIDNOW_WIDTH) / 2,
				(mSXYWHi.H - QUESTWIDNOW_HEIGHT) / 2 + 0, QUESTWIDNOW_WIDTH, QUESTWIDNOW_HEIGHT, 14, 65, 844, 410);
		AddPopupChild(rewardbox);
		rewardbox.SetUserData(POPUPCHILD_FREEBOXWINDOW);

		// 아이콘
		BaseImageSetObject img = new BaseImageSetObject(GlobalImageMenu.ImgPresentBox[1]);
		rewardbox.setImage(img, 245, -32, 378, 95);
		rewardbox.showBannerAd();
		rewardbox.SetRewardBoxWindowListener(this);
	}

	public void makeRewardWindow() {
		XYWHi mSXYWHi = GetTopParent().GetScreenXYWHi();
		// Centered like the quest window but 600 high; with H 720 its top is at 60.
		RewardWindow rewardwindow = new RewardWindow((mSXYWHi.W - REWARDWIDNOW_WIDTH) / 2,
				(mSXYWHi.H - REWARDWIDNOW_HEIGHT) / 2 + 0, REWARDWIDNOW_WIDTH, REWARDWIDNOW_HEIGHT, 14, 98, 840, 478);
		AddPopupChild(rewardwindow);
		rewardwindow.SetUserData(POPUPCHILD_REWARDWINDOW);
		rewardwindow.showAd();
	}

	// create boss battle
	public void makeBossWindow() {
		BossWindow questwidow = new BossWindow();
		AddPopupChild(questwidow);
		questwidow.SetUserData(POPUPCHILD_BOSS);
	}

	// ticket shop window
	public void makeBossTicketShopWindow() {

		int window_width = 1068;
		int window_height = 664;

		// Centers on this page's rectangle rather than the top parent's: with W 1280 and H 720 it
		// starts at (106, 28).
		XYWHi window_xywhi = GetScreenXYWHi();

		LotteryWindow lottery_window = new LotteryWindow(
				(window_xywhi.W - window_width) / 2,
				(window_xywhi.H - window_height) / 2,
				window_width,
				window_height,
				3
				);
		AddPopupChild(lottery_window);
		lottery_window.SetUserData(POPUPCHILD_SHOP_ITEM);
	}

	// network / sign-in warning popup
	public void makeUnConnectedWindow() {
		// Uses text table 7 index 30 with window type 2. Closing it has no effect, since
		// onGlobalTextWindowClose reacts only to the star-point window.
		String title = GlobalLoadText.LoadText(7, 30);

		BaseString text = new BaseString(title);

		LocalTextWindow LWindow = new LocalTextWindow(this);
		AddPopupChild(LWindow);
		LWindow.SetUserData(POPUPCHILD_UNCONNECTEDWINDOW);
		LWindow.setLocalTextWindow(text, 2, this);
	}

	/**
	 * RewardBoxListener
	 */
	@Override
	public void onTouchRewardBox(RewardBoxWindow window, int sub_table_id, int reward_type, int reward_count) {
		// The box window is hidden and released before the reward event covering the page appears,
		// so only one of the two is on screen. The event reports back through
		// onFinishRewardBoxEvent.
		window.hideBannerAd();
		window.Release();
		
		XYWHi mSXYWHi = GetScreenXYWHi();
		RewardBoxEvent eventbox = new RewardBoxEvent(mSXYWHi.X, mSXYWHi.Y, mSXYWHi.W, mSXYWHi.H,
				sub_table_id, reward_type, reward_count);
		AddPopupChild(eventbox);
		eventbox.SetRewardBoxWindowListener(this);
		
	}
	/**
	 * RewardBoxListener
	 */
	@Override
	public void onFinishRewardBoxEvent(RewardBoxEvent event) {
		Debug.Log(LOG_TAG, "onShowFullAd()");
		((MainGame) GetTopParent()).SetAdFullVisible(true, -1, "full_free");
		MainGame.checkFullAdCount();
		event.Release();
	}
	
	public void makeStarPointWindow() {
		String title = GlobalLoadText.LoadText(7, 14);
		// Placeholder 0 is filled with the app name; window type 1 is used here.
		title = WipiTools.Replace(title, 0, MainActivity.getAppName());
		BaseString text = new BaseString(title);
		
		LocalTextWindow LWindow = new LocalTextWindow(this);
		AddPopupChild(LWindow);
		LWindow.SetUserData(POPUPCHILD_STARPOINT);
		LWindow.setLocalTextWindow(text, 1, this);
	}
	
	public void makeDailyMissionWindow() {
		DailyMissionWindow dailymission = new DailyMissionWindow();
		AddPopupChild(dailymission);
		dailymission.SetUserData(POPUPCHILD_DAILYMISSION);
		
		BaseImageSetObject Img = new BaseImageSetObject(GlobalImageMenu.ImgMainMenu[13]);
		dailymission.setImage(Img, 245, -32, 378, 95);
	}
	
	public void makeAttendanceWindow() {
		int window_width = 746;
		int window_height = 649;
		
		XYWHi mSXYWHi = GetScreenXYWHi();
		// Centered on this page: with W 1280 and H 720 it starts at (267, 35), since 71 / 2 rounds
		// down.
		AttendanceWindow attendance = new AttendanceWindow((mSXYWHi.W - window_width) / 2,
				(mSXYWHi.H - window_height) / 2, window_width, window_height);
		AddPopupChild(attendance);
		attendance.SetUserData(POPUPCHILD_ATTENDANCEWINDOW);

		BaseImageSetObject ribbon = new BaseImageSetObject(GlobalImageMenu.ImgBattleReady[5]);
		attendance.setImage(ribbon, 184, -32, 378, 95);

		// A second image, the ribbon text, is laid over the ribbon added just above.
		BaseImageSetObject ribbon_text = new BaseImageSetObject(GlobalImageMenu.ImgMainMenu[16]);
		attendance.setImage(ribbon_text, 218, -15, 310, 61);
	}
	
	public void makeNoticeWindow() {
		NoticeWindow notice = new NoticeWindow();
		AddPopupChild(notice);
		notice.SetUserData(POPUPCHILD_NOTICE);
		
		BaseImageSetObject Img = new BaseImageSetObject(GlobalImageMenu.ImgMainMenu[14]);
		notice.setImage(Img, 245, -32, 378, 95);
	}
	
	public void makeCrossPromotionWindow(){
		XYWHi xywhi = GetScreenXYWHi();
		Debug.Log("@@@", "xywh.W = " + xywhi.W + ", xywh.H = " + xywhi.H );
		// Covers the whole page rectangle; CrossPromotionData.show() is called only after the
		// window is added.
		CrossPromotionWindow windowPromotion = new CrossPromotionWindow(0, 0, xywhi.W, xywhi.H);
		AddPopupChild(windowPromotion);
		windowPromotion.SetUserData(POPUPCHILD_CROSS_PROMOTION);
		CrossPromotionData.show();
	}
	
	public void stepPopup() {
		
		// While the top parent holds any popup child, the queue does nothing this frame, including
		// the closed-popup checks below.
		if((GetTopParent().GetPopupChildCount() > 0)) {

		} 
		else {
			
			/**
			 * 게임시작 후 프레임당 팝업창이 호출되는 회수는 하나다.
			 * 팝업창 조건이 만족되면 이 아래의 순서대로 팝업창이 띄워진다. 하지만 동시에 수행되지는 않는다.
			 */
			if(iPopupChildID == 0 && mMainTutorial.isFinishTutorial() && GetChild(CHILD_QUESTSCENE) == null &&
					iQuestPopupChildID == 0) {
				
				// When its counter is exactly 1, the cross promotion blocks all other candidates
				// until it opens. Each candidate waits until iPopupChildFrame exceeds 10, so it
				// opens on the 11th counted frame and then resets the counter.
				if(iCrossPromotionWindow == 1) { // 광고창
					if(GetChild(POPUPCHILD_CROSS_PROMOTION) == null) {
						if(++iPopupChildFrame > 10) {
							iCrossPromotionWindow = 2;
							makeCrossPromotionWindow();
							iPopupChildID = POPUPCHILD_CROSS_PROMOTION;
							iPopupChildFrame = 0;
						}
					}
					
				} else { 
					
					/**
					 * 업데이트 보상창(업데이트 후 한번만 나와야 한다)
					 */
					if(mMainData.getUpdateVersion() < MainActivity.getVersionInt() && 
							iUpdateWindow == 0) { // 업데이트창
						// Shown when the stored update version is below the app's version code and
						// the flag is still 0; iUpdateWindow is set before the window is built.
						if(GetChild(POPUPCHILD_UPDATE_REWARD) == null) {
							if(++iPopupChildFrame > 10) {
								iUpdateWindow = 1;
								makeUpdateWindow();
								iPopupChildID = POPUPCHILD_UPDATE_REWARD;
								iPopupChildFrame = 0;
							}
						}
					} 
					
					/**
					 * 로컬 푸시 이벤트 보상 창
					 */
					else if(mMainSubData.getEventAlarmReward()) {
					
						if(GetChild(POPUPCHILD_ALARM_REWARD) == null) {
							if(++iPopupChildFrame > 10) {
								// The alarm flag is cleared as the window opens, so the window
								// appears once each time the flag is raised.
								mMainSubData.setEventAlarmReward(false);
								makeAlarmRewardWindow();
								iPopupChildID = POPUPCHILD_ALARM_REWARD;
								iPopupChildFrame = 0;
							}
						}
						
					}
					
					/**
					 * 챔피언쉽 랭킹 보상창
					 * 멀티플레이 랭킹 보상창
					 */
					else if(mMainPlayer.isShowChampionship()) { // 챔피언쉽 보상창
					
						// Championship is checked before multiplayer; both use
						// RankingRewardWindow, with types 1 and 2.
						if(GetChild(POPUPCHILD_CHAMPIONSHIP_REWARD) == null) {
							if(++iPopupChildFrame > 10) {
								makeRewardWindow(1, 
										POPUPCHILD_CHAMPIONSHIP_REWARD);
								iPopupChildID = POPUPCHILD_CHAMPIONSHIP_REWARD;
								iPopupChildFrame = 0;
							}
						}
						
					} else if(mMainPlayer.isShowMultiPlay()) { // 멀티플레이 보상창
						if(GetChild(POPUPCHILD_MULTIPLAY_REWARD) == null) {
							if(++iPopupChildFrame > 10) {
								makeRewardWindow(2, 
										POPUPCHILD_MULTIPLAY_REWARD);
								iPopupChildID = POPUPCHILD_MULTIPLAY_REWARD;
								iPopupChildFrame = 0;
							}
						}
						
					} 

					/**
					 * NextStageOpen
					 * 경기 결과 및 결과창에 의해 신규 라운드가 오픈되게 되는 경우 새창을 띄움
					 */
					else if(mMainTournament.isNextStageOpen()) { // 신규라운드 시작
					
						// The next-stage flag is cleared in the same frame the box opens.
						if(GetChild(POPUPCHILD_NEWSTAGE) == null) {
							if(++iPopupChildFrame > 10) {
								makeNewStageOpen();
								mMainTournament.setNextStageOpen(false);
								iPopupChildID = POPUPCHILD_NEWSTAGE;
								iPopupChildFrame = 0;
							}
						}
						
					} else if(mMainTournament.isAutoPlayAlarm()) { // 오토플레이 알람창

						if(GetChild(POPUPCHILD_AUTOPLAY) == null) {
							if(++iPopupChildFrame > 10) {
								makeAutoPlayAlarm();
								mMainTournament.setAutoPlayAlarm(false);
								iPopupChildID = POPUPCHILD_AUTOPLAY;
								iPopupChildFrame = 0;
							}
						}
						
					}
					
					/**
					 * 게임전 별점 및 이벤트창
					 */
					else if((mMainData.getStarPoint() == 0) && 
							mMainTournament.isOpenTournament(0, 4)) {
						// Star-point state 0 with tournament (0, 4) open queues the rating prompt.
						// The state becomes 1 here and onResume moves 1 to 2, so the prompt is not
						// queued again.
						if(GetChild(POPUPCHILD_STARPOINT) == null) {
							if(++iPopupChildFrame > 10) {
								makeStarPointWindow();
								mMainData.setStarPoint((byte) 1);
								iPopupChildID = POPUPCHILD_STARPOINT;
								iPopupChildFrame = 0;
							}
						}
						
					} else if(mMainData.getDiffDays() >= 1 && 
							iAttendanceWindow == 0) {
						
						// Attendance and daily mission share getDiffDays() >= 1. Attendance goes
						// first, and the daily mission follows once attendance has closed and its
						// flag is 1.
						if(GetChild(POPUPCHILD_ATTENDANCEWINDOW) == null) {
							if(++iPopupChildFrame > 10) {
								iAttendanceWindow = 1;
								makeAttendanceWindow();
								iPopupChildID = POPUPCHILD_ATTENDANCEWINDOW;
								iPopupChildFrame = 0;
							}
						}
						
					} else if(mMainData.getDiffDays() >= 1 && 
							iDailyWindow == 0) {
						
						if(GetChild(POPUPCHILD_DAILYMISSION) == null) {
							if(++iPopupChildFrame > 10) {
								iDailyWindow = 1;
								makeDailyMissionWindow();
								iPopupChildID = POPUPCHILD_DAILYMISSION;
								iPopupChildFrame = 0;
							}
						}
						
					}
					
					/**
					 * 메뉴의 퀘스트 창
					 */
					else if(!mQuestData.isFinishQuest() && mQuestData.isNewScene()) {
						
						// The quest scene lives on the top parent, so it is looked up there
						// instead of on this page. setScene() is called before the scene is
						// created, and its end is handled in onTutorialSceneEnd.
						if(GetTopParent().GetChild(CHILD_QUESTSCENE) == null) {
							if(++iPopupChildFrame > 10) {
								mQuestData.setScene();
								TutorialScene quest_scene =
										GameStage.CreateQuest(mQuestData.getQuestNum(), this);
								GetTopParent().AddPopupChild(quest_scene);
								quest_scene.SetUserData(CHILD_QUESTSCENE);
								iPopupChildID = CHILD_QUESTSCENE;
								iPopupChildFrame = 0;
							}
						}
						
					} else if(mQuestData.isAchieve() && mQuestData.getQuestNum() != iPrevQuestNumber) {

						// Opens once per achieved quest number, tracked through iPrevQuestNumber.
						if(GetChild(POPUPCHILD_QUESTWINDOW) == null) {
							if(++iPopupChildFrame > 10) {
								makeQuestWindow();
								iPrevQuestNumber = mQuestData.getQuestNum();
								iPopupChildID = POPUPCHILD_QUESTWINDOW;
								iPopupChildFrame = 0;
							}
						}
						
					} else if((!StaticTools.isConnected(mActivity) || ((!mGameHelper.isSignedIn()) && !mGameHelper.isConnecting()))
							&& iUnConnectedWindow == 0) {
						
						Debug.Log("@@@","isConnected = " + StaticTools.isConnected(mActivity) + 
								", isSignedIn = " +
								mGameHelper.isSignedIn() + ", " + mGameHelper.isConnecting());
						// The warning is due when there is no connection, or when the game helper
						// is neither signed in nor connecting. It is shown once, until
						// initMenuWindow() or init() clears the flag.
						if(GetChild(POPUPCHILD_UNCONNECTEDWINDOW) == null) {
							if(++iPopupChildFrame > 10) {
								iUnConnectedWindow = 1;
								makeUnConnectedWindow(); //네크워크 팝업
								iPopupChildID = POPUPCHILD_UNCONNECTEDWINDOW;
								iPopupChildFrame = 0;
							}
						}
						
					} 
					
				} 
				
				
			} 

			/**
			 * 프레임당 하나씩 팝업이 호출되기 때문에 아래의 수정이 공통으로 들어간다.
			 * 해당 id의 팝업창이 일단 실행이 되면, 팝업창이 종료되었는지 확인함
			 */
			else if(iPopupChildID == POPUPCHILD_CROSS_PROMOTION) {
				// Each branch below clears the tracked id only after its child is gone, which lets
				// the next candidate start counting. POPUPCHILD_BOSS and POPUPCHILD_SHOP_ITEM have
				// no branch here, and stepPopup never stores them.
				if(GetChild(POPUPCHILD_CROSS_PROMOTION) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_NOTICE) {
				if(GetChild(POPUPCHILD_NOTICE) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_UPDATE_REWARD) {
				if(GetChild(POPUPCHILD_UPDATE_REWARD) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_ALARM_REWARD) {
				if(GetChild(POPUPCHILD_ALARM_REWARD) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_CHAMPIONSHIP_REWARD) {
				if(GetChild(POPUPCHILD_CHAMPIONSHIP_REWARD) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_MULTIPLAY_REWARD) {
				if(GetChild(POPUPCHILD_MULTIPLAY_REWARD) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_NEWSTAGE) {
				if(GetChild(POPUPCHILD_NEWSTAGE) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_AUTOPLAY) {
				if(GetChild(POPUPCHILD_AUTOPLAY) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_STARPOINT) {
				if(GetChild(POPUPCHILD_STARPOINT) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_90SALE) {
				if(GetChild(POPUPCHILD_90SALE) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_ATTENDANCEWINDOW) {
				if(GetChild(POPUPCHILD_ATTENDANCEWINDOW) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_DAILYMISSION) {
				if(GetChild(POPUPCHILD_DAILYMISSION) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == CHILD_QUESTSCENE) {
				// Matches the creation branch: the quest scene is found on the top parent.
				if(GetTopParent().GetChild(CHILD_QUESTSCENE) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_QUESTWINDOW) {
				if(GetChild(POPUPCHILD_QUESTWINDOW) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_FREEBOXWINDOW) {
				if(GetChild(POPUPCHILD_FREEBOXWINDOW) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_UNCONNECTEDWINDOW) {
				if(GetChild(POPUPCHILD_UNCONNECTEDWINDOW) == null)
					iPopupChildID = 0;
			} else if(iPopupChildID == POPUPCHILD_REWARDWINDOW) {
				if(GetChild(POPUPCHILD_REWARDWINDOW) == null)
					iPopupChildID = 0;
			}
			
		}
		
	}
	
	/**
	 * GlobalTextWindowListener
	 */
	@Override
	public void onGlobalTextButtonTouch(BaseObject compo, boolean touch) {
		
	}

	@Override
	public void onResume() {
		Debug.Log("@@@", "onResume()");
		Debug.Log("@@@", "onResume : isSignedIn = " + mGameHelper.isSignedIn());
		// Moves the star-point state from 1, set when the prompt opened, to 2 on resume; states 0
		// and 2 are left alone.
		if(mMainData.getStarPoint() == 1)
			mMainData.setStarPoint((byte) 2);
		if(GetChild(POPUPCHILD_CROSS_PROMOTION) != null) {
			GetChild(POPUPCHILD_CROSS_PROMOTION).onResume();
		}
	}

	@Override
	public void onPause() {
		Debug.Log("@@@", "onPause()");
		Debug.Log("@@@", "onResume : isSignedIn = " + mGameHelper.isSignedIn());

	}
	
	@Override
	public void onGlobalTextWindowClose(BaseObject obj, boolean is_ok) {
		// Only an OK on the star-point window acts, opening the store page through the top parent;
		// other windows close with no effect.
		switch(obj.GetUserData()) {
		case POPUPCHILD_STARPOINT:
			if(is_ok) {
				((MainGame) GetTopParent()).showGooglePlayStoreDownPage();
			}
			break;
		}
	}

	@Override
	public void onRewardFinish() {

	}

	@Override
	public void onRewardRecieve() {

	}

	@Override
	public void onRewardClose() {
		// Only sets a flag. The reward-process child is released on the next Step by
		// stepRewardClose rather than inside this callback.
		bRewardClose = true;
	}

	@Override
	public void onRewardFail() {
		bRecv = false;
	}
	
	public void stepRewardClose() {

		// Consumes the flag once; if no child with CHILD_REWARD_PROC exists, the request is
		// dropped.
		if(bRewardClose) {
			bRewardClose = false;
			if(GetChild(CHILD_REWARD_PROC) != null)
				GetChild(CHILD_REWARD_PROC).Release();
		}

	}
	
	public void makeRewardWindow(int type, int user_data) {
		// stepPopup passes type 1 for championship and 2 for multiplayer. user_data must be the id
		// stepPopup tracks, so its close check can see the window go.
		RankingRewardWindow championship_reward = new RankingRewardWindow(type);
		AddPopupChild(championship_reward);
		championship_reward.SetUserData(user_data);
	}
	
	public void makeAlarmRewardWindow() {
		// Added under POPUPCHILD_ALARM_REWARD; stepPopup clears the event alarm flag just before
		// calling this.
		AlarmRewardWindow alarm_reward = new AlarmRewardWindow();
		AddPopupChild(alarm_reward);
		alarm_reward.SetUserData(POPUPCHILD_ALARM_REWARD);
	}
	
	public void makeUpdateWindow() {
		// Added under POPUPCHILD_UPDATE_REWARD, which stepPopup tracks after setting
		// iUpdateWindow.
		UpdateRewardWindow update_reward = new UpdateRewardWindow();
		AddPopupChild(update_reward);
		update_reward.SetUserData(POPUPCHILD_UPDATE_REWARD);
	}
}
