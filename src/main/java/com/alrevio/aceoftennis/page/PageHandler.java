/*
 * Acts as the root page controller. It keeps one top-level page child (title, menu or game stage),
 * chosen by setGamePage and swapped through a LoadingPage whose onLoadingStart callback releases
 * the old page and builds the next one. It also listens to the game stage and turns its events
 * into updates of the shared singleton data, PacketHandler request chains, and the next load type.
 * Multiplayer and invitation callbacks only set flags and result codes; Step, run every frame,
 * reads them and then opens or closes popups and exchanges character data with the peer. Popups,
 * child pages and timers are all found by the integer user data given to them here.
 */
package com.alrevio.aceoftennis.page;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.BaseView;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.data.GameResult;
import com.solmerex.smashpangpang2.data.GameStartData;
import com.solmerex.smashpangpang2.game.Character;
import com.solmerex.smashpangpang2.game.CharacterSkill;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.game.GameStageSendListener;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayer;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.InviteListener;
import com.solmerex.wipi.WipiRand;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.analytics.ToastAnalytics;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.moregames.MoreGamesBanner;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.define.StageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.asset.AssetPage;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.quest.QuestAcheiveShow;
import com.alrevio.aceoftennis.page.title.TitlePage;
import com.alrevio.aceoftennis.promotion.PromotionData;
import com.alrevio.aceoftennis.promotion.PromotionWindow;
import com.alrevio.aceoftennis.promotion.PromotionWindowListener;

import data.card.CardData;
import data.character.CharacterProc;
import data.player.PlayerUnit;
import data.token.TokenUnit;
import data.tournament.TournamentUnit;

import global.GlobalCountry;
import global.GlobalImageBase;
import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import google.GameHelper;

import tools.BaseMoveEffectListener;
import tools.BasePercentBar;
import tools.BaseString;
import tools.Debug;
import tools.PlaceStack;
import tools.StaticPhoneData;
import tools.StaticTools;

/**
 * Registers itself as the listener for the stage, loading page, packets, realtime multiplayer,
 * text windows, invitations, timers and promotion window, so all of those callbacks end up on this
 * one object and share its fields.
 */
public class PageHandler extends BaseObject implements PageListener,GameStageSendListener, LoadingPageListener, BaseMoveEffectListener, PacketHandlerListener, GoogleRealtimeMultiplayerListener, GlobalTextWindowListener, OnInvitationReceivedListener, InviteListener, TimerListener, PromotionWindowListener{

	private static int iTestCount;
	
	private final String LOG_TAG = "PageHandler";
	
	/**
	 * User data ids for children of this handler, looked up with GetChild; page children use the
	 * PageDefine page id as their user data, so these values have to stay distinct from those page
	 * ids.
	 */
	private final int CHILD_LOADING=101;	// Child
	private final int CHILD_ASSET=102;
	
	private final int POPUP_GOLDWINDOW=103;
	private final int POPUP_COINWINDOW=104;
	private final int POPUP_LIGHTNINGWINDOW=105;
	private final int POPUP_FISTWINDOW=106;
	/**
	 * The wait window is looked up as POPUP_WAIT; its progress bar is a child of that window
	 * rather than of this handler, so it is reached through
	 * GetChild(POPUP_WAIT).GetChild(POPUP_WAIT_BAR).
	 */
	private final int POPUP_WAIT=107;			// Network Wait Window
	private final int POPUP_WAIT_BAR=118;			// Network Wait ProgressBar
	private final int POPUP_INVITATION_CANCLED=109;
	private final int POPUP_INVITATION=110;		// Invitation Window
	private final int POPUP_CONNECTING=111;		// Connecting Window
	private final int POPUP_CONNNECT_FAIL=112;	// Connect Fail Window
	private final int POPUP_AI_PLAY=113;		// Start AI GamePlay
	private final int POPUP_LOAD_FAIL=114;		// Loading Fail
	private final int POPUP_LOAD_FAIL_FINISH=115;		// Loading Fail
	private final int CHILD_MOREGAMES_BANNER=116;
	
	private final int POPUP_PROMOTION=117;
	
	/**
	 * Timer ids delivered to onTimer. TIMER_CHECK_NET re-arms itself every time it fires, and
	 * TIMER_WAIT_EXIT is added on the wait window rather than on this handler but still calls back
	 * here.
	 */
	private final int TIMER_CHECK_NET=201;			// check network interval
	private final int TIMER_ENTER_MULTIPLAY=202;	// enter multiplay waiting time
	private final int TIMER_CONNECT_FAIL=203;		// check connect waiting time
	private final int TIMER_WAIT_EXIT=204;			// can quit now time
	
	private final int ASSET_X = 0;
	private final int ASSET_Y = 0;
	/**
	 * Size of the AssetPage strip that onGameStageSend_ShowAsset lays over the game, placed at the
	 * origin.
	 */
	private final int ASSET_W = 1100;
	private final int ASSET_H = 100;
	
	private final int WINDOW_WIDTH = 744;
	private final int WINDOW_HEIGHT = 651;
	
	private Activity mActivity;
	private BaseView mBaseView;
	private PlaceStack mPlace;
	
	/**
	 * PageDefine id of the current top page. Touch conversion, surface switching in Draw,
	 * isStateQuitWindow and the menu-only work in Step all branch on it, and it is set before the
	 * page object is built.
	 */
	private int nNowPage;
	private AssetHandler mAssetHandler;

	private MainTime mMainTime;
	private MainTutorial mMainTutorial;
	private MainCard mMainCard;
	private MainToken mMainToken;
	private MainChara mMainChara;
	private MainPlayer mMainPlayer;
	private MainData mMainData;
	private MainSubData mMainSubData;
	private MainTournament mMainTournament;
	private MainMission mMainMission;
	/**
	 * Requests go out with setPacket/addPacket and send(this), so every reply comes back through
	 * onPacket or onErrorPacket with the same packet id.
	 */
	private PacketHandler mPacketHandler;
	private QuestData mQuestData;
	private QuestAcheiveShow mQeustAcheiveShow; 
	
	/**
	 * Icon and participant id of the matched opponent, stored by onPlayerConnected; the id is the
	 * target of the reliable message in playerConnected and the icon is attached to the opponent
	 * character built in Step.
	 */
	private Uri mAdIconUri;
	private String mParticipantid;
	/**
	 * Live realtime multiplayer session, or null. It is created by startQuickGame,
	 * startInviteGame, checkInviteRecv or an accepted invitation, handed to GameStartData for
	 * network games, and released on cancel, connect failure, AI game results and the end of a
	 * network game.
	 */
	private GoogleRealtimeMultiplayer mGRM;
	private GameHelper mGameHelper;
	/**
	 * Start data built by setGamePage for the game page; it is used and released in the packet
	 * 11510 branch of onPacket, where the stage is actually created.
	 */
	private GameStartData mGameStartData;
	/**
	 * Characters built by setUserCharacter and setAdCharacter (or from the peer packet in Step).
	 * After packet 11510 they are cleared without Release, so from then on this handler no longer
	 * frees them.
	 */
	private Character mUserCharacter;
	private Character mUserPet;
	private Character mAdCharacter;
	private Character mAdPet;
	/**
	 * Flags set by multiplayer and invitation callbacks and cleared by Step once acted on. The
	 * match only starts after both bPlayerConnected and bP2PConnected are set and
	 * mGameStartCountdown has run down.
	 */
	private boolean bPlayerConnected;
	private boolean bP2PConnected;
	private boolean bInviteDeclined;
	private int mGameStartCountdown;
	private boolean bRegisterInvitationListener;
	private boolean bInvitationReceived;
	private boolean bPeerJoined;
	private boolean bPlayerDisconnected;
	/**
	 * Invitation result codes: 0 means nothing pending, 1 success (Step opens the wait dialog), 2
	 * failure (Step only clears it).
	 */
	private int iInviteSendResultSuccess;
	private int iInviteRecvResult;
	/**
	 * World tour round remembered by loseGame for an unsaved game before its round is reset to 0,
	 * and written back by onGameStageSend_WorldTour_RetryGame.
	 */
	private int iRetryRound;
	/**
	 * Rank and points recorded just before a ranking upload starts.
	 */
	private long lPrevRank;
	private long lPrevPoint;
	
	private MainOption mMainOption;
	/**
	 * Set after a ranking failure or when there is no sign-in or connection; stepToast turns it
	 * into a single toast and clears it.
	 */
	private boolean bCheckNetworkToast;
	
	public PageHandler(int x,int y,int w, int h,Activity activity, BaseView base_view)
	{
		// Caches every data singleton once, then starts on the title page with its logo sub-page,
		// which builds the first child.
		super(x,y,w,h);
		mActivity = activity;
		mBaseView = base_view;
		
		mPlace = PlaceStack.getInstance();
		mAssetHandler = AssetHandler.getInstance();
		mMainTime = MainTime.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		mMainCard = MainCard.getInstance();
		mMainToken = MainToken.getInstance();
		mMainChara = MainChara.getInstance();
		mMainPlayer = MainPlayer.getInstance();
		mMainData = MainData.getInstance();
		mMainSubData = MainSubData.getInstance();
		mMainTournament = MainTournament.getInstance();
		mMainMission = MainMission.getInstance();
		
		mPacketHandler = PacketHandler.getInstance();
		mQuestData = QuestData.getInstance();
		mQeustAcheiveShow = new QuestAcheiveShow();
		mMainOption = MainOption.getInstance();
		
		// The first page shown is the title logo.
		int page = PageDefine.PAGE_TITLE;
		int  sub_page = PageDefine.TITLE_LOGO_REDORANGE;
		setGamePage(page,sub_page);
	}

	/**
	 * Drops the cached singleton references and releases the quest overlay and any characters not
	 * yet handed to a game stage, then lets the base class release the children and timers.
	 */
	@Override
	public void Release()
	{
		mPlace = null;
		mAssetHandler = null;
		
		mMainTime = null;
		mMainTutorial = null;
		mMainCard = null;
		mMainToken = null;
		mMainData = null;
		mMainSubData = null;
		mMainTournament = null;
		mMainMission = null;
		mPacketHandler = null;
		mQuestData = null;
		mMainOption = null;
		
		if (mQeustAcheiveShow != null) {
			mQeustAcheiveShow.release();
			mQeustAcheiveShow = null;
		}
		
		mGameHelper = null;
		if (mUserCharacter != null) {
			mUserCharacter.Release();
			mUserCharacter = null;
		}
		if (mUserPet != null) {
			mUserPet.Release();
			mUserPet = null;
		}
		if (mAdCharacter != null) {
			mAdCharacter.Release();
			mAdCharacter = null;
		}
		if (mAdPet != null) {
			mAdPet.Release();
			mAdPet = null;
		}
		super.Release();		
	}

	/**
	 * Releases the child whose user data equals the given page id; nothing happens if that page is
	 * not present.
	 */
	public void releasePage(int page)
	{
		// release before page
		if(GetChild(page)!=null)GetChild(page).Release();
	}

	/**
	 * Closes every network and load-failure popup and cancels the connect-fail and
	 * enter-multiplayer timers. Asset windows and the promotion popup are left alone. It runs
	 * before a game page is built and after a load error.
	 */
	public void releasePopupChild()
	{
		if (GetChild(POPUP_WAIT) != null) {
			GetChild(POPUP_WAIT).Release();
		}
		if (GetChild(POPUP_INVITATION_CANCLED) != null) {
			GetChild(POPUP_INVITATION_CANCLED).Release();
		}
		if (GetChild(POPUP_INVITATION) != null) {
			GetChild(POPUP_INVITATION).Release();
		}
		if (GetChild(POPUP_CONNECTING) != null) {
			GetChild(POPUP_CONNECTING).Release();
		}
		if (GetTimer(TIMER_CONNECT_FAIL) != null) {
			GetTimer(TIMER_CONNECT_FAIL).Release();
		}
		if (GetTimer(TIMER_ENTER_MULTIPLAY) != null) {
			GetTimer(TIMER_ENTER_MULTIPLAY).Release();
		}
		if (GetChild(POPUP_CONNNECT_FAIL) != null) {
			GetChild(POPUP_CONNNECT_FAIL).Release();
		}
		if (GetChild(POPUP_AI_PLAY) != null) {
			GetChild(POPUP_AI_PLAY).Release();
		}
		if (GetChild(POPUP_LOAD_FAIL) != null) {
			GetChild(POPUP_LOAD_FAIL).Release();
		}
		if (GetChild(POPUP_LOAD_FAIL_FINISH) != null) {
			GetChild(POPUP_LOAD_FAIL_FINISH).Release();
		}
	}
	
	
	@Override 
	public int Touch(TouchEvent te)
	{
		// Convert touch coordinates between the draw area and the 1280x800 screen space
		if(nNowPage==PageDefine.PAGE_GAME)
		{
			// The event is only converted while it still carries the draw-area size, and its
			// screen size is rewritten afterwards, so an event that is passed through again is not
			// converted twice.
			if(te.mScreenWidth==StaticPhoneData.mDrawWidth &&
				te.mScreenHeight==StaticPhoneData.mDrawHeight)
			{
				// The game stage works in full-screen logical space: the draw-area coordinate is
				// mapped to physical pixels (scale plus draw offset), and then physical pixels are
				// mapped back to logical units across the whole screen.
				te.mX = (te.mX * StaticPhoneData.mDrawWidth/PageDefine.WIDTH)+StaticPhoneData.mDrawX;
				te.mY = (te.mY * StaticPhoneData.mDrawHeight/PageDefine.HEIGHT)+StaticPhoneData.mDrawY;
				
				te.mScreenWidth = StaticPhoneData.mScreenWidth;
				te.mScreenHeight = StaticPhoneData.mScreenHeight;

				te.mX = te.mX*PageDefine.WIDTH/StaticPhoneData.mScreenWidth;
				te.mY = te.mY*PageDefine.HEIGHT/StaticPhoneData.mScreenHeight;
			}
		}
		else
		{
			// Other pages work inside the letterboxed draw area. For example, with a 1280-wide
			// logical space, a 1920-pixel screen and a 1600-wide draw area at x 160, logical x 320
			// becomes 320*1920/1280 = 480 physical pixels, then (480-160)*1280/1600 = 256.
			if(te.mScreenWidth!=StaticPhoneData.mDrawWidth ||
				te.mScreenHeight!=StaticPhoneData.mDrawHeight)
			{
				te.mX = te.mX * StaticPhoneData.mScreenWidth/PageDefine.WIDTH;
				te.mY = te.mY * StaticPhoneData.mScreenHeight/PageDefine.HEIGHT;
				
				te.mScreenWidth = StaticPhoneData.mDrawWidth;
				te.mScreenHeight = StaticPhoneData.mDrawHeight;
				
				// Multiplying before dividing keeps integer truncation to a single pixel step.
				te.mX = (te.mX - StaticPhoneData.mDrawX)*PageDefine.WIDTH/StaticPhoneData.mDrawWidth;
				te.mY = (te.mY - StaticPhoneData.mDrawY)*PageDefine.HEIGHT/StaticPhoneData.mDrawHeight;
			}
		}
		return super.Touch(te);
	}

