/*
 * Runs the game's main object on the GL renderer. onInit loads options, fonts, images, sounds and
 * promotion links once, and each Step first applies requests that other threads left in flags,
 * then steps the children. The page handler is added in a step only after addPageHandler asks for
 * it and a drawer exists; most page requests are forwarded to it and are dropped while it is
 * absent. Screen layout lives in StaticPhoneData: setPhoneData fits the layout into the surface,
 * setRateSurface points the drawer at that area, and setRateScreenTouch maps touches into it.
 * Popups are children found by user-data ids, so each exists once, and an interstitial stores the
 * loading page that setLoadPage releases in the next step.
 */
package com.alrevio.aceoftennis.main;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.chargemodule.ActivityGoogle;
import com.solmerex.chargemodule.ChargeModuleListener;
import com.solmerex.filemanager.FileManager;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.game.Shader;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.moregames.CrossPromotionProc;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.GlobalFont;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSaveFile;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.global.QuitWindow;
import com.alrevio.aceoftennis.page.menu.buywindow.BillLogs;
import com.alrevio.aceoftennis.promotion.Promotion;

import global.GlobalImageBase;
import global.GlobalLanguage;
import global.GlobalTextWindowListener;

import google.GoogleData;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import tools.BaseProgressBar;
import tools.BaseProgressBarListener;
import tools.BaseString;
import tools.Debug;
import tools.StaticPhoneData;

/**
 * Root object and GL renderer of the game. It starts the shared parts (save files, options,
 * images, sounds, packets, promotions), puts the page handler up once the activity allows it and
 * hands the pages' requests on to the handler and the activity.
 */
public class MainGame extends BaseGame implements GLSurfaceView.Renderer, BaseProgressBarListener, GlobalTextWindowListener
{
	private static final String LOG_TAG = "MainGame";
	
	/**
	 * User-data ids of the children; GetChild looks each one up by id, which is how a popup is
	 * found or kept from opening twice.
	 */
	public static final int CHILD_PAGEHANDLER = 100001;
	private final int CHILD_CHEAT = 100011;
	private final int POPUP_QUITWINDOW = 100012;
	private final int POPUP_AUTOTIME = 100013;
	private final int POPUP_AUTOTIMEZONE = 100014;
	
	/**
	 * Set when an interstitial is requested, and turned into one count by checkFullAdCount.
	 */
	public static boolean bShowFullAd;
	public static int iShowFullAdCount;
	
	/**
	 * Last MainGame constructed, returned by getTopParent; null before any is made.
	 */
	private static MainGame sMainGame = null;
	/**
	 * Created in onInit and nulled in Release; the static progress-bar calls do nothing while it
	 * is null.
	 */
	private static BaseProgressBar sProgressBar = null;
	
	private FileManager mFM;
	// Requests from the UI thread, carried out on the GL thread in Step.
	private volatile boolean bAddPageHandler;
	private volatile boolean bLoadPage;
	/**
	 * Loading page type to open after the interstitial, -1 meaning none; set by SetAdFullVisible
	 * and spent by Step.
	 */
	private int nLoadType = -1;
	/**
	 * Set by stepQuitWindow; spent by the next makeQuitWindow, or at the end of the step that saw
	 * it set, whichever comes first.
	 */
	private boolean bSkipQuitWindow;
	
	public MainGame(int width, int height, int widthView, int heightView)
	{
		super(width, height, widthView, heightView);
		// No frames may be skipped to catch up on time.
		SetMaxSkipCount(0);
		// Registers this game for getTopParent; a second MainGame would replace it.
		sMainGame = this;
	}
	
