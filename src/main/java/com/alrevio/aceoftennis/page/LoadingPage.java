/*
 * Shows a loading screen while the shared image caches are cleared and reloaded, then hands
 * control back through a listener. The constructor picks a random background, pet panel and tip
 * text, clears the caches and starts a timer with id 1. When that timer fires, onTimer moves nStep
 * out of LOAD_START. Each Step call then does at most one stage: one image batch, the
 * onLoadingStart callback, or onLoadingEnd after an outside setStpe(LOAD_END). Step and Draw share
 * the object's lock, and a call counter reports an error after 500 steps.
 */
package com.alrevio.aceoftennis.page;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import global.GlobalImageBase;
import global.GlobalLoadText;

public class LoadingPage extends BaseObject implements TimerListener{
	private final String LOG_TAG = "LoadingPage";
	/**
	 * Load types name the screen being left and the one being entered; they choose the first stage
	 * in onTimer and whether drawLoading paints anything.
	 */
	public static final int LOADTYPE_MENU_FROM_GAME = 1; 
	public static final int LOADTYPE_GAME_FROM_MENU = 2; 
	public static final int LOADTYPE_NETGAME_FROM_MENU = 3; 
	public static final int LOADTYPE_MENU_FROM_TITLE = 4; 
	public static final int LOADTYPE_MENU_FROM_MENU = 7; 
	public static final int LOADTYPE_TITLE_FROM_MENU = 5; 
	public static final int LOADTYPE_TITLE_FROM_GAME = 6;
	private LoadingPageListener mListener;

	/**
	 * Stage values held in nStep; LOAD_START and LOAD_WAITING have no case in Step, and after a
	 * callback nStep is set to 0, which matches no case, so Step idles.
	 */
	public static final int LOAD_START = 1;
	public static final int LOAD_IMAGE = 2;
	public static final int LOAD_SETTING = 3;
	public static final int LOAD_WAITING = 4;
	public static final int LOAD_END = 99;

	private Activity mActivity;
	
	/**
	 * Counts Step calls for the watchdog in Step; only setStpe and the watchdog itself reset it.
	 */
	int nStepCount;	
	private int nLoadType;
	
	
	private int nStep;
	
