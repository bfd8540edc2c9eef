/*
 * Mutable two-float point; the copy constructor and Set copy both coordinates.
 */
package com.solmerex.base;

public class XY
{
	public float	x;
	public float	y;
	public XY(float _x, float _y)
	{
		x = _x;
		y = _y;
	}
	public XY(XY e)
	{
		x = e.x;
		y = e.y;
	}
	public void Set(XY e)
	{
		x = e.x;
		y = e.y;
	}

}
