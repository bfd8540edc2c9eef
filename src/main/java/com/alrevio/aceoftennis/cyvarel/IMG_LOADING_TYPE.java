/*
 * Eight ascending constants, TYPE_1 to TYPE_8, listed in offset in declaration order. The suffix
 * counts from one, so TYPE_n is offset[n - 1], for example TYPE_4 = offset[3] = 26344.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_TYPE 
{
  	public static final int TYPE_1 = 0;
	public static final int TYPE_2 = 8451;
	public static final int TYPE_3 = 17467;
	public static final int TYPE_4 = 26344;
	public static final int TYPE_5 = 35736;
	public static final int TYPE_6 = 45265;
	public static final int TYPE_7 = 54776;
	public static final int TYPE_8 = 64814;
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
