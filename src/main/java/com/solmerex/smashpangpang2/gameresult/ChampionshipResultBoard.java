/*
 * Shows a championship result panel listing base points, bonus score, total and win count, with an
 * OK button and, when allowed, a next button, and reports the choice to a
 * ChampionshipResultBoardListener. The constructor builds all child widgets. Draw paints the
 * background rows under them and a header chosen by multiplay mode and language. A next click goes
 * to the listener at once and leaves the window open. OK or Close() closes the window, and
 * onGlobalBaseWindowClose then reports 2 if next was the last button touched and 0 otherwise,
 * before releasing the board.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.TextLine;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseNumber;

public class ChampionshipResultBoard extends GlobalBaseWindow implements GlobalBaseWindowListener
{
	private static final int W = 584;
	private static final int H = 461;
	
	private static final int OBJECT_BUTTON_OK            = 1;
	private static final int OBJECT_BUTTON_NEXT			 = 3;
	
	/**
	 * Used only to choose the header image in Draw.
	 */
	private boolean mMultiplay;
	private boolean mClose;
	/**
	 * User data of the last clicked button; 0 until a click happens.
	 */
	private int mButtonIdx;
	
	private ChampionshipResultBoardListener mListener;
	
	public ChampionshipResultBoard(long point, int score, int wincount, boolean multiplay, boolean tutorial, ChampionshipResultBoardListener listener)
	{
		super(348, 170, W, H, true, false, false);
		
		SetListener(this);
		SetUserData(30019);
		
		mListener = listener;
		
		mButtonIdx = 0;
		
		mMultiplay = multiplay;
		
		mClose = false;
		
		// Multiplay, tutorial or zero wins get only the OK button, centred: (584 - 206) / 2 = 189,
		// about x = 190. Otherwise OK moves right to x = 360 and the next button fills the left
		// side.
		if (multiplay || tutorial || wincount == 0)
		{
			//BaseButton
			BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[2][2], GlobalImage.Interface[2][3]);
			bbis.setIconImage(GlobalImage.Interface[2][13],  62, 47, 42, 32, 48);
			bbis.setIconImage(GlobalImage.Interface[2][14], 120, 47, 61, 35, 48);
			
			BaseButton bb = new BaseButton(OBJECT_BUTTON_OK, 190, 350, 206, 94, bbis);
			bb.SetListener(this);
			bb.SetTouchArea(-30, -30, 60, 60);
			AddChild(bb);
		}
		else
		{
			//BaseButton
			BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[2][2], GlobalImage.Interface[2][3]);
			bbis.setIconImage(GlobalImage.Interface[2][13],  62, 47, 42, 32, 48);
			bbis.setIconImage(GlobalImage.Interface[2][14], 120, 47, 61, 35, 48);
			
			BaseButton bb = new BaseButton(OBJECT_BUTTON_OK, 360, 350, 206, 94, bbis);
			bb.SetListener(this);
			bb.SetTouchArea(-30, -30, 60, 60);
			AddChild(bb);
			
			bbis = new BaseButtonImageSet(GlobalImage.Interface[3][2], GlobalImage.Interface[3][3]);
			bbis.setIconImage(GlobalImage.Interface[2][19],   60, 47, 58, 60, 48);
			bbis.setText(GameStage.LoadText(9), 100, 0, 210, 94, 48, 0x224D9C, 35);
			
			bb = new BaseButton(OBJECT_BUTTON_NEXT, 20, 350, 346, 94, bbis);
			bb.SetListener(this);
			bb.SetTouchArea(-30, -30, 60, 60);
			AddChild(bb);
		}
		
		String str;
		
		//Point
		str = GameStage.LoadText(3);
		TextLine tl = new TextLine(25, 88, 160, 47, str, 48, 0xEDCD94, 30);
		AddChild(tl);
		
		// The points row shows point minus score, so the three numbers add up: point 1200 with
		// score 200 shows 1000 and 200 above a total of 1200.
		BaseNumber num = new BaseNumber(point - score, GlobalImage.Number[0], GlobalImage.Number[0][10], 535, 111, 40, 80, 0);
		num.setType(5);
		AddChild(num);
		
		//Bonus Score
		str = GameStage.LoadText(4);
		tl = new TextLine(25, 140, 160, 47, str, 48, 0xEDCD94, 30);
		AddChild(tl);
		
		num = new BaseNumber(score, GlobalImage.Number[0], GlobalImage.Number[0][10], 535, 163, 40, 80, 0);
		num.setType(5);
		AddChild(num);
		
		//Total
		str = GameStage.LoadText(5);
		tl = new TextLine(25, 230, 160, 47, str, 48, 0x78501F, 30);
		AddChild(tl);
		
		num = new BaseNumber(point, GlobalImage.Number[0], GlobalImage.Number[0][10], 535, 253, 40, 80, 0);
		num.setType(5);
		AddChild(num);
		
		//Win
		str = GameStage.LoadText(6);
		tl = new TextLine(25, 282, 160, 47, str, 48, 0xEDCD94, 30);
		AddChild(tl);
		// The x position of the win count depends on the language code: languages 0, 2 and 3 use
		// 473, all others 315.
		if (GameStage.GetLanguage() == 0 || 
			GameStage.GetLanguage() == 2 || 
			GameStage.GetLanguage() == 3 )
		{
			num = new BaseNumber(wincount, GlobalImage.Number[0], GlobalImage.Number[0][10], 473, 305, 40, 80, 0);
		}
		else
		{
			num = new BaseNumber(wincount, GlobalImage.Number[0], GlobalImage.Number[0][10], 315, 305, 40, 80, 0);
		}
		num.setType(5);
		AddChild(num);
		
		str = GameStage.LoadText(7);
		tl = new TextLine(487, 282, 48, 47, str, 40, 0xE1B461, 30);
		AddChild(tl);
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) 
	{
		XYWH xywh = GetScreenXYWH();
		float x = xywh.X;
		float y = xywh.Y;
		float w = xywh.W;
		float h = xywh.H;
		
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][4], x, y, w, h, 0, 0, 0, 1E08F, 1E08F);
		
		//Point Base
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][5], x + w/2, y + 75, 556, 125, 17, 0, 0, 1E08F, 1E08F);
		// The row strips sit at 75 + 13 = 88 and 75 + 65 = 140, the y positions of the points and
		// bonus labels.
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][16], x + w/2, 75 + y + 13, 531, 47, 17, 0, 0, 1E08F, 1E08F);
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][16], x + w/2, 75 + y + 65, 531, 47, 17, 0, 0, 1E08F, 1E08F);
		
		//Total Base
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][5], x + w/2, y + 215, 556, 125, 17, 0, 0, 1E08F, 1E08F);
		// The total block's rows at 228 and 280 sit under the total and win labels at 230 and 282.
		// The total row uses its own strip image.
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][17], x + w/2, 215 + y + 13, 531, 47, 17, 0, 0, 1E08F, 1E08F);
		gl2ddraw.DrawImageScale(GlobalImage.Interface[2][16], x + w/2, 215 + y + 65, 531, 47, 17, 0, 0, 1E08F, 1E08F);
		
		// The header image follows the mode, and its width follows the language: 437 for language
		// 0, otherwise 499.
		if (mMultiplay == false)
		{
			if (GameStage.GetLanguage() == 0)
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[2][11],        x + w/2, y-25,      437,  88,   17, 0, 0, 1E08F, 1E08F);
			}
			else
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[2][11],        x + w/2, y-25,      499,  88,   17, 0, 0, 1E08F, 1E08F);
			}
		}
		else
		{
			if (GameStage.GetLanguage() == 0)
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[2][18],    x + w/2, y-25,      437, 88,   17, 0, 0, 1E08F, 1E08F);
			}
			else
			{
				gl2ddraw.DrawImageScale(GlobalImage.Interface[2][18],    x + w/2, y-25,      499, 88,   17, 0, 0, 1E08F, 1E08F);
			}
		}
		
		// Children are drawn last so labels, numbers and buttons sit on top of the panel.
		super.Draw(gl2ddraw);
	}
	
	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) 
	{
		if (mListener != null)
		{
			// Any close not caused by next, including a plain OK or Close(), reports 0.
			mListener.onChampionshipResultBoardDistroy((mButtonIdx == OBJECT_BUTTON_NEXT) ? 2 : 0);
		}
		
		Release();
	}
	
	public void Close()
	{
		if (GetChild(OBJECT_BUTTON_OK) != null)
		{
			// Goes through the normal click path, so the sound and the mClose guard both apply.
			OnButtonClick((BaseButton)GetChild(OBJECT_BUTTON_OK));
		}
	}
	
	@Override
	public void closeWindow()
	{
		// Set first so clicks made while the window is closing are ignored.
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
				
			case OBJECT_BUTTON_NEXT:
				// Next does not close the window; the listener decides what happens next.
				if (mListener != null) mListener.onChampionshipResultBoardButtonTouch(2);
				break;
			}
		}	
	}
}
