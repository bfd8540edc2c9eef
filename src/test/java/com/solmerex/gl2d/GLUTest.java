/*
 * Checks the math helpers in GLU and GLTools against android.opengl.Matrix: frustum-plane culling
 * of spheres, bounding spheres, gluProject and the planar shadow matrix. It also checks that
 * Gl3dShader builds all of its programs on every surface creation. Frustum planes come from a
 * projection and view matrix pair and are then tested against each sphere.
 */
package com.solmerex.gl2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.Matrix;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLUTest
{
	/** Camera at z=10 looking at the origin: what lies behind it, past the far plane or off to the side is culled; a mesh whose bounding sphere reaches into view is not. */
	@Test
	public void frustumCullsSpheresOutOfView()
	{
		float[] projection = new float[16];
		float[] view = new float[16];
		// The frustum spans x ±0.5 and y ±0.3 at the near plane z=1, with the far plane at 100.
		Matrix.frustumM(projection, 0, -0.5f, 0.5f, -0.3f, 0.3f, 1, 100);
		// The camera sits at z=10 and looks down -z at the origin, with y as up.
		Matrix.setLookAtM(view, 0, 0, 0, 10, 0, 0, 0, 0, 1, 0);
		float[][] frustum = new float[6][4];
		GLU.GetFrustum(frustum, projection, view);

		// The origin is 10 units in front of the camera, between near and far, so it is kept.
		assertTrue(GLU.SphereInFrustum(frustum, 0, 0, 0, 1));
		// z=20 is 10 units behind the camera.
		assertFalse(GLU.SphereInFrustum(frustum, 0, 0, 20, 1));
		// z=-200 is 210 units ahead, past the far plane at 100.
		assertFalse(GLU.SphereInFrustum(frustum, 0, 0, -200, 1));
		// At distance 10 the view is 0.5 × 10 = 5 units wide on each side, so x=-50 with radius 1
		// is well outside.
		assertFalse(GLU.SphereInFrustum(frustum, -50, 0, 0, 1));

		// A mesh 100 wide around x=-50 reaches into view: its bounding sphere keeps it drawn.
		float[] sphere = new float[4];
		// Three points (offset 0, count 3). Their box runs x -100..0, y 0..1 and z 0..1, which
		// matches a centre of (-50, 0.5, 0.5). The farthest corner is then √(2500 + 0.25 + 0.25) ≈
		// 50.005 away.
		GLU.ComputeBoundingSphere(new float[] {-100, 0, 0, 0, 0, 0, -50, 1, 1}, 0, 3, sphere, 0);
		assertEquals(-50, sphere[0], 1e-4f);
		assertEquals(50.005f, sphere[3], 1e-3f);
		// The sphere reaches to about x=0, which is inside the view, so the mesh is kept even
		// though its centre is outside.
		assertTrue(GLU.SphereInFrustum(frustum, sphere[0], sphere[1], sphere[2], sphere[3]));

		// gluProject puts the point looked at in the middle of the viewport.
		float[] win = new float[3];
		// The origin lands at the centre of normalised device coordinates, which maps to the
		// middle of an 800×480 viewport: (400, 240).
		GLU.gluProject(0, 0, 0, view, 0, projection, 0, new int[] {0, 0, 800, 480}, 0, win, 0);
		assertEquals(400, win[0], 0.01f);
		assertEquals(240, win[1], 0.01f);
	}

	/** The shadow matrix drops a point onto the ground along the ray from the light, with w > 0 whatever the order of the plane's points. */
	@Test
	public void shadowMatrixFlattensOntoGround()
	{
		float[] light = {0, 10, 0, 1};
		// The same ground plane y=0 given in both windings; reversing the order of the points
		// flips the plane's normal.
		float[][][] planes = {
			{{0, 0, 0}, {1, 0, 0}, {0, 0, 1}},
			{{0, 0, 0}, {0, 0, 1}, {1, 0, 0}},
		};
		for (float[][] plane : planes) {
			float[] m = new float[16];
			float[] p = new float[4];
			GLTools.gltMakeShadowMatrix(plane, light, m);
			Matrix.multiplyMV(p, 0, m, 0, new float[] {2, 1, 0, 1}, 0);
			assertTrue(p[3] > 0);
			// The ray from the light (0,10,0) through (2,1,0) reaches y=0 at t=10/9, so x = 2 ×
			// 10/9 = 20/9.
			assertEquals(20f / 9f, p[0] / p[3], 1e-4f);
			assertEquals(0, p[1] / p[3], 1e-4f);
		}
	}

	/** Every program is built on surface creation, and built anew for the next surface's context. */
	@Test
	public void everyProgramIsBuiltOnEachSurface() throws Exception
	{
		Gl3dShader.onSurfaceCreated(false);
		Set<Integer> first = programs();
		// 26 distinct program ids, and none is 0, which GL never gives to a program it created.
		assertEquals(26, first.size());
		assertFalse(first.contains(0));

		Gl3dShader.onSurfaceCreated(false);
		Set<Integer> second = programs();
		assertEquals(26, second.size());
		// A second surface creation must give new ids, not reuse the first context's.
		assertNotEquals(first, second);
	}

	private static Set<Integer> programs() throws Exception
	{
		Set<Integer> ids = new HashSet<Integer>();
		// getFields lists public fields only, and getInt(null) needs them to be static.
		for (Field f : Gl3dShader.class.getFields()) {
			if (f.getName().startsWith("mProgram_")) ids.add(f.getInt(null));
		}
		return ids;
	}
}
