/*
 * Two-entry offset table: the ball at zero is index 0, and the target is index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT {
	public static final int G3D_BALL = 0x00000000;
	public static final int G3D_TARGET = 0x000012A8;
	
	public static final int[] offset = {G3D_BALL,G3D_TARGET};
}
