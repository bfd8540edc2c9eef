/*
 * Pairs a frame number with a scale, building a new XYZ from the three given floats.
 */
package com.solmerex.gl2d;

import com.solmerex.base.XYZ;

public class Gl3dBoneAnimationScale
{
	public int 	mFrame;
	public XYZ 	mScale;
	
	public Gl3dBoneAnimationScale(int frame, float x, float y, float z)
	{
		mFrame = frame;
		mScale = new XYZ(x, y, z);
	}
}
