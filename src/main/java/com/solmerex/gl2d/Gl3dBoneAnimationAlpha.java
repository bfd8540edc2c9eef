/*
 * Pairs a frame number with an alpha value in two public mutable fields.
 */
package com.solmerex.gl2d;

public class Gl3dBoneAnimationAlpha
{
	public int 		mFrame;
	public float	mAlpha;
	
	public Gl3dBoneAnimationAlpha(int frame, float alpha)
	{
		mFrame = frame;
		mAlpha = alpha;
	}
}
