/*
 * Models a swing-power gauge that cycles each frame between 0 and MAXGAUGE until it is locked,
 * then draws it as a frame, a fill that rises from the bottom, a lightning icon and, when locked
 * at full power, a lock icon. mGaugeReal holds the continuous level, and mGauge holds its integer
 * value for the power getters and Lerp. The mirror flag flips the images and places them to the
 * left of the anchor x.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class ServiceGauge extends GamePhysicsObject
{
	/**
	 * Direction of travel. Clear sets it to UPDOWN_UP.
	 */
	private int mUpDown;
	private float mGaugeReal;
	private int mGauge;
	private boolean mIsLock;
	private boolean mMirror;
	
	private final static int UPDOWN_UP = 0;
	private final static int UPDOWN_DOWN = 1;
	private final static int MAXGAUGE = 15;
	
	public ServiceGauge(int user_data, float x, float y, float z, boolean mirror)
	{
		super(user_data, x, y, z, 0, 0, 0);
		mMirror = mirror;
	}
	
	@Override
	public void Clear()
	{
		mGauge = 0;
		mGaugeReal = 0;
		mUpDown = 0;
		mIsLock = false;
		super.Clear();
	}
	
	@Override
	public void Step()
	{
		if (!mIsLock)
		{
			if (mUpDown == UPDOWN_UP)
			{
				// rises quickly at first and slows down near the top, then wraps to zero
				mGaugeReal += 1.0 - 0.95f * Math.pow(mGaugeReal, 3) / Math.pow(MAXGAUGE, 3);
				if (mGaugeReal > MAXGAUGE)
				{
					mGaugeReal = 0;
				}
			}
			else
			{
				// In the down direction the level drops by one per frame and wraps from below 0
				// back up to 15.
				mGaugeReal--;
				if (mGaugeReal < 0)
				{
					mGaugeReal = MAXGAUGE;
				}
			}
			// Levels above 14 count as full, so 14.3 gives 15 and 13.9 gives 13. Lerp reaches 1
			// only while the level is above 14.
			mGauge = mGaugeReal > MAXGAUGE - 1 ? MAXGAUGE : (int)mGaugeReal;
		}
		super.Step();
	}
	
	public void DrawServiceGauge(Gl2dDraw gl2ddraw)
	{
		float x, y, w, h;
		float scale = 0.2f;
		if (mMirror)
		{
			gl2ddraw.SetFlipH();
		}
		
		//----- 테투리
		w = 147 * scale;
		h = 283 * scale;
		x = mMirror == false ? mPosition.x : mPosition.x - w;
		y = mPosition.y;
		Gl2dImage img = GlobalImage.ImgServiceGauge[0];
		img.SetZ(mPosition.z);
		gl2ddraw.DrawImageScale(img, x, y, w, h, 0, 0, 0, 1e08f, 1e08f);
		
		//----- 게이지
		w = 129 * scale;
		// The fill height is proportional to the level. Shifting y by the unfilled height anchors
		// the fill at the bottom, so it grows upward.
		h = (211 * mGaugeReal * scale) / MAXGAUGE;
		x = mMirror == false ? mPosition.x + (8 * scale) : mPosition.x - (8 * scale) - w;
		y = mPosition.y + (65 * scale) + ((211 * scale) - h);
		img = GlobalImage.ImgServiceGauge[1];
		img.SetZ(mPosition.z);
		// The two texture arguments use the same fill ratio as the height, 256·g/15.
		gl2ddraw.DrawImageScale(img, x, y, w, h, 0, 0, (256-256*mGaugeReal/MAXGAUGE), 1e08f, 256*mGaugeReal/MAXGAUGE);
	
		//----- 번개
		w = 98 * scale;
		h = 97 * scale;
		x = mMirror == false ? mPosition.x + (50 * scale) : mPosition.x - (50 * scale) - w;
		y = mPosition.y;
		// The lit lightning image appears only when mGauge is exactly MAXGAUGE.
		if (Lerp() == 1.0f)
		{
			img = GlobalImage.ImgServiceGauge[3];
			
		}
		else
		{
			img = GlobalImage.ImgServiceGauge[2];
		}
		img.SetZ(mPosition.z);
		gl2ddraw.DrawImageScale(img, x, y, w, h, 0, 0, 0, 1e08f, 1e08f);
		
		gl2ddraw.ResetFlipH();
	
		if (mIsLock && Lerp() == 1)
		{
			//----- 자물쇠
			w = 68 * scale;
			h = 28 * scale;
			x = mMirror == false ? mPosition.x + (98 * scale) : mPosition.x - (98 * scale);
			y = mPosition.y + (50 * scale);
			img = GlobalImage.ImgServiceGauge[4];
			img.SetZ(mPosition.z);
			gl2ddraw.DrawImageScale(img, x, y, w, h, 48, 0, 0, 1e08f, 1e08f);
		}
	}
	
	public void SetLock(boolean is_lock)
	{
		mIsLock = is_lock;
	}
	
	public float Lerp()
	{
		return (float)mGauge / MAXGAUGE;
	}

	/**
	 * This sets only the integer power. The next unlocked Step overwrites it from mGaugeReal.
	 */
	public void SetPower(int i)
	{
		mGauge = i;
	}
	
	public int GetPower()
	{
		return mGauge;
	}
	
	
}
