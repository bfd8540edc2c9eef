/*
 * Board built from four image children, each a quarter of the given size placed in one corner,
 * using entries 0, 7, 8 and 9 of GlobalImageMenu.ImgTagBoard.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.BaseObject;

import tools.BaseImage;

public class LocalBoard extends BaseObject
{
	public LocalBoard(int x, int y, int w, int h)
	{
		super(x, y, w, h);
				
		BaseImage image;
				
		// An odd w or h loses a pixel to integer halving.
		image = new BaseImage(GlobalImageMenu.ImgTagBoard[0], 0, 0, w/2, h/2, 0, 100);			// 좌상단
		AddChild(image);
		image = new BaseImage(GlobalImageMenu.ImgTagBoard[7], w/2, 0, w/2, h/2, 0, 100);		// 우상단
		AddChild(image);
		image = new BaseImage(GlobalImageMenu.ImgTagBoard[8], 0, h/2, w/2, h/2, 0, 100);		// 좌하단
		AddChild(image);
		image = new BaseImage(GlobalImageMenu.ImgTagBoard[9], w/2, h/2, w/2, h/2, 0, 100);		// 우하단
		AddChild(image);
	}
}
