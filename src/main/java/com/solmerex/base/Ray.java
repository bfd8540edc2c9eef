package com.solmerex.base;

//==================================================================================
// Simple 3D Ray class
//==================================================================================
public class Ray
{
	// coordinate index
	public static final int	X				= 0;
	public static final int	Y				= 1;
	public static final int	Z				= 2;

	// small number
	private static final float SMALL_NUM = 0.00000001f;

	/**
	 * Shared scratch arrays; they are never read in the shown code.
	 */
	private static float[] m = new float[16];
	private static float[] in = new float[4];
	private static float[] out = new float[4];

	// Data
	public float[] P0;				///< start point
	public float[] P1;				///< end point
	
	
	/**
	 *	Constructor
	 */
	public Ray()
	{
		New();
	}

	/**
	 *	Constructor
	 *	@param x0	start.x
	 *	@param y0	start.y
	 *	@param z0	start.z
	 *	@param x1	end.x
	 *	@param y1	end.y
	 *	@param z1	end.z
	 */
	public Ray(float x0, float y0, float z0, float x1, float y1, float z1)
	{
		New();
		Set(x0, y0, z0, x1, y1, z1);
	}

	/**
	 * 	Create Array
	 */
	public void New()
	{
		P0 = new float[3];			///< start point
		P1 = new float[3];			///< end point

		u = new float[3];			///< sides of a triangle
		v = new float[3];
		n = new float[3];
		dir = new float[3];
		w0 = new float[3];
		w = new float[3];
		tmpI = new float[3];		///< temporary 
		tmpV = new float[3];		///< temporary 
	}

	/**
	 * 	Set start point(sx, sy, sz) to end point(ex, ey, ez)
	 */
	public void Set(float sx, float sy, float sz, float ex, float ey, float ez)
	{
		P0[X] = sx;	P0[Y] = sy;	P0[Z] = sz;
		P1[X] = ex;	P1[Y] = ey;	P1[Z] = ez;
	}
	
	/**
	 * 	Intersect Ray to Triangle
	 * 	@param R	ray
	 * 	@param T	triangle
	 * 	@param I	intersect point(or NULL)
	 * 	@return		-1:degenerate triangle, 0:no hit, 1:hit, 2:coplanar
	 */
	private static float[] u, v, n, w0, w, dir, tmpI, tmpV;
	public static int IntersectRayAndTriangle(Ray R, Triangle T, float I[])
	{
		u[X] = T.V1[X] - T.V0[X];		// u=V1-V0
		u[Y] = T.V1[Y] - T.V0[Y];
		u[Z] = T.V1[Z] - T.V0[Z];
		v[X] = T.V2[X] - T.V0[X];		// v=V2-V0
		v[Y] = T.V2[Y] - T.V0[Y];
		v[Z] = T.V2[Z] - T.V0[Z];

		// get triangle plane normal
		n[X] = u[Y] * v[Z] - u[Z] * v[Y];    // cross product n=uXv
		n[Y] = u[Z] * v[X] - u[X] * v[Z];
		n[Z] = u[X] * v[Y] - u[Y] * v[X];

		// A zero cross product means V0, V1, V2 are collinear or coincident, and no plane can be
		// formed.
		if (n[X] == 0 && n[Y] == 0 && n[Z] == 0)	// degenerate triangle
			return -1;

		// get ray segment direction vector
		dir[X] = R.P1[X] - R.P0[X];		// ray direction
		dir[Y] = R.P1[Y] - R.P0[Y];
		dir[Z] = R.P1[Z] - R.P0[Z];

		// get ray segment and triangle plane intersect
		w0[X] = R.P0[X] - T.V0[X];
		w0[Y] = R.P0[Y] - T.V0[Y];
		w0[Z] = R.P0[Z] - T.V0[Z];
		// The plane parameter is r = a / b. Example: for the plane z=0 with n=(0,0,1), P0 z=2 and
		// dir z=-4, a=-2 and b=-4, so r=0.5.
		float a = -(n[X]*w0[X] + n[Y]*w0[Y] + n[Z]*w0[Z]);
		float b = (n[X]*dir[X] + n[Y]*dir[Y] + n[Z]*dir[Z]);

		// parallel?
		if ((b < 0 ? -b : b) < SMALL_NUM)
		{
 			// The exact float compare means a segment only slightly off the plane reports 0, not
 			// 2.
 			if (a == 0)                 // segment lies in plane
				return 2;         
			else                        // no intersection
				return 0;  
		}

		// get intesect point at the ray segment
		float r = a / b;
		if (r < 0)              // no intesect 
			return 0;                    
		// intersect point of ray and plane
		tmpV[X] = dir[X] * r;
		tmpV[Y] = dir[Y] * r;
		tmpV[Z] = dir[Z] * r;
		tmpI[X] = R.P0[X] + tmpV[X];
		tmpI[Y] = R.P0[Y] + tmpV[Y];
		tmpI[Z] = R.P0[Z] + tmpV[Z];
		
		if (I != null)
		{
			I[X] = tmpI[X];
			I[Y] = tmpI[Y];
			I[Z] = tmpI[Z];
		}

		// get intersect point in triangle
		float uu, uv, vv, wu, wv, D, s, t;
		uu = u[X] * u[X] + u[Y] * u[Y] + u[Z] * u[Z];		// dot prodect u * u
		uv = u[X] * v[X] + u[Y] * v[Y] + u[Z] * v[Z];		// dot prodect u * v
		vv = v[X] * v[X] + v[Y] * v[Y] + v[Z] * v[Z];		// dot prodect v * v
		w[X] = tmpI[X] - T.V0[X];
		w[Y] = tmpI[Y] - T.V0[Y];
		w[Z] = tmpI[Z] - T.V0[Z];
		wu = w[X] * u[X] + w[Y] * u[Y] + w[Z] * u[Z];		// dot prodect w * u
		wv = w[X] * v[X] + w[Y] * v[Y] + w[Z] * v[Z];		// dot prodect w * v
		// D is zero only for a degenerate triangle, which the normal check above has already
		// returned -1 for.
		D = uv * uv - uu * vv;

		// get and test parametric coords
		s = (uv * wv - vv * wu) / D;
		// s and t are barycentric weights along u and v. The point lies inside when s>=0, t>=0 and
		// s+t<=1, with edges counted as hits.
		if (s < 0 || s > 1)
			return 0;         // tmpI is outside T

		t = (uv * wu - uu * wv) / D;
		if (t < 0 || (s + t) > 1)
			return 0;         // tmpI is outside T

		return 1;             // tmpI is in T
	}
}
