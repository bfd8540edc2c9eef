/*
 * Runs the title sequence as a small state machine. Timers move it from a logo on black, to a logo
 * on white, to the title state. The title state plays menu music, reloads the global image and
 * model sets for the current language, and logs a screen view. Then the server state adds a
 * TitleGameServerProc child and waits for it to finish before asking the listener for the main
 * menu. Step does each state's one-time setup, guarded by nStep. onTimer and setState change
 * nState, and Draw picks what to render from nState.
 */
package com.alrevio.aceoftennis.page.title;

import android.app.Activity;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;

import global.GlobalImageBase;
import global.GlobalLanguage;

import tools.StaticPhoneData;
import tools.StaticTools;

public class TitlePage extends BaseObject implements TimerListener{
	final private String LOG_TAG = TitlePage.class.getSimpleName();
	
	/**
	 * User-data tag given to the server child so GetChild can find it later.
	 */
	final private int CHILD_GAMESERVER = 1001;
	/**
	 * Delays handed to AddTimer for the two logo states; the ids below are what onTimer receives
	 * back.
	 */
	final private int TIME_GOOGLE = 1500;
	final private int TIME_REDORANGE = 1500;
	final private int TIMER_GOOGLE	= 2001;
	final private int TIMER_MOBIRIX = 2002;
	final private int TIMER_REDORANGE = 2003;
	
	private int iTitleY;
	private int iTitleFrame;
	
	/**
	 * Animation counter for the server-state title art, advanced only inside Draw.
	 */
	private float nFrame;
	
	private static int iCrossPromotionWindow = 0;
	private int nState;
	/**
	 * 0 means the current state's one-time setup has not run yet; setState resets it.
	 */
	private int nStep;
	private PageListener	mListener;
	private Activity mActivity;
	private String mText;
	
	/**
	 * sub_menu is the starting state, so a caller can skip the logo screens by passing a later
	 * state.
	 */
	public TitlePage(int x, int y, int w, int h, int sub_menu, Activity activity) {
		super(x, y, w, h);
		setState(sub_menu);		
		
		iTitleY = -500;
		iTitleFrame = 1; 
		mActivity = activity;
	}

	public static void destory() {
		iCrossPromotionWindow = 0;
	}
	
	@Override
	public void Release() {
		super.Release();
	}
	
	public void SetListener(PageListener listener)	{ mListener = listener; }
	
	@Override
	public synchronized int Step() {
		switch(nState)	{
		case PageDefine.TITLE_LOGO_GOOGLE:	{
			if(nStep == 0)			{
				nStep = 1;
				// nStep = 1 keeps this to one timer; its onTimer callback moves to the white logo
				// state.
				AddTimer(TIME_GOOGLE, TIMER_GOOGLE, this);
			}
			break;
		}
		case PageDefine.TITLE_LOGO_REDORANGE: {
			if(nStep==0) {
				nStep = 1;
				AddTimer(TIME_REDORANGE, TIMER_REDORANGE, this);
			}
			break;
		}
		case PageDefine.TITLE_TITLE:	{
			if(nStep == 0)			{
				nStep = 1;
				GlobalSoundMenu.playSound(R.raw.menu_bgm);				
				// Language-specific resources are reloaded here, before the server child that
				// follows is created.
				releaseImage();
				// setState also resets nStep to 0, so the next Step runs the server state's setup.
				setState(PageDefine.TITLE_SERVER);
				
				//Google Analytics 코드 추가.
				String str = "title";
				GoogleTracker.sendScreen(str);
				
				// Analytics
				Analytics.SendScreen("Screen_Title");
			}
			break;
		}
		case PageDefine.TITLE_SERVER:	{
			if(nStep == 0)			{
				nStep = 1;
				XYWHi screen = GetScreenXYWHi();
				// The child covers the whole screen and is tagged right after being added.
				TitleGameServerProc gameserver = new TitleGameServerProc(0, 0, screen.W, screen.H, mActivity);
				AddChild(gameserver);
				gameserver.SetUserData(CHILD_GAMESERVER);
			}
			else {
				if(GetChild(CHILD_GAMESERVER) != null && ((TitleGameServerProc)GetChild(CHILD_GAMESERVER)).isFinish()) {					
					// Raising nStep to 2 sends the menu event only once, although Step keeps
					// polling. If no listener is set yet, the check repeats on every step.
					if(mListener != null && nStep == 1) {
						nStep = 2;
						mListener.onPageHandlerEvent(TitlePage.this, PageDefine.PAGE_MENU, PageDefine.MENU_MAINMENU);
					}
				}
			}
			break;
		}
		}
		
		return super.Step();
	}
	
