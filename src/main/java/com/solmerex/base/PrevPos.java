/*
 * Keeps the last 3 X, Y, D and extra values, with the newest at index 0.
 */
package com.solmerex.base;

public class PrevPos
{
	public static final int length = 3;
	public float[] X;
	public float[] Y;
	public float[] D;
	public float[] Tmp;
	
	public PrevPos()
	{
		X = new float[length];
		Y = new float[length];
		D = new float[length];
		Tmp = new float[length];
	}
	public void AddPrevPos(float nX, float nY, float nD)
	{
		AddPrevPos(nX, nY, nD, 0);
	}
	/**
	 * Each array shifts up by one, so the value at index 2 is dropped, and the new values go into
	 * index 0. The overload without nTmp stores 0.
	 */
	public void AddPrevPos(float nX, float nY, float nD, float nTmp)
	{
		int i;
		
		for(i = X.length - 1; i > 0; i--)
			X[i] = X[i-1];
		for(i = Y.length - 1; i > 0; i--)
			Y[i] = Y[i-1];
		for(i = D.length - 1; i > 0; i--)
			D[i] = D[i-1];
		for(i = Tmp.length - 1; i > 0; i--)
			Tmp[i] = Tmp[i-1];
		
		X[0] = nX;
		Y[0] = nY;
		D[0] = nD;
		Tmp[0] = nTmp;
	}
	public void Clear()
	{
		int i;
		for(i = X.length - 1; i >= 0; i--)
			X[i] = 0;
		for(i = Y.length - 1; i >= 0; i--)
			Y[i] = 0;
		for(i = D.length - 1; i >= 0; i--)
			D[i] = 0;
		for(i = Tmp.length - 1; i >= 0; i--)
			Tmp[i] = 0;
	}
	public void Release()
	{
		X = null;
		Y = null;
		D = null;
		Tmp = null;
	}
}
