/*
 * One-entry table. The array is created empty, so its only value is the int default, zero.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT_SPIDER {
	public static final int G3D_OBJECT_SPIDER_1 = 0x00000000;
	
	public static final int[] offset = new int[1];
}