	@Override
	public void onInit()
	{
		super.onInit();
		
		Debug.init(MainActivity.GAME_DEBUG);
		
		// 스크린 정보 얻는 부분 
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// mGl2dDraw may have no size yet, in which case setPhoneData uses the whole screen as the
		// draw area until onSurfaceChanged recomputes it.
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		StaticPhoneData.fDensity = displayMetrics.density;
		setPhoneData(displayMetrics.widthPixels, displayMetrics.heightPixels);
		
		mFM = new FileManager(mActivity);
		GlobalSaveFile.Init(mFM);
		// No option file yet (first run): the first-run defaults.
		if(!MainOption.getInstance().load())
			MainOption.getInstance().init();
		
		GoogleData.init(mActivity);
		PacketHandler.getInstance().setActivity(mActivity);
		BillLogs.init(mActivity);
		
		// Font must be set before any page draws text.
		mGl2dDraw.SetTTF(GlobalFont.BASIC_FONT_FILE, mActivity);
		GlobalFont.init(mActivity);
		
		GlobalImage.Init(mActivity);
		Global3dModel.Init();
		GlobalImageBase.Init(mActivity);
		GlobalImageMenu.Init(mActivity);
		
		GlobalSoundMenu.LoadSoundData();
		GameStage.LoadSoundData();
		
		// This game receives the bar's events, which onBaseProgressBarEvent ignores.
		sProgressBar = new BaseProgressBar(mActivity, this);
		
		Promotion.connectRedOrangePromotion(mActivity);
		CrossPromotionProc.connectCrossPromotion(mActivity);
		
		if(MainActivity.CHEAT_MODE)
		{
			// Placed at the right edge of the layout, 200 by 80 units.
			CheatButton cheat = new CheatButton(PageDefine.WIDTH - 200, 0, 200, 80);
			AddChild(cheat);
			cheat.SetUserData(CHILD_CHEAT);
		}
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		super.onSurfaceCreated(gl, config);
		// Shaders are rebuilt every time a GL surface is created, since the context that held them
		// may have been lost.
		Shader.onSurfaceCreated();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		super.onSurfaceChanged(gl, width, height);
		if(mGl2dDraw != null)
		{
			// Uses the drawer's size as it stands after super has handled the change, then points
			// the drawer at the newly computed draw area.
			setPhoneData(mGl2dDraw.mWidth, mGl2dDraw.mHeight);
			setRateSurface();
		}
	}
	
	/**
	 * The draw area is the menu screen of the engine: the 1280x800 layout fitted into the surface
	 * and centred.
	 */
	private void setPhoneData(int width, int height)
	{
		StaticPhoneData.mScreenWidth = width;
		StaticPhoneData.mScreenHeight = height;
		
		// The fitted area needs a drawer with a real size; otherwise the whole screen is the draw
		// area and both rates come out 1.
		if(mGl2dDraw != null && mGl2dDraw.mWidth > 0 && mGl2dDraw.mHeight > 0)
		{
			XYWH xywh = new XYWH();
			GameStage.GetMenuScreenXYWH(mGl2dDraw, xywh);
			StaticPhoneData.mDrawX = (int)xywh.X;
			StaticPhoneData.mDrawY = (int)xywh.Y;
			StaticPhoneData.mDrawWidth = (int)xywh.W;
			StaticPhoneData.mDrawHeight = (int)xywh.H;
		}
		else
		{
			StaticPhoneData.mDrawX = 0;
			StaticPhoneData.mDrawY = 0;
			StaticPhoneData.mDrawWidth = width;
			StaticPhoneData.mDrawHeight = height;
		}
		// Rates are draw area over screen: a draw area 1728 pixels wide on a 1920-pixel screen
		// gives 0.9.
		StaticPhoneData.mWidthRate = (float)StaticPhoneData.mDrawWidth / width;
		StaticPhoneData.mHeightRate = (float)StaticPhoneData.mDrawHeight / height;
	}
	
	@Override
	public synchronized int Step()
	{
		// Read before anything runs, so a skip requested during this step is still there for the
		// next one.
		boolean skip_quitwindow = bSkipQuitWindow;
		
		// The request stays set until a drawer exists, and a handler already present is not added
		// again.
		if(bAddPageHandler && mGl2dDraw != null)
		{
			bAddPageHandler = false;
			if(GetPageHandler() == null)
			{
				PageHandler handler = new PageHandler(0, 0, PageDefine.WIDTH, PageDefine.HEIGHT, mActivity, mBaseView);
				AddChild(handler);
				handler.SetUserData(CHILD_PAGEHANDLER);
			}
		}
		
		if(bLoadPage)
		{
			bLoadPage = false;
			// The type is reset even when no handler exists, so a load that could not start is not
			// retried.
			if(nLoadType >= 0 && GetPageHandler() != null)
			{
				GetPageHandler().makeLoadingPage(nLoadType);
			}
			nLoadType = -1;
		}
		
		// The game clock runs on between server checks (timers such as the free gift box read it).
		MainTime.getInstance().calTime();
		// Both run before super.Step, so they come before the children's step in every frame.
		PacketHandler.getInstance().Step();
		
		int ret = super.Step();
		
		// A quit window skipped by stepQuitWindow is skipped for the back press queued with it
		// only, which has run in this step.
		if(skip_quitwindow)
			bSkipQuitWindow = false;
		
		return ret;
	}
	
