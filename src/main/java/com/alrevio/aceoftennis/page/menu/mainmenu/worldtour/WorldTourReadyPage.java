/*
 * Builds the pre-match screen for one world tour game and decides whether that game may start. The
 * constructor stores the chosen stage, game and player count in MainData and sets the opponent
 * through MainPlayer, then builds the player name tags, the character board and the ReadyBoard. A
 * ReadyBoard event checks lightning, then cards, then tokens. The first failing check opens a
 * popup, whose close handler leads to the shop, the character menu or the token window. When every
 * check passes, settingTournament spends lightning and the listener is asked to open PAGE_GAME.
 * Step runs TutorialStep every frame, and the tutorial scene's end callback can also start the
 * game.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.worldtour;

import com.solmerex.base.BaseObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalFont;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardDefine;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CardTokenWindowFactory;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import data.tournament.TournamentUnit;

import define.GameDefine;

import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindowListener;

import tools.BaseAlarmBox;
import tools.BaseAlarmBoxListener;
import tools.BaseImage;
import tools.BaseMoveEffect;
import tools.BaseString;
import tools.BaseTagSet;
import tools.Debug;

/***************************************
 * 홈페이지 > 토너먼트 > 토너먼트준비
 ***************************************/
public class WorldTourReadyPage extends BaseMoveEffect implements WorldTourPageListener, ReadyBoardListener, TutorialSceneListener, BaseAlarmBoxListener, GlobalTextWindowListener {
	/**
	 * Receives menu navigation events; it may be null, so every forward checks it first.
	 */
	private MainMenuListener mListener;
	
	private final String LOG_TAG="WorldTourReadyPage";
	
	/**
	 * Popup ids are stored as user data on each window and read back in onGlobalTextWindowClose to
	 * choose the follow-up action.
	 */
	private final int POPUP_LACKWINDOW=1004;
	private final int POPUP_FULLCARD=1005;
	private final int POPUP_FULLTOKEN=1006;
	private final int POPUP_LIGHTNINGWINDOW=1007;

	/**
	 * The boards start below the name tag strip and get height h-BOARD_Y, so they fill the rest of
	 * the page.
	 */
	private final int BOARD_Y=64;
	
	// 데이터 매니저
	private MainTime mMainTime;
	private MainCard mMainCard;
	private MainToken mMainToken;
	private MainChara mMainChara;
	private MainTournament mMainTournament;
	private TournamentUnit mGameUnit;
	private MainPlayer mMainPlayer;
	private MainTutorial mMainTutorial;
	private MainData mMainData;
	
	public WorldTourReadyPage(int x, int y, int w, int h, int stage, int game) {
		super(x, y, w, h);
		
		// 데이터매니저 갖기
		mMainTime = MainTime.getInstance();
		mMainCard = MainCard.getInstance();
		mMainToken = MainToken.getInstance();
		mMainChara = MainChara.getInstance();
		mMainTournament = MainTournament.getInstance();
		mGameUnit = mMainTournament.getGameUnit(stage, game);
		mMainPlayer = MainPlayer.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		mMainData = MainData.getInstance();
			
		// The player count stored here is read back by CharaBoardDefine.getType below and by
		// settingTournament.
		mMainData.setGameType(1);
		mMainData.setStageIndex(stage);
		mMainData.setGameIndex(game);
		mMainData.setPlayerCount(mGameUnit.getPlayerCount());
		// Must run before the getAd() calls below, because the opponent's tag and character data
		// are read from the result.
		mMainPlayer.setWorlTourAd(stage, game, mMainTournament.getGameCount(stage), mMainChara.getCardSocketSet().getHeadCardKind());
		
		String name;

		// 내 캐릭터 태그
		if(mMainPlayer!=null && mMainPlayer.getNickName()!=null)
			name=mMainPlayer.getNickName().get();
		else
			name=MainPlayer.NO_NAME;
		// Falls back to NO_NAME when there is no nickname; only this tag gets an explicit font.
		BaseTagSet tagset=new BaseTagSet(GlobalImageMenu.ImgTag, GameDefine.getPlayerName(name), 30, 300, 81, 0);
		tagset.SetOn();
		tagset.Set(28.0F, 0.0F, 300.0F, 81.0F);
		tagset.SetFont(GlobalFont.getDefaultFont(), GlobalFont.getBasicFont());
		AddChild(tagset);
		
		// 상대 캐릭터 태그
		if(mMainPlayer!=null && mMainPlayer.getAd()!=null && mMainPlayer.getAd().getNickName()!=null)
			name=mMainPlayer.getAd().getNickName().get();
		else
			name=MainPlayer.NO_AD_NAME;
		// The name variable is reused for the opponent, and the tag is placed on the right at x
		// 815.
		tagset=new BaseTagSet(GlobalImageMenu.ImgTag, GameDefine.getPlayerName(name), 30, 300, 81, 0);
		tagset.SetOn();
		tagset.Set(815.0F, 0.0F, 300.0F, 81.0F);
		AddChild(tagset);
		
		LocalBoard mainboard=new LocalBoard(0, BOARD_Y, w, h-BOARD_Y);
		AddChild(mainboard);
		
		// 캐릭터보드
		int type=CharaBoardDefine.getType(mMainData.getPlayerCount());
		CharaBoardHandler charaboard=new CharaBoardHandler(0, BOARD_Y, w, h-BOARD_Y);
		AddChild(charaboard);
		charaboard.setCharaBoard(type, mMainChara.getCharacterData(), mMainPlayer.getAd().getCharacterData());
		charaboard.setLook();
		
		// 준비 게시판
		BaseImage mImg=new BaseImage(GlobalImageMenu.ImgBattleReady[0], 397, 100, 352, 597, 0);
		AddChild(mImg);
		
		int nRound=mMainTournament.getRound(stage, game);
		// 테이블에 라운드가 들어가있지 않았을 때
		if(nRound==0)
			nRound=mGameUnit.getRound();
		
		// Uses the same rectangle as the ready image; its events arrive in onReadyBoardEvent.
		ReadyBoard board=new ReadyBoard(397, 100, 352, 597, 1, mGameUnit.getPlayerCount(), stage, game);
		AddChild(board);
		board.SetListener(this);
	}

