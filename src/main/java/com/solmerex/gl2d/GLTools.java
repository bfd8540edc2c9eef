/*
 * Builds the 4x4 matrix that squashes geometry onto a plane as seen from a light, for drawing
 * planar shadows. The plane comes from three points, and the matrix depends on that plane and the
 * light alone.
 */
package com.solmerex.gl2d;

/**
 * Planar shadow projection.
 */
public class GLTools
{
	/**
	 * Builds the column-major matrix that flattens world points onto the plane through the three
	 * points, along the lines from the light (x, y, z, w; w=1 a point light, w=0 a direction).
	 */
	public static void gltMakeShadowMatrix(float[][] planePoints, float[] lightPos, float[] outMatrix)
	{
		float[] p0 = planePoints[0], p1 = planePoints[1], p2 = planePoints[2];
		// Two edges from p0; their cross product (a, b, c) is the plane normal, whose direction
		// depends on the order of the points.
		float ux = p1[0] - p0[0], uy = p1[1] - p0[1], uz = p1[2] - p0[2];
		float vx = p2[0] - p0[0], vy = p2[1] - p0[1], vz = p2[2] - p0[2];
		float a = uy * vz - uz * vy;
		float b = uz * vx - ux * vz;
		float c = ux * vy - uy * vx;
		// Chosen so that p0 lies on the plane: a*x + b*y + c*z + d = 0.
		float d = -(a * p0[0] + b * p0[1] + c * p0[2]);

		// The plane's value at the light, with d weighted by the light's w.
		float dot = a * lightPos[0] + b * lightPos[1] + c * lightPos[2] + d * lightPos[3];
		// The plane faces the light, so projected points keep a positive w and are not clipped.
		if(dot < 0.0f)
		{
			// Negating all four terms keeps the same plane, so the order of the points no longer
			// matters.
			a = -a; b = -b; c = -c; d = -d; dot = -dot;
		}

		// Each entry is dot times the identity minus light[row] * plane[col], at index col*4 +
		// row. The plane y = 0 with light (0, 10, 0, 1) gives dot 10, and the point (2, 5, 0, 1)
		// maps to (20, 0, 0, 5), that is (4, 0, 0) on the plane.
		outMatrix[0] = dot - lightPos[0] * a;
		outMatrix[4] = -lightPos[0] * b;
		outMatrix[8] = -lightPos[0] * c;
		outMatrix[12] = -lightPos[0] * d;

		outMatrix[1] = -lightPos[1] * a;
		outMatrix[5] = dot - lightPos[1] * b;
		outMatrix[9] = -lightPos[1] * c;
		outMatrix[13] = -lightPos[1] * d;

		outMatrix[2] = -lightPos[2] * a;
		outMatrix[6] = -lightPos[2] * b;
		outMatrix[10] = dot - lightPos[2] * c;
		outMatrix[14] = -lightPos[2] * d;

		outMatrix[3] = -lightPos[3] * a;
		outMatrix[7] = -lightPos[3] * b;
		outMatrix[11] = -lightPos[3] * c;
		outMatrix[15] = dot - lightPos[3] * d;
	}
}
