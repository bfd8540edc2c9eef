/*
 * Eight rising offsets for four tornado entries, each one followed directly by its _ANI entry.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_OBJECT_TORNADO {
	public static final int G3D_OBJECT_TORNADO_1 = 0x00000000;
	public static final int G3D_OBJECT_TORNADO_1_ANI = 0x00002BAE;
	public static final int G3D_OBJECT_TORNADO_2 = 0x0000A984;
	public static final int G3D_OBJECT_TORNADO_2_ANI = 0x0000CB82;
	public static final int G3D_OBJECT_TORNADO_3 = 0x00012ADC;
	public static final int G3D_OBJECT_TORNADO_3_ANI = 0x00013E52;
	public static final int G3D_OBJECT_TORNADO_4 = 0x00017278;
	public static final int G3D_OBJECT_TORNADO_4_ANI = 0x000192CE;
	
	/**
	 * Entries alternate, so tornado k (1 to 4) is at index 2k-2 and its _ANI is at 2k-1. For k = 3
	 * these are indexes 4 and 5. Moving one entry breaks this pattern.
	 */
	public static final int[] offset = {
		G3D_OBJECT_TORNADO_1,G3D_OBJECT_TORNADO_1_ANI,G3D_OBJECT_TORNADO_2,G3D_OBJECT_TORNADO_2_ANI,G3D_OBJECT_TORNADO_3,G3D_OBJECT_TORNADO_3_ANI,G3D_OBJECT_TORNADO_4,G3D_OBJECT_TORNADO_4_ANI};
}
