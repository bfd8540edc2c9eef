/*
 * Integer rectangle whose halves are recomputed on every Set.
 */
package com.solmerex.base;

public class XYWHi
{
	public int	X;
	public int	Y;
	public int	W;
	public int	H;

	public int	HalfW;
	public int	HalfH;

	public XYWHi()
	{
		Set(0, 0, 0, 0);
	}
	public void Set(int x, int y, int w, int h)
	{
		X = x;
		Y = y;
		W = w;
		H = h;

		// Halves round down: a width of 5 gives 2.
		HalfW = W / 2;
		HalfH = H / 2;
	}
}