	public void Release() {
		mMainChara=null;
		mMainTime=null;
		mMainTutorial=null;
		mMainCard=null;
		mMainToken=null;
		mMainPlayer=null;
		
		super.Release();
	}
	
	///////////////////////////////////////UPDATE/////////////////////////////////////////////////
	synchronized public int Step() {
		// The tutorial check runs before the base step on every frame.
		TutorialStep();
		return super.Step();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public void SetListener(MainMenuListener listener) {
		mListener=listener;
	}
	
	public void onTournamentPageEvent(
			BaseObject object,
			int sub,
			int tab,
			int list,
			int select) {
		
		if(mListener!=null)
			mListener.onMainMenuEvent(object, sub, tab, list, select);
	}
	
	/**
	 * Returns true only when the game may start. For doubles (player count 2) with no card in
	 * socket 1, it shows a 2000 ms alarm box and returns false; that box's timeout arrives in
	 * OnAlarmBoxTimeOver. Otherwise it returns calGameStart with the current game time and a
	 * lightning count of 2 under auto play, or 1 without.
	 */
	public boolean settingTournament() {
		boolean ret=false;
		
		// 복식 AD 선택 체크
		int player_count=mMainData.getPlayerCount();
		if(player_count==2 && mMainChara.getSocketCardID((byte) 1)==-1) {
			GetScreenXYWHi();
			
			String str=GlobalLoadText.LoadText(1, 5);
			BaseAlarmBox box=new BaseAlarmBox(
					-9999, 
					-9999, 
					-9999, 
					-9999, 
					2000L, 
					new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
					new GlobalMessageWindowBoard(0,0,0,0), 
					str, 
					30);
			AddChild(box);
			box.SetListener(this);
		} else {
			AssetHandler assethandler=AssetHandler.getInstance();

			long now=mMainTime.getGameTime().getTime();
			Debug.Log("TEST", "MainData.getInstance().isAutoPlay() = " + MainData.getInstance().isAutoPlay());
			int light_count=MainData.getInstance().isAutoPlay()?2:1;
			ret=assethandler.getLightning().calGameStart(now, light_count);
		}
		
		return ret;
	}
	
	// 경기시작 준비 체크
	public void onReadyBoardEvent(ReadyBoard object, int event) {

		BaseString base_str=null;
		int window_id=0;
		
		// Event 2 needs 2 lightning, and any other event needs 1. The checks run in order and stop
		// at the first failure, so with 1 lightning and event 2 the lack window opens and cards
		// are not checked.
		int min_light=1;
		if(event==2)
			min_light=2;
		
		// 에너지 체크
		AssetHandler asset=AssetHandler.getInstance();
		if(asset.getLightning().getCount()<min_light) {
			base_str=PriceDefine.getLackText(4);
			window_id=POPUP_LACKWINDOW;
		} else {
			// 카드 체크
			String str;
			if(mMainCard.isFullCard(2)) {
				str=GlobalLoadText.LoadText(19, 1);
				str=WipiTools.Replace(str, 0, 100);
				base_str=new BaseString(str);
				window_id=POPUP_FULLCARD;
			// 토큰 체크
			} else if(mMainToken.isFullToken(2)) {
				str=GlobalLoadText.LoadText(19, 2);
				str=WipiTools.Replace(str, 0, 40);
				base_str=new BaseString(str);
				window_id=POPUP_FULLTOKEN;
			}
		}
		
		
		// A non-zero window_id means a check failed. The lack window keeps the default size, and
		// the others are 650 by 400.
		if(window_id!=0) {
			// 번개 부족 창은 기본 크기 사용
			LocalTextWindow window=new LocalTextWindow();
			AddPopupChild(window);
			if(window_id==POPUP_LACKWINDOW)
				window.setLocalTextWindow(base_str, 1, this);
			else
				window.setLocalTextWindow(650, 400, base_str, 1, this);
			window.SetUserData(window_id);
		} else {
			// With no popup, the game page opens only if a listener exists and settingTournament
			// succeeds.
			if(mListener!=null) {
				if(settingTournament()) {
					mListener.onMainMenuEvent(this, PageDefine.PAGE_GAME, -1, 0, -1);
				}
			}
		}
		
	}
		
	public void onGlobalTextButtonTouch(
			BaseObject object,
			boolean ok) {
		GlobalSoundMenu.playSound(R.raw.menu_select);
	}
	
	public void onGlobalTextWindowClose(
			BaseObject object,
			boolean ok) {
		
		// Acts only when ok is true. Lack of lightning opens the asset window, a full card
		// inventory goes to the character costume menu, and full tokens open the token window.
		int windowid=object.GetUserData();

		switch(windowid) {
		case POPUP_LACKWINDOW:
			if(ok)
				createWindow(4);
			break;
		case POPUP_FULLCARD:
			if(ok)
			if(mListener!=null) {
				mListener.onMainMenuEvent(this, PageDefine.MENU_CHARACTER, PageDefine.CHARACTER_COSTUME, 0, 0);
			}
			break;
		case POPUP_FULLTOKEN:
			if(ok) {
				CardTokenWindowFactory window=new CardTokenWindowFactory();
				AddChild(window);
				
				window.makeTokenWindow(null);
			}
			break;
		default:
			break;
		}
	}
	
	public void createWindow(int buy_type) {
		AssetWindow window=new AssetWindow(buy_type);
		// The window is added to the top parent's popup children rather than to this page.
		GetTopParent().AddPopupChild(window);
		window.set();
		window.SetUserData(POPUP_LIGHTNINGWINDOW);
	}
	
	// 얼럿박스 타임오버
	public void OnAlarmBoxTimeOver(BaseAlarmBox box) {
		// Tutorial step 503 advances only after the doubles warning box times out. The box is then
		// released here.
		if(mMainTutorial.getTutorialStep()==503)
			mMainTutorial.setTutorialNextStep();
		
		if(box!=null)
			box.Release();
	}
	
	public void TutorialStep() {
				
		// isTutorialSet keeps a scene from being created again on later frames until the flag is
		// cleared.
		if(mMainTutorial.isTutorialSet())
			return;
		
		switch(mMainTutorial.getTutorialStep()) {
		case 102:
		case 503:
		case 614:
			{
				GlobalTutorialScene scene=new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				// Steps 102, 503 and 614 show a focus at the rate-scaled point (570, 700). Ending
				// that scene tries to start the game.
				scene.AddEvent_Focus(PageDefine.getRateX(570), PageDefine.getRateY(700), 290.0F, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
			}	
			break;
		case 504:
			{
				GlobalTutorialScene scene=new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				// Step 504 shows a talk line with no focus. Ending that scene only advances the
				// step.
				scene.AddEvent_FocusOff(false);
				String mText=GlobalLoadText.LoadText(18, 10);
				scene.AddEvent_Talk(mText, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
			}
			break;
		default:
			break;
		}
	}
	
	public void onTutorialSceneEvent(
			TutorialScene scene, 
			int index) { }
	public void onTutorialSceneEnd(
			TutorialScene scene) {
		// isTutorialTouch makes an end already handled return early, and in that case the scene is
		// not released here.
		if(mMainTutorial.isTutorialTouch())
			return;
		
		if(mListener!=null) {
			switch(mMainTutorial.getTutorialStep()) {
			
			case 102:
			case 503:
			case 614:
				// If settingTournament fails, for example for doubles without a partner, the step
				// is not advanced here. At step 503 the alarm box timeout advances it instead.
				if(settingTournament()) {
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.PAGE_GAME, -1, 0, -1);
				}
			break;
			case 504:
				mMainTutorial.setTutorialTouch(true);
				mMainTutorial.setTutorialNextStep();
				break;
			}
		}
		
		// The scene is released whether or not the listener was set.
		if(scene!=null)
			scene.Release();
	}
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) {}
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) {}
	public void onTutorialSceneSkip(TutorialScene scene) {
		// Assumes the top parent is a MainGame. Skipping triggers its back press and then its quit
		// window step.
		MainGame mg=(MainGame)GetTopParent();
		if(mg!=null) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
}
