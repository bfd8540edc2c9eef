/*
 * Shows a quest-progress badge that slides in from the left whenever the quest number or its
 * progress count changes, pauses, then slides back out. checkQuest must be polled to detect a
 * change, and it restarts the animation through set(). Each draw call then advances a small state
 * machine in iQuestIconShow by one step: 1 slides in, 2 holds, 3 slides out and 0 hides, so all
 * timings are counted in draw calls. While the badge is visible, the icon is drawn with either a
 * "(count/total)" label or a completion image centred beneath it.
 */
package com.alrevio.aceoftennis.page.menu.quest;

import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import global.GlobalImageBase;

import tools.StaticNumber;
import tools.StaticPhoneData;

public class QuestAcheiveShow
{
	/**
	 * Shared quest state that is read on every frame. release() clears it, and after that
	 * checkQuest does nothing.
	 */
	private QuestData		mQuestData	= QuestData.getInstance();

	/**
	 * Last quest number and count seen, compared with QuestData to detect a change.
	 */
	private int				iQuestNumber, iQuestCount;
	private int				iQuestIconShow, iQuestIconX, iQuestIconY, iQuestFrame;

	public QuestAcheiveShow()
	{

	}

	public void release()
	{
		mQuestData = null;
	}

	public void set()
	{
		iQuestIconShow = 1;
		// Starts just past the left edge, since the icon is 162 px wide, at the fixed height 600.
		// State 1 begins the slide-in.
		iQuestIconX = -180;
		iQuestIconY = 600;
	}

	public void checkQuest()
	{
		// 퀘스트 번호나 진행 수가 바뀌면 아이콘을 다시 띄운다.
		if (mQuestData != null && mQuestData.getCount() > 0)
		{
			// A zero count never shows the badge. A change in either value restarts the animation,
			// even in the middle of a slide.
			if (iQuestNumber != mQuestData.getQuestNum() || mQuestData.getCount() != iQuestCount)
			{
				iQuestNumber = mQuestData.getQuestNum();
				iQuestCount = mQuestData.getCount();
				set();
			}
		}
	}

	public void draw(Gl2dDraw gl2d)
	{
		int iTemp;

		// 슬라이딩 나오고..
		if(iQuestIconShow == 1)
		{
			// Eases toward a target x of 30% of the screen width plus 20 by a third of the
			// remaining distance. For example, mDrawX 720 gives a target of 236, and from -180 the
			// steps are 138, then 92, and so on. Integer division makes the step 0 once x is
			// within 2 px, which ends the slide.
			iTemp = (((int) (StaticPhoneData.mDrawX * 0.3f)) + 20 - iQuestIconX) / 3;
			iQuestIconX += iTemp;

			if(iTemp == 0)
			{
				iQuestIconShow = 2;
				iQuestFrame = 0;
			}
		}
		else if (iQuestIconShow == 2)
		{
			iQuestFrame++;

			// Holds for 31 draw calls before sliding out.
			if (iQuestFrame > 30)
				iQuestIconShow = 3;
		}
		else if (iQuestIconShow == 3)
		{
			// Eases back toward x = -230, 50 px past the start, so the badge is off-screen before
			// it is hidden.
			iTemp = (iQuestIconX + 180 + 50) / 3;
			iQuestIconX -= iTemp;

			if (iTemp == 0)
				iQuestIconShow = 0;
		}

		if(iQuestIconShow > 0)
		{
			gl2d.DrawImageScale(GlobalImageMenu.ImgMainMenu[7], iQuestIconX, iQuestIconY, 162.0f, 146.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
			drawNumber(gl2d);
		}

	}

	public void drawNumber(Gl2dDraw gl2d)
	{
		boolean bCoin = mQuestData.isCoinQuest();
		// Coin quests use the smaller number size.
		int size = 150;

		if (bCoin)
			size = 100;

		int iCount = mQuestData.getCount();
		int iTotal = mQuestData.getTotalCount();

		// A finished quest shows the completion image instead of the fraction.
		if (iCount == iTotal)
		{
			drawComplete(gl2d);
		}
		else
		{
			int width = 0;
			int totalX = 0, startX = 0, posX = 0, posY = 0;

			// Measures the whole label in the same order it is drawn so it can be centred. These
			// pieces must stay in step with the draw calls below.
			width += StaticNumber.GetImageWidth(gl2d, GlobalImageBase.ImgNumberQuest[12], size);
			width += StaticNumber.GetNumberCommaWidth(gl2d, iCount, GlobalImageBase.ImgNumberQuest, GlobalImageBase.ImgNumberQuest[10], size, 0);
			width += StaticNumber.GetImageWidth(gl2d, GlobalImageBase.ImgNumberQuest[11], size);
			width += StaticNumber.GetNumberCommaWidth(gl2d, iTotal, GlobalImageBase.ImgNumberQuest, GlobalImageBase.ImgNumberQuest[10], size, 0);
			width += StaticNumber.GetImageWidth(gl2d, GlobalImageBase.ImgNumberQuest[13], size);

			// Centre of the 162 px icon. The label sits 2 px below the icon's 146 px bottom.
			totalX = iQuestIconX + (162 / 2);
			startX = totalX - width / 2;
			posX = startX;
			posY = iQuestIconY + 146 + 2;

			// print (
			StaticNumber.DrawImage(gl2d, GlobalImageBase.ImgNumberQuest[12], posX, posY, 0, size);
			posX += StaticNumber.GetImageWidth(gl2d, GlobalImageBase.ImgNumberQuest[12], size);

			// print count
			StaticNumber.DrawNumberCommaImage(gl2d, iCount, GlobalImageBase.ImgNumberQuest, GlobalImageBase.ImgNumberQuest[10], posX, posY, 0, size, 0);
			posX += StaticNumber.GetNumberCommaWidth(gl2d, iCount, GlobalImageBase.ImgNumberQuest, GlobalImageBase.ImgNumberQuest[10], size, 0);

			// print / (slash)
			StaticNumber.DrawImage(gl2d, GlobalImageBase.ImgNumberQuest[11], posX, posY, 0, size);
			posX += StaticNumber.GetImageWidth(gl2d, GlobalImageBase.ImgNumberQuest[11], size);

			// print total
			StaticNumber.DrawNumberCommaImage(gl2d, iTotal, GlobalImageBase.ImgNumberQuest, GlobalImageBase.ImgNumberQuest[10], posX, posY, 0, size, 0);
			posX += StaticNumber.GetNumberCommaWidth(gl2d, iTotal, GlobalImageBase.ImgNumberQuest, GlobalImageBase.ImgNumberQuest[10], size, 0);

			// print )
			StaticNumber.DrawImage(gl2d, GlobalImageBase.ImgNumberQuest[13], posX, posY, 0, size);
		}
	}

	public void drawComplete(Gl2dDraw gl2d)
	{
		// Uses the same anchor point as the fraction label.
		gl2d.DrawImageScale(GlobalImageMenu.ImgQuest[5], iQuestIconX + (162 / 2), iQuestIconY + 146 + 2, 128.0f, 25.0f, 17, 0.0f, 0.0f, 9999.0f, 9999.0f);
	}
}
