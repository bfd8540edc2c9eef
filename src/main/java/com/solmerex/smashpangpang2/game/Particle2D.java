/*
 * Spawns one short-lived sprite particle with a random scale, spin, lifetime, image and color,
 * sent from its start point toward a random offset point. Each DynamicDraw call counts one frame,
 * adds one or two rotated quads to the stage's vertex package 3, fades the last ten frames and
 * releases the particle once its lifetime ends.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.wipi.WipiRand;

public class Particle2D extends DynamicObject
{
	private int			mFrame;
	private int			mMaxFrame;
	private GameStage		mGameStage;
	private float			mScale;
	private float			mAngle;
	private int			mImageIdx;
	private int			mImageColor;
	private float			mRotateSpeed;

	public Particle2D(GameStage parent, float x, float y)
	{
		super(x, y, 1.0f, 1.0f);
		Init(parent, x, y, 130.0f, 130.0f, 1.0f);
	}

	public Particle2D(GameStage parent, float x, float y, float dist_x, float dist_y)
	{
		super(x, y, 1.0f, 1.0f);
		Init(parent, x, y, dist_x, dist_y, 1.0f);
	}

	public Particle2D(GameStage parent, float x, float y, float dist_x, float dist_y, float maxscale)
	{
		super(x, y, 1.0f, 1.0f);
		Init(parent, x, y, dist_x, dist_y, maxscale);
	}
	
	/**
	 * Every random value is drawn here, so all three constructors differ only in the spread and
	 * scale limits they pass in.
	 */
	private void Init(GameStage parent, float x, float y, float dist_x, float dist_y, float maxscale)
	{
		mGameStage = parent;
		mScale = WipiRand.Randf(0.3f, 2.0f) * maxscale;
		mFrame = 0;
		mAngle = WipiRand.Randf(0f, 360f);
		mRotateSpeed = WipiRand.Randf(-60f, 60f);
		mMaxFrame = WipiRand.Rand(15, 30);
		mImageIdx = WipiRand.Rand(0, 4);
		mImageColor = WipiRand.Rand(0, 0xffffff);
		// The destination is the start plus a random offset within plus or minus dist_x and
		// dist_y, so the default constructor scatters particles up to 130 units each way.
		SetDynamicMove(0, mMaxFrame, 2, 0, 0, x, y,    x+WipiRand.Randf(-dist_x, dist_x), y+WipiRand.Randf(-dist_y, dist_y));
	}

	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		// The post-increment compares the old count, so with mMaxFrame 20 the particle draws on 20
		// calls and releases on the 21st; its last drawn frame has mFrame equal to mMaxFrame and
		// alpha 0.
		if (mFrame++ >= mMaxFrame)
		{
			Release();
		}
		else
		{
			// Only image indices below 2 spin, but the speed still decays for all of them, for
			// example 60 then 57 then 54.15.
			if (mImageIdx < 2)
			{
				mAngle += mRotateSpeed;
			}
			mRotateSpeed *= 0.95f;
			float x = GetScreenX();
			float y = GetScreenY();
			int idx = mImageIdx;
			GameStage gs = mGameStage;
			if (gs != null)
			{
				VertexPackage vp = gs.GetVertexPackage(3);
				if (vp != null)
				{
					// fade out over the last 10 frames
					float alpha = 1f;
					if (mFrame >= mMaxFrame - 10)
					{
						// With mMaxFrame 20, fading starts at mFrame 10 with alpha 1.0, and mFrame
						// 15 gives 5 / 10 = 0.5.
						alpha = (mMaxFrame - mFrame)/10f;
					}
					XYWH xywh = vp.GetTextureOffsetXYWH(8 + idx);
					vp.Put(x, y, 0, 128 * mScale, 128 * mScale, 48,   xywh.X, xywh.Y, xywh.W, xywh.H, mAngle, mImageColor, alpha);
					// The same quad is queued twice on frames where CheckPercent(15) passes, and
					// only for the spinning indices.
					if (idx < 2 && WipiRand.CheckPercent(15))
					{
						vp.Put(x, y, 0, 128 * mScale, 128 * mScale, 48,   xywh.X, xywh.Y, xywh.W, xywh.H, mAngle, mImageColor, alpha);
					}
				}
			}
			super.DynamicDraw(gl2ddraw);
		}
	}
}
