/*
 * Builds the championship menu board: a character display, buttons to start a match, open the
 * world ranking and show achievements, and a win-streak ribbon when the player has won before.
 * Clicks arrive in OnButtonClick. Ranking and achievements need a Google sign-in first, or a
 * sign-in popup opens instead. startGame spends a fist to launch a match, or opens a lack popup
 * whose close can lead to the asset purchase window. Each Step also checks the tutorial, and at
 * tutorial step 1102 a one-time scene is shown whose end starts the match itself.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

import android.app.Activity;
import android.widget.Toast;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.GoogleSignWindow;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import google.GameHelper;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.PlaceStack;

public class BattleBoard extends LocalBoard implements
	BaseButtonListener, GlobalTextWindowListener, TutorialSceneListener {

	private final String LOG_TAG = "BattleBoard";	
	
	/**
	 * User-data ids for children and popups, read back in OnButtonClick and
	 * onGlobalTextWindowClose to tell the sender apart.
	 */
	private final int CHILD_CHARA		= 1001;
	private final int BUTTON_STARTGAME	= 1002;
	private final int BUTTON_WORLDRANKING 	= 1003;
	private final int BUTTON_FRIENDRANKING	= 1004;
	private final int POPUP_LACKWINDOW	= 1005;
	private final int POPUP_FISTWINDOW	= 1006;
	private final int BUTTON_ARCHIEVE	= 1007;
	private final int POPUP_GOOGLE_SIGNIN	= 1008;
	private BattlePageListener mListener;
	private Activity mActivity;
	
	private PlaceStack			mPlace;
	private MainChara			mMainChara;
	private MainPlayer			mMainPlayer;
	private MainTutorial		mMainTutorial;
	
	private GameHelper mGameHelper;		// google play 
	
	private boolean bSetFont;
	
	public BattleBoard(int x, int y, int w, int h, Activity act) {
		super(x, y, w, h);	

		mActivity = act;
		mPlace = PlaceStack.getInstance();
		mMainChara = MainChara.getInstance();
		mMainPlayer = MainPlayer.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		mGameHelper = GameHelper.getInstance();
		
		CharaBoardHandler charaboard = new CharaBoardHandler(0, 0, w, h);
		AddChild(charaboard);
		charaboard.SetUserData(CHILD_CHARA);
		charaboard.setCharaBoard(3, mMainChara.getCharacterData(), null);
		charaboard.setLook();
	
		// Tag
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[2], 
				333+51, 5+18, 5, 583+43, 0);
		AddChild(mImg);
		
		// 챔피언십 시작
		BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgBattleRanking[0], 
				GlobalImageMenu.ImgBattleRanking[1], null);
		// The three buttons share x 420 and size 674x131 and are stacked 200 px apart, at y 70,
		// 270 and 470.
		LocalButton btn = new LocalButton(BUTTON_STARTGAME, 420, 60+10,	
				674, 131, img);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);
		
		// 전체 랭킹
		BaseButtonImageSet img1 = new BaseButtonImageSet(GlobalImageMenu.ImgBattleRanking[2], 
				GlobalImageMenu.ImgBattleRanking[3], null);
		LocalButton btn1 = new LocalButton(BUTTON_WORLDRANKING, 420, 60+10+200,	
				674, 131, img1);
		AddChild(btn1);
		btn1.SetListener(this);
		btn1.SetTouchSize(110);	
		
		BaseButtonImageSet img2 = new BaseButtonImageSet(GlobalImageMenu.ImgQuest[2], 
				GlobalImageMenu.ImgQuest[3], null);
		LocalButton btn2 = new LocalButton(BUTTON_ARCHIEVE, 420, 60+10+400,	
				674, 131, img2);
		AddChild(btn2);
		btn2.SetListener(this);
		btn2.SetTouchSize(110);	
	
		// 승리한 횟수 표시
		int count = mMainPlayer.getChampionshipWinCount();
		if(count > 0) {
			// The ribbon is 307 wide at x = w-357, so its right edge sits 50 px in from the
			// board's right side; y -56 puts it above the board's top.
			WinContinueRibbon ribbon = new WinContinueRibbon(w-307-50, -56, 307, 79, count);
			AddChild(ribbon);
		}
		
		bCheckNetworkToast = false;
	}
	
	
	@Override
	public void Release() {

		mActivity = null;
		mPlace = null;
		mMainChara = null;
		mMainPlayer = null;
		mListener = null;
		mMainTutorial = null;
		mGameHelper = null;
		
		// The references are cleared before the base release.
		super.Release();
	}


	public void SetListener(BattlePageListener l) {
		mListener = l;
	}

	@Override
	public synchronized int Step() {
		
		// Runs every frame, so TutorialStep relies on its own once-only flag to avoid stacking
		// tutorial scenes.
		TutorialStep();
		
		stepToast();
		
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		
		super.Draw(gl2ddraw);
	}
	
	private boolean bCheckNetworkToast;
	public void stepToast() {
		
		if(bCheckNetworkToast) {
			bCheckNetworkToast = false;
			
			mActivity.runOnUiThread(new Runnable(){
				public void run() {
					
					String str = GlobalLoadText.LoadText(7, 10);
					
					Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		if(btn != null) {
			
			switch(btn.GetUserData()) {
			case BUTTON_STARTGAME:
				startGame();
				
				// GA 
				Analytics.SendScreen("Screen_ChampionshipStart");
				
				break;
			case BUTTON_WORLDRANKING:
				// Without a sign-in, the ranking and achievements buttons open the sign-in popup
				// instead of their screens.
				if(!mGameHelper.isSignedIn()) {
					makeGoogleSignInWindow();
				} else {
					if(mListener != null)
						mListener.onBattlePageEvent(this, PageDefine.MENU_BATTLE, 
								PageDefine.BATTLE_CHAMPIONSHIP, 0, 0);
					
					// GA 
					Analytics.SendScreen("Screen_ChampionshipRanking");
				}
				
				break;
			case BUTTON_ARCHIEVE:
				if(!mGameHelper.isSignedIn()) {
					makeGoogleSignInWindow();
				} else {
					((MainGame)GetTopParent()).onShowAchievementsRequested();
				}
				
				break;
			}
		}
	}
	
	public void startGame() {

		// Without a listener there is nothing to hand the game page to, so neither the lack popup
		// nor the match setup is done.
		if(mListener == null)
			return;
		
		AssetHandler assethandler = AssetHandler.getInstance();
		
		// With no fist left, a popup opens instead. Its close is handled in
		// onGlobalTextWindowClose, where type 5 leads to the matching purchase window.
		if(assethandler.getFist().getCount() <= 0) {
			LocalTextWindow window = new LocalTextWindow();
			AddPopupChild(window);
			window.setLocalTextWindow(PriceDefine.getLackText(5), 
					1, this);
			window.SetUserData(POPUP_LACKWINDOW);
	
		} else {
			MainData maindata = MainData.getInstance();
			maindata.setGameType(2);  
			
			// Runs before the pet check below, which reads the opponent from getAd().
			mMainPlayer.setChampionShipAd(
					mMainPlayer.getChampionshipWinCount(), 
					mMainChara.getCardSocketSet().getHeadCardKind());
			
			maindata.setStageIndex(WipiRand.Rand(0, 4));
			
			int play_count;
			
			// 내 캐릭터와 상대 모두 펫을 장착한 경우에만 2인전이 될 수 있다.
			if(mMainChara.getCardSocketSet().getPetCardID() != -1
				&& mMainPlayer.getAd().getCardSocketSet().getPetCardKind() != -1) {

				QuestData mQuestData = QuestData.getInstance();
				if(mQuestData.isPlayWithPetWin()) {
					play_count = 2;
				} else {
					// 확률을 반씩 왔다갔다..
					if(WipiRand.Rand(0, 10) < 5) {
						play_count = 1;
					} else {
						play_count = 2;
					}
				}
			} else {
				play_count = 1;
			}
			
			maindata.setPlayerCount(play_count);		
			
			MainTime maintime = MainTime.getInstance();
			// The game page is requested only when calGameStart accepts the start at the current
			// game time. Otherwise the match settings above stay set, but no page change happens.
			if(assethandler.getFist().calGameStart(maintime.getGameTime().getTime(), 1)) {	
				if(mListener != null)
					mListener.onBattlePageEvent(this, PageDefine.PAGE_GAME, 
							-1, 0, -1);
			}
		}
	}


	@Override
	public void onGlobalTextButtonTouch(BaseObject object, boolean bYes) {
	
	}


	@Override
	public void onGlobalTextWindowClose(BaseObject object, boolean bOpen) {
		
		// Only the lack popup is handled. bOpen true means the player chose to go on, which opens
		// the purchase window of type 5.
		switch(object.GetUserData()) {
		case POPUP_LACKWINDOW:
			if(bOpen) {
				createWindow(5);
			}
			break;
		}
	}
	
	public void createWindow(int buy_type) {
		AssetWindow window = new AssetWindow(buy_type);
		// Added to the top parent rather than this board, so the window covers the whole screen.
		GetTopParent().AddPopupChild(window);
		window.set();
		window.SetUserData(POPUP_FISTWINDOW);
	}

	// ***************************************** 튜토리얼..
	public void TutorialStep() {

		// Once set, the flag stops this from building a new scene on every Step.
		if(mMainTutorial.isTutorialSet()) {
			return;
		}
		
		switch (mMainTutorial.getTutorialStep()) {
		case 1102:
			// The scene is added to the top parent so it draws over the whole menu.
			GlobalTutorialScene scene = new GlobalTutorialScene(this);
			GetTopParent().AddPopupChild(scene);
			scene.SetUserData(PageDefine.PAGE_TUTORIAL);
			scene.set();
			
			scene.AddEvent_FocusOff(false);
			
			String mText = GlobalLoadText.LoadText(18, 38);
			
			scene.AddEvent_Talk(mText, true);
			// The focus point (705, 260) in layout pixels is scaled to the screen with getRateX
			// and getRateY, which points it near the start button's area.
			scene.AddEvent_Focus(PageDefine.getRateX(635 + 70), 
					PageDefine.getRateY(220 + 40), 300.0f, true, true);
			
			// The events are only queued until NextEvent starts the first one.
			scene.NextEvent();
			
			// 한번만 뜬다.
			mMainTutorial.setTutorialSet(true);
			
			break;
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene scene, int userData) {
		
	}

	@Override
	public void onTutorialSceneEnd(TutorialScene scene) {
		
		// Only at step 1102 does the tutorial's end start a match directly. The touch flag stops
		// that from happening a second time.
		if(!mMainTutorial.isTutorialTouch()) {
			switch (mMainTutorial.getTutorialStep()) {
			case 1102:
				mMainTutorial.setTutorialTouch(true);
				startGame();
				break;
			}
			
			if(scene != null)
				scene.Release();
		}
	}

	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) {

	}

	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) {

	}

	// 튜토함수 끝
	@Override
	public void onTutorialSceneSkip(TutorialScene scene) {
		
		// Skipping treats the tutorial as a back press on the top-level game, then advances its
		// quit window.
		MainGame mg = (MainGame)GetTopParent();
		
		if(mg != null) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}

	// 구글 로그인 창
	private void makeGoogleSignInWindow() {
		GoogleSignWindow window = new GoogleSignWindow();
		window.SetUserData(POPUP_GOOGLE_SIGNIN);
		AddPopupChild(window);
	}	
}
