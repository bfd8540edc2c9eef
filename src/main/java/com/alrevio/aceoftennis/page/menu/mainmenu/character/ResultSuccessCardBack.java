/*
 * Draws eight copies of one image behind the success card, 45 degrees apart, as a slowly turning
 * burst. Step adds 0.6 to a float frame on each call; Draw sets the starting angle at 2 degrees
 * per whole frame.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

class ResultSuccessCardBack extends BaseObject 
{
	private float nFloatFrame;
	private int nFrame;

	public ResultSuccessCardBack(int x, int y, int w, int h) 
	{
		super(x, y, w, h);
	}
	
	@Override
	public synchronized int Step()
	{
		int nTemp = (int) nFloatFrame;
		nFloatFrame += 0.6f;
		nFrame = (int) nFloatFrame;
		// The base Step runs only when the whole part changes: going from 0.6 to 1.2 calls it, and
		// going from 0.0 to 0.6 returns 0 instead.
		if(nTemp == nFrame)
		{
			return 0;
		}
		
		return super.Step();
	}
	
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWHi xywh = GetScreenXYWHi();
		int rot = nFrame * 2;
		
		GlobalImageMenu.ImgCharacterUpgradeResult[11].SetHotspot(0, 64, 0);
		for(int i=0; i<8; i++)
		{	
			gl2ddraw.SetRotate(rot);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgCharacterUpgradeResult[11], 
									xywh.X + 511 + 134, xywh.Y + 199 + 184, 
									493, 
									152, 
									36, 0,0,9999,9999);
			gl2ddraw.ResetRotate();
		
			rot += 45;
		}
		
		super.Draw(gl2ddraw);
	}
}