	@Override
	public void ClearGl2dImage()
	{
		// Global image tables are cleared before the base class frees its images.
		GlobalImage.Clear();
		GlobalImageBase.Clear();
		GlobalImageMenu.Clear();
		super.ClearGl2dImage();
	}
	
	@Override
	public void Release()
	{
		// Nulled so that a second Release does not release the file manager again.
		if(mFM != null)
		{
			mFM.Release();
			mFM = null;
		}
		GlobalSaveFile.destroy();
		GlobalImage.Release();
		Global3dModel.Release();
		GlobalImageBase.Release();
		GlobalImageMenu.Release();
		// From here on, startProgressBar and stopProgressBar do nothing.
		sProgressBar = null;
		super.Release();
	}
	
	/*******************************************************************
	 * Page handler
	 *******************************************************************/
	
	// Called on the UI thread after the consent checks, maybe more than once and maybe before
	// onInit; the handler is added once, in the next step.
	public void addPageHandler()
	{
		bAddPageHandler = true;
	}
	
	/**
	 * Null until the first step after addPageHandler that has a drawer.
	 */
	public PageHandler GetPageHandler()
	{
		return (PageHandler)GetChild(CHILD_PAGEHANDLER);
	}
	
	public static MainGame getTopParent()
	{
		return sMainGame;
	}
	
	/**
	 * Like the forwarders after it, this does nothing while no page handler exists, so calls made
	 * before then are dropped.
	 */
	public void onMainMenuEvent(BaseObject base, int type, int tabmenu, int listmenu, int keytype)
	{
		if(GetPageHandler() != null)
			GetPageHandler().onMainMenuEvent(base, type, tabmenu, listmenu, keytype);
	}
	
	public void onMainMenuRelease()
	{
		if(GetPageHandler() != null)
			GetPageHandler().onMainMenuRelease();
	}
	
	public void createTagMenu(int tab, int submenu)
	{
		if(GetPageHandler() != null)
			GetPageHandler().createTagMenu(tab, submenu);
	}
	
	public void onSocialWindow(BaseObject base, int id)
	{
		if(GetPageHandler() != null)
			GetPageHandler().onSocialWindow(base, id);
	}
	
	public void startQuickGame()
	{
		if(GetPageHandler() != null)
			GetPageHandler().startQuickGame();
	}
	
	public void startInviteGame()
	{
		if(GetPageHandler() != null)
			GetPageHandler().startInviteGame();
	}
	
	public void checkInviteRecv()
	{
		if(GetPageHandler() != null)
			GetPageHandler().checkInviteRecv();
	}
	
	/*******************************************************************
	 * Surfaces
	 *******************************************************************/
	
	// The whole surface, in 1280x800 units.
	public void setFullSurface()
	{
		GameStage.SetGameScreen(mGl2dDraw);
	}
	
	// The 1280x800 layout fitted into the surface (StaticPhoneData's draw area).
	public void setRateSurface()
	{
		// Needs mGl2dDraw; onSurfaceChanged calls it only after checking for it.
		mGl2dDraw.ResetClip();
		mGl2dDraw.SetScreen(StaticPhoneData.mDrawX, StaticPhoneData.mDrawY, StaticPhoneData.mDrawWidth, StaticPhoneData.mDrawHeight);
	}
	
