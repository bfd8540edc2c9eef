/*
 * Rectangle of position and size that caches its half extents. Every constructor goes through Set,
 * so HalfW and HalfH fall out of step only when W or H is assigned directly.
 */
package com.solmerex.base;

public class XYWH
{
	public float	X;
	public float	Y;
	public float	W;
	public float	H;

	public float	HalfW;
	public float	HalfH;

	public XYWH()
	{
		Set(0.0f, 0.0f, 0.0f, 0.0f);
	}
	public XYWH(float x, float y, float w, float h)
	{
		Set(x, y, w, h);
	}
	public XYWH(XYWH e)
	{
		Set(e.X, e.Y, e.W, e.H);
	}
	public void Set(float x, float y, float w, float h)
	{
		X = x;
		Y = y;
		W = w;
		H = h;

		HalfW = W / 2.0f;
		HalfH = H / 2.0f;
	}
}