	/**
	 * Builds the page for the given id as a child and records it in nNowPage. It does not release
	 * the previous page, so callers release it first with releasePage.
	 */
	public void setGamePage(int page,int sub_page)
	{
		XYWHi xywh = GetScreenXYWHi();

		
		nNowPage = page;	
		switch(nNowPage)
		{			
			// Title
			case PageDefine.PAGE_TITLE:
				TitlePage title = new TitlePage(xywh.X, xywh.Y, xywh.W, xywh.H, sub_page, mActivity);
				AddChild(title);
				title.SetUserData(nNowPage);
				title.SetListener(this);
			break;
			
			case PageDefine.PAGE_MENU:
				MenuPage mPage = new MenuPage(xywh.X, xywh.Y, xywh.W, xywh.H, mActivity);
				AddChild(mPage);
				mPage.SetUserData(nNowPage);
				mPage.SetListener(this);
				
				((MainGame)GetTopParent()).SetMaxSkipCount(1);
			break;
				
			case PageDefine.PAGE_GAME:
				// Network and load popups must not stay over the match, so they are closed before
				// the game starts.
				releasePopupChild();
				GlobalSoundMenu.stopMP();

				// Marks a match as in progress. If the flag is still set when the game ends
				// without a point result, or when the menu steps again, the match is counted as a
				// loss.
				mMainData.setStartPlay(true);
				
				// Game type picks the start-data builder. An unmatched type leaves mGameStartData
				// as it was, normally null after the last 11510, so no stage would be created.
				switch(mMainData.getGameType())
				{
					case 1:
						mGameStartData = getWorldTourStartData();
						break;
					case 2:
						mGameStartData = getChampionshipStartData();
						break;
					case 3:
						mGameStartData = getNetworkStartData();
						break;
					case 4:
						mGameStartData = getAIStartData();
						break;
					case 5:
						mGameStartData = getGuestStartData();
						break;
					case 6:
						mGameStartData = getBossStartData();
						break;
				}
				// Guest games do not touch the server: the 11510 reply is simulated locally with a
				// null buffer, and the stage is built right away in onPacket.
				if (mMainData.getGameType() == 5) {
					onPacket(11510,null);
				}else{
					mPacketHandler.setPacket(11510);
					mPacketHandler.send(this);
				}
				if(!mMainOption.getSpeedUp())((MainGame)GetTopParent()).SetMaxSkipCount(0);
				MainGame.startProgressBar(27);
			break;
		}
		
		// Multi-touch is on only during a match and is turned off on every other page change.
		if(page==PageDefine.PAGE_GAME)
		{
			mBaseView.EnableMultiTouch();
		}
		else
		{
			mBaseView.DisableMultiTouch();
		}
	}

	@Override
	public void onResume() {
		// A running match takes the resume; otherwise the menu music resumes and the menu or title
		// page is notified.
		if (GetChild(PageDefine.PAGE_GAME) != null) {
			((GameStage)GetChild(PageDefine.PAGE_GAME)).onResume();
		} else {
			GlobalSoundMenu.replaySound();
			if (GetChild(PageDefine.PAGE_MENU) != null) {
				((MenuPage)GetChild(PageDefine.PAGE_MENU)).onResume();
			} else if (GetChild(PageDefine.PAGE_TITLE) != null) {
				((TitlePage)GetChild(PageDefine.PAGE_TITLE)).onResume();
			}
		}
		
	}

	@Override
	public void onPause() {
		// Menu music stops on pause even while a match is running.
		if (GetChild(PageDefine.PAGE_GAME) != null) {
			((GameStage)GetChild(PageDefine.PAGE_GAME)).onPause();
		}
		GlobalSoundMenu.stopMP();
	}
	
	/**
	 * Synchronized together with Step, so a frame update and a draw of this object never run at
	 * the same time.
	 */
	@Override
	synchronized public void Draw(Gl2dDraw gl2ddraw)
	{
		// The game stage is drawn on the full surface and the quest achievement overlay goes on
		// top of all children; the rate surface is restored afterwards for the other pages.
		if(nNowPage==PageDefine.PAGE_GAME)
		{
			((MainGame)GetTopParent()).setFullSurface();
		}
		super.Draw(gl2ddraw);	
		if (mQeustAcheiveShow !=null) {
			mQeustAcheiveShow.draw(gl2ddraw);
		}
		if(nNowPage==PageDefine.PAGE_GAME)
		{
			((MainGame)GetTopParent()).setRateSurface();
		}
    }

	
	@Override
	public void onPageHandlerEvent(BaseObject base,int page,int param)
	{
		// A child page asks for a page change; the change itself happens later in onLoadingStart.
		// The menu goes through load type 4 and the game through load type 2.
		Debug.Log(LOG_TAG,"%%%%% onPageHandlerEvent() : page = "+page);
		
		switch(page)
		{
			case PageDefine.PAGE_MENU:
				makeLoadingPage(4);
				break;
			case PageDefine.PAGE_GAME:
				makeLoadingPage(2);
				break;
		}
	}
	
	private void makeNetworkWaitDialog(boolean button_state)
	{
		// Wait dialog keyed POPUP_WAIT. When button_state is false the cancel button stays
		// disabled until TIMER_WAIT_EXIT fires, ten seconds after the room is created.
		BaseString str = new BaseString(GlobalLoadText.LoadText(7,8));
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild(window);
		window.SetUserData(POPUP_WAIT);
		window.setLocalTextWindow(str, 3, this);
		window.setCancleButtonState(button_state);
	}

	private void makeConnectingDialog()
	{
		BaseString str = new BaseString(GlobalLoadText.LoadText(7,5));
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild(window);
		window.SetUserData(POPUP_CONNECTING);
		window.setLocalTextWindow(str, -1, this);
		
		// If no connection result arrives within 60 seconds, onTimer releases the session and
		// replaces this popup with the connect-fail dialog; a disconnect or releasePopupChild
		// cancels the timer.
		AddTimer(60*1000,TIMER_CONNECT_FAIL,this);
	}
	
	private void makeConnectFailDialog()
	{
		BaseString str = new BaseString(GlobalLoadText.LoadText(7,6));
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild(window);
		window.SetUserData(POPUP_CONNNECT_FAIL);
		window.setLocalTextWindow(str, 2, this);
	}
	
	private void makeLoadFailDialog(int user_data)
	{
		// The user data decides what OK does: with POPUP_LOAD_FAIL the dialog only informs, and
		// with POPUP_LOAD_FAIL_FINISH onGlobalTextButtonTouch finishes MainGame.
		BaseString str = new BaseString(GlobalLoadText.LoadText(7,17));
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild(window);
		window.SetUserData(user_data);
		window.setLocalTextWindow(str, 2, this);
	}
	
	private void makeInvitationCancledDialog()
	{
		BaseString str = new BaseString(GlobalLoadText.LoadText(7,7));
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild(window);
		window.SetUserData(POPUP_INVITATION_CANCLED);
		window.setLocalTextWindow(str, 2, this);
	}
	
	private void makeStartAIPlayDialog()
	{
		// Offered when quick matching times out: OK starts a local AI match, and cancel tears the
		// session down.
		BaseString str = new BaseString(GlobalLoadText.LoadText(7,12));
		LocalTextWindow window = new LocalTextWindow(this);
		AddPopupChild(window);
		window.SetUserData(POPUP_AI_PLAY);
		window.setLocalTextWindow(str, 1, this);
	}

	@Override
	public void onGlobalTextButtonTouch(BaseObject base, boolean ok)
	{
		// Dispatches on the user data of the window whose button was pressed.
		switch(base.GetUserData())
		{
		// Whatever the choice, these windows end the multiplayer attempt: the session is released
		// and the matching timer is cancelled.
		case POPUP_WAIT:
		case POPUP_INVITATION_CANCLED:
		case POPUP_CONNNECT_FAIL:
			if (mGRM != null) {
				mGRM.Release();
				mGRM =null;
			}
			if (GetTimer(TIMER_ENTER_MULTIPLAY) != null) {
				GetTimer(TIMER_ENTER_MULTIPLAY).Release();
			}
			break;
		case POPUP_INVITATION:
			// An invitation is only accepted while signed in; the wait dialog then appears and the
			// session checks the received invitations.
			if (ok && mGameHelper!=null && mGameHelper.isSignedIn()) {
				makeNetworkWaitDialog(true);
				mGRM = new GoogleRealtimeMultiplayer(mActivity, 2, false, this);
				mGRM.checkInviteRecv();				
			}
			break;
		case POPUP_AI_PLAY:
			if (ok) {
				// Game type 4 is the AI match: a random stage, the first game slot, an opponent
				// set from the championship table at win count 0, and a single player. Load type 2
				// then builds the game page. The session is kept until winGame or loseGame
				// releases it for type 4.
				mMainData.setGameType(4);
				
				mMainData.setStageIndex(WipiRand.Rand(0, 4));
				mMainData.setGameIndex(0);
				mMainPlayer.setChampionShipAd(0, mMainChara.getCardSocketSet().getHeadCardKind());
				mMainData.setPlayerCount(1);
				
				makeLoadingPage(2);
			}else{
				// Declining the AI match releases the session and timer and closes the offer
				// window.
				if (mGRM != null) {
					mGRM.Release();
					mGRM =null;
				}
				if (GetTimer(TIMER_ENTER_MULTIPLAY) != null) {
					GetTimer(TIMER_ENTER_MULTIPLAY).Release();
				}
				((LocalTextWindow)GetChild(POPUP_AI_PLAY)).closeWindow();
			}
			break;
		case POPUP_LOAD_FAIL_FINISH:
			((MainGame)GetTopParent()).finish();
			break;
		}
		
		
	}

	@Override
	public void onGlobalTextWindowClose(BaseObject base, boolean ok)
	{
	}

	public boolean isLoading()
	{
		// True while a LoadingPage child exists; makeLoadingPage ignores new requests during that
		// time.
		return GetChild(CHILD_LOADING)!=null;
	}
	
	public boolean isStateQuitWindow()
	{
		// Menu and game always treat back as opening the quit window; on the title page the title
		// decides, and any other state answers false.
		if(nNowPage==PageDefine.PAGE_MENU || nNowPage==PageDefine.PAGE_GAME)
			return true;
		else if(nNowPage==PageDefine.PAGE_TITLE && GetChild(PageDefine.PAGE_TITLE)!=null)
			return ((TitlePage)GetChild(PageDefine.PAGE_TITLE)).isStateQuitWindow();
		
		return false;
	}

	public int getNowPage()
	{
		return nNowPage;
	}

	public void makeLoadingPage(int type)
	{
		// Only one loading page at a time, so a second request during a load is dropped, including
		// its load type.
		if(GetChild(CHILD_LOADING)==null)
		{
			XYWHi xywh = GetScreenXYWHi();
			LoadingPage loading = new LoadingPage(0,0,xywh.W,xywh.H,type);
			AddChild(loading);
			loading.SetUserData(CHILD_LOADING);
			loading.SetListener(this);
			// Type 4 skips the progress bar.
			if(type!=4)
			{
				MainGame.startProgressBar(28);
			}
		}
				
	}
	
	@Override protected void finalize() throws Throwable 
	{
		super.finalize();
	}
		
	public void setLoadingPageStep(int step)
	{
		// Forwards a step to the loading page: 99 when the new page is ready, 3 after the
		// opponent's data has arrived. Nothing happens when no loading page exists.
		if(GetChild(CHILD_LOADING)!=null)((LoadingPage)GetChild(CHILD_LOADING)).setStpe(step);
	}

	public void releaseLoadingPage()
	{
		// The more-games banner is removed together with the loading page.
		if(GetChild(CHILD_LOADING)!=null)GetChild(CHILD_LOADING).Release();
		releaseMoreGamesBanner();
	}
	
