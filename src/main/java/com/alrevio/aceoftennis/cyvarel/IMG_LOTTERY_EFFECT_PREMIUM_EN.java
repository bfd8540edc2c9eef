/*
 * Same twelve names and order as IMG_LOTTERY_EFFECT_PREMIUM, so BODY is index 0, TOP_n is
 * offset[n] and PREMIUM is index 11.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_EFFECT_PREMIUM_EN 
{
  	public static final int BODY = 0;
	/**
	 * From TOP_01 = 43382 each value rises by 136, so TOP_10 = 43382 + 9 × 136 = 44606 and PREMIUM
	 * = 44742.
	 */
	public static final int TOP_01 = 43382;
	public static final int TOP_02 = 43518;
	public static final int TOP_03 = 43654;
	public static final int TOP_04 = 43790;
	public static final int TOP_05 = 43926;
	public static final int TOP_06 = 44062;
	public static final int TOP_07 = 44198;
	public static final int TOP_08 = 44334;
	public static final int TOP_09 = 44470;
	public static final int TOP_10 = 44606;
	public static final int PREMIUM = 44742;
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
