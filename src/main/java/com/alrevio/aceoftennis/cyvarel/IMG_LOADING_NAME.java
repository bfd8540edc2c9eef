/*
 * Eight ascending constants, NAME_1 to NAME_8, listed in offset in declaration order. The suffix
 * counts from one, so NAME_n is offset[n - 1], for example NAME_5 = offset[4] = 18506.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_NAME 
{
  	public static final int NAME_1 = 0;
	public static final int NAME_2 = 4604;
	public static final int NAME_3 = 8349;
	public static final int NAME_4 = 12912;
	public static final int NAME_5 = 18506;
	public static final int NAME_6 = 25089;
	public static final int NAME_7 = 31990;
	public static final int NAME_8 = 37937;
	public static final int[] offset = {
		NAME_1, 
		NAME_2,
		NAME_3,
		NAME_4,
		NAME_5,
		NAME_6,
		NAME_7,
		NAME_8,
	};
}
