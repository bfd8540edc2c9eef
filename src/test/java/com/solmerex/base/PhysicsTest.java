/*
 * Covers two edge cases of the physics code: aiming with zero gravity must return, and one move
 * meeting more than twenty blocking objects must still stop.
 */
package com.solmerex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhysicsTest
{
	/** Aiming an object without gravity at a point below it gives up instead of looping for ever. */
	@Test(timeout = 10000)
	public void aimingWithoutGravityReturns()
	{
		PhysicsObject po = new PhysicsObject(1, 0, 0, 0, 10, 10, 10);
		po.SetForceToTarget_Frame(100, 50, 100, 20, 0, 0);
		// An x force of 0 shows the aim gave up rather than producing a value.
		assertEquals(0, po.mForce.x, 0);
	}

	/** An object that meets more than twenty blocking objects in one move is stopped by them. */
	@Test
	public void moveAgainstManyBlocksStops()
	{
		PhysicsWorld world = new PhysicsWorld(0, 0, 800, 480);
		// Twenty-one blocks are placed on top of each other, one more than twenty, so the mover
		// meets them all in the same move.
		for (int i = 0; i < 21; i++) {
			PhysicsObject block = new PhysicsObject(2, 100, 0, 0, 40, 40, 40);
			block.SetCollisionType(PhysicsObject.COLLISIONTYPE_PHYSICS);
			world.AddObject(block);
		}
		PhysicsObject mover = new PhysicsObject(1, 0, 0, 0, 40, 40, 40);
		mover.SetCollisionType(PhysicsObject.COLLISIONTYPE_PHYSICS);
		// Without the blocks, a force of 80 would carry the mover to x=80, so a stop leaves it
		// short of that.
		mover.SetForce(80, 0, 0);
		world.AddObject(mover);
		world.Step();
		assertTrue(mover.mIsCollisionHitX);
		assertTrue(mover.mPosition.x < 80);
	}
}
