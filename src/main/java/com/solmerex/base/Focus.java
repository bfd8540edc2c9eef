/*
 * Dims everything around a moving square spotlight and draws optional top and bottom images at its
 * centre. Each Step eases the focus x, y and size toward their targets. Once all three arrive, the
 * size target flips to 8 above or below the fixed size so the spotlight pulses. After End, the
 * size grows back to three times the larger side and the object releases itself on arrival. Touch
 * sends a hit near the focus point to the listener.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.wipi.WipiTools;

public class Focus extends DynamicObject {

	private float mFocusX;
	private float mFocusXTo;
	private float mFocusY;
	private float mFocusYTo;
	private float mFocusSize;
	private float mFocusSizeFix;
	private float mFocusSizeTo;
	private Gl2dImage mImgTop;
	private Gl2dImage mImgBottom;
	private float mImgScale;
	private FocusListener mListener;
	private boolean mEnd;
	private boolean mEnable;
	
	public Focus( float x , float y , float w , float h , float focusx, float focusy, float focussize, Gl2dImage toplayer , Gl2dImage bottomlayer , float imgscale , FocusListener listener ) {
		super(x, y, w, h);
		mFocusX = focusx;
		mFocusXTo = focusx;
		mFocusY = focusy;
		mFocusYTo = focusy;
		// The size starts at three times the larger side, so the spotlight first appears wide open
		// and then shrinks toward focussize.
		mFocusSize = (( w > h )?w:h)*3;
		mFocusSizeFix = focussize;
		mFocusSizeTo = focussize;
		mImgTop = toplayer;
		mImgBottom = bottomlayer;
		mImgScale = imgscale;
		mListener = listener;
		mEnd = false;
		mEnable = false;
	}
	
	public void SetFocusPos( float x , float y ) {
		mFocusXTo = x;
		mFocusYTo = y;
		// Clearing mEnable switches easing to the faster 1-unit extra step until the new target is
		// reached.
		mEnable = false;
	}
	
	public float GetFocusPosX() {
		return mFocusX;
	}
	
	public float GetFocusPosY() {
		return mFocusY;
	}
	
	public void SetFocusSize( float size ) {
		mFocusSizeFix = size;
		mFocusSizeTo = size;
		mEnable = false;
	}
	
	public float GetFocusSize() {
		return mFocusSize;
	}
	
	public void End() {
		mEnd = true;
		mEnable = false;
	}
	
	public int Step() {
		
		if ( mEnd ) {
			XYWH pos = GetXYWH();
			// After End the target is recomputed every step from the current bounds, so a resize
			// during the closing animation is followed.
			mFocusSizeTo = (( pos.W > pos.H )?pos.W:pos.H)*3;
		}
		
		if ( mFocusX > mFocusXTo ) {
			// Each value moves a fifth of the remaining gap plus a fixed step: 0.3 while pulsing,
			// 1 while retargeting. It is then clamped so it can't overshoot. From 0 toward 100
			// while not enabled: 0 + 20 + 1 = 21. The fixed step lets the value reach the target
			// exactly instead of only approaching it.
			mFocusX += (mFocusXTo - mFocusX) / 5;
			if ( mEnable ) mFocusX -= 0.3f;
			else mFocusX -= 1.f;
			if ( mFocusX < mFocusXTo ) mFocusX = mFocusXTo;
		}
		else if ( mFocusX < mFocusXTo ) {
			mFocusX += (mFocusXTo - mFocusX) / 5;
			if ( mEnable ) mFocusX += 0.3f;
			else mFocusX += 1.f;
			if ( mFocusX > mFocusXTo ) mFocusX = mFocusXTo;
		}
		
		if ( mFocusY > mFocusYTo ) {
			mFocusY += (mFocusYTo - mFocusY) / 5;
			if ( mEnable ) mFocusY -= 0.3f;
			else mFocusY -= 1.f;
			if ( mFocusY < mFocusYTo ) mFocusY = mFocusYTo;
		}
		else if ( mFocusY < mFocusYTo ) {
			mFocusY += (mFocusYTo - mFocusY) / 5;
			if ( mEnable ) mFocusY += 0.3f;
			else mFocusY += 1.f;
			if ( mFocusY > mFocusYTo ) mFocusY = mFocusYTo;
		}
		
		if ( mFocusSize > mFocusSizeTo ) {
			mFocusSize += (mFocusSizeTo - mFocusSize) / 5;
			if ( mEnable ) mFocusSize -= 0.3f;
			else mFocusSize -= 1.f;
			if ( mFocusSize < mFocusSizeTo ) mFocusSize = mFocusSizeTo;
		}
		else if ( mFocusSize < mFocusSizeTo ) {
			mFocusSize += (mFocusSizeTo - mFocusSize) / 5;
			if ( mEnable ) mFocusSize += 0.3f;
			else mFocusSize += 1.f;
			if ( mFocusSize > mFocusSizeTo ) mFocusSize = mFocusSizeTo;
		}
		
		// Exact float equality is reliable here because every branch clamps to the target.
		if ( mFocusX == mFocusXTo && mFocusY == mFocusYTo && mFocusSize == mFocusSizeTo ) {
			if ( mEnd ) Release();
			else {
				mEnable = true;
				// pulse the size around the fixed focus size
				if ( mFocusSizeFix > 0 ) {
					// Each arrival flips the target around the fixed size. With a fix of 50, the
					// first target is 42, because the initial target equals the fix. The next is
					// 58, then 42 again.
					if ( mFocusSizeTo < mFocusSizeFix ) mFocusSizeTo = mFocusSizeFix + 8;
					else mFocusSizeTo = mFocusSizeFix - 8;
				}
			}
		}
		return super.Step();
	}
	
	public int Touch(TouchEvent te) {
		int rtn = super.Touch(te);
		// A -1 from the base means nothing else took the event. This object then always consumes
		// it by returning 0.
		if ( rtn == -1 ) {
			if ( te.mAction == 0 && !mEnd ) {
				XYWH pos = GetScreenXYWH();
				// The hit test uses the fixed size, not the pulsing current size, so the touch
				// area does not change while the spotlight pulses.
				if ( WipiTools.HitCheckCircle( pos.X+mFocusX, pos.Y+mFocusY, mFocusSizeFix, te.mX , te.mY , 60 ) ) {
					if ( mListener != null ) mListener.onFocusTouch(this);
				}
			}
			rtn = 0;
		}
		return rtn;
	}
	
	public void DynamicDraw(Gl2dDraw d) {
		
		// The rectangles below leave a size-by-size hole centred on the focus point. The
		// 1000-pixel margins extend the dimming past the object's bounds.
		float size = mFocusSize * mImgScale;
		XYWH pos = GetScreenXYWH();
		
		d.SetColor(0x00);
		d.SetAlpha(160);
		// The top band runs from 1000 above the object down to the hole's top edge. The next band
		// runs from the hole's bottom edge to 1000 below.
		d.FillRect( pos.X - 1000 , pos.Y -1000 , pos.W + 2000 , mFocusY - size/2 + 1000 );
		d.FillRect( pos.X - 1000 , pos.Y + mFocusY + size/2 , pos.W + 2000 , pos.H - ( mFocusY + size/2 )+ 1000 );
		// The left and right strips are only as tall as the hole and close its sides.
		d.FillRect( pos.X - 1000 , pos.Y + mFocusY - size/2 , mFocusX - size/2 + 1000 , size );
		d.FillRect( pos.X + mFocusX + size/2 , pos.Y + mFocusY - size/2 , pos.W - ( mFocusX + size/2 )+ 1000 , size );
		d.ResetAlpha();
		
		d.EnableStencilTest(false);
		
		if ( mFocusSize > 0 ) {
			if ( mImgBottom != null ) {
				d.SetAlpha(160);
				// The bottom image is drawn translucent at alpha 160 under the fully opaque top
				// image.
				d.DrawImageScale( mImgBottom, pos.X + mFocusX , pos.Y + mFocusY , size, size , 48 , 0, 0, 100000000.f, 100000000.f );
				d.ResetAlpha();
			}
			if ( mImgTop != null ) {
				d.DrawImageScale( mImgTop, pos.X + mFocusX , pos.Y + mFocusY , size, size , 48 , 0, 0, 100000000.f, 100000000.f );
			}
		}
		
		super.DynamicDraw(d);
	}
}
