package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

/**
 * A vertical scroller: the children are shifted by -mScrollPos, and a drag leaves a speed that
 * decays in Step.
 */
public class ScrollObject extends DynamicObject
{
	/** scroll position */
	private float mScrollPos, mScrollMax, mScrollSpeed;
	/** press check */
	private boolean bScrolling, bPressed;

	/**
	 * 	스크롤위치 설정
	 * 	@param pos	스크롤위치
	 */
	public void SetScrollPos(float pos)
	{
		mScrollPos = pos;

		// check scroll range
		mScrollPos = WipiTools.MAX(mScrollPos, 0.0f);
		// Clamps to [0, mScrollMax]; MAX runs first, so a negative mScrollMax would still yield 0.
		mScrollPos = WipiTools.MIN(mScrollPos, mScrollMax);
		// Truncation toward zero gives whole-pixel offsets; for example, 12.7 gives an offset of
		// -12.
		SetOffsetY((int)(-mScrollPos));
	}

	/**
	 * 	스크롤위치 이동
	 * 	@param move	이동 스크롤위치
	 */
	public void MoveScrollPos(float move)
	{
		mScrollPos += move;

		// check scroll range
		mScrollPos = WipiTools.MAX(mScrollPos, 0.f);
		mScrollPos = WipiTools.MIN(mScrollPos, mScrollMax);
		SetOffsetY((int)(-mScrollPos));		// text y-offset
	}

	/**
	 * 	스크롤위치 얻기
	 * 	@return 스크롤위치
	 */
	public float GetScrollPos()
	{
		return mScrollPos;
	}

	/**
	 * 	스크롤최대치 설정
	 * 	@param scrollmax	스크롤최대치
	 */
	public void SetScrollMax(float scrollmax)
	{
		mScrollMax = scrollmax;
		// Content shorter than the view gives a negative value, which is clamped so scrolling
		// stays locked at 0.
		if (mScrollMax < 0)		// 스크롤이 필요하지 않을 경우(사각형보다 사이즈가 작을 경우)
			mScrollMax = 0;
	}

	/**
	 * 	스크롤최대치 얻기
	 * 	@return 스크롤최대치
	 */
	public float GetScrollMax()
	{
		return mScrollMax;
	}

	/**
	 * 	스크롤버튼 눌림상태 얻기
	 * 	@return 스크롤버튼 눌림상태
	 */
	public boolean GetPressed()
	{
		return bPressed;
	}
	
	/**
	 * 	텍스트 스크롤상태 얻기
	 * 	@return 텍스트 스크롤상태
	 */
	public boolean GetScrolling()
	{
		return bScrolling;
	}
	
	/**
	 * 	스크롤속도 얻기
	 * 	@return	스크롤속도
	 */
	public float GetScrollSpeed()
	{
		return mScrollSpeed;
	}
	
	/**
	 * 	Release
	 */
	@Override
	public void Release()
	{
		mScrollPos = 0;
		mScrollMax = 0;
		mScrollSpeed = 0;
		bScrolling = false;
		bPressed = false;
		super.Release();
	}
	
	/**
	 * 	Update Step
	 */
	@Override
	public int Step()
	{
		// scroll
		if (!bPressed)
			MoveScrollPos(mScrollSpeed);
		// Each frame the speed loses a quarter and then 0.2 toward zero, so it reaches exactly 0.
		// Example: 10 becomes 7.3, then about 5.28.
		if (mScrollSpeed != 0)
		{
			// speed adjust
			mScrollSpeed -= mScrollSpeed / 4;
			// speed stop
			if (mScrollSpeed > 0)
			{
				mScrollSpeed -= 0.2f;
				if (mScrollSpeed < 0)
					mScrollSpeed = 0;
			}
			if (mScrollSpeed < 0)
			{
				mScrollSpeed += 0.2f;
				if (mScrollSpeed > 0)
					mScrollSpeed = 0;
			}
		}

		super.Step();
		return 0;
	}
	
	/**
	 * 	Scroll Object Dynamic Draw
	 */
	@Override
	public void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		if (GetVisible())
		{
			super.DynamicDraw(gl2ddraw);

			XYWHi xywh = GetScreenXYWHi();
			
			// draw scroll bar
			DrawScrollBar(gl2ddraw, xywh.X + xywh.W, xywh.Y, 4, xywh.H, 0);
		}
	}
	
	/**
	 * 	Scroll Object Touch
	 */
	@Override
	public int Touch(TouchEvent te)
	{
		int touchret = super.Touch(te);
		// -1 means children did not consume the event. This object then always consumes it,
		// whether or not the touch hit it.
		if (touchret == -1)
		{
			// scroll bar press check
			if (te.mAction == 0)		// down
			{
				if (TouchCheck(te))
				{
					bPressed = true;
					return -1;
				}
			}
			// scroll bar drag check
			else if (te.mAction == 1)		// up
			{
				bPressed = false;
				bScrolling = false;
			}
			else if (te.mAction == 2)		// move
			{
				if (bPressed)
				{
					bScrolling = true;
					// The finger delta is both applied now and kept as the fling speed for Step
					// after release.
					mScrollSpeed = te.mPrevY - te.mY;
					MoveScrollPos(mScrollSpeed);
					return -1;
				}
			}
			return -1;
		}
		return touchret;
	}

	/**
	 * 	Scroll Bar Draw
	 * 	@param x	x-position
	 * 	@param y	y-position
	 * 	@param w	width
	 * 	@param h	height
	 * 	@param color	color scheme(0, 1, 2)
	 */
	void DrawScrollBar(Gl2dDraw gl2ddraw, int x, int y, int w, int h, int color)
	{
		float scrollpos = mScrollPos;
		float maxscrollpos = mScrollMax;
		// With a max of 1 or less no bar is drawn, which also keeps the later division by (max -
		// 1) away from zero or negative.
		if (maxscrollpos <= 1.0f || maxscrollpos <= 0) return;
		
		XYWHi xywh = GetScreenXYWHi();
		// Thumb height is view/(view+max) of the track. Example: view 100, max 300 and track 100
		// give 25.
		int barh = (int)(xywh.H * h / (xywh.H + maxscrollpos));
		if (color == 1)
			gl2ddraw.SetColor(0x6B5D08);
		else if (color == 2)
			gl2ddraw.SetColor(0x085D08);
		else
			gl2ddraw.SetColor(0xFF754A);
		gl2ddraw.FillRect(x, y, w, h);
		if (color == 1)
			gl2ddraw.SetColor(0x7B7508);
		else if (color == 2)
			gl2ddraw.SetColor(0x087D18);
		else
			gl2ddraw.SetColor(0xB62B00);
		gl2ddraw.FillRect(x + 1, y + 1, w - 2, h - 2);
		if (color == 1)
			gl2ddraw.SetColor(0xCEC708);
		else if (color == 2)
			gl2ddraw.SetColor(0x08E729);
		else
			gl2ddraw.SetColor(0xFFD4C7);
		// The thumb top runs from 0 to h-2-barh as the position goes from 0 to max-1, so at the
		// full max it overshoots slightly.
		gl2ddraw.FillRect(x + 1, y + 1 + (int)((h - 2 - barh) * scrollpos / (maxscrollpos - 1.0f)), w - 2, barh);
	}
}