	@Override
	public void onLoadingStart(LoadingPage page)
	{
		Debug.Log(LOG_TAG,"onLoadingStart() LoadType = "+page.getLoadType()+", nNowPage = "+nNowPage);
		// Called by the loading page once it covers the screen, which is when the old page can be
		// released and the next built. The load type picks the target.
		System.gc();
		switch(page.getLoadType())
		{
			// Type 1 returns from a match to the menu and trims the place stack: with 3 or 4
			// entries one entry is popped, with 5 or more two are popped (5 leaves 3).
			case 1:
				if(!mPlace.isEmpty())
				{
					int count = mPlace.countPlace();
					if(count>=3)
					{
						mPlace.popPlace();	// 본게임
						if(count>=5)mPlace.popPlace();	// 월드투어맵
					}
					Debug.Log(LOG_TAG,"mPlace.isEmpty() == false");
					Debug.Log(LOG_TAG,"count = "+count);
				}
				else
				{
					Debug.Log(LOG_TAG,"mPlace.isEmpty() == true");
				}
				releasePage(nNowPage);
				setGamePage(PageDefine.PAGE_MENU,PageDefine.MENU_MAINMENU);
				setLoadingPageStep(99);
				break;
			// Types 2 and 3 build the game page; the loading page is not finished here but later,
			// when the stage calls onGameStageSend_Start.
			case 2:
			case 3:
				releasePage(nNowPage);
				setGamePage(PageDefine.PAGE_GAME,PageDefine.GAME_START);
				((MainGame)GetTopParent()).setLoadInterstital();
				break;
				
			// Types 4 and 7 reset navigation to a single main-menu entry before building the menu.
			case 4:
			case 7:
				mPlace.removePlace();
				mPlace.pushPlace(PageDefine.PAGE_MENU, PageDefine.MENU_MAINMENU, 0, 0, 0);
				releasePage(nNowPage);
				setGamePage(PageDefine.PAGE_MENU,PageDefine.MENU_MAINMENU);
				setLoadingPageStep(99);
				break;
				
			// Types 5 and 6 go back to the title: the navigation is cleared, the menu page is
			// released along with the current page, and the menu windows are reinitialised.
			case 5:
			case 6:
				mPlace.removePlace();
				releasePage(nNowPage);
				releasePage(PageDefine.PAGE_MENU);
				setGamePage(PageDefine.PAGE_TITLE,PageDefine.TITLE_TITLE);
				setLoadingPageStep(99);
				MenuPage.initMenuWindow();
				break;
				
		}
	}

	@Override
	public void onLoadingEnd(LoadingPage page)
	{
		// Stops the bar and removes the loading page, then picks the surface: full for game loads
		// (2 and 3), rate for every other type.
		if(page!=null)
		{
			MainGame.stopProgressBar();
			releaseLoadingPage();
			
			switch(page.getLoadType())
			{
				case 2:
				case 3:
					((MainGame)GetTopParent()).setFullSurface();
					break;
				case 1:
				case 4:
				case 5:
				case 6:
				case 7:
					((MainGame)GetTopParent()).setRateSurface();
					break;
			}
			System.gc();
		}
	}
	@Override
	public void onLoadingEndWithError(LoadingPage page,int err)
	{
		// Error codes 1 to 3 fall back to the menu, 5 and 6 to the title, and 4 and 7 only show a
		// dialog whose OK finishes the game, leaving the loading page in place. Any other code
		// releases the loading page, popups and current page without building a new one.
		MainGame.stopProgressBar();
		int page_id=0;
		
		if (err == 1 || err == 2 || err == 3) {
			page_id=PageDefine.PAGE_MENU;
		} else if (err == 4 || err == 7) {
			makeLoadFailDialog(POPUP_LOAD_FAIL_FINISH);
			return;
		} else if (err == 5 || err == 6) {
			page_id=PageDefine.PAGE_TITLE;
		}
		
		releaseLoadingPage();
		releasePopupChild();
		releasePage(nNowPage);
		
		// Falling back to the menu ends any multiplayer session and resets navigation to the main
		// menu; code 3 shows the connect-fail message, the others the load-fail message.
		if (page_id == PageDefine.PAGE_MENU) {
			
			if (mGRM != null) {
				mGRM.Release();
				mGRM = null;
			}

			mPlace.removePlace();
			mPlace.pushPlace(PageDefine.PAGE_MENU, PageDefine.MENU_MAINMENU, 0, 0, 0);
			releasePage(nNowPage);
			setGamePage(PageDefine.PAGE_MENU,PageDefine.MENU_MAINMENU);
			if (err == 3) {
				makeConnectFailDialog();
			}else{
				makeLoadFailDialog(POPUP_LOAD_FAIL);
			}
		}else if (page_id == PageDefine.PAGE_TITLE) {
			mPlace.removePlace();
			releasePage(nNowPage);
			releasePage(PageDefine.PAGE_MENU);
			setGamePage(PageDefine.PAGE_TITLE,PageDefine.TITLE_TITLE);
			makeLoadFailDialog(POPUP_LOAD_FAIL);
		}
	}
	
	private GameStartData getWorldTourStartData()
	{
		Debug.Log(LOG_TAG,"game getWorldTourStartData()");
		
		// Builds the world tour start data from the selected stage and game and from tutorial
		// state. It also saves the round being played and sends start analytics.
		int tutorial = 0;
		int stage = mMainData.getStageIndex();
		int game = mMainData.getGameIndex();
		int game_stage = StageDefine.changeStage(stage);
		boolean single = mMainData.getPlayerCount()==1;
		
		// A quest that applies to this game shortens the match to one round and gives the player a
		// 3-point head start (my_point below).
		int total_round = mMainTournament.getGameUnit(stage,game).getRound();
		if (mQuestData.checkQuest1(stage,game)) {
			total_round=1;
		}
		
		// A stored round of 0 means no round is in progress (loseGame resets it), so play starts
		// from the full count and counts down towards 1.
		int round = mMainTournament.getRound(stage,game);
		int title_index = mMainTournament.getTitleIndex(stage, game);
		boolean bsave = mMainTournament.isSave(stage,game);
		int box = mMainTournament.getRewardType(stage,game);
		int prize = 1;
		int exp_percent = 0;
		int total_game = mMainTournament.getGameCount(stage);
		
		int finalplaycount = mMainTournament.getFinalPlayCount(stage, game);
		Debug.Log("TEST", "finalplaycount = "+finalplaycount);
		
		if(mMainTutorial.isTutorialStep(200))
			tutorial = 1;
		else if(mMainTutorial.isTutorialStep(700))
			tutorial = 2;
		
		float league_lerp = (float)(game+1)/(float)total_game;
		boolean bMaxServeQeust = mQuestData.isMaxServeQuest();
		
		if(round==0)round = total_round;
		
		int exp = mMainTournament.getExp(stage,game,total_game,round,total_round);
		// While the limited-time bonus is active, experience gets 30% on top with integer math:
		// 100 becomes 130 and 55 becomes 55+16 = 71, and the percentage is passed on for display.
		if(!mMainData.isFinishLimitTime())
		{
			exp += exp * 30/100;
			exp_percent = 30;
		}
		
		// During tutorial step 200 the opponent plays without pet or skills.
		setUserCharacter(1, true,true);
		setAdCharacter(1, tutorial!=1, tutorial!=1, round, total_round);
		
		// Saves the current round with regen 0 and the existing title, reward and final play
		// count, so losing or quitting can be detected and retried.
		mMainTournament.saveData(stage, game, 0, round, title_index, 
			(byte)box, finalplaycount);
		
		GoogleTracker.sendGamePlayTracker(1);
		GoogleTracker.sendWorldTourTracker(stage, game, round);
		GoogleTracker.sendScreen("game_worldtour");
		
		mMainSubData.addPlayCountWorldTour();
		mMainSubData.addBossPetPlayCount(1);
		
		int my_point =0,ad_point =0 ;
		if (mQuestData.checkQuest1(stage,game)) {
			my_point = 3;
		}
		// Label of the form stage-game, one-based: game_stage 0 and game index 2 give "1-3".
		String league_title = (game_stage+1)+"-"+(game+1);
		Debug.Log("QUEST", "mQuestData"+mQuestData.getQuestNum());
		if (mQuestData.getQuestNum() >=0) {
			String category = "QuestTry";
			String action = mQuestData.getAnalyticsTitle();
			String label = "월드투어"+league_title;
			Debug.Log("QUEST", "11 : "+category+", "+action+", "+label);
			Analytics.SendEvent(category, action, label);
		}
		
		boolean auto=false;
		
		// Auto play is offered once the tutorial is finished and this game has been cleared at
		// least once.
		if(mMainTutorial.isFinishTutorial() && finalplaycount >0)auto=true;
		
		GoogleTracker.sendGameStartWorldTour(stage, game, round,auto);
		
		Debug.Log(LOG_TAG, "auto = "+auto);
		Debug.Log(LOG_TAG, "round = "+round+", total_round = "+total_round);
		
		mMainPlayer.getAd().getCharacterData().getCardSocketSet().log("@@@@");
		
		// The reward box type is passed one lower, and the start is flagged as new when the
		// tournament entry is not saved.
		return new GameStartData(round, total_round, box-1,!bsave, exp, exp_percent, tutorial,
				prize, bMaxServeQeust, league_lerp, league_title,
				game_stage, single, mUserCharacter, mUserPet, mAdCharacter, mAdPet, 
				mMainChara.getCardSocketSet(), mMainPlayer.getAd().getCharacterData().getCardSocketSet(), my_point , ad_point, auto);
	}
	
	private GameStartData getChampionshipStartData()
	{
		Debug.Log(LOG_TAG,"game getChampionshipStartData()");
		
		int stage = mMainData.getStageIndex();
		int championship_wincount = mMainPlayer.getChampionshipWinCount();
		int game_stage = StageDefine.changeStage(stage);
		boolean z = (mMainData.getPlayerCount()==1);
		int championship_tutorial = 0;

		// Tutorial step 1102 is passed to the stage as championship tutorial 3.
		if(mMainTutorial.isTutorialStep(1102))
			championship_tutorial = 3;
		
		setUserCharacter(2, true, true);
		setAdCharacter(2, true, true, 0, 0);
		
		GoogleTracker.sendGamePlayTracker(2);
		GoogleTracker.sendScreen("game_championshop");
		GoogleTracker.sendGameStartChampionship(championship_wincount);
		
		mMainSubData.addPlayCountChampionship();
		mMainSubData.addBossPetPlayCount(1);
		
		int my_point =0,ad_point =0 ;
		boolean isGuest = false;
		int boss_continue_ticket_count = 0;
		
		if (mQuestData.getQuestNum() >=0) {
			String category = "QuestTry";
			String action = mQuestData.getAnalyticsTitle();
			String label = "챔피언쉽";
			Debug.Log("QUEST", "22 : "+category+", "+action+", "+label);
			Analytics.SendEvent(category, action, label);
			
		}
		
		// Championship matches pass no multiplayer session and are never guest matches.
		return new GameStartData(championship_wincount, championship_tutorial, false,isGuest,null,
				game_stage, z, mUserCharacter, mUserPet, mAdCharacter, mAdPet, 
				mMainChara.getCardSocketSet(), mMainPlayer.getAd().getCharacterData().getCardSocketSet(), 
				my_point , ad_point,boss_continue_ticket_count);
	}
	
	private GameStartData getNetworkStartData()
	{
		// Builds no characters itself: the player was built in playerConnected and the opponent
		// from the peer packet in Step. The session goes with the data, and neither pets nor an
		// opponent card set are passed.
		int championship_tutorial = 0;
		int stage = mMainData.getStageIndex();
		int championship_wincount = mMainPlayer.getMultiplayWinCount();
		int game_stage = StageDefine.changeStage(stage);
		boolean z = (mMainData.getPlayerCount()==1);

		
		GoogleTracker.sendGamePlayTracker(3);
		GoogleTracker.sendScreen("game_multiplay");
		
		mMainSubData.addPlayCountMultiplay();
		mMainSubData.addBossPetPlayCount(1);
		int my_point =0,ad_point =0 ;
		boolean isGuest = false;
		int boss_continue_ticket_count = 0;
		
		if (mQuestData.getQuestNum() >=0) {
			String category = "QuestTry";
			String action = mQuestData.getAnalyticsTitle();
			String label = "멀티플레이";
			Debug.Log("QUEST", "33 : "+category+", "+action+", "+label);
			Analytics.SendEvent(category, action, label);
			
		}
		
		return new GameStartData(championship_wincount, championship_tutorial, false,isGuest,mGRM,
				game_stage, z, mUserCharacter, null, mAdCharacter, null, 
				mMainChara.getCardSocketSet(), null, my_point , ad_point,boss_continue_ticket_count);
	}
	
	private GameStartData getAIStartData()
	{
		int championship_tutorial = 0;
		int stage = mMainData.getStageIndex();
		int championship_wincount = 0;
		int game_stage = StageDefine.changeStage(stage);
		boolean z = (mMainData.getPlayerCount()==1);

		
		setUserCharacter(4, false, true);
		// The AI opponent is built with pet off and skills on; for type 4 setAdCharacter copies
		// the player's own stats, so both sides are evenly matched.
		setAdCharacter(4, false, true, 0, 0);

		
		GoogleTracker.sendGamePlayTracker(4);
		GoogleTracker.sendScreen("game_aiplay");
		
		mMainSubData.addPlayCountMultiplay();
		mMainSubData.addBossPetPlayCount(1);
		
		int my_point =0,ad_point =0 ;
		boolean isGuest = false;
		int boss_continue_ticket_count = 0;
		
		if (mQuestData.getQuestNum() >=0) {
			String category = "QuestTry";
			String action = mQuestData.getAnalyticsTitle();
			String label = "멀티플레이";
			Debug.Log("QUEST", "44 : "+category+", "+action+", "+label);
			Analytics.SendEvent(category, action, label);
			
		}
		
		// The session is not passed even though it may still be open; winGame or loseGame releases
		// it for this type.
		return new GameStartData(championship_wincount, championship_tutorial, true,isGuest,null,
				game_stage, z, mUserCharacter, null, mAdCharacter, null, 
				mMainChara.getCardSocketSet(), mMainPlayer.getAd().getCharacterData().getCardSocketSet(),
				my_point , ad_point,boss_continue_ticket_count);
	}
	
	private GameStartData getGuestStartData()
	{
		int championship_wincount = 0;
		int championship_tutorial = 0;
		int game_stage = StageDefine.changeStage(mMainData.getStageIndex());
		boolean z = (mMainData.getPlayerCount()==1);
		
		// Guest matches use the guest player's character and card set and are flagged as guest,
		// and the end-of-game path then takes load type 6.
		setUserCharacter(5, true, true);
		setAdCharacter(5, true, true, 0, 0);
		GoogleTracker.sendGamePlayTracker(5);
		GoogleTracker.sendScreen("game_guestplay");
		
		int my_point =0,ad_point =0 ;
		boolean isGuest = true;
		int boss_continue_ticket_count = 0;
		
		return new GameStartData(championship_wincount, championship_tutorial, true,isGuest,null,
				game_stage, z, mUserCharacter, mUserPet, mAdCharacter, mAdPet, 
				mMainPlayer.getGuestUser().getCardSocketSet(), mMainPlayer.getAd().getCharacterData().getCardSocketSet(),
				my_point , ad_point,boss_continue_ticket_count);
	}
	
