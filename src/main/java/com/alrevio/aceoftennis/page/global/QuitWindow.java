/*
 * A message window on a dimmed background. setLocalTextWindow must run first, because it stores
 * the box, text, type and listener that DynamicDraw reads. The first draw after that measures the
 * text, resizes the window, adds the board and text children and clears mStr. Button events are
 * stored in mButtonIdx and passed on to the listener.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TextArea;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.moregames.callShop;
import com.alrevio.aceoftennis.page.PageDefine;

import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalMessageWindow;
import global.GlobalTextWindowListener;
import global.GlobalWindowListener;

import tools.BaseString;
import tools.StaticPhoneData;

public class QuitWindow extends GlobalMessageWindow  implements GlobalWindowListener
{
	private XYWH mXYWH;
	private int mType;
	private BaseString mStr;
	private int mButtonIdx;
	private GlobalTextWindowListener mListener;
	public QuitWindow()
	{
		super(0,0,0,0,0,false,new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND));
	}
	public void setLocalTextWindow(GlobalTextWindowListener listener)
	{
		((MainGame)GetTopParent()).setFullSurface();		
		XYWHi top_xywh = GetTopParent().GetScreenXYWHi();
		XYWHi xywh = GetScreenXYWHi();

		// Sets aside a banner strip on the left and centres the window in the rest of the screen.
		// For example, screen width 1280 and density 2 give rate 1 and bannerWidth 600, so a
		// 1280-wide top parent gives 630, which is capped to 600.
		float rate = 1280.0f / StaticPhoneData.mScreenWidth;
		int bannerWidth = (int) (300.0f * StaticPhoneData.fDensity*rate);
		int window_w = top_xywh.W - bannerWidth - 50;
		if(window_w > 600) window_w = 600;
		int window_h = 400;		
		// Subtracting this window's own screen position turns the centred screen coordinates into
		// local ones.
		int window_x = -xywh.X + (top_xywh.W - bannerWidth - window_w)/2 + bannerWidth;
		int window_y = -xywh.Y + (top_xywh.H - window_h)/2;	
		set(window_x, window_y, window_w, window_h, GlobalLoadText.LoadText(7,1), 4, listener);
	}
	private void set(float x, float y, float w, float h, 
			 String str, int type, GlobalTextWindowListener listener)
	{
		mXYWH = new XYWH();
		mXYWH.Set(x,y,w,h);		
		
		mStr = new BaseString(str);
		
		mType = type;
		mListener = listener;
		
		mButtonIdx = 0;
		SetGlobalWindowListener(this);
	}
	@Override
	public void Release() 
	{
		mXYWH = null;
		mStr = null;
		mListener = null;
		
		super.Release();
	}

	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) 
	{
		((MainGame)GetTopParent()).setFullSurface();
		if(mStr != null)
		{		
			int fontsize = 30;
			int button_h = 110;
			if(mType == -1)		button_h = 0;
			
			// text size
			gl2ddraw.SetFontSize(fontsize);
			float w = mXYWH.W;
			float textheight = gl2ddraw.GetTextHeight(mStr.get(), w-120f, mXYWH.H-(button_h+120));			
			float h = textheight + (button_h+120);				
			float x = mXYWH.X;
			// Centres the measured height inside the requested box: H 400, text 100 and button 110
			// give h 330 and y = Y + 35.
			float y = mXYWH.Y + (mXYWH.H - h)/2;			
			
			Set(x,y,w,h);				
			set((int)x, (int)y, (int)w, (int)h, mType);
			
			int tmp = 0;
			if(mType < 0)
				tmp = -10;
			
			GlobalMessageBoard board = new GlobalMessageBoard(17, 17, (int)(w-17-17), 
					(int)(h-17-button_h-7+tmp),true);
			AddChild(board);
			
			TextArea text = new TextArea(60, 60, w-120, textheight, mStr.get(), 
					48, 0, fontsize);			
			AddChild(text);
			
			// Clearing the string makes this layout run only once; otherwise a new board and text
			// would be added on every frame.
			mStr = null;
		}
		((MainGame)GetTopParent()).setRateSurface();
	}

	@Override
	public int Touch(TouchEvent te) 
	{
		// Once a button event has been recorded, touches are swallowed so the choice can't be
		// reported twice.
		if(mButtonIdx != 0) return 0;
		
		return super.Touch(te);
	}
	@Override
	public void onWindowEvent(BaseObject object, int event) 
	{
		mButtonIdx = event;
		
		if(mListener != null)
		{
			// Event 10003 opens the activity from callShop.shopSearchGoogle and then answers
			// false; any other event answers true only for 10002.
			if (mButtonIdx == 10003) {
				((MainGame)GetTopParent()).mActivity.startActivity(callShop.shopSearchGoogle());
				mListener.onGlobalTextButtonTouch(this, false);
			}else {
				mListener.onGlobalTextButtonTouch(this, mButtonIdx == 10002);
			}
		}
	}
	public void showAd() {
		((MainGame)GetTopParent()).SetAdMediumVisible(true);
	}
	public void hideAd() {
		((MainGame)GetTopParent()).SetAdMediumVisible(false);
	}
	public int BackPress()
	{
		// A -1 from the base handler becomes a false answer to the listener and is returned as 0.
		int touchret = super.BackPress();
		
		//Quit
		if(touchret == -1) 
		{	
			if(mListener != null)
			{
				mListener.onGlobalTextButtonTouch(this, false);
			}
			touchret = 0;
		}		
		
		return touchret;
	}
}
