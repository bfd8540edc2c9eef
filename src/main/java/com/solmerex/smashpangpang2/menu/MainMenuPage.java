/*
 * Shows the main menu. When attached to its parent, it reads a save record, settles the last match
 * into the win streak and score totals, writes the record back and shows the figures, plus a drag
 * bar that picks the background. A button press clears the children, shows a loading line and
 * starts a timer keyed by the button's tag. When that timer fires, onTimer adds a GameStage over
 * the parent's area and releases this page.
 */
package com.solmerex.smashpangpang2.menu;

import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.Button;
import com.solmerex.base.ButtonListener;
import com.solmerex.base.PageObject;
import com.solmerex.base.TextLine;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.filemanager.FileManager;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.wipi.WipiTools;

public class MainMenuPage extends PageObject implements ButtonListener, TimerListener {	
	private int		mWinCount;
	private int		mStage;
	private int		mLeague;
	private int		mScoreSum;
	private int		mMaxWinCount;
	private int		mMaxScoreSum;

	public MainMenuPage(int x, int y, int w, int h) {
		super(x, y, w, h);
		AddChild(new MainMenuLayer(x, y + 100, w, h-100, this));
	}
	
	public void onSetParentComplete(BaseObject parent) {
		
		FileManager fm = new FileManager(((BaseGame)GetTopParent()).mActivity);
		byte [] buf;
		// The record is seven 4-byte ints at offsets 0 to 24: win streak, two point counts, best
		// streak, last score, score sum and best score sum.
		int filesize = 28;
		buf = new byte[filesize];

		mLeague = 0;
		mWinCount = 0;
		mMaxWinCount = 0;
		mScoreSum = 0;
		mMaxScoreSum = 0;
		
		// When Read returns anything but 28 bytes, nothing is rewritten, the counters stay zero
		// and the last-score line is not shown.
		if(fm.Read("gamedata.sav", buf, 0, filesize) == filesize) {
			mWinCount = WipiTools.GetIntFromByteArray(buf, 0);
			int point1 = WipiTools.GetIntFromByteArray(buf, 4);
			int point2 = WipiTools.GetIntFromByteArray(buf, 8);
			
			int score = WipiTools.GetIntFromByteArray(buf, 16);
			mScoreSum = WipiTools.GetIntFromByteArray(buf, 20);

			//4점이상이고 두점차이 이상이면 이김
			if (point1 >= 4 && point1 - point2 >= 2) {
				mWinCount ++;
				mScoreSum += score;
			} else if (point1 != 0 || point2 != 0) {
				mWinCount = 0;
				mScoreSum = 0;
				score = 0;
			} 				
			
			mMaxWinCount = WipiTools.GetIntFromByteArray(buf, 12);
			if (mMaxWinCount < mWinCount) {
				mMaxWinCount = mWinCount;
			}

			mMaxScoreSum = WipiTools.GetIntFromByteArray(buf, 24);
			if (mMaxScoreSum < mScoreSum) {
				mMaxScoreSum = mScoreSum;
			}
	
			WipiTools.IntToByteArray(buf, mWinCount, 0);
			// Zeroing both point fields marks the match as settled, so a later visit takes the 0-0
			// path and does not count it again.
			WipiTools.IntToByteArray(buf, 0, 4);
			WipiTools.IntToByteArray(buf, 0, 8);
			WipiTools.IntToByteArray(buf, mMaxWinCount, 12);		
			WipiTools.IntToByteArray(buf, score, 16);
			WipiTools.IntToByteArray(buf, mScoreSum, 20);
			WipiTools.IntToByteArray(buf, mMaxScoreSum, 24);
			
			fm.Write("gamedata.sav", buf, 0, filesize);

			AddChild(new TextLine(0, 100, 1280, 100, "마지막판 점수 : " + score + "점", 48, 0xffffff, 50));
		}
		AddChild(new TextLine(0, 300, 1280, 200, mWinCount+"연승, " + mScoreSum + "점", 48, 0xffffff, 100));
		AddChild(new TextLine(0, 500, 1280, 100, "최고 " + mMaxWinCount + "연승, " + mMaxScoreSum + "점", 48, 0xffffff, 50));
		fm.Release();
		
		// A maximum of 3 gives bar values 0..3, matching the four names in Draw's switch. Each
		// change is stored in mStage.
		int maxvalue = 3;
		DragBar dragbar = new DragBar(290, 100, 500, "배경", maxvalue, new DragBarListener() {
			public void onDragBarChange(DragBar db, int v) {
				mStage = v;
			}
		});
		AddChild(dragbar);
		
		super.onSetParentComplete(parent);
	}
	
	public void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();

		gl2ddraw.SetColor(0x000000);
		gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);

		String stagename = "";
		// An mStage outside 0..3 leaves the name empty.
		switch(mStage)
		{
		case 0: stagename = "산토리니"; break;
		case 1: stagename = "버섯마을"; break;
		case 2: stagename = "아시아타운"; break;
		case 3: stagename = "쿠키마을"; break;
		}
		      
		gl2ddraw.SetColor(0xffffff);
		gl2ddraw.DrawString(stagename, 940, 100, 36);
		
		super.Draw(gl2ddraw);
	}

	public void onButtonTouch(Button b) {
		// The button's tag doubles as the timer id, so onTimer knows which mode to start.
		int timerid = b.GetUserData();

		DeleteChild();
		
		AddTimer(100, timerid, this);
		AddChild(new TextLine(0, 300, 1280, 200, "로드중", 48, 0xffffff, 130));
	}

	public void onTimer(Timer t, int timerid) {
		switch(timerid) {
			// Both cases pass the same arguments except the boolean, which is false here and true
			// for BUTTON_6. The win streak, chosen stage and mLeague (which stays 0) are passed
			// along.
			case MainMenuLayer.BUTTON_5:
				{
					XYWHi xywhi = GetParent().GetScreenXYWHi();
					GameStage gs = new GameStage(xywhi.X, xywhi.Y, xywhi.W, xywhi.H, 0, false, mWinCount, mStage, mLeague);
					gs.onChangeSetup(1, 1, 0);
					gs.PlayBGM();
					GetParent().AddChild(gs);
					Release();
				}
				break;
			case MainMenuLayer.BUTTON_6:
				{
					XYWHi xywhi = GetParent().GetScreenXYWHi();
					GameStage gs = new GameStage(xywhi.X, xywhi.Y, xywhi.W, xywhi.H, 0, true, mWinCount, mStage, mLeague);
					gs.onChangeSetup(1, 1, 0);
					gs.PlayBGM();
					GetParent().AddChild(gs);
					Release();
				}
				break;
		}
	}
}
