/*
 * Mutable three-float point; the copy constructor and Set copy all three coordinates from another
 * point.
 */
package com.solmerex.base;

public class XYZ
{	
	public float x;
	public float y;
	public float z;
	
	public XYZ(float _x, float _y, float _z)
	{
		x = _x;
		y = _y;
		z = _z;
	}
	public XYZ(XYZ e)
	{
		x = e.x;
		y = e.y;
		z = e.z;
	}
	public void Set(XYZ e)
	{
		x = e.x;
		y = e.y;
		z = e.z;
	}
}
