/*
 * Two-entry table: the stage at zero is index 0, and the net is index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_STAGE_COOKIE {
	public static final int G3D_STAGE = 0x00000000;
	public static final int G3D_NET = 0x00052CEA;
	
	public static final int[] offset = {G3D_STAGE,G3D_NET};
}
