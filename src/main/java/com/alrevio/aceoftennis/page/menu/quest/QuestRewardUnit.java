/*
 * Builds one list row for a quest reward. The row holds an asset icon, a line of text made from a
 * loaded template with the reward type's name and count, and a thin divider along its bottom.
 */
package com.alrevio.aceoftennis.page.menu.quest;

import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.asset.AssetDraw;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import global.GlobalLoadText;

import tools.BaseImage;
import tools.BaseString;
import tools.BaseTextArea;
import tools.Debug;
import tools.ListUnit;

public class QuestRewardUnit extends ListUnit
{
	private int 	iType, iCount;
	private BaseString mStr;

	public QuestRewardUnit(int type, int count)
	{
		iType = type;
		iCount = count;

		Debug.Log("QUEST", "QuestRewardUnit()type = " + type + ", count = " +count);

		String sTemp = GlobalLoadText.LoadText(13, 0);
		// Fills template placeholder 0 with the type's price-name string and placeholder 1 with
		// the count.
		sTemp = WipiTools.Replace(sTemp, 0, PriceDefine.getString(iType));
		sTemp = WipiTools.Replace(sTemp, 1, iCount);

		mStr = new BaseString(sTemp);
	}

	public void Release()
	{
		if (mStr != null)
		{
			mStr.release();
			mStr = null;
		}

		super.Release();
	}

	public void SetUnit(int x, int y, int w, int h)
	{
		Set(x, y, w, h);
		AddChild(new AssetDraw(50, 0, h, h, iType, iType == 2 ? 120 : 130));
		// The text starts right of the icon and fills the remaining w-150. It reads mStr, so
		// SetUnit must run before Release.
		AddChild(new BaseTextArea(150.0f, 0.0f, w - 150, h, mStr.get(), 48, 0xffffff, 30));
		// Divider 2 px high just above the bottom, inset 2 px on each side.
		AddChild(new BaseImage(GlobalImageMenu.ImgTagBoard[4], 2, h - 2 - 1, w - 4, 2, 0));
	}

}
