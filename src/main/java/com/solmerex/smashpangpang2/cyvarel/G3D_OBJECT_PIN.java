/*
 * Three-entry table with rising values: the pin ball at zero is index 0, and the two pin entries
 * are indexes 1 and 2.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT_PIN {
	public static final int G3D_OBJECT_PINBALL_0 = 0x00000000;
	public static final int G3D_OBJECT_PIN_0 = 0x00001208;
	public static final int G3D_OBJECT_PIN_1 = 0x0000BBA6;
	
	public static final int[] offset = {G3D_OBJECT_PINBALL_0,G3D_OBJECT_PIN_0,G3D_OBJECT_PIN_1};
}
