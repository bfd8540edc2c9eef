/*
 * Text popup with a full-screen dark backdrop that centers itself on the design screen, plays the
 * select sound on button clicks unless closing, and maps the back key to its confirm or cancel
 * button. It keeps the BaseString it shows and releases it with the window.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.page.PageDefine;

import global.GlobalTextWindow;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseString;

public class LocalTextWindow extends GlobalTextWindow
{
	public static final int TEXTWINDOW_WIDTH = 610;
	public static final int TEXTWINDOW_HEIGHT = 400;
	
	private BaseString mStr;

	public LocalTextWindow()
	{
		super(0.0f, 0.0f, 0.0f, 0.0f, null, 0, new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND), null);
	}
	
	public LocalTextWindow(GlobalTextWindowListener listener)
	{
		super(0.0f, 0.0f, 0.0f, 0.0f, null, 0, new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND), listener);
	}
	
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		if(isClosing() == false)
		{	
			GlobalSoundMenu.playSound(R.raw.menu_select);
			super.OnButtonClick(btn);
		}
	}
	
	@Override
	public void Release()
	{
		if(mStr != null)
		{
			mStr.release();
			mStr = null;
		}
		
		super.Release();
	}
	
	
	/**
	 * Subtracting the window's screen X and Y cancels its parent offset so the 610 by 400 box
	 * lands centered in design coordinates; str must not be null because its text is read at once.
	 */
	public void setLocalTextWindow(BaseString str, int type,GlobalTextWindowListener listener)
	{
		XYWHi xywh = GetScreenXYWHi();
		
		mStr = str; 
		
		set(-xywh.X + (PageDefine.WIDTH-TEXTWINDOW_WIDTH)/2, -xywh.Y + (PageDefine.HEIGHT-TEXTWINDOW_HEIGHT)/2, 
				(float) TEXTWINDOW_WIDTH, (float) TEXTWINDOW_HEIGHT, mStr.get(),type , listener);
		
	}
	
	public void setLocalTextWindow(int w, int h, BaseString str, int type,GlobalTextWindowListener listener)
	{
		int back_w = PageDefine.WIDTH;
		int back_h = PageDefine.HEIGHT;
		
		XYWHi xywh = GetScreenXYWHi();
		
		mStr = str; 
		set(-xywh.X + (back_w-w)/2, -xywh.Y + (back_h-h)/2, w, h, mStr.get(), type, listener);
	}
	
	@Override
	public int BackPress()
	{
		int touchret = super.BackPress();
		
		// When the base returns -1, the back press clicks the confirm button (child 10002) for
		// type 2 or the cancel button (child 10001) otherwise, if enabled, and 0 is returned
		// instead.
		if(touchret == -1)
		{
			// type 2: window with a single confirm button
			if(getType() == 2)
			{
				if(getConfirmButtonState() == true)
				{
					OnButtonClick((BaseButton)GetChild(10002));	
				}
			}
			else
			{
				if(getCancleButtonState() == true)
				{
					OnButtonClick((BaseButton)GetChild(10001));
				}
			}
			touchret = 0;
		}

		return touchret;
	}
}
