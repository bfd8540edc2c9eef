/*
 * Twelve ascending constants listed in offset in declaration order. BODY = 0 takes index 0, TOP_01
 * to TOP_10 take indices 1 to 10 so TOP_n is offset[n], and PREMIUM = 212328 is last at index 11.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_EFFECT_PREMIUM 
{
  	public static final int BODY = 0;
	public static final int TOP_01 = 40019;
	public static final int TOP_02 = 54948;
	public static final int TOP_03 = 74535;
	public static final int TOP_04 = 95201;
	public static final int TOP_05 = 112332;
	public static final int TOP_06 = 125465;
	public static final int TOP_07 = 137495;
	public static final int TOP_08 = 153835;
	public static final int TOP_09 = 172409;
	public static final int TOP_10 = 192351;
	public static final int PREMIUM = 212328;
	public static final int[] offset = {
		BODY, 
		TOP_01,
		TOP_02,
		TOP_03,
		TOP_04,
		TOP_05,
		TOP_06,
		TOP_07,
		TOP_08,
		TOP_09,
		TOP_10,
		PREMIUM,
	};
}
