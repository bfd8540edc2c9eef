/*
 * Plays a short level-up burst drawn at a card's centre. For 3 frames it is tinted and shrinks
 * from scale 1.5 to 1, and over 20 frames it drifts 50 px up while alpha falls from 255 to 0. It
 * releases itself on the 20th Step.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class CardLevelUpEffect extends DynamicObject
{
	private int mFrame;
	
	public CardLevelUpEffect(float cx, float cy)
	{
		super(cx, cy, 1f, 1f);
		
		SetDynamicColorAdd(0, 3, 0, 0, 0, 0.3f, 0.3f, 0.3f, 0, 0, 0);
		SetDynamicScale(0, 3, 0, 0, 0, 1.5f, 1.5f, 1f, 1f);
		SetDynamicMove(0, 20, 1, 0, 0, cx, cy, cx, cy - 50);
		SetDynamicAlpha(0, 20, 1, 0, 0, 255, 0);
	}
	
	@Override
	public synchronized int Step()
	{
		++mFrame;
		if (mFrame >= 20)
		{
			Release();
			return 0;
		}
		
		return super.Step();
	}
	
	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		gl2ddraw.DrawImageScale(GlobalImage.Interface[3][44], xywh.X, xywh.Y, 467.2f, 234.40001f, 48, 0, 0, 1E08F, 1E08F);
	}
}