	public boolean isStateQuitWindow()	{
		// Returns false before the server child exists.
		return	GetChild(CHILD_GAMESERVER) != null ? ((TitleGameServerProc)GetChild(CHILD_GAMESERVER)).isStateQuitWindow() : false; 
	}
	
	private void releaseImage() {
		Activity activity = ((MainGame)GetTopParent()).getActivity();
		
		int language;
		// Maps the language to a stage index: KR→0, JP→2, CN→3, anything else→1. It is set before
		// the Init calls below so they can use it.
		if(GlobalLanguage.getLanguageCode() == GlobalLanguage.LANGUAGE_KR) {
			language = 0;
		}
		else if(GlobalLanguage.getLanguageCode() == GlobalLanguage.LANGUAGE_JP) {
			language = 2;
		}
		else if(GlobalLanguage.getLanguageCode() == GlobalLanguage.LANGUAGE_CN) {
			language = 3;
		}
		else  {
			language = 1;
		}
		GameStage.SetLanguage(language);
		
		// Each global set is released and then reinitialized, so nothing from the previous
		// language stays cached.
		GlobalImage.Release();
		GlobalImage.Init(activity);

		Global3dModel.Release();
		Global3dModel.Init();
				
		GlobalImageBase.Release();
		GlobalImageBase.Init(activity);
		
		GlobalImageMenu.Release();
		GlobalImageMenu.Init(activity);
	}	
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		((MainGame)GetTopParent()).setFullSurface();
		
		XYWHi xywh = GetScreenXYWHi();
		