	private int iThreadState;	
	/**
	 * Index of the next image batch; it runs through the menu batches first, then the base
	 * batches.
	 */
	private int iLoadFrame;
	int back_index,pet_index;
	String mStr;
	public LoadingPage(int x, int y, int w, int h, int type) {
		super(x, y, w, h);

		nLoadType = type;
		nStepCount = 0;
		iLoadFrame = 0;
		// These random picks fix the background, pet panel and tip for the life of this page;
		// pet_index selects the matching entry in every ImgLoading* array and size table below.
		back_index =WipiRand.Rand(0, 4);
		pet_index = WipiRand.Rand(0, 8);
		mStr = GlobalLoadText.LoadText(15, getTipTextOffset(WipiRand.Rand(0, 29)));
		// Until this timer fires, nStep stays LOAD_START, which Step ignores; onTimer acts only on
		// id 1.
		AddTimer(500, 1, this);
		nStep = LOAD_START;
		// The caches are emptied here so the LOAD_IMAGE stage rebuilds them batch by batch.
		GlobalImageBase.Clear();
		GlobalImageMenu.Clear();
		ClearGl2dImage();
		GlobalImage.Clear();
	}
	public void Release() {
		mStr = null;
		super.Release();
	}
	/**
	 * Returns the index unchanged, so the tip shown is entry Rand(0, 29) of text group 15.
	 */
	private int getTipTextOffset(int index)
	{
		return index;
	}
	/**
	 * Size tables keyed by pet_index for the images placed in drawLoading, e.g. getPetW(1) is 422
	 * and getPetH(1) is 405; every table returns 0 for an index outside 0 to 7.
	 */
	private int getPetW(int pet_index)
	{
		int w = 0;
		switch(pet_index)
		{
		case 0: w = 266; break;
		case 1: w = 422; break;
		case 2: w = 294; break;
		case 3: w = 286; break;
		case 4: w = 237; break;
		case 5: w = 274; break;
		case 6: w = 230; break;
		case 7: w = 387; break;
		default: break;
		}
		
		return w;
	}
	private int getPetH(int pet_index)
	{
		int h = 0;
		switch(pet_index)
		{
		case 0: h = 397; break;
		case 1: h = 405; break;
		case 2: h = 396; break;
		case 3: h = 448; break;
		case 4: h = 451; break;
		case 5: h = 404; break;
		case 6: h = 331; break;
		case 7: h = 355; break;
		default: break;
		}
		
		return h;
	}
	private int getTextW(int pet_index)
	{
		int w = 0;
		switch(pet_index)
		{
		case 0: w = 506; break;
		case 1: w = 497; break;
		case 2: w = 451; break;
		case 3: w = 449; break;
		case 4: w = 402; break;
		case 5: w = 359; break;
		case 6: w = 496; break;
		case 7: w = 559; break;
		default: break;
		}
		
		return w;
	}
	private int getTextH(int pet_index)
	{
		int h = 0;
		switch(pet_index)
		{
		case 0: h = 35; break;
		case 1: h = 71; break;
		case 2: h = 70; break;
		case 3: h = 35; break;
		case 4: h = 34; break;
		case 5: h = 34; break;
		case 6: h = 35; break;
		case 7: h = 35; break;
		default: break;
		}
		
		return h;
	}
	private int getNameW(int pet_index)
	{
		int w = 0;
		switch(pet_index)
		{
		case 0: w = 206; break;
		case 1: w = 261; break;
		case 2: w = 234; break;
		case 3: w = 206; break;
		case 4: w = 195; break;
		case 5: w = 176; break;
		case 6: w = 161; break;
		case 7: w = 176; break;
		default: break;
		}
		
		return w;
	}
	private int getNameH(int pet_index)
	{
		int h = 0;
		switch(pet_index)
		{
		case 0: h = 78; break;
		case 1: h = 77; break;
		case 2: h = 91; break;
		case 3: h = 90; break;
		case 4: h = 90; break;
		case 5: h = 90; break;
		case 6: h = 90; break;
		case 7: h = 90; break;
		default: break;
		}
		
		return h;
	}
	private int getTypeW(int pet_index)
	{
		int w = 0;
		switch(pet_index)
		{
		case 0: w = 407; break;
		case 1: w = 413; break;
		case 2: w = 377; break;
		case 3: w = 332; break;
		case 4: w = 367; break;
		case 5: w = 331; break;
		case 6: w = 335; break;
		case 7: w = 410; break;
		default: break;
		}
		
		return w;
	}
	private int getTypeH(int pet_index)
	{
		int h = 0;
		switch(pet_index)
		{
		case 0: h = 45; break;
		case 1: h = 45; break;
		case 2: h = 45; break;
		case 3: h = 45; break;
		case 4: h = 45; break;
		case 5: h = 45; break;
		case 6: h = 45; break;
		case 7: h = 45; break;
		default: break;
		}
		
		return h;
	}
	private int getKindW(int pet_index)
	{
		int w = 0;
		switch(pet_index)
		{
		case 0: w = 272; break;
		case 1: w = 366; break;
		case 2: w = 312; break;
		case 3: w = 292; break;
		case 4: w = 320; break;
		case 5: w = 248; break;
		case 6: w = 256; break;
		case 7: w = 335; break;
		default: break;
		}
		
		return w;
	}
	private int getKindH(int pet_index)
	{
		int h = 0;
		switch(pet_index)
		{
		case 0: h = 43; break;
		case 1: h = 44; break;
		case 2: h = 44; break;
		case 3: h = 43; break;
		case 4: h = 43; break;
		case 5: h = 43; break;
		case 6: h = 43; break;
		case 7: h = 44; break;
		default: break;
		}
		
		return h;
	}
	/**
	 * Maps a pet to two indices into ImgLoadingSkill: skill_index 1 gives the first icon and any
	 * other value the second, e.g. pet 3 gives 3 and 11; slot 0 of that array is drawn separately
	 * in front of the icons.
	 */
	private int getSkill(int pet_index,int skill_index)
	{
		int skill = 0;
		switch(pet_index)
		{
		case 0:
			if(skill_index== 1)
				skill = 6;
			else
				skill = 4;
			break;
		case 1:
			if(skill_index== 1)
				skill = 12;
			else
				skill = 11;
			break;
		case 2:
			if(skill_index== 1)
				skill = 13;
			else
				skill = 10;
			break;
		case 3:
			if(skill_index== 1)
				skill = 3;
			else
				skill = 11;
			break;
		case 4:
			if(skill_index== 1)
				skill = 14;
			else
				skill = 9;
			break;
		case 5:
			if(skill_index== 1)
				skill = 2;
			else
				skill = 5;
			break;
		case 6:
			if(skill_index== 1)
				skill = 1;
			else
				skill = 4;
			break;
		case 7:
			if(skill_index== 1)
				skill = 7;
			else
				skill = 8;
			break;
		default: break;
		}
		
		return skill;
	}
	public void SetListener(LoadingPageListener listener) {
		mListener = listener;
	}

	public int getLoadType() {
		return nLoadType;
	}
	
