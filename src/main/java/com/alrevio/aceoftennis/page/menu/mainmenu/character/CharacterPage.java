/*
 * Shows a four-tag strip along the top with one sub-board below it, and swaps that board through
 * createTagMenu when a tag is touched, when the page is built, or when a tutorial scene ends.
 * createTagMenu first releases every sub-board found by user-data id, then adds the board for the
 * requested menu. For costume, pet and upgrade it also hands the card listener to that board. iTag
 * remembers the last costume, pet or profile choice, so the upgrade board knows which kind to
 * open. Each Step first runs TutorialStep, which may add a tutorial popup; when that popup ends,
 * the tutorial step advances and the matching menu opens.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.menu.mainmenu.profile.ProfilePlayerBoard;

import define.GameDefine;

import global.GlobalLoadText;

import tools.BaseMoveEffect;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;

/**
 * 카드 관리 페이지
 */
public class CharacterPage extends BaseMoveEffect implements BaseTagListener, TutorialSceneListener{
	private final String LOG_TAG = "CharacterPage";
	/**
	 * User-data ids for GetChild lookups; each sub-board kind has its own id so releaseSubBoard
	 * and setMainCardListener can find it.
	 */
	private final int CHILD_TAG = 1001;
	private final int CHILD_PROFILE = 1002;
	private final int CHILD_COSTUME = 1003;
	private final int CHILD_PET = 1004;
	private final int CHILD_UPGRADE = 1005;
	
	/**
	 * Sub-boards start BOARD_Y below the page top and take the remaining height, leaving the tag
	 * strip above them.
	 */
	private final int BOARD_Y = 64;
	private final int TAG_X = 28;
	private final int TAG_Y = 0;
	private final int TAG_W = 960;
	private final int TAG_H = 81;
	
	/**
	 * Last menu opened among profile, costume and pet; the upgrade case maps it to costume or pet.
	 */
	private int iTag;
	private MainTutorial mMainTutorial;
	
