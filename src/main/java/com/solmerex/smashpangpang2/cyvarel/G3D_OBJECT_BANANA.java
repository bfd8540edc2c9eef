/*
 * Two-entry offset table for the two banana entries, rising from zero at index 0.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT_BANANA {
	public static final int G3D_OBJECT_BANANA_1 = 0x00000000;
	public static final int G3D_OBJECT_BANANA_2 = 0x00003564;
	
	public static final int[] offset = {G3D_OBJECT_BANANA_1,G3D_OBJECT_BANANA_2};
}
