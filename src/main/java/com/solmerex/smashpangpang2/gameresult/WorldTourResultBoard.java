/*
 * Shows the result of a world-tour round as a window. Its buttons are built only once the window
 * has a GameStage parent. A won first round shows a single centred OK button. Any other result
 * adds a wide NEXT button after a win, or a RETRY button after a loss. OK closes the window, while
 * RETRY and NEXT only notify the listener. When the window closes, the listener gets 0, 1 or 2
 * according to the last button pressed. Draw paints the frame and the title, turning rays after a
 * win, and images chosen from the round and the result.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiTools;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;

public class WorldTourResultBoard extends GlobalBaseWindow implements GlobalBaseWindowListener
{
	private static final int OBJECT_BUTTON_OK		= 1;
	private static final int OBJECT_BUTTON_RETRY	= 2;
	private static final int OBJECT_BUTTON_NEXT		= 3;

	private WorldTourResultBoardListener mListener;
	private int mButtonIdx;
	private int mRound;
	private boolean mWin;
	/**
	 * Set by closeWindow; once true, OnButtonClick ignores further clicks.
	 */
	private boolean mClose;
	/**
	 * Chooses between the two versions of the losing-side RETRY button; both use the same id.
	 */
	private boolean mRetryButton;
	
	private static final int W = 764;
	private static final int H = 651;
	
	public WorldTourResultBoard(int round, boolean win, boolean retrybutton, WorldTourResultBoardListener listener)
	{
		super(	258, 
				75, 
				W, 
				H, 
				true, false, false);
			
		this.SetListener(this);
		
		this.SetUserData(30018);
		
		mListener = listener;
		mButtonIdx = 0;
		mClose = false;
		
		mRound = round;
		mWin = win;
		mRetryButton = retrybutton;
	}
	
	/**
	 * The single OK button of a won round 1 sits at 279, and 279 + 206/2 = 382 = W/2, so it is
	 * centred. In the two-button layout the wide button spans 20 to 516 and OK spans 540 to 746.
	 */
	public void onSetParentComplete(BaseObject parent)
	{
		GameStage game_stage = (GameStage)parent;
		int button_w = 206;
		
		// button
		BaseButton bb;
		BaseButtonImageSet bbis = 
			new BaseButtonImageSet(GlobalImage.Interface[3][0], GlobalImage.Interface[3][1]);
		bbis.setIconImage(GlobalImage.Interface[3][22], 62, 47, 42, 32, 48);
		bbis.setIconImage(GlobalImage.Interface[3][23], 120, 47, 61, 35, 48);
		if(mRound == 1 && mWin == true)
		{
			bb = new BaseButton(OBJECT_BUTTON_OK, 
								279,  
								545, 
								button_w, 94, 
								bbis);
		}
		else
		{
			bb = new BaseButton(OBJECT_BUTTON_OK, 
								540,  
								545, 
								button_w, 94, 
								bbis);
		}
		
		bb.SetListener(this);
		bb.SetTouchArea(-30, -30, 60, 60);
		this.AddChild(bb);
		
		// 컨티뉴
		if(mRound != 1 || mWin != true)
		{
			if(mWin)
			{
				bbis = 
					new BaseButtonImageSet(GlobalImage.Interface[3][2], GlobalImage.Interface[3][3]);
				bbis.setIconImage(GlobalImage.Interface[3][7], 90, 47, 69, 66, 48);
				bbis.setText(GameStage.LoadText(9), 90, 0, 390, 94, 48, 0x224D9C, 35);
				bb = new BaseButton(
					OBJECT_BUTTON_NEXT,  20,  545, 496, 94, bbis);
			}
			else
			{
				if(mRetryButton)
				{
					bbis = new BaseButtonImageSet(GlobalImage.Interface[3][2], GlobalImage.Interface[3][3]);
					bbis.setIconImage(GlobalImage.Interface[3][6], 100, 42, 70, 63, 48);
					String temp = GameStage.LoadText(2);
					temp = WipiTools.Replace(temp, 0, 5);
					bbis.setText(temp, 90, 0, 390, 94, 48, 0x224D9C, 35);
					bb = new BaseButton(OBJECT_BUTTON_RETRY,  20,  545, 496, 94, bbis);
				}
				else
				{
					bbis = new BaseButtonImageSet(GlobalImage.Interface[3][2], GlobalImage.Interface[3][3]);
					bbis.setIconImage(GlobalImage.Interface[3][7], 90, 47, 69, 66, 48);
					bbis.setText(GameStage.LoadText(35), 90, 0, 390, 94, 48, 0x224D9C, 35);
					bb = new BaseButton(OBJECT_BUTTON_RETRY,  20,  545, 496, 94, bbis);
				}
			}
			
			if(bb != null)
			{
				bb.SetListener(this);
				bb.SetTouchArea(-30, -30, 60, 60);
				this.AddChild(bb);
			}
		}
		
		super.onSetParentComplete(parent);
	}
	
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = this.GetScreenXYWH();
		
		int imageidx = -1, angle;
		float x = xywh.X;
		float y = xywh.Y;
		float w = xywh.W;
		float h = xywh.H;
		
		float imgw = 0;
		float imgh = 0;
		
		gl2ddraw.DrawImageScale(GlobalImage.Interface[3][4],
				x, y, 
				w, h, 
				0, 0, 0, 1E08F, 1E08F);
		
		gl2ddraw.DrawImageScale(GlobalImage.Interface[3][5],
				x + 11, y + 73, 
				742, 465, 
				0, 0, 0, 1E08F, 1E08F);
		
		// Language 0 draws the title at width 347 and any other language at 499.
		int language = GameStage.GetLanguage();
		if(language == 0)
		{
			gl2ddraw.DrawImageScale(GlobalImage.Interface[3][8],
									x + w/2, y - 25, 
									347, 88, 
									17, 0, 0, 1E08F, 1E08F);
		}
		else
		{
			gl2ddraw.DrawImageScale(GlobalImage.Interface[3][8],
									x + w/2, y - 25, 
									499, 88, 
									17, 0, 0, 1E08F, 1E08F);
		}
		
		if(mWin)
		{
			// The starting angle is the frame count, so the fan turns as frames advance. The eight
			// copies are 360/8 = 45 apart.
			angle = GetFrame();
			gl2ddraw.SetAlpha(180);
			gl2ddraw.SetColorEffect(8);
			
			int count = 8;
			for(int i = 0; i < count; i++)
			{
				gl2ddraw.SetRotate(angle);
				gl2ddraw.DrawImageScale(GlobalImage.Interface[3][24], 
									x + w/2, y + 300, 
									246.5f, 76, 
									36, 0, 0, 9999, 9999);
				gl2ddraw.ResetRotate();
				angle += (360 / count);
			}
			
			gl2ddraw.ResetAlpha();
			gl2ddraw.ResetColorEffect();
		}
		
		if(mRound == 1 && mWin == true)
		{
			imageidx = 35;
			imgw = 505;
			imgh = 132;
			
			// 우승 등
			if(language == 0)
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[3][imageidx], 
									x + w/2, y + 300, 
									imgw, imgh, 
									48, 0, 0, 1E08F, 1E08F);
			}
			else
			{
				gl2ddraw.DrawImage(GlobalImage.Interface[3][imageidx], 
						w/2 + x, 300 + y, 
						48);
			}
		}
		else
		{
			int round;
			
			// After a win, the image shown is for mRound - 1. For example, a won mRound of 3 uses
			// image 29 + 9 = 38 paired with image 36, and a lost mRound of 3 uses image 30 paired
			// with image 27. A round outside 1 to 7 leaves imageidx at -1 before the win offset
			// and imgw at 0.
			if(mWin)
				round = mRound - 1;
			else
				round = mRound;
			
			switch(round)
			{
			case 1:
				imageidx = 28;
				imgw = 235;
				imgh = 132;
				break;
			case 2:
				imageidx = 29;
				imgw = 358;
				imgh = 132;
				break;
			case 3:
				imageidx = 30;
				imgw = 200;
				imgh = 132;
				break;
			case 4:
				imageidx = 31;
				imgw = 267;
				imgh = 132;
				break;
			case 5:
				imageidx = 32;
				imgw = 275;
				imgh = 132;
				break;
			case 6:
				imageidx = 33;
				imgw = 275;
				imgh = 132;
				break;
			case 7:
				imageidx = 34;
				imgw = 343;
				imgh = 132;
				break;		
			}
			
			// For language 0 the two images sit on either side of the centre line. For a lost
			// round 2 the offset is (358 + 234 + 40)/2 = 316, so the centre points are 316 to the
			// left and 316 to the right of it. Other languages stack them vertically, 70 below and
			// 70 above y + 300.
			int imageidx_end, margin = 40;
			float imgw_end, imgh_end;
			if(mWin)
			{
				imageidx  += 9;
				imageidx_end = 36;
				imgw_end = 238;
				imgh_end = 133;
			}
			else
			{
				imageidx_end = 27;
				imgw_end = 234;
				imgh_end = 132;
			}
			
			if(language == 0)
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[3][imageidx], 
									w/2 + x - (imgw + imgw_end + margin)/2, y + 300, 
									imgw, imgh, 
									36, 0, 0, 1E08F, 1E08F);
				gl2ddraw.DrawImageScale(GlobalImage.Interface[3][imageidx_end], 
									w/2 + x + (imgw + imgw_end + margin)/2, y + 300, 
									imgw_end, imgh_end, 
									40, 0, 0, 1E08F, 1E08F);
			}
			else
			{
				// 아래로 정렬
				gl2ddraw.DrawImage(GlobalImage.Interface[3][imageidx], 
								w/2 + x, 300 + y + 70, 
								48);
				gl2ddraw.DrawImage(GlobalImage.Interface[3][imageidx_end], 
								w/2 + x, 300 + y - 70, 
								48);
				
			}
		}
		
		super.Draw(gl2ddraw);
	}
	
	/**
	 * Maps the stored button id to 0 for OK, 1 for retry or 2 for next. Any other value, including
	 * 0 when no button was pressed, calls nothing.
	 */
	public void onGlobalBaseWindowClose(GlobalBaseWindow object)
	{
		if(mListener != null)
		{
			switch(mButtonIdx)
			{
			case OBJECT_BUTTON_OK:
				mListener.onWorldTourResultBoardDistroy(0);		// 확인
				break;
			case OBJECT_BUTTON_RETRY:
				mListener.onWorldTourResultBoardDistroy(1);		// 재시작
				break;
			case OBJECT_BUTTON_NEXT:
				mListener.onWorldTourResultBoardDistroy(2);		// 다음
				break;
			}
		}
		
		Release();
	}
	
	/**
	 * Sends child 1 through OnButtonClick, the same path as a touch.
	 */
	public void Close()
	{
		if(this.GetChild(1) != null)
			this.OnButtonClick((BaseButton)this.GetChild(1));
	}
	
	/**
	 * The flag is set before the base close, so clicks that arrive while closing are already
	 * ignored.
	 */
	public void closeWindow()
	{
		mClose = true;
		super.closeWindow();
	}
	
	/**
	 * Every click before closing is handled, so RETRY or NEXT can notify the listener more than
	 * once, and only OK closes the window from here.
	 */
	public void OnButtonClick(BaseButton btn)
	{
		if(mClose == false)
		{
			((GameStage)this.GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);

			mButtonIdx = btn.GetUserData();
			
			switch(mButtonIdx)
			{
				case OBJECT_BUTTON_OK:
					this.closeWindow();
					break;
				case OBJECT_BUTTON_RETRY:
					if(mListener != null)
						mListener.onWorldTourResultBoardButtonTouch(1);		// 재시작
					break;
				case OBJECT_BUTTON_NEXT:
					if(mListener != null)
						mListener.onWorldTourResultBoardButtonTouch(2);		// 다음
					break;
			}
		}
	}
}