	/**
	 * tag is the menu opened first; select goes to createTagMenu unchanged.
	 */
	public CharacterPage(int x, int y,int w,int h,int tag,int select) {
		super(x, y, w,h);
		
		mMainTutorial = MainTutorial.getInstance();
		
		LocalTag mTag = new LocalTag( TAG_X, TAG_Y, TAG_W,TAG_H);
		AddChild( mTag);
		mTag.SetUserData( CHILD_TAG);
		mTag.SetTagCount( 4);
		mTag.SetListener( this);
		
		MainPlayer mainplayer = MainPlayer.getInstance();
		String name;
		// Falls back to NO_NAME when there is no player or no nickname holder, so the first tag
		// always gets a label.
		if(mainplayer != null && mainplayer.getNickName() != null) {
			name = mainplayer.getNickName().get();
		}
		else {
			name = MainPlayer.NO_NAME;
		}
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GameDefine.getPlayerName(name), 30, 240, TAG_H, 10));
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GlobalLoadText.LoadText( 3, 0), 30, 240, TAG_H, 10));
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GlobalLoadText.LoadText( 3, 1), 30, 240, TAG_H, 10));
		// The upgrade tag is wider (310 against 240) and, unlike the other three, is added with
		// the extra arguments 785 and 0.
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GlobalLoadText.LoadText( 3, 2), 30, 310, TAG_H, 10), 785, 0);
		
		createTagMenu( tag,select);
	}

	@Override
	public void Release() {
		// Drops the card listener that setMainCardListener handed to a sub-board before the
		// children are released.
		MainCard.getInstance().ResetListener();
		mMainTutorial = null;
		super.Release();
	}
	
	@Override
	public synchronized int Step() {
		TutorialStep();
		return super.Step();
	}

	@Override
	public void OnTag(BaseTag tag, int tag_index) {
		// Tag indices 0..3 become menus by offset from CHARACTER_PROFILE, matching the SelectTag
		// indices in createTagMenu: profile 0, costume 1, pet 2, upgrade 3. select is reset to 0.
		createTagMenu( PageDefine.CHARACTER_PROFILE + tag_index, 0);
	}
	
	public void createTagMenu( int tag_menu,int select) {
		XYWHi xywh = GetScreenXYWHi();
		
		// All four sub-boards are released before any new board is added.
		releaseSubBoard();
		switch( tag_menu) {
		case PageDefine.CHARACTER_PROFILE:
			((BaseTag)GetChild( CHILD_TAG)).SelectTag( 0);
			// Only profile, costume and pet record themselves here; the upgrade case keeps the
			// earlier iTag unless select overrides it.
			iTag = tag_menu;
			if( GetChild( CHILD_PROFILE) == null) {
				ProfilePlayerBoard player = new ProfilePlayerBoard( 0, BOARD_Y, xywh.W, xywh.H - BOARD_Y);
				AddChild( player);
				player.SetUserData( CHILD_PROFILE);
			}
			break;
		case PageDefine.CHARACTER_COSTUME:
			((BaseTag)GetChild( CHILD_TAG)).SelectTag( 1);
			iTag = tag_menu;
			if( GetChild( CHILD_COSTUME) == null) {
				CharacterBoard player = new CharacterBoard( 0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, iTag,select);
				AddChild( player);
				player.SetUserData( CHILD_COSTUME);
			}
			setMainCardListener(CHILD_COSTUME);
			break;
		case PageDefine.CHARACTER_PET:
			((BaseTag)GetChild( CHILD_TAG)).SelectTag( 2);
			iTag = tag_menu;
			if( GetChild( CHILD_PET) == null) {
				CharacterBoard player = new CharacterBoard( 0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, iTag,select);
				AddChild( player);
				player.SetUserData( CHILD_PET);
			}
			setMainCardListener(CHILD_PET);
			break;
		case PageDefine.CHARACTER_UPGRADE:
			((BaseTag)GetChild( CHILD_TAG)).SelectTag( 3);
			
			// A non-zero select overrides the remembered menu; for example, select equal to
			// CHARACTER_PET opens the pet upgrade board.
			if(select != 0)
				iTag = select;
			
			// Profile counts as costume, so opening upgrade straight after the profile tab shows
			// the costume upgrade.
			if(iTag == PageDefine.CHARACTER_COSTUME || iTag == PageDefine.CHARACTER_PROFILE) {
				((BaseTag)GetChild( CHILD_TAG)).SelectTags( 1);
				iTag = PageDefine.CHARACTER_COSTUME;
			}else if(iTag == PageDefine.CHARACTER_PET) {
				((BaseTag)GetChild( CHILD_TAG)).SelectTags( 2);
				iTag = PageDefine.CHARACTER_PET;	
			}
			
			
			if( GetChild( CHILD_UPGRADE) == null) {
				// iTag here is costume, pet, or a non-zero select value that matched neither.
				CharacterUpgradeBoard player = new CharacterUpgradeBoard( 0, BOARD_Y, xywh.W, xywh.H - BOARD_Y, iTag);
				AddChild( player);
				player.SetUserData( CHILD_UPGRADE);
			}
			setMainCardListener(CHILD_UPGRADE);
			break;
		default:
			break;
		}
	}

	/**
	 * Release is called only when a child with that user-data id exists.
	 */
	private void releaseSubBoard( int board_id) {
		if( GetChild( board_id) != null) {
			GetChild( board_id).Release();
		}
	}
	
	private void releaseSubBoard() {
		releaseSubBoard( CHILD_COSTUME);
		releaseSubBoard( CHILD_PET);
		releaseSubBoard( CHILD_UPGRADE);
		releaseSubBoard( CHILD_PROFILE);
	}
	
	/**
	 * Casts to the board class that createTagMenu created for that id; any other id sets no
	 * listener.
	 */
	private void setMainCardListener(int board_id) {
		switch(board_id) {
		case CHILD_COSTUME:
			((CharacterBoard)GetChild(CHILD_COSTUME)).setMainCardListener();
			break;
			
		case CHILD_PET:
			((CharacterBoard)GetChild(CHILD_PET)).setMainCardListener();
			break;
			
		case CHILD_UPGRADE:
			((CharacterUpgradeBoard)GetChild(CHILD_UPGRADE)).setMainCardListener();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * isTutorialSet stops this from adding the popup again on later frames, since each case sets
	 * it true after adding its scene. Steps 403 and 608 add only a focus event. Steps 803 and 808
	 * first turn focus off and show a loaded talk line, then focus.
	 */
	public void TutorialStep() {
		if(!mMainTutorial.isTutorialSet()) {
			GlobalTutorialScene scene;
			String mText;
			switch(mMainTutorial.getTutorialStep()) {
			case 403:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_Focus(PageDefine.getRateX(390), PageDefine.getRateY(140), 240, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
				
			case 608:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_Focus(PageDefine.getRateX(610), PageDefine.getRateY(140), 240, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
				
			case 803:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				mText = GlobalLoadText.LoadText(18, 17);
				scene.AddEvent_Talk(mText, true);
				scene.AddEvent_Focus(PageDefine.getRateX(970), PageDefine.getRateY(140), 250, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
				
			case 808:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				mText = GlobalLoadText.LoadText(18, 22);
				scene.AddEvent_Talk(mText, true);
				scene.AddEvent_Focus(PageDefine.getRateX(385), PageDefine.getRateY(140), 240, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			default:
				break;
			}	
		}
	}

	/**
	 * No per-event handling; only the end and skip callbacks act.
	 */
	public void onTutorialSceneEvent(TutorialScene scene, int eventstep) {}

	/**
	 * isTutorialTouch keeps one scene end from being handled twice. Each step opens the menu its
	 * scene pointed at and advances the step; 808 advances before rebuilding the costume menu
	 * rather than after. The scene is released only on this first handling.
	 */
	public void onTutorialSceneEnd(TutorialScene scene) {
		if(!mMainTutorial.isTutorialTouch()) {
			switch(mMainTutorial.getTutorialStep()) {
			case 403:
				mMainTutorial.setTutorialTouch(true);
				createTagMenu(PageDefine.CHARACTER_COSTUME, 0);
				mMainTutorial.setTutorialNextStep();
				break;
			case 608:
				mMainTutorial.setTutorialTouch(true);
				createTagMenu(PageDefine.CHARACTER_PET, 0);
				mMainTutorial.setTutorialNextStep();
				break;
			case 803:
				mMainTutorial.setTutorialTouch(true);
				createTagMenu(PageDefine.CHARACTER_UPGRADE, 0);
				mMainTutorial.setTutorialNextStep();
				break;
			case 808:
				mMainTutorial.setTutorialTouch(true);
				mMainTutorial.setTutorialNextStep();
				createTagMenu(PageDefine.CHARACTER_COSTUME, 0);
				break;
			default:
				break;
			}
			if(scene != null)
				scene.Release();	
		}
	}

	public void onTutorialSceneDrawStart(Gl2dDraw g) {}
	public void onTutorialSceneDrawEnd(Gl2dDraw g) {}

	/**
	 * Skipping the tutorial acts as a back press followed by the quit-window step. The cast
	 * requires the top parent to be a MainGame.
	 */
	public void onTutorialSceneSkip(TutorialScene scene) {
		MainGame mg = (MainGame) GetTopParent();
		if(mg != null) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
}
