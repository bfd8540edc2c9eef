/*
 * Shows the result panel after a boss stage, with an OK button and a continue button, and reports
 * the player's choice to a BossResultBoardListener. The buttons are built only once the window is
 * attached to its parent, because the click handler casts that parent to GameStage to play a
 * sound. A continue click goes to the listener at once and leaves the window open. An OK click, or
 * Close(), starts the close; when the base window reports it closed, onGlobalBaseWindowClose maps
 * the last clicked button to code 0, 1 or 2 and releases the board.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;

public class BossResultBoard extends GlobalBaseWindow implements GlobalBaseWindowListener
{
	private static final int W = 764;
	private static final int H = 651;
		
	private static final int OBJECT_BUTTON_OK            = 1;
	private static final int OBJECT_BUTTON_CONTINUE      = 2;
	private static final int OBJECT_BUTTON_NEXT			 = 3;
	
	private boolean mClose;
	/**
	 * User data of the last clicked button. It stays 0 if the window closes without a click, and
	 * then the close callback calls nothing on the listener.
	 */
	private int mButtonIdx;
	
	private BossResultBoardListener mListener;
	
	public BossResultBoard(BossResultBoardListener listener)
	{
		super(258, 75, W, H, true, false, false);
		
		SetListener(this);
		SetUserData(30034);
		
		mListener = listener;
		mButtonIdx = 0;
		
		mClose = false;
	}
	
	@Override
	public void onSetParentComplete(BaseObject parent) 
	{
		GameStage stage = (GameStage)parent;
		
		//BaseButton - OK
		BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[3][0], GlobalImage.Interface[3][1]);
		bbis.setIconImage(GlobalImage.Interface[3][22],   62, 47, 42, 32, 48);
		bbis.setIconImage(GlobalImage.Interface[3][23],  120, 47, 61, 35, 48);
		
		BaseButton bb = new BaseButton(OBJECT_BUTTON_OK, 540, 545, 206, 94, bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-30, -30, 60, 60);
		AddChild(bb);
		
		//BaseButton - CONTINUE
		bbis = new BaseButtonImageSet(GlobalImage.Interface[3][2], GlobalImage.Interface[3][3]);
		bbis.setIconImage(GlobalImage.Interface[10][3],   55, 47, 128, 64, 36);
		bbis.setText(GameStage.LoadText(36), 90, 0, 390, 94, 48, 0x224D9C, 35);
		
		bb = new BaseButton(OBJECT_BUTTON_CONTINUE, 20, 545, 496, 94, bbis);
		bb.SetListener(this);
		bb.SetTouchArea(-30, -30, 60, 60);
		AddChild(bb);
		
		super.onSetParentComplete(parent);
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) 
	{
		XYWH xywh = GetScreenXYWH();
		float x = xywh.X;
		float y = xywh.Y;
		float w = xywh.W;
		float h = xywh.H;
		
		gl2ddraw.DrawImageScale(GlobalImage.Interface[3][4], x, y, w, h, 0, 0, 0, 1E08F, 1E08F);
		// The inner panel starts 11 px in and is 742 wide, so 11 + 742 + 11 = 764 = W keeps it
		// centred horizontally.
		gl2ddraw.DrawImageScale(GlobalImage.Interface[3][5], x+11, y+73, 742, 465, 0, 0, 0, 1E08F, 1E08F);
		gl2ddraw.DrawImage(GlobalImage.Interface[10][0], x + w/2, y - 25, 17);
		gl2ddraw.DrawImage(GlobalImage.Interface[10][1], x + w/2, y + 300, 48);
		
		// Children such as the buttons are drawn after the panels so they sit on top.
		super.Draw(gl2ddraw);
	}
	
	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) 
	{
		if (mListener != null)
		{
			switch(mButtonIdx)
			{
			case OBJECT_BUTTON_OK:
				mListener.onBossResultBoardDistroy(0);
				break;
			case OBJECT_BUTTON_CONTINUE:
				mListener.onBossResultBoardDistroy(1);
				break;
			case OBJECT_BUTTON_NEXT:
				mListener.onBossResultBoardDistroy(2);
				break;
			}
		}
		
		Release();
	}
	
	/**
	 * Acts as if OK were pressed, through the same sound and close path. It does nothing until
	 * onSetParentComplete has added the button.
	 */
	public void Close()
	{
		if (GetChild(OBJECT_BUTTON_OK) != null)
		{
			OnButtonClick((BaseButton)GetChild(OBJECT_BUTTON_OK));
		}
	}
	
	@Override
	public void closeWindow()
	{
		// Set before the base close so any click that arrives while the window is closing is
		// ignored by OnButtonClick.
		mClose = true;
		
		super.closeWindow();
	}
	
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		if (mClose == false)
		{
			((GameStage)GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
			
			mButtonIdx = btn.GetUserData();
			
			switch(mButtonIdx)
			{
			case OBJECT_BUTTON_OK:
				closeWindow();
				break;
				
			case OBJECT_BUTTON_CONTINUE:
				// Continue only notifies the listener; the window stays open until OK or Close()
				// is used.
				if (mListener != null) mListener.onBossResultBoardButtonTouch(1);
				break;
				
			case OBJECT_BUTTON_NEXT:
				if (mListener != null) mListener.onBossResultBoardButtonTouch(2);
				break;
			}
		}
	}
}
