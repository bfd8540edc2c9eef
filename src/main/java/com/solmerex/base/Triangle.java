/*
 * Holds a triangle as three separately allocated {x, y, z} float arrays and builds axis-aligned
 * boxes from such triangles. MakeCube centres a box of the given extents on a point. For each
 * enabled face it emits two triangles in a fixed order: far, near, left, right, bottom, top. The
 * triangles go into the caller's array, or into a new one sized for exactly the enabled faces.
 */
package com.solmerex.base;

public class Triangle
{
	/**
	 * New replaces all three arrays, so a reference to an old vertex array no longer sees later
	 * Set writes.
	 */
	public float[]	V0;
	public float[]	V1;
	public float[]	V2;

	public Triangle()
	{
		New();
	}

	public Triangle(float x1, float y1, float z1, float x2, float y2, float z2,
			float x3, float y3, float z3)
	{
		New();
		Set(x1, y1, z1, x2, y2, z2, x3, y3, z3);
	}

	/**
	 * Allocates fresh zeroed arrays. Set writes into them in place and needs them non-null, which
	 * is why both constructors call this first.
	 */
	public void New()
	{
		V0 = new float[3];
		V1 = new float[3];
		V2 = new float[3];
	}

	public void Set(float x1, float y1, float z1, float x2, float y2, float z2,
			float x3, float y3, float z3)
	{
		V0[0] = x1;
		V0[1] = y1;
		V0[2] = z1;
		V1[0] = x2;
		V1[1] = y2;
		V1[2] = z2;
		V2[0] = x3;
		V2[1] = y3;
		V2[2] = z3;
	}

	/**
	 * Enables all six faces, so the returned array holds twelve triangles when a new one is
	 * allocated.
	 */
	public static Triangle[] MakeCube(float x, float y, float z, float scalex,
			float scaley, float scalez, Triangle[] cube_out)
	{
		return MakeCube(x, y, z, scalex, scaley, scalez, true, true, true, true,
				true, true, cube_out);
	}

	public static Triangle[] MakeCube(float x, float y, float z, float scalex,
			float scaley, float scalez, boolean top, boolean bottom,
			boolean left, boolean right, boolean near, boolean far,
			Triangle[] cube_out)
	{

		// Each enabled face adds two triangles. For example, top and far alone give iNum 4, and
		// all six flags give 12. The count is used only to size a freshly allocated array.
		int iNum = 0;
		iNum += (top ? 2 : 0);
		iNum += (bottom ? 2 : 0);
		iNum += (left ? 2 : 0);
		iNum += (right ? 2 : 0);
		iNum += (near ? 2 : 0);
		iNum += (far ? 2 : 0);

		Triangle[] cube = null;
		// A supplied array is filled from index 0 and returned as is. It must hold at least iNum
		// slots or the writes below throw ArrayIndexOutOfBoundsException, and entries past iNum
		// keep their old contents.
		if (cube_out == null)
			cube = new Triangle[iNum];
		else
			cube = cube_out;

		int index = 0;
		// Every corner is the centre plus or minus half of each scale. With x 0 and scalex 2, the
		// side faces sit at x -1 and x 1. Far is the z minus half-depth plane and near the z plus
		// half-depth plane.
		if (far)
		{
			cube[index++] = new Triangle(x - 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x - 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez);
			// This triangle shares the edge from (x-, y+) to (x+, y-) with the previous one, so
			// the pair covers the whole square face.
			cube[index++] = new Triangle(x - 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez);
		}

		if (near)
		{
			cube[index++] = new Triangle(x - 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez, x - 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez);
			cube[index++] = new Triangle(x - 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez);
		}
		// Left and right lie on the x minus and x plus half-width planes, bottom and top on the y
		// planes. Within each opposite pair only the fixed coordinate differs.
		if (left)
		{
			cube[index++] = new Triangle(x - 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez, x - 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x - 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez);
			cube[index++] = new Triangle(x - 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez, x - 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x - 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez);
		}
		if (right)
		{
			cube[index++] = new Triangle(x + 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez);
			cube[index++] = new Triangle(x + 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez);
		}
		if (bottom)
		{
			cube[index++] = new Triangle(x - 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x - 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez);
			cube[index++] = new Triangle(x - 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y - 0.5f * scaley, z
					+ 0.5f * scalez);
		}
		if (top)
		{
			cube[index++] = new Triangle(x - 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez, x - 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez);
			cube[index++] = new Triangle(x - 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					- 0.5f * scalez, x + 0.5f * scalex, y + 0.5f * scaley, z
					+ 0.5f * scalez);
		}
		// At this point index equals iNum.
		return cube;
	}
}
