/*
 * Pairs a frame number with a position, building a new XYZ from the three given floats.
 */
package com.solmerex.gl2d;

import com.solmerex.base.XYZ;

public class Gl3dBoneAnimationPosition
{
	public int mFrame;
	public XYZ mPosition;
	
	public Gl3dBoneAnimationPosition(int frame, float x, float y, float z)
	{
		mFrame = frame;
		mPosition = new XYZ(x, y, z);
	}
}
