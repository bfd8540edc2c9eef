/*
 * Draws a selectable prize box on the result screen whose image depends on its level and whether
 * it is open, and forwards presses on it to a listener. Like a prize, it fades in on creation, and
 * Delete fades it out over ten steps before Step releases it. Release clears the listener, so a
 * released box no longer reports touches.
 */
package com.solmerex.smashpangpang2.gameresult;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class PrizeBox extends DynamicObject
{
	private boolean					mIsOpen;
	private boolean					mSelected;
	private int						mBoxType;
	private int						mDeleteCountdown;
	
	private PrizeBoxListener		mListener;
		
	public final static int	W = 270;
	public final static int	H = 231;
	
	public final static int	BOXTYPE_LV01 = 0;
	public final static int	BOXTYPE_LV02 = 1;
	public final static int	BOXTYPE_LV03 = 2;
	public final static int	BOXTYPE_LV04 = 3;
	public final static int	BOXTYPE_LV05 = 4;
	public final static int	BOXTYPE_LV06 = 5;
	
	public PrizeBox(int boxtype, float x, float y, PrizeBoxListener listener)
	{
		super(x-(W/2), y-(H/2), W, H);
		
		SetUserData(30003);
		
		mBoxType = boxtype;
		
		mIsOpen = false;
		mSelected = false;
		
		mListener = listener;
		
		// -1 means no deletion is pending; only Delete sets a positive countdown.
		mDeleteCountdown = -1;
		
		SetDynamicAlpha(0, 10, 0, 0, 0, 0, 255);
	}
	
	@Override
	public void Release()
	{
		mListener = null;
		
		super.Release();
	}
	
	
	public void Open()
	{
		mIsOpen = true;
	}
	
	public void Close()
	{
		mIsOpen = false;
	}
	
	public boolean IsOpen()
	{
		return mIsOpen;
	}
	
	
	public void Select()
	{
		mSelected = true;
	}
	
	public boolean IsSelected()
	{
		return mSelected;
	}
	
	
	public void Delete()
	{
		mDeleteCountdown = 10;
		
		SetDynamicAlpha(0, mDeleteCountdown, 0, 0, 0, GetAlpha(), 0);
	}
	
	
	@Override
	public synchronized int Step()
	{
		if (mDeleteCountdown > 0)
		{
			mDeleteCountdown--;
			
			if (mDeleteCountdown <= 0)
			{
				Release();
				
				return 0;
			}
		}
		
		return super.Step();
	}

	@Override
	public  synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();

		// Each level has a closed image followed by an open one, so BOXTYPE_LV03 (2) when open
		// uses 9 + 4 + 1 = 14.
		int index = 9 + (mBoxType * 2) + (mIsOpen == true ? 1 : 0);
		
		// both images are anchored at the bottom edge of the closed box
		if (mIsOpen == true)
		{
			// The open image is drawn larger than the closed box's W by H.
			gl2ddraw.DrawImageScale(GlobalImage.Interface[3][index], xywh.X, xywh.Y+H, 334, 289, 6, 0, 0, 100000000, 100000000);
		}
		else
		{
			gl2ddraw.DrawImageScale(GlobalImage.Interface[3][index], xywh.X, xywh.Y+H, W, H, 6, 0, 0, 100000000, 100000000);
		}
		
		super.DynamicDraw(gl2ddraw);
	}
	
	
	@Override
	public int Touch(TouchEvent te)
	{
		int ret = 0;
		
		// A press inside the box goes only to the listener and is not passed to the base handler;
		// every other touch falls through to it.
		if (te.mAction == 0)
		{
			if (TouchCheck(te) == true)
			{
				if (mListener != null)
				{
					mListener.onPrizeBoxTouch(this);
				}
				
				return 0;
			}
		}
		
		ret = super.Touch(te);
		
		return ret;
	}
	
	
}
