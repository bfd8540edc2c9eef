/*
 * Offers a choice between an auto-play start and a normal start, each a LocalButton whose click is
 * forwarded to the AutoWindowListener. Clicks on any other id, or a null button, fall through to
 * the base window's handler. A back press that the base doesn't handle closes the window.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.TextArea;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;

public class AutoWindow extends LocalMainWindow implements BaseButtonListener
{
	private static final int W = 640;
	private static final int H = 380;
	
	private static final int X = 320;
	private static final int Y = 210;	
	
	private final int BUTTON_X				= 1;
	private final int BUTTON_AUTO_START 	= 2;
	private final int BUTTON_START 			= 3;
	
	private final int NUMBER_AUTO_COUNT 	= 4;
	
	private AutoWindowListener mAutoWindowListener;
	
	public AutoWindow(AutoWindowListener listener)
	{
		super(X, Y, W, H, 14, 65, 616, 206);
		
		mAutoWindowListener = listener;
		
		// buttons
		BaseButton btn;
		BaseButtonImageSet mImg;
		
		int btn_w = 280;			
		int btn_h = 85;	
		// Integer division gives 26, so the first button sits 26 px from the left edge. The
		// second, at 280 + 52 = 332, leaves a 26 px gap, and its right edge at 612 leaves 28 px of
		// the 640 width.
		int btn_gap = (80/3);
		int btn_x = btn_gap;
		// Buttons span y 280 to 365, which stays inside the 380 height.
		int btn_y = 295 - 15;	
		
		// btn auto start		
		mImg = new BaseButtonImageSet(GlobalImageMenu.ImgTournamentReady[10], GlobalImageMenu.ImgTournamentReady[11], null);
		mImg.setIconImage(GlobalImageMenu.ImgTournamentReady[9], 22, 18, 115, 41, 0);
		mImg.setIconImage(GlobalImageMenu.ImgPriceIcon[3], 157, 10, 69, 66, 0);
		mImg.setNumImage(2, GlobalImageBase.ImgNumberAssetBig,
				GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 
				210, 26, 5, 90, 6, 0);
		btn = new LocalButton(BUTTON_AUTO_START, btn_x, btn_y, btn_w, btn_h, mImg);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);		

		// btn start
		btn_x = btn_w + 52;
			mImg = new BaseButtonImageSet(GlobalImageMenu.ImgBattleReady[7], GlobalImageMenu.ImgBattleReady[8], null);
			mImg.setIconImage(GlobalImageMenu.ImgTournamentReady[8], 22, 18, 101, 41, 0);
			mImg.setIconImage(GlobalImageMenu.ImgPriceIcon[3], 157, 10, 69, 66, 0);
			mImg.setNumImage(1, GlobalImageBase.ImgNumberAssetBig,
					GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 
					210, 26, 5, 90, 6, 0);							
			btn = new LocalButton(BUTTON_START, btn_x, btn_y, btn_w, btn_h, mImg);
			AddChild(btn);
			btn.SetListener(this);
			btn.SetTouchSize(110);
		
		// text
		String str = GlobalLoadText.LoadText(19, 14);
		// Placeholder 0 of the loaded text is filled with 2.
		str = WipiTools.Replace(str, 0, 2);
		TextArea text = new TextArea(14, 65, 616, 206, str, 48, 7685398, 32);
		AddChild(text);
	}

	@Override
	public void Release() 
	{
		mAutoWindowListener = null;
		
		super.Release();
	}	

	@Override
	public void OnButtonClick(BaseButton btn) 
	{
		if(btn != null)
		{
			switch(btn.GetUserData())
			{
			case BUTTON_AUTO_START: 
				// With no listener the click is consumed silently.
				if (mAutoWindowListener!=null) {
					mAutoWindowListener.onAutoGameStart(this); 
				}
				// Returning here keeps the base handler from also seeing the click.
				return;
			case BUTTON_START: 
				if (mAutoWindowListener!=null) {
					mAutoWindowListener.onGameStart(this);
				}
				return;
			}
		}
		super.OnButtonClick(btn);
	}

	public int BackPress()
	{
		int touchret = super.BackPress();		
		
		//Quit
		if(touchret == -1) 
		{
			closeWindow();						
			// Reports 0 in place of -1 after closing.
			touchret= 0;
		}
		
		return touchret;
	}
}
