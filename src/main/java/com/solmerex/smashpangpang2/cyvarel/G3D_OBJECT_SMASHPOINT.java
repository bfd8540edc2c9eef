/*
 * Two-entry table: the smash point at zero is index 0, and its _ANI entry is index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT_SMASHPOINT {
	public static final int G3D_OBJECT_SMASHPOINT = 0x00000000;
	public static final int G3D_OBJECT_SMASHPOINT_ANI = 0x00003E5E;
	
	public static final int[] offset = {G3D_OBJECT_SMASHPOINT,G3D_OBJECT_SMASHPOINT_ANI};
}
