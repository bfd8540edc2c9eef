/*
 * Shows the in-game pause menu with three buttons: continue, setup and back to main menu. A click
 * stores the button's user data in mButtonIdx and plays a select sound. When the window closes,
 * onGlobalBaseWindowClose acts on that stored index and then releases the board. The parent must
 * be a GameStage, since the click and close handlers cast it to one.
 */
package com.solmerex.smashpangpang2.gamemenu;

import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;

public class GameMenuBoard extends GlobalBaseWindow implements GlobalBaseWindowListener{

	public static final int W = 426;
	public static final int H = 478;
	
	private int mButtonIdx;

	private static final int OBJECT_BUTTON_CONTINUE = 1;
	private static final int OBJECT_BUTTON_SETUP = 2;
	private static final int OBJECT_BUTTON_MAINMENU = 3;
	
	private GameMenuBoardListener mListener;

	private static final float MAG = 1.5f;
	
	public GameMenuBoard(GameMenuBoardListener listener)
	{
		super(427, 161, W, H, true, false, false);
		// 대화상자 리스너 설정
		SetListener(this);
		
		SetUserData(30006);
		SetDrawDepth(1.0f);

		mListener = listener;

		BaseButton bb;
		BaseButtonImageSet bbis = new BaseButtonImageSet(
				GlobalImage.Interface[4][0], 
				GlobalImage.Interface[4][1]);
		// Language 0 and every other language use the same icon image but different icon sizes,
		// for each button.
		if(GameStage.GetLanguage() == 0) {
			bbis.setIconImage(GlobalImage.Interface[4][10], 145, 42, 139, 40, 48);
			bbis.setOnIconImage(GlobalImage.Interface[4][11], 145, 42, 139, 40, 48);
		}
		else
		{
			bbis.setIconImage(GlobalImage.Interface[4][10], 145, 42, 163, 37, 48);
			bbis.setOnIconImage(GlobalImage.Interface[4][11], 145, 42, 163, 37, 48);
		}
		// The buttons share x 67 and width 291, which centres them at 212.5 in the 426-wide board,
		// and they step down by about 112 pixels.
		bb = new BaseButton(OBJECT_BUTTON_CONTINUE, 67, 82, 291, 85, bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-20, -5, 40, 10);
		AddChild(bb);

		bbis = new BaseButtonImageSet(
				GlobalImage.Interface[4][0], 
				GlobalImage.Interface[4][1]);
		if(GameStage.GetLanguage() == 0) {
			bbis.setIconImage(GlobalImage.Interface[4][14], 145, 42, 139, 40, 48);
			bbis.setOnIconImage(GlobalImage.Interface[4][15], 145, 42, 139, 40, 48);
		}
		else
		{
			bbis.setIconImage(GlobalImage.Interface[4][14], 145, 42, 103, 39, 48);
			bbis.setOnIconImage(GlobalImage.Interface[4][15], 145, 42, 103, 39, 48);
		}
		bb = new BaseButton(OBJECT_BUTTON_SETUP, 67, 195, 291, 85, bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-20, -5, 40, 10);
		AddChild(bb);

		bbis = new BaseButtonImageSet(
				GlobalImage.Interface[4][0], 
				GlobalImage.Interface[4][1]);
		if(GameStage.GetLanguage() == 0) {
			bbis.setIconImage(GlobalImage.Interface[4][12], 145, 42, 139, 40, 48);
			bbis.setOnIconImage(GlobalImage.Interface[4][13], 145, 42, 139, 40, 48);
		}
		else
		{
			bbis.setIconImage(GlobalImage.Interface[4][12], 145, 42, 201, 37, 48);
			bbis.setOnIconImage(GlobalImage.Interface[4][13], 145, 42, 201, 37, 48);
		}
		bb = new BaseButton(OBJECT_BUTTON_MAINMENU, 67, 307, 291, 85, bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-20, -5, 40, 10);
		AddChild(bb);
	}

	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		float x = xywh.X, y = xywh.Y, w=xywh.W, h=xywh.H;

		{
			// Draws the board frame at full size, then the inner panel centred at 375 by 433.5.
			gl2ddraw.DrawImageScale(GlobalImage.Interface[4][6], x, y, w, h, 0, 0, 0, 100000000, 100000000);			
			gl2ddraw.DrawImageScale(GlobalImage.Interface[4][7], x+w/2, y+h/2, 375, 433.5f, 48, 0, 0, 100000000, 100000000);			
		}
	}
	
	public void OnButtonClick(BaseButton btn)
	{
		// The close callback reads this index to choose its action, so it must be set here.
		mButtonIdx = btn.GetUserData();
		((GameStage)GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
		super.OnButtonClick(btn);
	}

	public void Close()
	{
		// A close from outside counts as pressing Continue, so it follows the same close path.
		if(GetChild(OBJECT_BUTTON_CONTINUE) != null)
		{
			OnButtonClick((BaseButton)GetChild(OBJECT_BUTTON_CONTINUE));
		}
	}
	// GlobalBaseWindow 리스너
	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) {
		if(mListener != null)
		{
			// mButtonIdx starts at 0, which matches no case, so a close with no recorded click
			// only releases the board. Setup and main menu go through the parent GameStage rather
			// than the listener, yet they still need a non-null listener to be reached.
			switch(mButtonIdx)
			{
			case OBJECT_BUTTON_CONTINUE:
				mListener.onGameMenuBoardDistroy(0);
				break;
			case OBJECT_BUTTON_MAINMENU:
				((GameStage)GetParent()).AddTextWindow_GoMainMenu();
				break;
			case OBJECT_BUTTON_SETUP:
				((GameStage)GetParent()).AddSetupMenu();
				break;
			}
		}
		
		Release();
	}
}
