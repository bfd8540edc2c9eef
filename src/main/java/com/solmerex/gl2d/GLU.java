/*
 * Passes the look-at, perspective and projection calls straight to android.opengl.GLU, and adds
 * its own view-frustum culling. GetFrustum takes the six planes from projection times model-view,
 * ComputeBoundingSphere wraps a mesh's points in a sphere, and SphereInFrustum tests that sphere
 * against the planes. Plane normals are made unit length, so a plane's value at a point is a
 * distance the test can compare with the radius.
 */
package com.solmerex.gl2d;

import javax.microedition.khronos.opengles.GL10;

/**
 * GLU calls of the engine, plus the frustum planes and sphere test that the 3D drawing culls with.
 * Frustum planes are a, b, c, d with a*x + b*y + c*z + d >= 0 inside and (a, b, c) of length 1.
 */
public class GLU
{
	public static void gluLookAt(GL10 gl, float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ)
	{
		android.opengl.GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
	}

	public static void gluPerspective(GL10 gl, float fovy, float aspect, float zNear, float zFar)
	{
		android.opengl.GLU.gluPerspective(gl, fovy, aspect, zNear, zFar);
	}

	public static int gluProject(float objX, float objY, float objZ, float[] model, int modelOffset, float[] project, int projectOffset, int[] view, int viewOffset, float[] win, int winOffset)
	{
		return android.opengl.GLU.gluProject(objX, objY, objZ, model, modelOffset, project, projectOffset, view, viewOffset, win, winOffset);
	}

	/**
	 * sphere[0..2] = centre, sphere[3] = radius of a sphere holding the count points (x, y, z) from
	 * positions[offset]: the centre of their box and the distance to the farthest point. (Not
	 * android.opengl.Visibility: its methods are native, and the Robolectric host runs them as
	 * no-ops.)
	 */
	public static void ComputeBoundingSphere(float[] positions, int offset, int count, float[] sphere, int sphereOffset)
	{
		// With count 0 these stay at their extremes, and the result is centre (0, 0, 0) with
		// radius 0.
		float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
		float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		// Points are packed as x, y, z from offset, three floats each.
		for(int i = 0; i < count; i++)
		{
			for(int k = 0; k < 3; k++)
			{
				float v = positions[offset + i * 3 + k];
				if(v < min[k]) min[k] = v;
				if(v > max[k]) max[k] = v;
			}
		}
		// This is the centre of the box, not of the smallest sphere: (0,0,0), (2,0,0) and (0,2,0)
		// give centre (1, 1, 0) and a radius of about 1.414.
		float cx = (min[0] + max[0]) / 2, cy = (min[1] + max[1]) / 2, cz = (min[2] + max[2]) / 2;
		float r2 = 0;
		for(int i = 0; i < count; i++)
		{
			float dx = positions[offset + i * 3] - cx;
			float dy = positions[offset + i * 3 + 1] - cy;
			float dz = positions[offset + i * 3 + 2] - cz;
			// Squared distances are compared, and the square root is taken once at the end.
			if(dx * dx + dy * dy + dz * dz > r2) r2 = dx * dx + dy * dy + dz * dz;
		}
		sphere[sphereOffset] = cx;
		sphere[sphereOffset + 1] = cy;
		sphere[sphereOffset + 2] = cz;
		sphere[sphereOffset + 3] = (float)Math.sqrt(r2);
	}

	/**
	 * Left, right, bottom, top, near and far planes of projection * modelView (column-major).
	 */
	public static void GetFrustum(float[][] frustum, float[] projection, float[] modelView)
	{
		float[] clip = new float[16];
		// clip = projection * modelView, so the planes apply to points in the space that modelView
		// takes as input.
		android.opengl.Matrix.multiplyMM(clip, 0, projection, 0, modelView, 0);
		for(int i = 0; i < 6; i++)
		{
			// Row r of the column-major matrix is clip[r], clip[4+r], clip[8+r], clip[12+r]; each
			// plane is row 3 plus or minus row 0 (x), 1 (y) or 2 (z).
			int r = i >> 1;
			float sign = (i & 1) == 0 ? 1.0f : -1.0f;
			// frustum must hold six rows of at least four floats, which are filled in place.
			float[] plane = frustum[i];
			for(int k = 0; k < 4; k++)
			{
				plane[k] = clip[k * 4 + 3] + sign * clip[k * 4 + r];
			}
			float len = (float)Math.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
			// A zero-length normal leaves the plane as it is.
			if(len != 0.0f)
			{
				for(int k = 0; k < 4; k++)
				{
					plane[k] /= len;
				}
			}
		}
	}

	/**
	 * False when the sphere lies wholly outside one of the planes.
	 */
	public static boolean SphereInFrustum(float[][] frustum, float x, float y, float z, float radius)
	{
		for(int i = 0; i < 6; i++)
		{
			// A loose test: a sphere beyond two planes near a corner can still pass. With plane
			// (1, 0, 0, 5) and a sphere at x = -7 the value is -2, so a radius of 1 is outside and
			// a radius of 3 is kept.
			if(frustum[i][0] * x + frustum[i][1] * y + frustum[i][2] * z + frustum[i][3] <= -radius)
			{
				return false;
			}
		}
		return true;
	}
}
