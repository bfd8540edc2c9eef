/*
 * Shows sound settings with a close button and two checkboxes whose states come from the
 * constructor. Checkbox changes go straight to the GameSetupBoardListener through onChangeSetup.
 * The close button notifies the listener and closes the window, and the close callback then
 * reports onSetupBoardClosed and releases the board. The menu flag selects the context: when it is
 * false, the board plays select sounds and, on close, puts a new GameMenuBoard back on the parent,
 * which must then be a GameStage.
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
import tools.BaseCheckBox;
import tools.BaseCheckBoxListener;

public class GameSetupBoard extends GlobalBaseWindow implements GlobalBaseWindowListener, BaseCheckBoxListener{

	public static final int W = 426;
	public static final int H = 478;

	private static final int OBJECT_BUTTON_X = 1;
	private static final int OBJECT_CHECKBOX_BGM = 2;
	private static final int OBJECT_CHECKBOX_SFX = 3;
	private static final int OBJECT_CHECKBOX_VIB = 4;
	
	private boolean mMenu;
	private GameSetupBoardListener mListener;

	private static final float MAG = 1.5f;
	
	public GameSetupBoard(int bgm, int sfx, int vib, boolean menu, GameSetupBoardListener listener)
	{
		super(427, 161, W, H, true, false, false);
		// 대화상자 리스너 설정
		SetListener(this);
		
		SetUserData(30007);
		SetDrawDepth(1.0f);

		mMenu = menu;
		mListener = listener;

		BaseButton bb;
		BaseButtonImageSet bbis = new BaseButtonImageSet(
								GlobalImage.Interface[4][2], 
								GlobalImage.Interface[4][3]);
		// The button sits at x 354 and y -7 and is 79 wide, so it reaches past the right edge of
		// the 426-wide board and above its top.
		bb = new BaseButton(OBJECT_BUTTON_X, 354, -7, 79, 79, bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-50, -50, 100, 100);
		AddChild(bb);

		BaseCheckBox checkbox;
		checkbox = new BaseCheckBox(264, 189, 73, 73, 0);
		checkbox.setBoxImage(GlobalImage.Interface[4][5]);
		checkbox.setCheckImage(GlobalImage.Interface[4][4], 0, -22, 100, 94);
		checkbox.SetUserData(OBJECT_CHECKBOX_BGM);
		checkbox.SetTouchSize(110);
		checkbox.SetTouchArea(-100, -5, 200, 10);
		checkbox.SetListener(this);
		// The initial state comes from the bgm argument, and the sfx box below takes sfx the same
		// way.
		checkbox.SetCheck(bgm);
		AddChild(checkbox);

		checkbox = new BaseCheckBox(264, 324, 73, 73, 0);
		checkbox.setBoxImage(GlobalImage.Interface[4][5]);
		checkbox.setCheckImage(GlobalImage.Interface[4][4], 0, -22, 100, 94);
		checkbox.SetUserData(OBJECT_CHECKBOX_SFX);
		checkbox.SetTouchSize(110);
		checkbox.SetTouchArea(-100, -5, 200, 10);
		checkbox.SetListener(this);
		checkbox.SetCheck(sfx);
		AddChild(checkbox);
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		float x = xywh.X, y = xywh.Y, w=xywh.W, h=xywh.H;

		{
			// Frame, settings panel and title bar come first, then the title and labels, which
			// depend on the language.
			gl2ddraw.DrawImageScale(GlobalImage.Interface[4][6], x, y, w, h, 0, 0, 0, 100000000, 100000000);			
			gl2ddraw.DrawImageScale(GlobalImage.Interface[4][8], x+w/2, y+291, 375, 325, 48, 0, 0, 100000000, 100000000);			
			gl2ddraw.DrawImageScale(GlobalImage.Interface[4][9], x+w/2, y+70, 375, 97, 48, 0, 0, 100000000, 100000000);			

			// 설정창표시
			if(GameStage.GetLanguage() == 0) {
				gl2ddraw.DrawImageScale(GlobalImage.Interface[4][19], x+w/2, y+70, 237, 72, 48, 0, 0, 100000000, 100000000);			
			}
			else
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[4][19], x+w/2, y+70, 193, 63, 48, 0, 0, 100000000, 100000000);			
			}	
			
			// Sound
			if(GameStage.GetLanguage() == 0) {
				// Label y values 225 and 360 match the checkbox centres, 189+36.5 and 324+36.5.
				gl2ddraw.DrawImageScale(GlobalImage.Interface[4][16], x+157, y+225, 160, 46, 48, 0, 0, 100000000, 100000000);			
			}
			else
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[4][16], x+157, y+225, 87, 45, 48, 0, 0, 100000000, 100000000);			
			}

			// Effects	
			if(GameStage.GetLanguage() == 0) {
				gl2ddraw.DrawImageScale(GlobalImage.Interface[4][17], x+157, y+360, 160, 46, 48, 0, 0, 100000000, 100000000);			
			}
			else
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[4][17], x+157, y+360, 124, 90, 48, 0, 0, 100000000, 100000000);			
			}	
		}
		
		// super.Draw runs last, so whatever the base draws is placed over this panel art.
		super.Draw(gl2ddraw);
	}
	
	public void OnButtonClick(BaseButton btn)
	{
		// The select sound needs the parent cast to GameStage, which is only done outside the menu
		// context.
		if(!mMenu)
		{
			((GameStage)GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
		}
		switch(btn.GetUserData())
		{
		case OBJECT_BUTTON_X:
			if(mListener != null)
			{
				// The listener hears the close touch before the window starts closing.
				mListener.onCloseButtonTouch();
			}
			closeWindow();
			break;
		}
		super.OnButtonClick(btn);
	}

	public void Close()
	{
		// A close from outside behaves exactly like pressing the X button.
		if(GetChild(OBJECT_BUTTON_X) != null)
		{
			OnButtonClick((BaseButton)GetChild(OBJECT_BUTTON_X));
		}
	}
	// GlobalBaseWindow 리스너
	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) {
		if(!mMenu)
		{
			// Outside the menu context, closing setup returns to a fresh pause menu, with the
			// parent GameStage as its listener.
			GetParent().AddPopupChild(new GameMenuBoard((GameStage)GetParent()));
		}
		if(mListener != null)
		{
			mListener.onSetupBoardClosed();
		}
		Release();
	}
	@Override
	public void onCheckBoxEvent(BaseCheckBox object) {
		if(!mMenu)
		{
			((GameStage)GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
		}
		switch(object.GetUserData())
		{
		case OBJECT_CHECKBOX_BGM:
			if(mListener != null)
			{
				// Only the toggled setting carries its value; the other two positions are passed
				// as -1.
				mListener.onChangeSetup(object.GetCheck(), -1, -1);
			}
			break;
		case OBJECT_CHECKBOX_SFX:
			if(mListener != null)
			{
				mListener.onChangeSetup(-1, object.GetCheck(), -1);
			}
			break;
		case OBJECT_CHECKBOX_VIB:
			if(mListener != null)
			{
				mListener.onChangeSetup(-1, -1, object.GetCheck());
			}
			break;
		}		
	}
}
