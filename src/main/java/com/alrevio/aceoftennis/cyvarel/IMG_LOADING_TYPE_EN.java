/*
 * Same eight names and order as IMG_LOADING_TYPE with other values. TYPE_n is again offset[n - 1],
 * so TYPE_4 is offset[3], which is 32818 here.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_TYPE_EN 
{
  	public static final int TYPE_1 = 0;
	public static final int TYPE_2 = 11221;
	public static final int TYPE_3 = 22065;
	public static final int TYPE_4 = 32818;
	public static final int TYPE_5 = 43764;
	public static final int TYPE_6 = 54639;
	public static final int TYPE_7 = 65729;
	public static final int TYPE_8 = 76490;
	public static final int[] offset = {
		TYPE_1, 
		TYPE_2,
		TYPE_3,
		TYPE_4,
		TYPE_5,
		TYPE_6,
		TYPE_7,
		TYPE_8,
	};
}
