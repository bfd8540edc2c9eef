/*
 * Two-entry offset table: the target line at zero is index 0, and the target is index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_INTERFACE {
	public static final int G3D_TARGET_LINE = 0x00000000;
	public static final int G3D_TARGET = 0x00001318;
	
	public static final int[] offset = {G3D_TARGET_LINE,G3D_TARGET};
}
