/*
 * Pairs a frame number with a float array of matrix data.
 */
package com.solmerex.gl2d;

public class Gl3dBoneAnimationQuaternion
{
	public int 		mFrame;
	public float[]	mMatrix;
	
	public Gl3dBoneAnimationQuaternion(int frame, float[] matrix)
	{
		mFrame = frame;
		// Stores the caller's array reference, not a copy, so later changes to that array show
		// here.
		mMatrix = matrix;
	}
}