		if(nState == PageDefine.TITLE_LOGO_GOOGLE) {
			gl2ddraw.SetColor(0x000000);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			
			float w = 667.5f;
			float h = 156.0f;
			
			((MainGame)GetTopParent()).setRateSurface();
			
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLogo[0], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH, 
					w, h, 48, 0, 0, 9999, 9999);
		}
		else if(nState == PageDefine.TITLE_LOGO_REDORANGE) {
			gl2ddraw.SetColor(0xffffff);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			
			((MainGame)GetTopParent()).setRateSurface();
			
			// Splits the width left over beyond 852 into three gaps. With W=1280, gap=142, so the
			// first logo is centred at X+242 and the second at X+142+292+142=X+576.
			int gap = (int)((xywh.W - 852.0)/3.0);
			
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLogo[1], xywh.X + gap+100, xywh.Y + xywh.HalfH, 
					146  * 2, 88  * 2, 36, 0, 0, 9999, 9999);
			
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLogo[2], xywh.X + gap+292+gap, xywh.Y + xywh.HalfH-30, 
					140 * 4, 46 * 4, 36, 0, 0, 9999, 9999);
		}
		else  {
			// Takes the larger of the two 1280x800 ratios, scales the draw size by it, and centres
			// the result. For a 1280x720 draw area, rate=800/720≈1.111, giving w≈1422 and h=800,
			// so x≈X−71 on a 1280-wide screen.
			float rate_w = 1280.0f / StaticPhoneData.mDrawWidth;
			float rate_h = 800.0f / StaticPhoneData.mDrawHeight;
			
			float rate = rate_w > rate_h ? rate_w: rate_h;
			
			float w = StaticPhoneData.mDrawWidth * rate;
			float h = StaticPhoneData.mDrawHeight * rate;
			
			float x = xywh.X + (xywh.W - w)/2;
			float y = xywh.Y + (xywh.H - h)/2;
			
			// The background is drawn as two half-width images while the surface is still full,
			// before switching to the rate surface.
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTitle[0], xywh.X, xywh.Y, xywh.HalfW, xywh.H, 0, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTitle[8], xywh.X + xywh.HalfW, xywh.Y, xywh.HalfW, xywh.H, 0, 0, 0, 9999, 9999);
			
			((MainGame)GetTopParent()).setRateSurface();
			
			if(nState == PageDefine.TITLE_SERVER) {
				// Adding 0.2 per draw makes the integer part change every 5 draws, so images 3 and
				// 4 alternate.
				nFrame += 0.2;
				int frame = (int)nFrame;
				if(frame %2 == 0 ) {
					gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTitle[3], x + 593, y + 395, 938, 485, 48, 0, 0, 9999, 9999);
				}
				else {
					gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTitle[4], x + 593, y + 395, 941, 485, 48, 0, 0, 9999, 9999);
				}
				
				// Uses double speed for the pulse; the size grows by 0.78 for each step unit
				// returned by getStep.
				frame = (int)(nFrame * 2);
				int step = StaticTools.getStep(frame, 20) ;
				float w2 = 742 + step * 0.78f, h2 = 435 + step * 0.78f;
				gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTitle[1], x + 593, y + 395, 
						w2,h2, 48, 0, 0, 9999, 9999);
			}
			
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTitle[5], xywh.X + xywh.HalfW, xywh.Y + xywh.H - 5,
					663, 27, 18, 0, 0, 9999, 9999);
	
			gl2ddraw.SetColor(0xffffff);
			gl2ddraw.SetFontSize(30);
						
			String version = MainActivity.getVersionString();
			gl2ddraw.DrawString(version, 5, 5, 0);
	
			// Shown only while the server child reports loading. getStep drives 0 to 4 trailing
			// dots, two step values per dot count.
			if(isLoading())	{
				int frame = StaticTools.getStep(GetFrame(), 10);
				String strText = frame < 2 ? "Loading"
						 				   : frame < 4 ? "Loading." 
						 				   : frame < 6 ? "Loading.." 
						 				   : frame < 8 ? "Loading..." 
						 				   : "Loading....";   
				
				gl2ddraw.SetFontSize(40);
				gl2ddraw.SetColor(0x5D5D5D);
				gl2ddraw.DrawString(strText, xywh.X + xywh.HalfW - 70, xywh.Y + xywh.H - 100, 5);
							
			}	
			
		}

		
		super.Draw(gl2ddraw);

		((MainGame)GetTopParent()).setRateSurface();		
	}
	
	@Override
	public int Touch(TouchEvent te)	{
		// map touches from the draw area onto the 1280x800 layout
		if(te.mScreenWidth == StaticPhoneData.mDrawWidth &&
				te.mScreenHeight == StaticPhoneData.mDrawHeight)	{
			// First converts from layout space to screen pixels inside the draw area, offset by
			// mDrawX/mDrawY.
			te.mX = te.mX * StaticPhoneData.mDrawWidth /PageDefine.WIDTH + StaticPhoneData.mDrawX; 
			te.mY = te.mY * StaticPhoneData.mDrawHeight /PageDefine.HEIGHT + StaticPhoneData.mDrawY;
			// Replacing the screen size means a second pass over the same event no longer matches
			// the condition, so it is not converted twice.
			te.mScreenWidth		= StaticPhoneData.mScreenWidth; 
			te.mScreenHeight 	= StaticPhoneData.mScreenHeight;
			
			// Then rescales from full-screen pixels back into layout units.
			te.mX = te.mX * PageDefine.WIDTH/ StaticPhoneData.mScreenWidth;
			te.mY = te.mY * PageDefine.HEIGHT/ StaticPhoneData.mScreenHeight; 
		}
		
		return super.Touch(te);
	}
	
	public void setState(int state) { nState = state; nStep = 0; }

	@Override
	public void onResume() {
		if(GetChild(CHILD_GAMESERVER) != null)
			((TitleGameServerProc)GetChild(CHILD_GAMESERVER)).onResume();
	}
	
	@Override
	public void onTimer(Timer timer, int timerid) {
		// Timer ids not listed here are ignored.
		switch(timerid) {
		case TIMER_GOOGLE:  
			setState(PageDefine.TITLE_LOGO_REDORANGE);
		break;
		case TIMER_REDORANGE: 
			setState(PageDefine.TITLE_TITLE);
			break;
		}
			
	}
	
	@Override
	public int BackPress() {
		int touchret = super.BackPress();
		
		// -1 from the children means the back press was not handled. In that case the quit window
		// opens and 0 is returned.
		if(touchret == -1) {
			((MainGame)GetTopParent()).makeQuitWindow();
			
			touchret = 0;
		}
				
		return touchret;		
	}

	public boolean isTitleServer() {
		// True only in the server state, when the child exists and its banner value is exactly 1.
		if(nState == PageDefine.TITLE_SERVER) {
			TitleGameServerProc gameserver = (TitleGameServerProc)GetChild(CHILD_GAMESERVER);
			if(gameserver != null && gameserver.getMoreGameBanner() == 1) {
				return true;
			}				
		}
		return false;
	}
	
	public boolean isLoading() {
		if(nState == PageDefine.TITLE_SERVER) {
			TitleGameServerProc gameserver = (TitleGameServerProc)GetChild(CHILD_GAMESERVER);
			if(gameserver != null && gameserver.isLoading()) {
				return true;
			}				
		}
		return false;
	}
	
	public void gotoMenu() {
		// Sends the same event as the server-finish path in Step, but without the nStep guard.
		if(mListener != null) {
			mListener.onPageHandlerEvent(TitlePage.this, PageDefine.PAGE_MENU, PageDefine.MENU_MAINMENU);			
		}		
	}

}
