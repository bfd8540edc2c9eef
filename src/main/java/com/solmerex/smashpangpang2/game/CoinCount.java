/*
 * Draws a coin counter on screen: an animated coin icon followed by the count as digits. The group
 * is centred on the object's screen X. The icon is drawn directly through Gl2dDraw, and the digits
 * are queued into the parent GameStage's vertex package 6.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class CoinCount extends DynamicObject
{
	private int mCount = 0;

	public CoinCount( float x, float y )
	{
		super(x, y, 1, 1);
	}
	public void SetCount( int count )
	{
		mCount = count;
	}
	synchronized public void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH screenxywh = GetScreenXYWH();
		int nsize = 40;
		float fIconScale = 0.25f;
		// Shown icon width is 153 × 0.25 = 38.25.
		float fIconWidth = 153*fIconScale;
		float fNumberWidth = gl2ddraw.GetImageNumberWidth(mCount, GlobalImage.Number[3], nsize);
		// Left edge of the icon+number group, so that the pair is centred on X.
		float posx = screenxywh.X-fNumberWidth/2-fIconWidth/2;
		// coin icon animation: 7 frames on a 4-column sheet of 153x143 cells
		int frame = GetFrame()%7;
		// Picks a cell from the sheet: frame 5 gives column 5%4 = 1 and row 5/4 = 1, which is
		// source (153, 143).
		gl2ddraw.DrawImageScale(GlobalImage.Object_Game[0], posx+fIconWidth/2+23*fIconScale, screenxywh.Y-16*fIconScale, 153*fIconScale, 143*fIconScale, 48, frame%4*153, frame/4*143, 153, 143);
		// Casting a null parent yields null, which the check below handles; the digits are skipped
		// then.
		GameStage gamestage = (GameStage)GetParent();
		if( gamestage != null )
		{
			VertexPackage vp = gamestage.GetVertexPackage( 6 );
			if( vp != null )
			{
				// Digits start just to the right of the icon at a scale of 0.4.
				vp.PutNumber(mCount, posx+fIconWidth, screenxywh.Y, 0, 36, nsize/100f, nsize/100f, 0xFFFFFF, gl2ddraw.mA, 2, 19);
			}
		}
		super.DynamicDraw(gl2ddraw);
	}
}
