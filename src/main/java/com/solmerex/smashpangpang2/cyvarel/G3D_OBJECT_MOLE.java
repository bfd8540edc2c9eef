/*
 * Three-entry table with rising values: the mole ball at zero is index 0, and the two mole entries
 * are indexes 1 and 2.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT_MOLE {
	public static final int G3D_OBJECT_MOLEBALL_0 = 0x00000000;
	public static final int G3D_OBJECT_MOLE_0 = 0x00001414;
	public static final int G3D_OBJECT_MOLE_1 = 0x00004F20;
	
	public static final int[] offset = {G3D_OBJECT_MOLEBALL_0,G3D_OBJECT_MOLE_0,G3D_OBJECT_MOLE_1};
}