	// A touch taken on the full surface is moved into the rate surface's coordinates.
	public static void setRateScreenTouch(TouchEvent te)
	{
		// Only events not yet in draw-area terms are converted; the conversion sets the screen
		// size to the draw area, so calling this twice on one event changes nothing the second
		// time.
		if(te.mScreenWidth != StaticPhoneData.mDrawWidth ||
			te.mScreenHeight != StaticPhoneData.mDrawHeight)
		{
			// First from layout units back to screen pixels, then into the draw area's layout
			// units. With a 1920 screen, a 1280-wide layout and a draw area at X 96, 1728 wide, x
			// 640 becomes 960 pixels, then (960 - 96) * 1280 / 1728 = 640. Integer division rounds
			// down.
			te.mX = te.mX * StaticPhoneData.mScreenWidth/PageDefine.WIDTH;
			te.mY = te.mY * StaticPhoneData.mScreenHeight/PageDefine.HEIGHT;
			
			te.mScreenWidth = StaticPhoneData.mDrawWidth;
			te.mScreenHeight = StaticPhoneData.mDrawHeight;
			
			te.mX = (te.mX - StaticPhoneData.mDrawX)*PageDefine.WIDTH/StaticPhoneData.mDrawWidth;
			te.mY = (te.mY - StaticPhoneData.mDrawY)*PageDefine.HEIGHT/StaticPhoneData.mDrawHeight;
		}
	}
	
	// The largest size, from start_size down, at which the text fits the box.
	public int GetTextFontSize(String text, int box_w, int box_h, int start_size)
	{
		int prev_size = mGl2dDraw.GetFontSize();
		int size = start_size;
		if(text != null)
		{
			// Steps down by 1 from start_size: starting at 30 with the first fit at 24 returns 24.
			// A size of 1 is returned without being tested, and a null text returns start_size.
			for(; size > 1; size--)
			{
				mGl2dDraw.SetFontSize(size);
				if(mGl2dDraw.GetTextHeight(text, box_w, box_h) <= box_h)
					break;
			}
		}
		// The caller's font size is put back; only the found size leaves this method.
		mGl2dDraw.SetFontSize(prev_size);
		return size;
	}
	
	/*******************************************************************
	 * Progress bar
	 *******************************************************************/
	
	// id tells the caller apart; the one bar is shown for all.
	public static void startProgressBar(int id)
	{
		Debug.Log(LOG_TAG, "startProgressBar() : id = " + id);
		if(sProgressBar != null)
			sProgressBar.show();
	}
	
	public static void stopProgressBar()
	{
		if(sProgressBar != null)
			sProgressBar.hide();
	}
	
	@Override
	public void onBaseProgressBarEvent(BaseProgressBar bar, int event)
	{
	}
	
	/*******************************************************************
	 * Quit window and setting windows
	 *******************************************************************/
	
	public void makeQuitWindow()
	{
		// One skip per stepQuitWindow: this back press uses the flag up.
		if(bSkipQuitWindow)
		{
			bSkipQuitWindow = false;
			return;
		}
		// An open quit window is not stacked again.
		if(GetChild(POPUP_QUITWINDOW) != null)
			return;
		
		QuitWindow window = new QuitWindow();
		AddPopupChild(window);
		window.SetUserData(POPUP_QUITWINDOW);
		window.setLocalTextWindow(this);
		window.showAd();
	}
	
	// A tutorial skip comes as a back press; the quit window it would open is not opened.
	public void stepQuitWindow()
	{
		bSkipQuitWindow = true;
	}
	
	public boolean makeAutoTimeWindow()
	{
		// A missing setting reads as 1 (on). Returns true while the setting is off, even when the
		// window is already open.
		if(Settings.Global.getInt(mActivity.getContentResolver(), Settings.Global.AUTO_TIME, 1) != 0)
			return false;
		
		// Language code 0 gets the Korean text, any other code the English one.
		makeSettingWindow(POPUP_AUTOTIME, GlobalLanguage.getLanguageCode() == 0 ?
				"날짜 및 시간 자동 설정을 켜 주세요." : "Please turn on automatic date & time.");
		return true;
	}
	
