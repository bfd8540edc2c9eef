package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

//==================================================================================
// Rectangle
//==================================================================================
public class Rectangle extends DynamicObject
{
	protected int mColor, mAlpha;

	/**
	 * 	Constructor
	 * 	@param x	x-position
	 * 	@param y	y-position
	 * 	@param w	width
	 * 	@param h	height
	 * 	@param color	rectangle color
	 * 	@param alpha	rectangle transparency
	 */
	public Rectangle(float x, float y, float w, float h, int color, int alpha)
	{
		super(x, y, w, h);
		mColor = color;
		mAlpha = alpha;
	}

	/**
	 *	Rectangle Dynamic Draw
	 */
	@Override
	public void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		// A drawable rectangle with its own colour and alpha, drawn before its children.
		XYWH xywh = GetScreenXYWH();
		
		// The shared drawer keeps alpha as state, so it is restored here; otherwise children and
		// later draws would inherit mAlpha. The colour is not restored.
		int alpha_prev = gl2ddraw.GetAlpha();		// save alpha before use rectangle alpha
		gl2ddraw.SetColor(mColor);
		gl2ddraw.SetAlpha(mAlpha);
		gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
		gl2ddraw.SetAlpha(alpha_prev);
		
		super.DynamicDraw(gl2ddraw);
	}
}