	private GameStartData getBossStartData()
	{
		int boss_wincount = mMainSubData.getBossPetWinCount();
		int boss_tutorial = 0;
		int game_stage = StageDefine.changeStage(mMainData.getStageIndex());
		boolean bSingle = (true);
		
		setUserCharacter(6, true, true);
		setAdCharacter(6, true, true, 0, 0);
		
		// Each boss start chooses the boss pet id, resets the boss pet play counter and uses one
		// boss ticket when any are left, so the count never drops below zero.
		mMainSubData.chooseBossPetID();
		mMainSubData.setBossPetPlayCount(0);
		
		if(mMainData.getBossTicketCount()>0)
			mMainData.addBossTicketCount(-1);
		

		mMainSubData.addPlayCountBoss();
		GoogleTracker.sendGameStartBoss(boss_wincount);
		
		int my_point =0,ad_point =0 ;
		boolean isGuest = false;
		int boss_continue_ticket_count = mMainData.getBossContinueTicketCount();
		
		
		// The boss match is always single and passes the remaining continue tickets to the stage.
		return new GameStartData(boss_wincount, boss_tutorial, true,isGuest,null,
				game_stage, bSingle, mUserCharacter, mUserPet, mAdCharacter, mAdPet, 
				mMainChara.getCardSocketSet(), null,
				my_point , ad_point,boss_continue_ticket_count);
	}
	
	@Override
	public void onGameStageSend_Start()
	{
		// The stage reports that it is ready, which lets the loading page finish the game load
		// started in onLoadingStart.
		setLoadingPageStep(99);
	}

	

	
	/**
	 * Applies a win to persistent progress according to game type. Boss and guest types change
	 * nothing here.
	 */
	public void winGame()
	{
		Debug.Log(LOG_TAG,"### winGame() type = "+mMainData.getGameType());
		
		byte title_index =0,reward=0;
		int round = 0,finalplaycount=0;
		long regen = 0;
		
		switch(mMainData.getGameType())
		{
			case 1:
				// World tour rounds count down: with 3 rounds, wins move the stored round 3 to 2
				// to 1, and a win at round 1 clears the game.
				round = mMainTournament.getRound(mMainData.getStageIndex(),mMainData.getGameIndex());
				if (mQuestData.checkQuest1(mMainData.getStageIndex(),mMainData.getGameIndex())) {
					round =1;
				}
				
				GoogleTracker.sendGameClearWorldTour(mMainData.getStageIndex(),mMainData.getGameIndex(),round,mMainData.isAutoPlay());
				
				Debug.Log("TEST", "### winGame() : stage = "+mMainData.getStageIndex()+", game = "+mMainData.getGameIndex());
				
				// Clearing the game: a new random title, one more final play, the round reset to
				// 0, the stage marked as played, and the next game opened when this was the
				// furthest one opened and the quest allows it.
				if(round==1)
				{
					regen =0;
					title_index = mMainTournament.getRandomTitle(mMainData.getStageIndex());
					finalplaycount = mMainTournament.getFinalPlayCount(mMainData.getStageIndex(),mMainData.getGameIndex())+1;

					// 게임에 이겼으니 다음게임으로 수를 높여줌
					mMainTournament.saveData(mMainData.getStageIndex(), mMainData.getGameIndex(), regen, 0, title_index, (byte)1,finalplaycount);
					mMainTournament.setPlayedStage(mMainData.getStageIndex(), mMainData.getGameIndex());
					if(mMainData.getGameIndex()==mMainTournament.getOpenedGame() && mQuestData!=null && mQuestData.isOpened(mMainData.getStageIndex(), mMainData.getGameIndex()))
						mMainTournament.controlOpenTournament(mMainData.getStageIndex(), mMainData.getGameIndex());
					
					// The first clear after the tutorial turns on the auto-play alarm.
					if(finalplaycount==1 && mMainTutorial.isFinishTutorial())MainTournament.getInstance().setAutoPlayAlarm(true);
					
					// Clearing the fifth game of the first stage resets the stored sign-out
					// choice, which lets the periodic network timer try reconnecting again.
					if (mMainData.getGameType() == 1 && mMainData.getStageIndex() == 0 && mMainData.getGameIndex() == 4) {
						MainOption mMainOption = MainOption.getInstance();
						mMainOption.setGoogleSignOut(false);
						mMainOption.save();
					}
				}
				else if(round>1)
				{
					// A round won before the last keeps the title, reward and final play count and
					// only lowers the round by one.
					title_index = mMainTournament.getTitleIndex(mMainData.getStageIndex(),mMainData.getGameIndex());
					reward = mMainTournament.getRewardType(mMainData.getStageIndex(),mMainData.getGameIndex());
					finalplaycount = mMainTournament.getFinalPlayCount(mMainData.getStageIndex(),mMainData.getGameIndex());
					// 테니스 게임에 이겼으니 계속 플레이 하면서 round값을 낮춤
					mMainTournament.saveData(mMainData.getStageIndex(), mMainData.getGameIndex(), regen, round-1, title_index, reward,finalplaycount);
					
				}
				else
				{
					Debug.Log(LOG_TAG,"Error : round = "+round);
				}
			break;
			case 2:
				GoogleTracker.sendClearChampionship(mMainPlayer.getChampionshipWinCount());
				mMainPlayer.addChampionshipWinCount();	// championship level up!
				mMainMission.doWinGame();
				break;
			case 3:
			case 4:
				// Network and AI wins both raise the multiplayer win streak; an AI match also ends
				// its session here.
				mMainPlayer.addMultiplayWinCount();
				if (mMainData.getGameType() == 4) {
					if (mGRM != null) {
						mGRM.Release();
						mGRM = null;
					}
				}
				break;
		}
	}
	public void loseGame(boolean bDraw)
	{
		TournamentUnit tournament=null;
		
		switch(mMainData.getGameType())
		{
			case 1:
				// For an unsaved world tour game, the current round is remembered for a retry and
				// then reset to 0, so a fresh start would begin again from the full round count.
				tournament = mMainTournament.getGameUnit(mMainData.getStageIndex(),mMainData.getGameIndex());
				
				if(!tournament.getSave())
				{
					// 재타전용 정보저장
					iRetryRound = mMainTournament.getRound(mMainData.getStageIndex(),mMainData.getGameIndex());
					if (mQuestData.checkQuest1(mMainData.getStageIndex(),mMainData.getGameIndex())) {
						iRetryRound=1;
					}
					mMainTournament.setRound(mMainData.getStageIndex(), mMainData.getGameIndex(), (byte) 0);
				}
				
				// World tour losses are counted only after the tutorial.
				if(mMainTutorial.isFinishTutorial())mMainData.addWorldTourLoseCount();
			break;
			
			case 2:
				// A championship loss resets the win streak to zero.
				mMainPlayer.setChampionshipWinCount(0);
				mMainMission.doLoseGame();
			break;
			case 3:
			case 4:
				// A draw keeps the multiplayer win streak; a plain loss resets it.
				if (!bDraw) {
					mMainPlayer.setMultiplayWinCount(0);
				}
				if (mMainData.getGameType() == 4) {
					if (mGRM != null) {
						mGRM.Release();
						mGRM = null;
					}
				}
			break;
		}
	}
	
	@Override
	public void onGameStageSend_GamePointResult(int player1_point, int player2_point)
	{
		Debug.Log(LOG_TAG,"### onGameStageSend_GamePointResult()");
		
		// Clears the in-progress flag first, so onGameStageSend_End does not apply a second loss
		// for the same match.
		mMainData.setStartPlay(false);
					
		boolean bSuccess;
		
		// Guest matches never change progress, missions or tutorial.
		if(mMainData.getGameType()!=5){
		
			// 게임결과에 대한 대한 저장과정
			if(player1_point>player2_point)
			{
				// Only a strictly higher score is a win; a tie goes through loseGame(false) and so
				// resets a multiplayer streak.
				bSuccess = true;
			}
			else
			{
				bSuccess = false;
			}
			
			// Missions track results only once the tutorial is finished.
			if(mMainTutorial.isFinishTutorial()) {
				mMainMission.finishGamePlay(mMainData.getGameType(), mMainData.getStageIndex(), bSuccess);
			}
			
			if(bSuccess)
			{
				winGame();
			}
			else
			{
				loseGame(false);
			}
			
			// Finishing a match on one of the tutorial steps 200, 700 or 1102 moves the tutorial
			// on.
			if(mMainTutorial.isTutorialStep(200)||
				mMainTutorial.isTutorialStep(700)||
				mMainTutorial.isTutorialStep(1102))
				mMainTutorial.setTutorialNextStep();
		}
	}
	

	@Override
	public void onGameStageSend_ShowMissionComplete(boolean bWinGame) {
		// 게임 종료 후 퀘스트 달성 체크
		if(mMainData.getGameType()!=5 && mQuestData!=null && mQeustAcheiveShow!=null){
			// Each quest check that reports a change triggers the achievement overlay. Wins feed
			// the general, mode-specific and with-pet quests, and play counts for world tour and
			// multiplayer are fed whether won or lost.
			if (bWinGame) {
				if (mQuestData.doAnyGameWin()) {
					mQeustAcheiveShow.checkQuest();
				}
				if (mMainData.getGameType() == 1) {
					int round = mMainTournament.getRound(mMainData.getStageIndex(), mMainData.getGameIndex());
					if (mQuestData.doWorldTourWin(mMainData.getStageIndex(), mMainData.getGameIndex(), round)) {
						mQeustAcheiveShow.checkQuest();
					}
				}else if (mMainData.getGameType() == 2) {
					if (mQuestData.doChampionshipWin()) {
						mQeustAcheiveShow.checkQuest();
					}
				}
				// A player count of 2 means the match was played with the pet.
				if (mMainData.getPlayerCount() == 2) {
					if (mQuestData.doPlayWithPetWin()) {
						mQeustAcheiveShow.checkQuest();
					}
				}
			}
			// Participation quests count every finished world tour or multiplayer/AI match, won or
			// lost.
			if (mMainData.getGameType() == 1) {
				if (mQuestData.doWorldTour()) {
					mQeustAcheiveShow.checkQuest();
				}
			}else if (mMainData.getGameType() == 3 || mMainData.getGameType() == 4) {
				if (mQuestData.doMultiplay()) {
					mQeustAcheiveShow.checkQuest();
				}
			}
		}
	}
	
	
	
	@Override
	public void onGameStageSend_End(GameResult result,boolean bNextGame)
	{
		Debug.Log(LOG_TAG,"onGameStageSend_End()");
		Debug.Log(LOG_TAG,"bSuccess = "+result.bSuccess+", coin = "+result.mCoin+", gold = "+result.mGoldBar);
		Debug.Log(LOG_TAG,"mBossContinueCount = "+result.mBossContinueCount);
		
		// Dispose Buffer
		GlobalImageBase.Clear();
		// The image caches and GL images are cleared before the stage is released, and the menu
		// reloads what it needs.
		GlobalImageMenu.Clear();
		
		ClearGl2dImage();
		GlobalImage.Clear();
		
		// Remove Game Page
		if (GetChild(PageDefine.PAGE_GAME) != null) {
			// The game page may already be gone, so it is checked before release.
			GetChild(PageDefine.PAGE_GAME).Release();
		}
		
		// Coins (asset 3) and gold bars (asset 2) from the result are credited only when positive.
		if(result.mCoin>0)
		{
			mAssetHandler.calAsset(3, result.mCoin);
		}
		
		if(result.mGoldBar>0)
		{
			mAssetHandler.calAsset(2, result.mGoldBar);
		}

		// Load type after the match: 1 returns to the menu, 2 starts the next game, 6 goes back to
		// the title after a guest match.
		int load_type = 1;
		
		// A guest match always shows the full-screen ad, which gets the load type; no progress or
		// navigation is touched.
		if (mMainData.getGameType() == 5) {
			load_type = 6;
			showAd(load_type);
			
		}else{
			// Boss streak: a loss takes one off and a win counts only when no continue was used.
			if (mMainData.getGameType() == 6) {
				if (!result.bSuccess) {
					Debug.Log(LOG_TAG, "lose Game");
					mMainSubData.calBossPetWinCount(-1);
				}else if(result.bSuccess && result.mBossContinueCount == 0){
					Debug.Log(LOG_TAG, "win Game");
					GoogleTracker.sendClearBoss(mMainSubData.getBossPetWinCount());
					mMainSubData.calBossPetWinCount(1);
				}
				Debug.Log(LOG_TAG, "getBossPetWinCount = "+mMainSubData.getBossPetWinCount());
			}
			
			// The network session is released only when the helper object exists.
			if (mMainData.getGameType() == 3) {
				
				if (mGameHelper != null) {
					if (mGRM != null) {
						mGRM.Release();
						mGRM = null;
					}
				}
			}
			
			// If no point result arrived (the match was quit), the match is counted as a loss
			// here, with the result's draw flag.
			if(mMainData.isStartPlay())
			{
				loseGame(result.mDraw);
				mMainData.setStartPlay(false);
			}
			
			// Playing on picks the next opponent first, from the world tour table or from the
			// current championship streak.
			if(bNextGame)
			{
				if(mMainData.getGameType()==1)
				{
					mMainPlayer.setWorlTourAd(mMainData.getStageIndex(), mMainData.getGameIndex(), 
										mMainTournament.getGameCount(mMainData.getStageIndex()), 
										mMainChara.getCardSocketSet().getHeadCardKind());
				}
				else if(mMainData.getGameType()==2)
				{
					mMainPlayer.setChampionShipAd(mMainPlayer.getChampionshipWinCount(), mMainChara.getCardSocketSet().getHeadCardKind());
				}
	
				load_type = 2;	
			}
			
			// After the tutorial, a boss win or more than two plays in this session lead to the
			// ad, which receives the load type. Otherwise a return to the menu may show the
			// promotion window first, and any other case loads directly.
			if(mMainTutorial.isFinishTutorial())
			{
				Debug.Log("@@@","mMainData.getBuyCount() = "+mMainData.getBuyCount());
				Debug.Log("@@@","bShowFullAd = "+MainGame.bShowFullAd+", iShowFullAdCount"+MainGame.iShowFullAdCount);
				Debug.Log("@@@","mMainData.getGameType() = "+mMainData.getGameType()+", mMainSubData.getOncePlayCount() = "+mMainSubData.getOncePlayCount());
				
				// 보스타입시 처리
				if(mMainData.getGameType() == 6 && result.bSuccess || 
					mMainData.getGameType() != 6 && mMainSubData.getOncePlayCount() > 2)
				{
					showAd(load_type);
				}
				else
				{
					if(load_type == 1 && PromotionData.check())
					{
						makePromotionWindow();
					}
					else
					{
						makeLoadingPage(load_type);
					}
				}
				
				// 전면광고 리스트를 검수한다.
				MainGame.checkFullAdCount();
			}
			else
				makeLoadingPage(load_type);
		}
	}
	
