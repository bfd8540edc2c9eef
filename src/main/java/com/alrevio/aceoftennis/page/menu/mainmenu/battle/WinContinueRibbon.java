/*
 * Builds a win-streak ribbon from fixed children at positions relative to its own corner: a
 * background filling the given size, a label image, and win_count drawn as image digits.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

import com.solmerex.base.BaseObject;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import global.GlobalImageBase;

import tools.BaseImage;
import tools.BaseNumber;

public class WinContinueRibbon extends BaseObject {

	public WinContinueRibbon(int x, int y, int w, int h, int win_count) {
		super(x, y, w, h);

		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgBattleReady[5], 0, 0, w, h, 0);
		AddChild(mImg);
		
		BaseImage mImg1 = new BaseImage(GlobalImageMenu.ImgBattleReady[6], 124, 23, 126, 37, 0);
		AddChild(mImg1);
		
		BaseNumber mNumber = new BaseNumber(win_count, GlobalImageBase.ImgNumberWinCount, 114, 41, 40, 100);
		AddChild(mNumber);
	}

}
