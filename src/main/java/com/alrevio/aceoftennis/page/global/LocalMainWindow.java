/*
 * Window that draws its own dark backdrop across the whole screen before its contents, plays the
 * select sound on close, and rescales touches with MainGame.setRateScreenTouch before the base
 * window handles them.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainGame;

import global.GlobalBaseWindow;

import tools.BaseDarkBackground;

public class LocalMainWindow extends GlobalBaseWindow
{
	private BaseDarkBackground mBackground = new BaseDarkBackground(180);

	public LocalMainWindow(int x, int y, int w, int h, int nIconX, int nIconY, int nIconW, int nIconH)
	{
		super(x, y, w, h, nIconX, nIconY, nIconW, nIconH, true, true, true, null);
	}

	@Override
	public void Release()
	{
		// The backdrop is released before the base window and nulled, so Draw skips it afterwards.
		if (mBackground != null)
		{
			mBackground.Release();
			mBackground = null;
		}
		
		super.Release();
	}
	
	@Override
	public void closeWindow()
	{
		GlobalSoundMenu.playSound(R.raw.menu_select);
		super.closeWindow();
	}

	@Override
	public synchronized void Draw(Gl2dDraw canvas)
	{
		((MainGame) GetTopParent()).setFullSurface();

		if (mBackground != null)
		{
			XYWHi xywh = GetTopParent().GetScreenXYWHi();
			mBackground.draw(canvas, xywh.X, xywh.Y, xywh.W, xywh.H, GetFrame());
		}

		((MainGame) GetTopParent()).setRateSurface();

		// Contents draw after the switch back to the rate surface, so only the backdrop covers the
		// full screen.
		super.Draw(canvas);
	}

	@Override
	public int Touch(TouchEvent te)
	{
		MainGame.setRateScreenTouch(te);
		
		return super.Touch(te);
	}
}