	private void makePromotionWindow()
	{
		// The promotion window takes the whole screen; closing it calls onCloseWindow, which loads
		// the menu with type 1.
		MainGame.stopProgressBar();
		
		XYWHi xywh = GetScreenXYWHi();
		
		Debug.Log("@@@","xywh.W = "+xywh.W+", xywh.H = "+xywh.H);
		PromotionWindow window = new PromotionWindow(0, 0,xywh.W,xywh.H);
		AddPopupChild(window);
		window.SetPromotionWindowListener(this);
		window.SetUserData(POPUP_PROMOTION);
		
		PromotionData.show();
	}

	@Override
	public void onCloseWindow(PromotionWindow promotion)
	{
		// Closing the promotion always returns to the menu through load type 1.
		makeLoadingPage(1);
	}
	
	public boolean isValuableCountry()
	{
		boolean bValuableCountry = false;
		
		String strCount = GlobalCountry.getCountry();
		Debug.Log("@@@","isValuableCountry = "+strCount);
		// Case-insensitive match of the device country code against a fixed list of ISO country
		// codes.
		if(
				strCount.compareToIgnoreCase("KR")==0 	// 한국
			||  strCount.compareToIgnoreCase("US")==0 	// 미국
			||  strCount.compareToIgnoreCase("JP") == 0	// 일본
			||  strCount.compareToIgnoreCase("HK") == 0 //홍콩
			||  strCount.compareToIgnoreCase("TW") == 0 //대만
			||  strCount.compareToIgnoreCase("CA") == 0 //캐나다
			)
		{
			Debug.Log("@@@","구매율이 높은 나라  O");
			bValuableCountry = true;
		}
		else
			Debug.Log("@@@","구매율이 높은 나라  X");
		
		return bValuableCountry;
	}

	@Override
	public void onGameStageSend_LoadingOn()
	{
		// The stage asks for the progress indicator to be shown or hidden around its own loading.
		MainGame.startProgressBar(29);
	}

	@Override
	public void onGameStageSend_LoadingOff()
	{
		MainGame.stopProgressBar();
	}

	@Override
	public void onGameStageSend_CardExpUp()
	{
		// Reports card experience gain; the reply in onPacket only stops the progress bar.
		mPacketHandler.setPacket(11000);
		mPacketHandler.send(this);
		MainGame.startProgressBar(30);
	}
	

	@Override
	public void onGameStageSend_GetItem(int coin,CardData card)
	{
		// Coins are credited at once; missions and coin quests count them only after the tutorial.
		if(coin!=0)
		{
			mAssetHandler.calAsset(3, coin);

			if(mMainTutorial.isFinishTutorial())
			{
				mMainMission.addCoin(coin);
				if (mQuestData != null) {
					if (mQuestData.doGetCoint(coin)) {
						if (mQeustAcheiveShow !=null) {
							mQeustAcheiveShow.checkQuest();
						}
					}
				}
				
			}
			
			GoogleTracker.sendGetItem("coin_worldtour", coin);
		}
		if(card!=null)
		{
			// Card type 7 is stored as a token rather than a card; other cards are copied into a
			// new CardData, so the inventory does not hold the stage's object.
			if(card.getType()==7)
			{
				TokenUnit unit = new TokenUnit(card.getKind(),card.getStarLevel(),0);
				mMainToken.add(unit);
				GoogleTracker.sendCardTracker(card.getKind(), card.getStarLevel(), true);
			}
			else
			{
				CardData newcard = new CardData();
				newcard.copy(card);
				mMainCard.add(newcard);
				GoogleTracker.sendCardTracker(newcard.getKind(), newcard.getStarLevel(), true);
			}
			GoogleTracker.sendGetItem("card_worldtour", 1);
		}
		
		// Saving the pickup goes through packet 11100, and the reply tells the stage 0 (success)
		// or 1 (error) through onGameStageRecv_GetItem.
		mPacketHandler.setPacket(11100);
		mPacketHandler.send(this);
		MainGame.startProgressBar(31);
	}
	
	
	@Override
	public void onGameStageSend_WorldTour_NextGame()
	{
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
		
		if(page!=null)
		{
			int result = 0;
			
			// Result codes for the stage: 2 when card or token storage is full, 5 when lightning
			// cannot pay, 0 when the next game can start.
			if(mMainCard.isFullCard(2) || mMainToken.isFullToken(2))
			{
				result = 2;
			}
			else
			{
				long now = mMainTime.getGameTime().getTime();
				// Auto play costs two lightning per game and manual play one.
				int stamina = 2;
				
				if(!MainData.getInstance().isAutoPlay())stamina = 1;


				if(!mAssetHandler.getLightning().calGameStart(now, stamina))
				{
					result = 5;
				}
			}
			
			page.onGameStageRecv_WorldTour_NextGame(result);
		}
	}
	
	@Override
	public void onGameStageSend_Championship_NextGame()
	{
		Debug.Log(LOG_TAG,"onGameStageSend_Championship_NextGame()");
		
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
		
		if(page!=null)
		{
			int result = 0;
			long now = mMainTime.getGameTime().getTime();

			// Code 6 tells the stage that fist cannot cover one more championship game.
			if(!mAssetHandler.getFist().calGameStart(mMainTime.getGameTime().getTime(), 1))
			{
				result = 6;
			}

			page.onGameStageRecv_Championship_NextGame(result);
		}
	}
	
	@Override
	public void onGameStageSend_WorldTour_RetryGame(int retry_asset)
	{
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
		
		if(page!=null)
		{
			int result = 0;
			// A positive retry_asset pays the retry in gold bars (code 4 if short); otherwise
			// lightning pays 1 for manual play or 2 for auto play (code 5 if short).
			if(retry_asset>0)
			{
				if(!mAssetHandler.calAsset(2, -retry_asset))
				{
					result = 4;
				}
			}
			else
			{
				long now = mMainTime.getGameTime().getTime();
				int stamina = 1;
				
				if(MainData.getInstance().isAutoPlay())stamina = 2;
				
				if(!mAssetHandler.getLightning().calGameStart(now, stamina))
				{
					result = 5;
				}
			}
			
			TournamentUnit recovery_unit = mMainTournament.getGameUnit(mMainData.getStageIndex(), mMainData.getGameIndex());
			
			// Puts back the round loseGame cleared for an unsaved game. This runs whatever the
			// payment result.
			if(!recovery_unit.getSave())
			{
				mMainTournament.setRound(mMainData.getStageIndex(), mMainData.getGameIndex(), (byte)iRetryRound);
			}
			
			GoogleTracker.sendGamePlayTracker(1);
			GoogleTracker.sendWorldTourTracker(mMainData.getStageIndex(), mMainData.getGameIndex(),iRetryRound);
			GoogleTracker.sendScreen("game_worldtour");
			mMainSubData.addPlayCountWorldTour();
			mMainSubData.addBossPetPlayCount(1);
			
			int round = mMainTournament.getRound(mMainData.getStageIndex(),mMainData.getGameIndex());
			GoogleTracker.sendGameStartWorldTour(mMainData.getStageIndex(), mMainData.getGameIndex(),round , mMainData.isAutoPlay());
			
			if (mQuestData.getQuestNum() >=0) {
				String category = "QuestTry";
				String action = mQuestData.getAnalyticsTitle();
				int game_stage = StageDefine.changeStage(mMainData.getStageIndex());
				String label = "월드투어"+(game_stage+1)+"-"+(mMainData.getGameIndex()+1);
				Debug.Log("QUEST", "55 : "+category+", "+action+", "+label);
				Analytics.SendEvent(category, action, label);
			}
			
			page.onGameStageRecv_WorldTour_RetryGame(result);
		}
	}
	
	@Override
	public void onGameStageSend_WorldTour_RetryPrize(int retry_boom_asset)
	{
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
		
		if(page!=null)
		{
			// Pays for the extra prize box with gold bars; code 4 tells the stage the balance was
			// too low. Usage is tracked in both cases.
			boolean result = mAssetHandler.calAsset(2, -retry_boom_asset);
			int rvalue = 0;
			if(!result)
			{
				rvalue = 4;
			}
			page.onGameStageRecv_WorldTour_RetryPrize(rvalue);
			GoogleTracker.sendUseItem("goldbar_open_onemorebox", retry_boom_asset);
		}
	}
	
	public void stepToast()
	{
		// Runs on the frame thread and shows at most one toast per time the flag is set, posting
		// to the UI thread because Toast needs it.
		if(bCheckNetworkToast)
		{
			bCheckNetworkToast = false;

			mActivity.runOnUiThread(new Runnable () {
				public void run() {
					String str = GlobalLoadText.LoadText(7, 10);
					Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
				};
		    });
		}
	}
	
	@Override
	public void onGameStageSend_Championship_PointUp(int point)
	{
		Debug.Log(LOG_TAG, "onGameStageSend_Championship_PointUp() : point = "+point);
		
		// Ranking uploads need sign-in and a connection. Without them the player is sent back to
		// the menu (promotion first if due), and the flag set there shows a network toast.
		if(mGameHelper!=null && mGameHelper.isSignedIn() && StaticTools.isConnected(mActivity))
		{
			// During the ranking cutoff period nothing is uploaded and the player goes straight
			// back.
			if(PacketHandler.isRankingLimitTime())
			{
				if(PromotionData.check())
				{
					makePromotionWindow();
				}
				else
				{
					makeLoadingPage(1);
				}
			}
			else
			{
				// Positive points start the chain 12100, 12110, 12101, 12102, 12112 in onPacket,
				// which ends in onChampionship_PointUp; with zero points the stored total is
				// reported at once.
				if(point>0)
				{
					lPrevRank = mMainPlayer.getChampionshipRank();
					lPrevPoint = mMainPlayer.getChampionshipPoint();
					Debug.Log(LOG_TAG, "lPrevRank = "+lPrevRank+", lPrevPoint = "+lPrevPoint);

					mMainPlayer.setChampionshipPoint(point);
					mPacketHandler.setPacket(12100);
					mPacketHandler.send(this);
					MainGame.startProgressBar(32);
				}
				else
				{
					onChampionship_PointUp();
				}
			}
		}
		else
		{
			bCheckNetworkToast = true;
			if(PromotionData.check())
			{
				makePromotionWindow();
			}
			else
			{
				makeLoadingPage(1);
			}
		}
	}
	
	private void onChampionship_PointUp()
	{
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
		
		if(page!=null)
		{
			page.onGameStageRecv_Championship_PointUp(mMainPlayer.getChampionshipPoint());
		}
	}
	
	@Override
	public void onGameStageSend_Multiplay_PointUp(int point)
	{
		// Same flow as the championship, without the sign-in check; the chain is 12103, 12111,
		// 12104, 12105, 12113.
		if(PacketHandler.isRankingLimitTime())
		{
			if(PromotionData.check())
			{
				makePromotionWindow();
			}
			else
			{
				makeLoadingPage(1);
			}
		}
		else
		{
			if(point>0)
			{
				lPrevRank = mMainPlayer.getMultiPlayRank();
				lPrevPoint = mMainPlayer.getMultiPlayPoint();
				Debug.Log(LOG_TAG, "lPrevRank = "+lPrevRank+", lPrevPoint = "+lPrevPoint);

				mMainPlayer.setMultiPlayPoint(point);
				mPacketHandler.setPacket(12103);
				mPacketHandler.send(this);
				MainGame.startProgressBar(33);
			}
			else
			{
				onMultiplay_PointUp();
			}
		}
	}
	
	private void onMultiplay_PointUp()
	{
		// Hands the stored multiplayer points back to the running stage, if there is one.
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);

