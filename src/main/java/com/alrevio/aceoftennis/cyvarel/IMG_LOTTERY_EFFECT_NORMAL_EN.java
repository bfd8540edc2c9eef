/*
 * Same twelve names and order as IMG_LOTTERY_EFFECT_NORMAL, so BODY is index 0, TOP_n is offset[n]
 * and NORMAL is index 11.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_EFFECT_NORMAL_EN 
{
  	public static final int BODY = 0;
	/**
	 * From TOP_01 = 41859 each value rises by 136, so TOP_10 = 41859 + 9 × 136 = 43083 and NORMAL
	 * = 43219.
	 */
	public static final int TOP_01 = 41859;
	public static final int TOP_02 = 41995;
	public static final int TOP_03 = 42131;
	public static final int TOP_04 = 42267;
	public static final int TOP_05 = 42403;
	public static final int TOP_06 = 42539;
	public static final int TOP_07 = 42675;
	public static final int TOP_08 = 42811;
	public static final int TOP_09 = 42947;
	public static final int TOP_10 = 43083;
	public static final int NORMAL = 43219;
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
		NORMAL,
	};
}
