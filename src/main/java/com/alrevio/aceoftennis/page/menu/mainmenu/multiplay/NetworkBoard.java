/*
 * Builds the multiplayer menu board: a full-size character display, a divider image, four buttons
 * (quick match, invite, check invitations, leaderboard) and, when the player has multiplayer wins,
 * a win-count ribbon. Clicks arrive in OnButtonClick, which opens a Google sign-in popup while
 * signed out and otherwise calls the top-level MainGame or, for the leaderboard, sends an event to
 * the listener given through SetListener. Each Step runs TutorialStep first, which shows a
 * tutorial scene for step 1202; the scene's end callback advances the tutorial and releases the
 * scene, and a skip goes back through MainGame. The singletons taken in the constructor are
 * dropped in Release.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.multiplay;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.GoogleSignWindow;
import com.alrevio.aceoftennis.page.menu.mainmenu.battle.WinContinueRibbon;

import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import google.GameHelper;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.PlaceStack;

public class NetworkBoard extends LocalBoard implements BaseButtonListener, GlobalTextWindowListener, TutorialSceneListener {
    private final  String LOG_TAG = "BattleBoard";
    /**
     * User-data ids tag this board's children and popups; OnButtonClick switches on the button ids
     * to pick the action.
     */
    private final  int CHILD_CHARA = 1001;
    private final  int BUTTON_STARTGAME = 1002;
    private final  int BUTTON_INVITEFRIEND = 1003;
    private final  int BUTTON_VERIFYINVITATION = 1004;
    private final  int BUTTON_LEADERBOARD = 1006;
    private final  int POPUP_GOOGLE_SIGNIN = 1007;

    private PlaceStack mPlace;
    private MainChara mMainChara;
    private MainPlayer mMainPlayer;
    private MainTutorial mMainTutorial;
    private GameHelper mGameHelper;

    private NetworkPageListener mListener;

    private boolean bSetFont;
    public NetworkBoard(int x, int y, int w, int h) {
        super(x, y, w, h);
        mPlace = PlaceStack.getInstance();
        mMainChara = MainChara.getInstance();
        mMainPlayer = MainPlayer.getInstance();
        mMainTutorial = MainTutorial.getInstance();
        mGameHelper = GameHelper.getInstance();

        BaseImage mImg;
        {
            // Spans the whole board from its origin and shows the character data held by the
            // MainChara singleton.
            CharaBoardHandler mCBH = new CharaBoardHandler(0, 0, w, h);
            AddChild(mCBH);
            mCBH.SetUserData(CHILD_CHARA);
            mCBH.setCharaBoard(1, mMainChara.getCharacterData(), null);
            mCBH.setLook();
        }

        mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[2] , 384, 23, 5, 626, 0);
        AddChild(mImg);

        {
            BaseButtonImageSet startQuickMatch_Game = new BaseButtonImageSet(GlobalImageMenu.ImgMultiPlay[0], GlobalImageMenu.ImgMultiPlay[1], null );
            // The four buttons share x 420 and a 131 px height, stepping down 150 px each (y 40,
            // 190, 340, 490), which leaves a 19 px gap between them.
            LocalButton mButton = new LocalButton(BUTTON_STARTGAME, 420, 40, 674, 131, startQuickMatch_Game );
            AddChild(mButton);
            mButton.SetListener(this);
            mButton.SetTouchSize(110);
        }

        {
            BaseButtonImageSet startInviteGame = new BaseButtonImageSet(GlobalImageMenu.ImgMultiPlay[2], GlobalImageMenu.ImgMultiPlay[3] , null );
            LocalButton mButton = new LocalButton(BUTTON_INVITEFRIEND, 420, 190, 674, 131, startInviteGame );
            AddChild(mButton);
            mButton.SetListener(this);
            mButton.SetTouchSize(110);
        }

        {
            BaseButtonImageSet checkInvitation = new BaseButtonImageSet(GlobalImageMenu.ImgMultiPlay[4], GlobalImageMenu.ImgMultiPlay[5], null );
            LocalButton mButton = new LocalButton(BUTTON_VERIFYINVITATION, 420, 340, 674, 131, checkInvitation );
            AddChild(mButton);
            mButton.SetListener(this);
            mButton.SetTouchSize(110);
        }

        {
            BaseButtonImageSet leaderboard = new BaseButtonImageSet(GlobalImageMenu.ImgMultiPlay[6], GlobalImageMenu.ImgMultiPlay[7] , null );
            LocalButton mButton = new LocalButton(BUTTON_LEADERBOARD, 420, 490, 674, 131, leaderboard );
            AddChild(mButton);
            mButton.SetListener(this);
            mButton.SetTouchSize(110);
        }

        // The ribbon is added only for a positive win count; its x is w - 357, so it ends 50 px
        // inside the right edge (w = 1280 gives x = 923), and y -56 raises it above the board's
        // top.
        int count = mMainPlayer.getMultiplayWinCount();
        if ( count > 0 ) {
            WinContinueRibbon mWCR = new WinContinueRibbon(w - 307 - 50, -56, 307, 79, count);
            AddChild(mWCR);
        }
    }
    @Override
    public void Release() {
        mPlace = null;
        mMainChara = null;
        mMainPlayer = null;
        mListener = null;
        mMainTutorial = null;
        mGameHelper = null;
        super.Release();
    }
    @Override
    public synchronized int Step() {
        TutorialStep();
        return super.Step();
    }
    @Override
    public synchronized void Draw(Gl2dDraw g) {
        super.Draw(g);
    }
	public void SetListener(NetworkPageListener listener) {
		mListener = listener;
	}
    @Override
    public void OnButtonClick(BaseButton btn) {
        if ( btn != null ) {
            switch (btn.GetUserData()) {
                case BUTTON_STARTGAME:
                    if ( !mGameHelper.isSignedIn() ) {
                        makeGoogleSignInWindow();
                    } else {
                        ((MainGame) GetTopParent()).startQuickGame();
                        Analytics.SendScreen("Screen_MultiplayStart");
                    }
                    break;
                case BUTTON_INVITEFRIEND:
                    if ( !mGameHelper.isSignedIn() ) {
                        makeGoogleSignInWindow();
                    } else {
                        ((MainGame) GetTopParent()).startInviteGame();
                        Analytics.SendScreen("Screen_MultiplayInvite");
                    }
                    break;
                case BUTTON_VERIFYINVITATION:
                    // Unlike the other three actions, checking invitations reports no analytics
                    // screen.
                    if ( !mGameHelper.isSignedIn() ) {
                        makeGoogleSignInWindow();
                    } else {
                        ((MainGame) GetTopParent()).checkInviteRecv();
                    }
                    break;
                case BUTTON_LEADERBOARD:
                    if ( !mGameHelper.isSignedIn() ) {
                        makeGoogleSignInWindow();
                    } else {
                        // asks the menu to open the leaderboard tab
                        if (mListener != null)
                            mListener.onNetworkPageEvent(this, PageDefine.MENU_MULTIPLAY, PageDefine.MULTIPLAY_RANKING, 0, 0);
                        // The screen is reported even when no listener is set and the event goes
                        // nowhere.
                        Analytics.SendScreen("Screen_MultiplayRanking");
                    }
                    break;
            }
        }
    }
    @Override
    public void onGlobalTextButtonTouch(BaseObject object, boolean isOk) {
    }
    @Override
    public void onGlobalTextWindowClose(BaseObject object, boolean userData) {
    }
    public void TutorialStep() {
        // isTutorialSet is a once-only guard: without setTutorialSet(true) below, every Step would
        // add another scene while the step stays 1202.
        if ( !mMainTutorial.isTutorialSet() ) {
            switch ( mMainTutorial.getTutorialStep() ) {
                case 1202: {
                    // This board is the scene's listener, so the end and skip callbacks below come
                    // back here; the scene is a popup of the top parent, not of this board.
                    GlobalTutorialScene mCS = new GlobalTutorialScene(this);
                    GetTopParent().AddPopupChild(mCS);
                    mCS.SetUserData(PageDefine.PAGE_TUTORIAL);
                    mCS.set();
                    mCS.AddEvent_FocusOff(false);
                    String mText = GlobalLoadText.LoadText(18,40);
                    mCS.AddEvent_Talk(mText,true);
                    mCS.NextEvent();
                    mMainTutorial.setTutorialSet(true);
                } break;
            }
        }
    }
    public void onTutorialSceneEvent(TutorialScene mScene, int userData) {

    }
    public void onTutorialSceneEnd(TutorialScene mScene) {
        // isTutorialTouch keeps the step from advancing twice; the scene is released only inside
        // this guard, so a repeated end call leaves it untouched.
        if ( !mMainTutorial.isTutorialTouch() ) {
            switch ( mMainTutorial.getTutorialStep() ) {
                case 1202: {
                    mMainTutorial.setTutorialTouch(true);
                    mMainTutorial.setTutorialNextStep();
                } break;

            }

            if ( mScene != null ) {
                mScene.Release();
            }
        }
    }
    public void onTutorialSceneDrawStart(Gl2dDraw g) {}
    public void onTutorialSceneDrawEnd(Gl2dDraw g) {}
    /**
     * A skip is turned into a back press followed by stepQuitWindow; nothing happens when there is
     * no top parent.
     */
    public void onTutorialSceneSkip(TutorialScene mScene) {
        MainGame mg = (MainGame) GetTopParent();
        if ( mg != null ) {
            mg.onBackPressed();
            mg.stepQuitWindow();
        }
    }

    /**
     * A new window is added on each signed-out click; it is a popup of this board, tagged
     * POPUP_GOOGLE_SIGNIN.
     */
    private void makeGoogleSignInWindow() {
        GoogleSignWindow signset = new GoogleSignWindow();
        signset.SetUserData(POPUP_GOOGLE_SIGNIN);
        AddPopupChild(signset);
    }

}
