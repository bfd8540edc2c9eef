/*
 * Draws a black rectangle over the layer bounds and changes its alpha with the base class frame
 * counter. TYPE_FADEIN goes from opaque to clear over mMaxFrame frames, and TYPE_FADEOUT goes from
 * clear to opaque. When the frame equals mMaxFrame, Step notifies the listener and, if
 * auto-release is set, releases the layer before the base step runs.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

public class EffectLayer extends BaseObject {
	
	public static final int TYPE_FADEIN = 0;
	public static final int TYPE_FADEOUT = 1;
	
	private int mType;
	private int mMaxFrame;
	private boolean mAutoRelease;
	private EffectLayerListener mListener;
	
	public EffectLayer( int x, int y, int w, int h , int type, int maxframe, boolean autorelease, EffectLayerListener listener) {
		super(x, y, w, h);
		mType = type;
		mMaxFrame = maxframe;
		mAutoRelease = autorelease;
		mListener = listener;
	}
	
	public int Step() {
		// The equality test means the end handling runs only on a step where the frame is exactly
		// mMaxFrame.
		if ( GetFrame() == mMaxFrame ) {
			if ( mListener != null ) mListener.onEnd(this);
			if ( mAutoRelease == true ) Release();
		}
		return super.Step();
	}
	
	public void Draw(Gl2dDraw d) {
		int frame = GetFrame();
		XYWHi pos = GetScreenXYWHi();
		switch ( mType ) {
		case TYPE_FADEIN:
			// Alpha falls as frames pass. With max 30 and frame 10, (30-10)*255/30 = 170. The
			// clamp holds it at 0 once the frame passes max.
			int alpha = ( mMaxFrame - frame ) * 255 / mMaxFrame;
			if ( alpha < 0 ) alpha = 0;
			else if ( alpha > 255 ) alpha = 255;
			d.SetAlpha(alpha);
			d.SetColor(0x00);
			d.FillRect( pos.X , pos.Y , pos.W , pos.H );
			d.ResetAlpha();
			break;
		case TYPE_FADEOUT:
			// Alpha rises as frames pass. With max 30 and frame 10, 10*255/30 = 85.
			alpha = frame * 255 / mMaxFrame;
			if ( alpha < 0 ) alpha = 0;
			else if ( alpha > 255 ) alpha = 255;
			d.SetAlpha(alpha);
			d.SetColor(0x00);
			d.FillRect( pos.X , pos.Y , pos.W , pos.H );
			d.ResetAlpha();
			break;
		}
		
		super.Draw(d);
	}
	
	public void Release() {
		mType = -1;
		mMaxFrame = 0;
		mListener = null;
		super.Release();
	}

}
