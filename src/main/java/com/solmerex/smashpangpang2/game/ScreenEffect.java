/*
 * Draws full-screen overlay effects chosen by a type code stored as user data: 20101 is a
 * translucent black fill over 1280x800, and 20100 is one effect image drawn mirrored into all four
 * quarters. Step counts frames and releases the effect at mMaxFrame, and Draw fades it out over
 * its last ten frames.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class ScreenEffect extends BaseObject
{
	private int mFrame;
	private int mIdx;
	private float mX;
	private float mY;
	private float mSpeed;
	private float mAngle;
	private int mMaxFrame;
	private int mNum;

	public ScreenEffect(int ScreenEffect_type, float parentscreen_x, float parentscreen_y, int maxframe)
	{
		super(parentscreen_x, parentscreen_y, 1.0f, 1.0f);
		Set(ScreenEffect_type, parentscreen_x, parentscreen_y, maxframe,0);
	}
	
	public ScreenEffect(int ScreenEffect_type, float parentscreen_x, float parentscreen_y, int maxframe, int num)
	{
		super(parentscreen_x, parentscreen_y, 1.0f, 1.0f);
		Set(ScreenEffect_type, parentscreen_x, parentscreen_y, maxframe, num);
	}

	/**
	 * Resets the frame counter, so a reused object restarts its lifetime and fade; the type is
	 * kept in user data and read back in Draw.
	 */
	public void Set(int ScreenEffect_type, float parentscreen_x, float parentscreen_y, int maxframe,int num)
	{	
		SetUserData(ScreenEffect_type);
		SetDrawDepth(-1f);
		mIdx = 0;
		mX = 0;
		mY = 0;
		mSpeed = 70;
		mFrame = 0;
		mMaxFrame = maxframe;
		mNum = num;
	}

	@Override
	public synchronized int Step()
	{
		// a max frame of -1 keeps the effect alive until released elsewhere
		if (mMaxFrame != -1 && mFrame >= mMaxFrame)
		{
			// Release does not return early, so the frame count and base Step still run on the
			// releasing frame.
			Release();
		}
		mFrame++;
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		int alpha = 255;
		int ScreenEffect = GetUserData();
		// With mMaxFrame 30 and mFrame 25, alpha becomes (5 * 255) / 10 = 127; at mFrame 30 it
		// reaches 0.
		if (mMaxFrame != -1 && mFrame > mMaxFrame - 10)
		{
			alpha = ((mMaxFrame - mFrame) * alpha) / 10;
			gl2ddraw.SetAlpha(alpha);
		}
		float x = xywh.X;
		float y = xywh.Y;
		int anchor = 0;
		gl2ddraw.SetRotate(mAngle);

		switch (ScreenEffect)
		{
			case 20101:
				gl2ddraw.SetColor(0x000000);
				// The fill never exceeds 100 of 255 opacity, and it scales with the fade, so alpha
				// 127 gives 49.
				gl2ddraw.SetAlpha((alpha * 100) / 255);
				gl2ddraw.FillRect(0, 0, 1280, 800);
				break;
			case 20100:
				// Even frames draw at 80% of the current alpha, which makes the corners flicker
				// frame by frame.
				if ((mFrame & 1) == 0)
				{
					gl2ddraw.SetAlpha((int) (alpha * 0.8f));
				}
				// one mirrored quarter image per screen corner
				for (int i = 0; i < 4; i++)
				{
					switch (i)
					{
						case 0:
							x = 0;
							y = 0;
							anchor = 0;
							break;
						case 1:
							x = 1280;
							y = 0;
							anchor = 9;
							gl2ddraw.SetFlipH();
							gl2ddraw.ResetFlipV();
							break;
						case 2:
							x = 0;
							y = 800;
							anchor = 6;
							gl2ddraw.ResetFlipH();
							gl2ddraw.SetFlipV();
							break;
						case 3:
							x = 1280;
							y = 800;
							anchor = 10;
							gl2ddraw.SetFlipH();
							gl2ddraw.SetFlipV();
							break;
					}
					// Each quarter is 640x400. The anchor and flip flags place each copy against
					// its own corner, and mNum selects the image.
					gl2ddraw.DrawImageScale(GlobalImage.Effect[21][mNum], x, y, 640, 400, anchor, 0, 0, 1e08f, 1e08f);
				}
				break;
		}
		// Resetting every state here keeps the flips, rotation and alpha from carrying over into
		// whatever is drawn next.
		gl2ddraw.ResetFlipH();
		gl2ddraw.ResetFlipV();
		gl2ddraw.ResetRotate();
		gl2ddraw.ResetAlpha();
		super.Draw(gl2ddraw);
	}
}
