/*
 * Four ascending constants, BACK_00 to BACK_03, listed in offset. Each two-digit suffix equals its
 * array index, for example offset[2] = BACK_02 = 99789.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_BACK 
{
  	public static final int BACK_00 = 0;
	public static final int BACK_01 = 51657;
	public static final int BACK_02 = 99789;
	public static final int BACK_03 = 161790;
	public static final int[] offset = {
		BACK_00, 
		BACK_01,
		BACK_02,
		BACK_03,
	};
}
