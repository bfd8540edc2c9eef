/*
 * Twelve ascending offsets, a ground entry at 0 followed by eleven power entries, held in offset
 * in that order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_POWER
{
	/**
	 * Because the ground entry takes index 0, IMG_EFFECT_POWER_n sits at offset[n + 1], e.g.
	 * offset[1] is 28595 and offset[11] is 127604, so the power frames occupy indices 1 to 11.
	 */
	public static final int IMG_EFFECT_POWER_GROUND_0 = 0;
	public static final int IMG_EFFECT_POWER_0 = 28595;
	public static final int IMG_EFFECT_POWER_1 = 39798;
	public static final int IMG_EFFECT_POWER_2 = 49617;
	public static final int IMG_EFFECT_POWER_3 = 59001;
	public static final int IMG_EFFECT_POWER_4 = 66320;
	public static final int IMG_EFFECT_POWER_5 = 73105;
	public static final int IMG_EFFECT_POWER_6 = 81437;
	public static final int IMG_EFFECT_POWER_7 = 93082;
	public static final int IMG_EFFECT_POWER_8 = 105954;
	public static final int IMG_EFFECT_POWER_9 = 119709;
	public static final int IMG_EFFECT_POWER_10 = 127604;

	public static final int[] offset =
	{
		IMG_EFFECT_POWER_GROUND_0,
		IMG_EFFECT_POWER_0,
		IMG_EFFECT_POWER_1,
		IMG_EFFECT_POWER_2,
		IMG_EFFECT_POWER_3,
		IMG_EFFECT_POWER_4,
		IMG_EFFECT_POWER_5,
		IMG_EFFECT_POWER_6,
		IMG_EFFECT_POWER_7,
		IMG_EFFECT_POWER_8,
		IMG_EFFECT_POWER_9,
		IMG_EFFECT_POWER_10,
	};
}
