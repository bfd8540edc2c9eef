/*
 * Draws the inherited dark backdrop across the whole screen by switching the top-level game to its
 * full surface before the base drawing and back to its rate surface afterwards.
 */
package com.alrevio.aceoftennis.page.global;

import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.main.MainGame;

import tools.BaseDarkBackground;

public class GlobalDarkBackground extends BaseDarkBackground
{
	private final String LOG_TAG = "GlobalDarkBackground";
	
	public GlobalDarkBackground(int alpah)
	{
		super(alpah);
	}

	@Override
	public synchronized void Draw(Gl2dDraw canvas)
	{
		((MainGame) GetTopParent()).setFullSurface();
		super.Draw(canvas);
		((MainGame) GetTopParent()).setRateSurface();
	}
}