	public boolean makeAutoTimeZoneWindow()
	{
		if(Settings.Global.getInt(mActivity.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1) != 0)
			return false;
		
		makeSettingWindow(POPUP_AUTOTIMEZONE, GlobalLanguage.getLanguageCode() == 0 ?
				"시간대 자동 설정을 켜 주세요." : "Please turn on automatic time zone.");
		return true;
	}
	
	private void makeSettingWindow(int id, String text)
	{
		// The id is also the child's user data, so each kind of window opens only once.
		if(GetChild(id) != null)
			return;
		
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild(window);
		window.SetUserData(id);
		window.setLocalTextWindow(new BaseString(text), 2, this);
	}
	
	@Override
	public void onGlobalTextButtonTouch(BaseObject window, boolean yes)
	{
		// Windows are told apart by the user data they were given when made.
		switch(window.GetUserData())
		{
			case POPUP_QUITWINDOW:
				// Yes ends the activity; no hides the window's ad and then closes it.
				if(yes)
				{
					finish();
				}
				else
				{
					((QuitWindow)window).hideAd();
					((QuitWindow)window).closeWindow();
				}
				break;
			
			// The title waits for the clock; the date settings are opened and the game ends.
			case POPUP_AUTOTIME:
			case POPUP_AUTOTIMEZONE:
				// Runs for either button, since yes is not checked here.
				mActivity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
				finish();
				break;
		}
	}
	
	@Override
	public void onGlobalTextWindowClose(BaseObject window, boolean yes)
	{
	}
	
	/*******************************************************************
	 * Activity
	 *******************************************************************/
	
	public Activity getActivity()
	{
		return mActivity;
	}
	
	public MainActivity getMainActivity()
	{
		return (MainActivity)mActivity;
	}
	
	public void finish()
	{
		// runOnUiThread runs this at once when already on the UI thread and posts it otherwise, so
		// any thread may call finish.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.finish();
			}
		});
	}
	
	public void setGoogleSingOut(boolean state)
	{
		MainOption.getInstance().setGoogleSignOut(state);
	}
	
	/**
	 * The activity must be an ActivityGoogle; the cast fails otherwise.
	 */
	public void setChargeModule(String charge_code, ChargeModuleListener listener)
	{
		((ActivityGoogle)mActivity).Charge(charge_code, listener);
	}
	
	public void onShowAchievementsRequested()
	{
		getMainActivity().onShowAchievementsRequested();
	}
	
	public void showGooglePlayStoreDownPage()
	{
		getMainActivity().showGooglePlayStoreDownPage();
	}
	
	public void showGooglePlayStoreDownPageAndFinish()
	{
		// The store page is requested before the finish is posted.
		showGooglePlayStoreDownPage();
		finish();
	}
	
	/*******************************************************************
	 * Ads
	 *******************************************************************/
	
	public void SetAdBannerVisible(boolean visible, String type)
	{
		if(visible)
			getMainActivity().showBanner(type);
		else
			getMainActivity().hideBanner();
	}
	
	public void SetAdMediumVisible(boolean visible)
	{
		if(visible)
			getMainActivity().showMedium("medium_quit");
		else
			getMainActivity().hideMedium();
	}
	
	// The loading page of load_type (-1: none) is started when the interstitial is done.
	public void SetAdFullVisible(boolean visible, int load_type, String type)
	{
		if(visible)
		{
			// Kept until setLoadPage lets Step open it: load_type 3 here, then setLoadPage, and
			// the next Step calls makeLoadingPage(3) and resets this to -1.
			nLoadType = load_type;
			bShowFullAd = true;
			getMainActivity().showFull(type);
		}
		else
		{
			// Hiding cancels the pending page, so a later setLoadPage opens nothing.
			nLoadType = -1;
		}
	}
	
	// The interstitial is closed (or none was ready): go on to the loading page.
	public void setLoadPage()
	{
		// Step picks this up; when nLoadType is -1, nothing is opened.
		bLoadPage = true;
	}
	
	public void setLoadInterstital()
	{
		getMainActivity().createFull();
	}
	
	// Counts the interstitials shown.
	public static void checkFullAdCount()
	{
		// Each requested interstitial is counted once, however often this is called after it.
		if(bShowFullAd)
		{
			bShowFullAd = false;
			iShowFullAdCount++;
		}
	}
}
