/*
 * A vertical HP gauge redrawn from a character's CHARA_HP and CHARA_MaxHP. The fill rises from the
 * bottom inside a 2-pixel border. When HP differs from the last drawn value, the bar flashes and
 * spawns three particles at the top of the fill.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class UI_HPBar extends DynamicObject
{
	private Character mChara;
	private float mPrevHP;

	public UI_HPBar(Character iChara, float x, float y, float w, float h)
	{
		super(x, y, w, h);
		mChara = iChara;
		// Seeding mPrevHP with the current HP prevents a flash on the first draw.
		if(mChara != null)
			mPrevHP = mChara.CHARA_HP;
	}


	public synchronized void DynamicDraw(Gl2dDraw iGl2dDraw)
	{
		XYWH xywh = GetScreenXYWH();
		if(mChara != null)
		{
			float fCharaHP = mChara.CHARA_HP;
			float fCharaMaxHP = mChara.CHARA_MaxHP;

			float fBarHeight = (xywh.H - 4);
			// With H = 104 the bar is 100 tall, and at 30 of 100 HP the fill is 30 tall, starting
			// 70 below the inner top.
			float fHeight = fBarHeight * fCharaHP / fCharaMaxHP;

			// flash and spawn particles when HP changed
			if(mPrevHP != fCharaHP)
			{
				SetDynamicColorAdd(0, 10, 2, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0);
				for(int i = 0; i < 3; ++i)
					AddChild(new Particle2D(((GameStage)GetParent()), xywh.HalfW, 2 + fBarHeight - fHeight, 25, 25, 0.15f));
				mPrevHP = fCharaHP;
			}
			iGl2dDraw.EnableColorAdd(false);
			iGl2dDraw.DrawImageScale(GlobalImage.Interface[7][10], xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0, 0, 1E08f, 1E08f);
			iGl2dDraw.EnableColorAdd(true);
			// The offset argument is 496 times the missing HP fraction. At 30% HP it is 347.2, and
			// at full HP it is 0.
			iGl2dDraw.DrawImageScale(GlobalImage.Interface[7][9], 2.0f + xywh.X , 2.0f + xywh.Y + fBarHeight - fHeight, xywh.W - 4,
				 fHeight, 0, 0, 496 - (496 * fCharaHP/fCharaMaxHP), 1E08f, 1E08f);
		}
		super.DynamicDraw(iGl2dDraw);
	}

}