	/**
	 * Each call advances at most one stage and then runs the base class step.
	 */
	public synchronized int Step() {
		switch (nStep) {
		case LOAD_IMAGE:
			// Calls below the menu count load menu batch iLoadFrame; later calls load base batch
			// iLoadFrame minus that count, e.g. with 3 menu batches, iLoadFrame 4 loads base batch
			// 1.
			if(iLoadFrame < GlobalImageMenu.getLoadMaxStep())
			{
				GlobalImageMenu.loadImage(iLoadFrame);				
			}
			else
			{
				GlobalImageBase.loadImage(iLoadFrame - GlobalImageMenu.getLoadMaxStep());
			}
			// The check runs before the increment, so the switch happens on the call where
			// iLoadFrame already exceeds the sum of both counts.
			if(iLoadFrame > GlobalImageMenu.getLoadMaxStep()+GlobalImageBase.getLoadMaxStep())
				nStep = LOAD_SETTING;
			iLoadFrame++;
			break;
		case LOAD_SETTING:
			if (mListener!=null) {
				// nStep is cleared before the callback, so the callback fires once and the
				// listener is free to set a new stage; with no listener the stage stays and is
				// retried on the next call.
				nStep = 0;
				mListener.onLoadingStart(this);
			}
			break;

		// LOAD_END is reached only through setStpe and ends the page through onLoadingEnd, with
		// the same clear-then-call order.
		case LOAD_END:
			if (mListener!=null) {
				nStep = 0;
				mListener.onLoadingEnd(this);
			}
			break;

		}
		// Watchdog: the 500th call since the last reset reports onLoadingEndWithError with the
		// load type, whatever stage is current.
		if (++nStepCount==500) {
			if (mListener!=null) {
				nStepCount = 0;
				mListener.onLoadingEndWithError(this, nLoadType);
			}
		}
		return super.Step();
	}


	/**
	 * Sets the stage from outside and restarts the watchdog count, so each stage set here gets a
	 * fresh 500 calls.
	 */
	public void setStpe(int nStep)
	{
		this.nStep = nStep;
		nStepCount = 0;
	}

	public void onTimer(Timer timer, int timerid) {
		if (timerid==1) {
			// Game-from-menu skips image loading and goes straight to the listener; net-game keeps
			// LOAD_START and moves only when setStpe is called; every other type loads images
			// first.
			if(nLoadType == LoadingPage.LOADTYPE_GAME_FROM_MENU)
			{
				nStep =LOAD_SETTING ;
			}
			else if(nLoadType != LoadingPage.LOADTYPE_NETGAME_FROM_MENU)
			{
				nStep = LOAD_IMAGE;				
			}
		}
	}
	/**
	 * Synchronized like Step, so drawing never overlaps a Step call on the same page.
	 */
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		drawLoading(gl2ddraw);
		super.Draw(gl2ddraw);
	}
	private void drawLoading(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		// Only types 1, 2, 3 and 6 paint the loading screen; for the other three only the base
		// class draws.
		if(this.nLoadType != LOADTYPE_MENU_FROM_TITLE && this.nLoadType != LOADTYPE_MENU_FROM_MENU && this.nLoadType != LOADTYPE_TITLE_FROM_MENU)
		{
			// Height of the bars at top and bottom: on an 800-high page the background fills 584
			// pixels from y+108, and the tip is drawn at y+717 inside the bottom bar.
			int black_h = 108;
			((MainGame)GetTopParent()).setFullSurface();
			gl2ddraw.SetColor(0);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingBack[back_index], 
					xywh.X, xywh.Y+black_h, xywh.W, xywh.H-(black_h*2), 0, 0, 0, 9999, 9999);
			
			// A black fill at alpha 100 dims the background before the white tip text is drawn.
			gl2ddraw.SetColor(0);
			gl2ddraw.SetAlpha(100);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			gl2ddraw.ResetAlpha();
			gl2ddraw.SetColor(0xFFFFFF);
			gl2ddraw.SetFontSize(30);
			gl2ddraw.DrawString(mStr, xywh.X+ xywh.HalfW, 
					xywh.Y+xywh.H-black_h+25, 17 );
			((MainGame)GetTopParent()).setRateSurface();

			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingPet[pet_index], xywh.X+280, xywh.Y+615, 
					getPetW(pet_index), getPetH(pet_index), 18, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingText[pet_index], xywh.X+44, xywh.Y+152, 
					getTextW(pet_index), getTextH(pet_index), 0, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoading[0], xywh.X+717, xywh.Y+189, 350, 104, 0, 0, 0, 9999, 9999);
			// An x of 717+175 is the horizontal middle of the 350-wide image drawn just before.
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingName[pet_index], xywh.X+717+175, xywh.Y+189+100-28, 
					getNameW(pet_index), getNameH(pet_index), 18, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingKind[pet_index], xywh.X+704, xywh.Y+330, 
					getKindW(pet_index), getKindH(pet_index), 0, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingType[pet_index], xywh.X+704, xywh.Y+330+80, 
					getTypeW(pet_index), getTypeH(pet_index), 0, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingSkill[0], xywh.X+704, xywh.Y+330+80+80, 111, 43, 0, 0, 0, 9999, 9999);
			// The two icons sit 130 apart and 36 above the row of the slot-0 image at y+490.
			int skill_1 = getSkill(pet_index,1);
			int skill_2 = getSkill(pet_index, 2);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingSkill[skill_1], xywh.X+704+110, xywh.Y+330+80+80-36,
					128, 128, 0, 0, 0, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLoadingSkill[skill_2], xywh.X+704+110+130, xywh.Y+330+80+80-36, 
					128, 128, 0, 0, 0, 9999, 9999);
		}
	}
}