		if(page!=null)
		{
			page.onGameStageRecv_Multiplay_PointUp(mMainPlayer.getMultiPlayPoint());
		}
	}

	@Override
	public void onGameStageSend_Championship_Boast(PlayerUnit unit)
	{
		GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);

		if(page!=null)
		{
			// The boast always reports 0 with the given unit.
			page.onGameStageRecv_Championship_Boast(0, unit);
		}
	}

	@Override
	public void onGameStageSend_ShowAsset()
	{
		((MainGame)GetTopParent()).setFullSurface();
		
		// The asset bar slides in over the game. OnBaseMoveEffectEvent releases it when its move
		// effect reports type 2, so hiding only has to start the exit move.
		AssetPage page = new AssetPage(0,0,ASSET_W,ASSET_H,2);
		AddChild(page);
		page.SetUserData(CHILD_ASSET);
		page.SetMoveEffectListener(this);
	}
	
	@Override
	public void onGameStageSend_HideAsset()
	{
		// Starts the exit move; the page is released in OnBaseMoveEffectEvent, not here.
		if(GetChild(CHILD_ASSET)!=null)
		{
			((AssetPage) GetChild(CHILD_ASSET)).setEndMoveY();
		}
	}
	
	@Override
	public void onGameStageSend_ShowBuyCoin()
	{
		((MainGame)GetTopParent()).setFullSurface();
		
		// Each buy window switches to the full surface first and is then opened by createWindow on
		// the top parent.
		createWindow(POPUP_COINWINDOW);
	}
	
	@Override
	public void onGameStageSend_ShowBuyGoldBar()
	{
		((MainGame)GetTopParent()).setFullSurface();
		
		createWindow(POPUP_GOLDWINDOW);
	}
	
	@Override
	public void onGameStageSend_ShowBuyLightning()
	{
		((MainGame)GetTopParent()).setFullSurface();
		
		createWindow(POPUP_LIGHTNINGWINDOW);
	}
	
	@Override
	public void onGameStageSend_ShowBuyFist()
	{
		((MainGame)GetTopParent()).setFullSurface();
		
		createWindow(POPUP_FISTWINDOW);
	}
	
	@Override
	public void onGameStageSend_ShowInventory()
	{
		
	}
	
	@Override
	public void onGameStageSend_GamePlay_MaxServe()
	{
		// Mission and quest counters ignore guest matches and anything during the tutorial.
		if(mMainData.getGameType()!=5 && mMainTutorial.isFinishTutorial()) {
			mMainMission.addMaxServe();
			
			if (mQuestData != null) {
				if (mQuestData.doMaxServe()) {
					if (mQeustAcheiveShow !=null) {
						mQeustAcheiveShow.checkQuest();
					}
				}
			}
		}
	}
	
	@Override
	public void onGameStageSend_GamePlay_UseSkill()
	{
		if(mMainData.getGameType()!=5 && mMainTutorial.isFinishTutorial()) {
			mMainMission.addUseSkill();
			
			if (mQuestData != null) {
				if (mQuestData.doUseSkill()) {
					if (mQeustAcheiveShow !=null) {
						mQeustAcheiveShow.checkQuest();
					}
				}
			}
			
		}
	}
	
	@Override
	public void onGameStageSend_GamePlay_PointByBad()
	{
		if(mMainData.getGameType()!=5 && mMainTutorial.isFinishTutorial())mMainMission.addPointByBad();
	}
	
	@Override
	public void onGameStageSend_GamePlay_PointByPet()
	{
		
	}
	
	@Override
	public void onGameStageSend_ChangeSetup(int sound, int volume_sound, int vibration)
	{
		// A value of 1 means on and anything else off; the options are saved at once.
		MainOption option = MainOption.getInstance();
		
		option.setSoundBGM(sound==1);
		option.setSoundEffect(volume_sound==1);
		option.setVib(vibration==1);
		
		option.save();
	}
	
	@Override
	public void OnBaseMoveEffectEvent(BaseObject base, int type)
	{
		// Type 2 is the end of a move effect; the object that finished moving releases itself.
		if(type==2)
		{
			if(base!=null)
			{
				base.Release();
			}
		}
	}

	public void createWindow(int id)
	{
		// Maps the popup id to the AssetWindow state: coin 3, gold bar 2, lightning 4, fist 5, and
		// any other id 0.
		int state =0;
		
		switch (id) 
		{
			case POPUP_COINWINDOW:
				state = 3;
				break;
			case POPUP_GOLDWINDOW:
				state = 2;
				break;
			case POPUP_LIGHTNINGWINDOW:
				state = 4;
				break;
			case POPUP_FISTWINDOW:
				state = 5;
				break;
		}
		
		AssetWindow window = new AssetWindow(state);
		// The window is added to the top parent, so this handler's GetChild and releasePopupChild
		// never see it.
		GetTopParent().AddPopupChild(window);
		window.set();
		window.SetUserData(id);
	}
	
	@Override
	public void onPacket(int packet_id, ByteQueue buffer)
	{
		Debug.Log(LOG_TAG,"onPacket : packet_id = "+packet_id);
		
		// Replies to PacketHandler requests. The ranking ids form chains in which each reply sends
		// the next request, whether or not the reply carried a buffer.
		switch(packet_id)
		{
			case 11000:
				MainGame.stopProgressBar();
				break;
			// Reports pickup success to the stage (code 0).
			case 11100:
			{
				MainGame.stopProgressBar();
				GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
				
				if(page!=null)
				{
					page.onGameStageRecv_GetItem(0, 0, null);
				}
			}
			break;
			case 11510:	
			{	
				// The stage is created only while start data exists, so a repeated 11510 builds
				// nothing.
				if(mGameStartData!=null)
				{
					MainOption option = MainOption.getInstance();
					
					((MainGame)GetTopParent()).setFullSurface();
					
					XYWHi xywh = GetScreenXYWHi();
					GameStage page = new GameStage(xywh.X, xywh.Y, xywh.W, xywh.H, false,mGameStartData, this);
					AddChild(page);
					page.SetUserData(PageDefine.PAGE_GAME);
					// The stage gets the saved sound, effect and vibration options as 1 or 0.
					page.onChangeSetup(option.getSoundBGM()?1:0, option.getSoundEffect()?1:0,
									option.getVib()?1:0);

					// The stage now holds the start data and characters. The fields are cleared
					// without Release so this handler does not free them, and the session
					// reference is kept only for AI matches, where winGame or loseGame releases
					// it.
					mGameStartData.release();
					mGameStartData = null;
					mUserCharacter = null;
					mUserPet = null;
					mAdCharacter = null;
					mAdPet = null;
					if(mMainData.getGameType()!=4)mGRM = null;
					
					ToastAnalytics.sendGameStart();
				}
			}
			break;
			// End-of-game report: stops the bar and records the end for analytics.
			case 11500:
			MainGame.stopProgressBar();
			ToastAnalytics.sendGameEnd();
			break;
			// Reply holds rank then points as longs; the points are added, and the championship
			// state moves to 1 unless it is already 2. The total is then sent with 12110.
			case 12100:
				if(buffer!=null)
				{
					long rank = buffer.GetLong();
					long point = buffer.GetLong();
					
					mMainPlayer.addChampionshipPoint(point);
					Debug.Log(LOG_TAG,"PACKET_USER_CHAMPIONSHIP_SCORE : rank = "+rank+", point = "+point+", "+mMainPlayer.getChampionshipState());
					
					if(!mMainPlayer.isChampionshipState(2)) 
						mMainPlayer.setChampionshipState(1);
				}
				
				mPacketHandler.setPacket(12110);
				mPacketHandler.addPacket(mMainPlayer.getChampionshipPoint());
				mPacketHandler.send(this);
				
			
				break;
			// A positive rank replaces the stored rank and points after saving the old values as
			// previous; a rank of 0 or below keeps what was stored.
			case 12101:
				if(buffer!=null)
				{
					long rank = buffer.GetLong();
					long point = buffer.GetLong();
					
					if(rank>0)
					{
						mMainPlayer.setPrevChampionshipRank();
						mMainPlayer.setPrevChampionshipPoint();

						mMainPlayer.setChampionshipRank(rank);
						mMainPlayer.setChampionshipPoint(point);
					}
					
					Debug.Log("@@@","PACKET_USER_CHAMPIONSHIP_SCORE2 : rank = "+rank+", point = "+point);
				}

				mPacketHandler.setPacket(12102);
				mPacketHandler.send(this);
				break;
			// Stores the total player count, keeping the old one as previous, and records the
			// current PST week as the ranking week before the final 12112.
			case 12102:
				if(buffer!=null)
				{
					long total_player_count = buffer.GetLong();
					
					mMainPlayer.setPrevChampionshipTotalCount();
					mMainPlayer.setChampionshipTotalCount(total_player_count);
					
					Debug.Log(LOG_TAG,"PACKET_USER_CHAMPIONSHIP_SCORE3 : total_player_count = "+total_player_count);
				}
				mMainPlayer.setChampionshipRankWeek(MainPlayer.getPSTWeekOfYear());
				mPacketHandler.setPacket(12112);
				mPacketHandler.send(this);
				break;
				
			// The rank in the first long is skipped; only the points are added.
			case 12103:
				if(buffer!=null)
				{
					buffer.GetLong();
					long point = buffer.GetLong();
					
					mMainPlayer.addMultiPlayPoint(point);
					
					if(!mMainPlayer.isMultiPlayState(2))
						mMainPlayer.setMultiPlayState(1);
				}
				
				mPacketHandler.setPacket(12111);
				mPacketHandler.addPacket(mMainPlayer.getMultiPlayPoint());
				mPacketHandler.send(this);
				
				break;
			case 12104:
				if (buffer != null) {
					long rank = buffer.GetLong();
					long point = buffer.GetLong();
					
					if (rank > 0){
						mMainPlayer.setPrevMultiPlayRank();
						mMainPlayer.setPrevMultiPlayPoint();

						mMainPlayer.setMultiPlayRank(rank);
						mMainPlayer.setMultiPlayPoint(point);
					}

					Debug.Log(LOG_TAG,"PACKET_USER_MULTIPLAY_SCORE2 : rank = "+rank+", point = "+point);
				}				
				mPacketHandler.setPacket(12105);
				mPacketHandler.send(this);
				
				break;
			case 12105:
				if(buffer!=null)
				{
					long total_player_count = buffer.GetLong();
					
					mMainPlayer.setPrevMultiPlayTotalCount();
					mMainPlayer.setMultiPlayTotalCount(total_player_count);
					
					Debug.Log(LOG_TAG,"PACKET_USER_MULTIPLAY_SCORE3 : total_player_count = "+total_player_count);
				}
				mMainPlayer.setMultiPlayRankWeek(MainPlayer.getPSTWeekOfYear());
				mPacketHandler.setPacket(12113);
				mPacketHandler.send(this);
				break;
	
			// These replies carry no data and only send the next request of their chain.
			case 12111:
				mPacketHandler.setPacket(12104);
				mPacketHandler.send(this);
				break;
				
			case 12110:
				mPacketHandler.setPacket(12101);
				mPacketHandler.send(this);
				break;
			// End of each chain: the bar stops and the stage gets the updated points.
			case 12113:
				MainGame.stopProgressBar();
				onMultiplay_PointUp();
				break;
			case 12112:
				MainGame.stopProgressBar();
				onChampionship_PointUp();
				break;
		}
	}

	@Override
	public void onErrorPacket(int packet_id, ByteQueue receive_buffer)
	{
		// Any error stops the progress bar; ids with no case here get nothing more.
		MainGame.stopProgressBar();
		
		switch(packet_id)
		{
			// Tells the stage the pickup was not saved (code 1).
			case 11100:	// Local Data Error
			{
				GameStage page = (GameStage)GetChild(PageDefine.PAGE_GAME);
				
				if(page!=null)
				{
					page.onGameStageRecv_GetItem(1, 0, null);
				}
				
			}
			break;
			
			// Any failure in a ranking chain abandons it: the network toast is flagged and the
			// player returns to the menu with load type 1.
			case 12100:
			case 12101:
			case 12102:
			case 12103:
			case 12104:
			case 12105:
			case 12110:
			case 12111:
				
				Debug.Log(LOG_TAG, "onErrorPacket() : packet_id = "+packet_id);
				bCheckNetworkToast = true;
				makeLoadingPage(1);
				break;
		}
	}
	
	/****************************************************************
	 * STEP : Call MenuPage Function for MainGame
	 ****************************************************************/
	
	public void onMainMenuRelease()
	{
		// These menu calls are forwarded only while the menu page exists and are dropped
		// otherwise.
		if(GetChild(PageDefine.PAGE_MENU)!=null)
		{
			((MenuPage)GetChild(PageDefine.PAGE_MENU)).onMainMenuRelease();
		}
	}
	
	public void onMainMenuEvent(BaseObject base, int type, int tabmenu, int listmenu, int keytype)
	{
		if(GetChild(PageDefine.PAGE_MENU)!=null)
		{
			((MenuPage)GetChild(PageDefine.PAGE_MENU)).onMainMenuEvent(base, type, tabmenu, listmenu, keytype);
		}
	}
	
	public void createTagMenu(int tab,int submenu)
	{
		if(GetChild(PageDefine.PAGE_MENU)!=null)
		{
			((MenuPage)GetChild(PageDefine.PAGE_MENU)).createTagMenu(tab, submenu);
		}
	}
	
	public void onSocialWindow(BaseObject base,int id)
	{
		if(GetChild(PageDefine.PAGE_MENU)!=null)
		{
			((MenuPage)GetChild(PageDefine.PAGE_MENU)).createSocailWindow(id);
		}
	}
	/****************************************************************
	 * END
	 ****************************************************************/

	/******************************************************************************
	 * STEP : Create Character, Pet, Buff, Skill
	 ******************************************************************************/
	public Character setCharacter(int head,int body,int racket,int hand,int foot)
	{
		// Builds a character from the five costume kinds: head, body, racket, hand, foot.
		return new Character(head, body, racket, hand, foot);
	}
    
	public void setCharacterAvility(Character cha,int str,int spd,int acc,int sta,int luk)
	{
		// A null character is ignored.
		if (cha != null) {
			cha.SetAvility(str, spd, acc, sta, luk);
		}
	}
	
    public Character setPet(CharacterProc cha_proc)
    {
    	Character cha = null;
    	
    	// Returns null when there is no CharacterProc or the pet card kind is -1; otherwise the
    	// pet's four stats come from calPet in the same index order as characters use, and luck is
    	// 0.
    	if (cha_proc!=null && cha_proc.getCardSocketSet().getPetCardKind() != -1) {
    		cha = new Character(cha_proc.getCardSocketSet().getPetCardKind());
    		
    		cha.SetAvility( (int)cha_proc.calPet((byte)1), 
    						(int)cha_proc.calPet((byte)3), 
    						(int)cha_proc.calPet((byte)2), 
    						(int)cha_proc.calPet((byte)4),
    						0
    						);
		}
    	
    	return cha;
    }
    
    public void setSkill(CharacterProc cha_proc,Character cha)
    {
    	// Every skill is added with the same cool time taken from the proc.
    	if (cha != null && cha_proc!=null) {
    		int count = cha_proc.getSkillCount(); 
    		for (int i = 0; i < count; i++) {
    			cha.AddSkill(cha_proc.getSkillID(i), cha_proc.getSkillCoolTime());
			}
		}
    	
    }
    
    public void deleteSkill(Character cha)
    {
    }

    public void setUserCharacter(int gametype,boolean bPet,boolean bskill)
    {
    	CharacterProc user_proc;

    	// Guest matches take the guest's character data; all other types use the player's own.
    	if(gametype== 5)
    	{
    		user_proc = new CharacterProc(mMainPlayer.getGuestUser().getCharacterData());
    	}
    	else
    		user_proc = new CharacterProc(mMainChara.getCharacterData());
    	
		// The previous character and pet are released before rebuilding, so with bPet false the
		// pet field ends up null.
		if(mUserCharacter!=null){
			mUserCharacter.Release();
			mUserCharacter = null;
		}
		
		if(mUserPet!=null){
			mUserPet.Release();
			mUserPet = null;
		}
		
		// Stats use calCharacter with index 1, 3, 2, 4, 5 for strength, speed, accuracy, stamina
		// and luck.
		mUserCharacter = setCharacter(user_proc.getCardSocketSet().getHeadCardKind(), user_proc.getCardSocketSet().getBodyCardKind(), user_proc.getCardSocketSet().getRacketCardKind(), user_proc.getCardSocketSet().getHandCardKind(), user_proc.getCardSocketSet().getFootCardKind());
		setCharacterAvility(mUserCharacter,
							(int)user_proc.calCharacter((byte)1),
							(int)user_proc.calCharacter((byte)3),
							(int)user_proc.calCharacter((byte)2),
							(int)user_proc.calCharacter((byte)4),
							(int)user_proc.calCharacter((byte)5));
		
		if(user_proc.isBuff())
			mUserCharacter.SetAttribute(user_proc.getBuffID());
		
		if(bPet){
			mUserPet = setPet(user_proc);
		}
		if(bskill)setSkill(user_proc,mUserCharacter);
	
		// For network matches the player carries only the local country as participant data.
		if (gametype == 3) {
			mUserCharacter.SetParticipantData(null, 0, null, GlobalCountry.getCountry());
		}
		
		// The proc is only needed for the build and is released once the character exists.
		user_proc.release();
		user_proc = null;
    }
    
    public void setAdCharacter(int gametype,boolean bPet,boolean bskill,int round,int total_round)
    {
    	CharacterProc ad_proc=null;


		// The boss opponent comes from the stored boss pet id, and any id outside 0 to 7 falls
		// back to 0 (9 becomes 0).
		if(gametype== 6)
		{
			Debug.Log("BOSS","MainSubData.getInstance().getBossPetID() = "+MainSubData.getInstance().getBossPetID());
			
			int id = MainSubData.getInstance().getBossPetID();
			if(id<0||id>7)id =0;
			mAdCharacter = new Character(id);
		}
		else
		{
			// Every other type builds the opponent from the current ad character data, releasing
			// the previous opponent and pet first.
			ad_proc = new CharacterProc(mMainPlayer.getAd().getCharacterData());
			
			if(mAdCharacter!=null){
				mAdCharacter.Release();
				mAdCharacter = null;
			}
			
			if(mAdPet!=null){
				mAdPet.Release();
				mAdPet = null;
			}
			
			mAdCharacter = setCharacter(ad_proc.getCardSocketSet().getHeadCardKind(), ad_proc.getCardSocketSet().getBodyCardKind(), ad_proc.getCardSocketSet().getRacketCardKind(), ad_proc.getCardSocketSet().getHandCardKind(), ad_proc.getCardSocketSet().getFootCardKind());
			
			
			// World tour opponents read star level and level from the card in each of socket slots
			// 4, 6, 5, 3 and 2, and pass them with the round and round count to calCharacter, one
			// per stat.
			if(gametype== 1)
			{
				// 카드의 level, star_level찾기
				byte p_s_l=0,p_l=0;
				byte sp_s_l=0,sp_l=0;
				byte skill_star_level=0,skill_level=0;
				byte stamina_star_level=0,stamina_level=0;
				byte luck_star_level=0,luck_level=0;
			
				CardData card = mMainPlayer.getAd().getCharacterData().getCardSocket((byte)4);
				if(card!=null){
					p_s_l = card.getStarLevel();
					p_l = (byte)card.getLevelHandler().getLevel();
				}

				card = mMainPlayer.getAd().getCharacterData().getCardSocket((byte)6);
				if(card!=null){
					sp_s_l = card.getStarLevel();
					sp_l = (byte)card.getLevelHandler().getLevel();
				}

				card = mMainPlayer.getAd().getCharacterData().getCardSocket((byte)5);
				if(card!=null){
					skill_star_level = card.getStarLevel();
					skill_level = (byte)card.getLevelHandler().getLevel();
				}
				
				card = mMainPlayer.getAd().getCharacterData().getCardSocket((byte)3);
				if(card!=null){
					stamina_star_level = card.getStarLevel();
					stamina_level = (byte)card.getLevelHandler().getLevel();
				}
				
				card = mMainPlayer.getAd().getCharacterData().getCardSocket((byte)2);
				if(card!=null){
					luck_star_level = card.getStarLevel();
					luck_level = (byte)card.getLevelHandler().getLevel();
				}
								
				setCharacterAvility(mAdCharacter,
						(int)ad_proc.calCharacter((byte)1, p_s_l,p_l,round,total_round),
						(int)ad_proc.calCharacter((byte)3, sp_s_l,sp_l,round,total_round),
						(int)ad_proc.calCharacter((byte)2, skill_star_level,skill_level,round,total_round),
						(int)ad_proc.calCharacter((byte)4, stamina_star_level,stamina_level,round,total_round),
						(int)ad_proc.calCharacter((byte)5,luck_star_level,luck_level,round,total_round));
			}
			else if(gametype== 2 || gametype== 5)
			{
				// Championship and guest opponents use plain stats from their own data.
				setCharacterAvility(mAdCharacter,
						(int)ad_proc.calCharacter((byte)1),
						(int)ad_proc.calCharacter((byte)3),
						(int)ad_proc.calCharacter((byte)2),
						(int)ad_proc.calCharacter((byte)4),
						(int)ad_proc.calCharacter((byte)5));
			}
			else if(gametype== 4)
			{
				// AI opponents wear the ad costume but get exactly the player's stats, through a
				// temporary proc that is released afterwards.
				CharacterProc user_proc = new CharacterProc(mMainChara.getCharacterData());
				setCharacterAvility(mAdCharacter,
						(int)user_proc.calCharacter((byte)1),
						(int)user_proc.calCharacter((byte)3),
						(int)user_proc.calCharacter((byte)2),
						(int)user_proc.calCharacter((byte)4),
						(int)user_proc.calCharacter((byte)5));
				user_proc.release();
			}
			
			// Buffs apply only to world tour and championship opponents.
			if((gametype== 2 || gametype== 1) && ad_proc.isBuff())
			{
				mAdCharacter.SetAttribute(ad_proc.getBuffID());
			}
			
			if(bPet)mAdPet = setPet(ad_proc);
			if(bskill)setSkill(ad_proc,mAdCharacter);
			
			ad_proc.release();
			ad_proc = null;
		}
    }
	
	@Override
	public void onPlayerConnected(String participantID, Uri iconUri)
	{
		// Runs as a session callback, so it only stores the peer and sets a flag; Step does the
		// work once the P2P link is up too.
		bPlayerConnected = true;
		mParticipantid = participantID;
		mAdIconUri = iconUri;
	}
	
	private void playerConnected()
	{
		// Does nothing when the session is gone. Otherwise it starts load type 3, records a
		// single-player network game and builds the player's character before sending it.
		if (mGRM != null) {
			
			makeLoadingPage(3);
			
			mMainData.setGameType(3);
			mMainData.setGameIndex(0);
			mMainData.setPlayerCount(1);
			
			// Wire order, which the parser in Step reads back field by field: 5 costume ints, 5
			// stats, participant id, participant number, stage index, country, skill count, then a
			// skill id and max cooldown per skill. Any change has to be made on both sides.
			ByteQueue send_buffer = new ByteQueue(200);
			
			setUserCharacter(3, false, true);
			
			send_buffer.Add(mUserCharacter.CHARA_Costume_Head);
			send_buffer.Add(mUserCharacter.CHARA_Costume_Body);
			send_buffer.Add(mUserCharacter.CHARA_Costume_Racket);
			send_buffer.Add(mUserCharacter.CHARA_Costume_Hand);
			send_buffer.Add(mUserCharacter.CHARA_Costume_Foot);
			
			send_buffer.Add(mUserCharacter.CHARA_Avility_Str);
			send_buffer.Add(mUserCharacter.CHARA_Avility_Spd);
			send_buffer.Add(mUserCharacter.CHARA_Avility_Acc);
			send_buffer.Add(mUserCharacter.CHARA_Avility_Sta);
			send_buffer.Add(mUserCharacter.CHARA_Avility_Luk);
			
			send_buffer.Add(mGRM.getMyParticipantID());
			send_buffer.Add(mGRM.getMyParticipantNumber());
			
			// Only participant 1 picks the random stage, and the other side takes it from this
			// message.
			if(mGRM.getMyParticipantNumber()==1)mMainData.setStageIndex(WipiRand.Rand(0, 4));
			send_buffer.Add(mMainData.getStageIndex());
			
			send_buffer.Add(GlobalCountry.getCountry());
			
			// Counts occupied skill slots among the first two.
			int skill_count = 0;
			for (int i = 0; i < 2; i++) {
				if (mUserCharacter.GetSkill(i) != null) {
					skill_count++;
				}
			}
			send_buffer.Add(skill_count);
			
			for (int i = 0; i < skill_count; i++) {
				CharacterSkill skill_data = mUserCharacter.GetSkill(i);
				if (skill_data != null) {
					send_buffer.Add(skill_data.GetSkill());
					send_buffer.Add(skill_data.GetMaxCooldown());
				}
			}
			
			// Goes reliably to the stored opponent, and the buffer is released after sending.
			mGRM.sendReliableMessage(mParticipantid, send_buffer.GetBuffer());
			send_buffer.Release();
		}
	}

	@Override
	public void onInviteDeclined(String participantid) {
		// Only flagged here; Step replaces the wait dialog with the cancelled-invitation message.
		bInviteDeclined = true;
	}

	@Override
	synchronized public int Step()
	{
		// Runs every frame, synchronized with Draw. It updates timers, checks the reward box,
		// moves the multiplayer handshake on, consumes callback flags, and finally steps the
		// children.
		if(mMainData!=null)
		{
			mMainData.calExpUpLimitTime();
			mMainData.calRewardBoxTime();
			
			// The reward box alarm is only raised on the menu or game page.
			if(mMainData.isJustArrivedRewardBox())
			{
				if(nNowPage==PageDefine.PAGE_MENU || nNowPage==PageDefine.PAGE_GAME)
					alarmRewardBoxArrive();
			}
		}
		
		
		
		if (mGRM != null) {
			
			// After both connection flags are set, sending waits mGameStartCountdown frames (100
			// from onP2PConnected); both flags are then cleared so the data is sent once.
			if (bPlayerConnected && bP2PConnected) {
				
				if (mGameStartCountdown<=0) {
					
					bPlayerConnected = false;
					bP2PConnected = false;
					playerConnected();
					
					if(bPeerJoined)
					{
						bPeerJoined = false;
						MainGame.stopProgressBar();
					}
					
				}else{
					mGameStartCountdown --;
				}
			}
			
			// Peer data is read only after this side has built its own character.
			if(mUserCharacter!=null){
				byte buffer[] = mGRM.GetRecvedData();
				if (buffer!=null) {
					ByteQueue queue = new ByteQueue(buffer);
					int packet_id = queue.GetInt();
					
					switch(packet_id)
					{
						// In-game network packets go to the multiplayer handler
						case 1000:
						case 1001:
						case 1002:
						case 1003:
						case 1004:
						case 1005:
						case 1006:
						case 1007:
						case 1008:
						case 1009:
						case 1010:
						case 1011:
						case 1012:
						case 1013:
						case 1014:
						case 1015:
						case 1016:
							// In-game packets are queued on the session for the stage.
							mGRM.AddNetworkData(buffer);
							break;
						default:
							// Opponent character data: the first int is the head costume
							int head 			= packet_id;
							// Any other first int is read as the peer's head costume, followed by
							// the fields in the order playerConnected writes them.
							int body 			= queue.GetInt();
							int racket			= queue.GetInt();
							int hand 			= queue.GetInt();
							int foot 			= queue.GetInt();
							int strength 		= queue.GetInt();
							int speed 			= queue.GetInt();
							int accuracy		= queue.GetInt();
							int stamina 		= queue.GetInt();
							int luck 			= queue.GetInt();
							String id 			= queue.GetString();
							int num 			= queue.GetInt();
							int page_num 		= queue.GetInt();
							String country 		= queue.GetString();
							// The skill count is clamped to 0 to 2 before arrays are sized, so 5
							// reads as 2 and -1 as 0.
							int skill_count 		= Math.max(0, Math.min(queue.GetInt(), 2));
							int[] skill_idx 		= new int[skill_count];
							int[] skill_cool_time	= new int[skill_count];
							
							for (int i = 0; i < skill_count; i++) {
								skill_idx[i]	= queue.GetInt();
								skill_cool_time[i]	= queue.GetInt();
							}


							
							if(mAdCharacter!=null){
								mAdCharacter.Release();
								mAdCharacter = null;
							}
							
							mAdCharacter = setCharacter(	head,
															body,
															racket,
															hand,
															foot);
							
							setCharacterAvility(mAdCharacter,
												strength, speed, accuracy, stamina, luck);
							if (skill_count>0) {
								mAdCharacter.AddSkill(skill_idx[0], skill_cool_time[0]);
							}
							if (skill_count>1) {
								mAdCharacter.AddSkill(skill_idx[1], skill_cool_time[1]);
							}
							
							// The peer's id, number, icon and country are attached to the opponent
							// character.
							mAdCharacter.SetParticipantData(id,num,mAdIconUri,country);
							
							// The non-host takes the stage index picked by participant 1.
							if(mGRM.getMyParticipantNumber()!=1)mMainData.setStageIndex(page_num);
							
							// Pushes a navigation entry so leaving the match returns to the menu,
							// then moves the loading page on to step 3.
							mPlace.pushPlace(PageDefine.PAGE_MENU, PageDefine.PAGE_GAME, -1, 0, -1);
							queue.Release();
							setLoadingPageStep(3);
							break;
					}
				}
			}
		}
		
		if(nNowPage == PageDefine.PAGE_MENU)
		{
			
			// On the menu, the invitation listener is registered once, as soon as a signed-in
			// helper is there.
			if(!bRegisterInvitationListener)
			{
				if (mGameHelper == null) {
					mGameHelper = GameHelper.getInstance();
				}
				
				if(mGameHelper!=null && mGameHelper.isSignedIn())
				{
					bRegisterInvitationListener = true;
					Games.Invitations.registerInvitationListener(mGameHelper.getApiClient(),this);
				}
			}
			// A match still flagged as in progress when the menu steps counts as a loss.
			if(mMainData.isStartPlay())
			{
				loseGame(false);
				mMainData.setStartPlay(false);
			}
		}
		
		// Invitation results arrive from callbacks and are handled here: success opens the wait
		// dialog, failure just clears the code.
		if(iInviteSendResultSuccess==1)
		{
			iInviteSendResultSuccess = 0;
			makeNetworkWaitDialog(true);
		}
		else if(iInviteSendResultSuccess==2)
		{
			iInviteSendResultSuccess = 0;
		}

		if(iInviteRecvResult==1)
		{
			iInviteRecvResult = 0;
			makeNetworkWaitDialog(true);
		}
		else if(iInviteRecvResult==2)
		{
			iInviteRecvResult = 0;
		}
		
		
		// Peer, disconnect and decline flags wait while a loading page is up and are handled after
		// it closes.
		if(GetChild(CHILD_LOADING)==null)
		{
			// A joined peer replaces the waiting popups and matching timer with the connecting
			// dialog and its 60-second fail timer.
			if(bPeerJoined)
			{
				bPeerJoined = false;
				releasePopupChild();
				
				if(GetTimer(TIMER_ENTER_MULTIPLAY)!=null){
					GetTimer(TIMER_ENTER_MULTIPLAY).Release();
				}

				makeConnectingDialog();
			}
			
			// A disconnect closes the connecting popup (and its timer) or else the wait popup, and
			// shows connect-fail only if one of them was open.
			if(bPlayerDisconnected)
			{
				bPlayerDisconnected = false;
				
				MainGame.stopProgressBar();
				boolean bReleased = false;
				
				if(GetChild(POPUP_CONNECTING)!=null)
				{
					GetChild(POPUP_CONNECTING).Release();
					bReleased = true;
					
					if(GetTimer(TIMER_CONNECT_FAIL)!=null)
					{
						GetTimer(TIMER_CONNECT_FAIL).Release();
					}
				}
				
				else if(GetChild(POPUP_WAIT)!=null)
				{
					GetChild(POPUP_WAIT).Release();
					bReleased = true;
				}
				
				if(bReleased)makeConnectFailDialog();
			}
			
			// A declined invitation closes the wait popup and shows the cancellation message.
			if(bInviteDeclined)
			{
				bInviteDeclined = false;
				if(GetChild(POPUP_WAIT)!=null)GetChild(POPUP_WAIT).Release();
				makeInvitationCancledDialog();
			}
		}
		
		
		if (GetTimer(TIMER_ENTER_MULTIPLAY) != null && GetChild(POPUP_WAIT) != null) {
			if (GetChild(POPUP_WAIT).GetChild(POPUP_WAIT_BAR) != null) {
				// The bar shows milliseconds left on the 30-second matching timer against a total
				// of 30,000, so 12,000 ms left draws 40%.
				long lTime = GetTimer(TIMER_ENTER_MULTIPLAY).GetEndTime()-System.currentTimeMillis();
				((BasePercentBar)GetChild(POPUP_WAIT).GetChild(POPUP_WAIT_BAR)).setValue((int)lTime);
			}
		}
		
		// Toasts and the banner are checked every frame, before the base class steps the children.
		stepToast();
		stepMoreGamesBanner();
		
		return super.Step();
	}

	@Override
	public void onPeerLeft(String participantid) {
		// Session callbacks only set flags for Step to handle on the frame thread.
		bPlayerDisconnected = true;
	}

	@Override
	public void onDisconnectedFromRoom() {
		
		bPlayerDisconnected = true;
	}
	
	/****************************************************************
	 * STEP : Invitation
	 ****************************************************************/
	
	@Override
	public void onInvitationReceived(Invitation invitation)
	{
		// Marks that an invitation is waiting and alerts the user with a toast and sound.
		bInvitationReceived = true;
		
		alarmInviteRecv();
	}

	@Override
	public void onInvitationRemoved(String invitationId)
	{
		
	}

	@Override
	public void onInviteSendResult(boolean bSuccess)
	{
		// Codes are stored rather than acted on, since Step opens the dialog.
		if(bSuccess)
			iInviteSendResultSuccess = 1;
		else
			iInviteSendResultSuccess = 2;
	}
	
	@Override
	public void onInviteRecvResult(boolean bSuccess)
	{
		if(bSuccess)
			iInviteRecvResult = 1;
		else
			iInviteRecvResult = 2;
	}

	@Override
	public void onPeerJoined()
	{
		bPeerJoined = true;
	}
	@Override
	public void onPlayerDisconnected(String participantid) {
		bPlayerDisconnected = true;
	}
	
	public void startQuickGame()
	{
		// Quick matching needs sign-in; the wait dialog opens with cancel disabled, and after 30
		// seconds without a match TIMER_ENTER_MULTIPLAY offers the AI match.
		if(mGameHelper!=null && mGameHelper.isSignedIn())
		{
			makeNetworkWaitDialog(false);
			
			mGRM = new GoogleRealtimeMultiplayer(mActivity, 2, false, this);
			mGRM.startQuickGame();
			AddTimer(30*1000, TIMER_ENTER_MULTIPLAY, this);
			
			// The countdown bar is added to the wait window, so it goes away when that window is
			// released.
			BasePercentBar bar = new BasePercentBar(80,120,450,5);
			GetChild(POPUP_WAIT).AddChild(bar);
			bar.SetUserData(POPUP_WAIT_BAR);
			bar.SetDrawDepth(1);
			bar.setTotal(30*1000);
			bar.setPercent(100);
			bar.setBackColor(0x8f6d40);
			bar.setBarColor(0xcc0324);
		}
	}
	
	public void startInviteGame()
	{
		// No dialog opens here; it appears only when onInviteSendResult reports success.
		if(mGameHelper!=null && mGameHelper.isSignedIn())
		{
			mGRM = new GoogleRealtimeMultiplayer(mActivity, 2, false, this);
			mGRM.startInviteGame();
		}
	}
		
	public void checkInviteRecv()
	{
		// The outcome comes back through onInviteRecvResult.
		if(mGameHelper!=null && mGameHelper.isSignedIn())
		{
			mGRM = new GoogleRealtimeMultiplayer(mActivity, 2, false, this);
			mGRM.checkInviteRecv();
		}
	}
	
	public boolean isInvitationReceived()
	{
		// True after an invitation arrived or a positive invite count; cleared when the count
		// reports zero.
		return bInvitationReceived;
	}
	
	private void alarmInviteRecv()
	{
		// May be called from a services callback thread, so the toast is posted to the UI thread.
		mActivity.runOnUiThread(new Runnable () {
			public void run() {
				String str = GlobalLoadText.LoadText(7, 9);
				Toast.makeText(mActivity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
			};
	    });
		
		GlobalSoundMenu.playSound(R.raw.menu_invite);
	}

	@Override
	public void onGetInviteRecvCountResult(int count) {
		
		// A negative count leaves the flag as it was.
		if(count>0)
		{
			bInvitationReceived = true;
			alarmInviteRecv();
		}
		else if(count==0)
		{
			bInvitationReceived = false;
		}
	}

	@Override
	public void onTimer(Timer aTimer, int nID)
	{
		// Timer callbacks, including the wait window's exit timer, which was added on that window
		// with this as listener.
		switch(nID)
		{
			
			case TIMER_CHECK_NET:
			{
				// While signed out, unless the user chose to sign out, it reconnects and polls the
				// invite count, and it re-arms itself every three seconds in all cases.
				if(mGameHelper!=null && !mGameHelper.isSignedIn() && !mMainOption.getGoogleSignOut())
				{
					mGameHelper.reconnectClient();
					GoogleRealtimeMultiplayer.getInviteRecvCount(this);
				}
				AddTimer(3000, TIMER_CHECK_NET, this);
			}
			break; 
			
			// Matching ran out: the wait popup gives way to the AI match offer.
			case TIMER_ENTER_MULTIPLAY:
			{
				if(GetChild(POPUP_WAIT)!=null)GetChild(POPUP_WAIT).Release();
				makeStartAIPlayDialog();
			}
			break;
			
			// No connection within 60 seconds: the session ends and connect-fail is shown.
			case TIMER_CONNECT_FAIL:
			{
				if(mGRM!=null)
				{
					mGRM.Release();
					mGRM = null;
				}
				
				if(GetChild(POPUP_CONNECTING)!=null)GetChild(POPUP_CONNECTING).Release();
				makeConnectFailDialog();
			}
			break;
			
			// The cancel button of the wait dialog is enabled ten seconds after the room was
			// created.
			case TIMER_WAIT_EXIT:
			{
				if(GetChild(POPUP_WAIT)!=null)
				{
					((LocalTextWindow)GetChild(POPUP_WAIT)).setCancleButtonState(true);
				}
			}
			break;
		}
	}
	
	/**
	 * The load type goes with the ad request to MainGame.
	 */
	public void showAd(int load_type)
	{
		((MainGame)GetTopParent()).SetAdFullVisible(true,load_type,"full_game");
	}
	
	public void hideAd()
	{
		((MainGame)GetTopParent()).SetAdFullVisible(false,0,null);
	}
	
	/**
	 * Pause and resume go to the game stage only when one exists.
	 */
	public void GamePause()
	{
		if(GetChild(PageDefine.PAGE_GAME)!=null)
		{
			((GameStage)GetChild(PageDefine.PAGE_GAME)).SkipPause();
		}
	}
	
	public void GameResume()
	{
		if(GetChild(PageDefine.PAGE_GAME)!=null)
		{
			((GameStage)GetChild(PageDefine.PAGE_GAME)).SkipResume();
		}
	}

	@Override
	public void onRoomCreated(boolean bSuccess)
	{
		// The exit timer starts whether or not room creation succeeded.
		if(GetChild(POPUP_WAIT)!=null)
		{
			GetChild(POPUP_WAIT).AddTimer(10*1000, TIMER_WAIT_EXIT, this);
		}
	}

	@Override
	public void onLeftRoom(boolean bSuccess)
	{
		
	}


	
	/*******************************************************************
	 * STEP : other
	 *******************************************************************/
	
	public void stepMoreGamesBanner()
	{
		// The banner appears only on the title page in its server state and is made once;
		// releaseLoadingPage removes it.
		if(GetChild(PageDefine.PAGE_TITLE)!=null && ((TitlePage)GetChild(PageDefine.PAGE_TITLE)).isTitleServer() && GetChild(CHILD_MOREGAMES_BANNER)==null)
			makeMoreGamesBanner();
	}
	
	public void releaseMoreGamesBanner()
	{
		if(GetChild(CHILD_MOREGAMES_BANNER)!=null)
			GetChild(CHILD_MOREGAMES_BANNER).Release();
	}
	
	public void makeMoreGamesBanner()
	{
		Debug.Log(LOG_TAG,"#####################");
		Debug.Log(LOG_TAG,"makeMoreGamesBanner()");
		
		MoreGamesBanner banner = new MoreGamesBanner(mActivity);
		AddChild(banner);
		banner.SetUserData(CHILD_MOREGAMES_BANNER);
	}

	@Override
	public void onP2PConnected(String participantid) {
		// Sets the frame countdown that Step waits out before sending the player's data.
		bP2PConnected = true;
		mGameStartCountdown = 100;
	}
	
	private void alarmRewardBoxArrive()
	{
		long delay_mills = 0;

		// Posts to the main looper with no delay and then again to the UI thread for the toast and
		// the invite sound.
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mActivity.runOnUiThread(new Runnable () {
					public void run() {
						String str = GlobalLoadText.LoadText(14, 5);
						Toast.makeText(mActivity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
					};
			    });
				
				GlobalSoundMenu.playSound(R.raw.menu_invite);
			}
		}, delay_mills);
	}
	 

	@Override
	public void onGameStageSend_Boss_Continue() {
		
		Debug.Log(LOG_TAG, "onGameStageSend_Boss_Continue()");
		
		// A continue uses one ticket only when there is one and reports it with packet 13004,
		// which onPacket has no case for.
		if (mMainData != null && mMainData.getBossContinueTicketCount() >0) {
			mMainData.addBossContinueTicketCount(-1);
			mPacketHandler.setPacket(13004);
			mPacketHandler.send(this);
		}
		
	}

	@Override
	public void onGameStageSend_Tutorial_Skip() {
		// Skipping the tutorial acts like a back press followed by the quit window step.
		MainGame mg = (MainGame)GetTopParent();
		if(mg!=null)
		{
			mg.onBackPressed();
			mg.stepQuitWindow();
		}		
	}


	public void showAchieveMark() {
		// Lets other code show the quest achievement overlay on request.
		if (mQeustAcheiveShow !=null) {
			mQeustAcheiveShow.checkQuest();
		}
	}
}
