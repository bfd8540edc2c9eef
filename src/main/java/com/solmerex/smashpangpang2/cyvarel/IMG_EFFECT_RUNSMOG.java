/*
 * Eleven ascending offsets named IMG_EFFECT_RUNSMOG0 to IMG_EFFECT_RUNSMOG10, and an offset array
 * in which each index equals the suffix.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_RUNSMOG
{
	/**
	 * Gaps widen from 3808 between entries 0 and 1 to 7367 between entries 6 and 7, then narrow to
	 * 5955 before the last value, 57396.
	 */
	public static final int IMG_EFFECT_RUNSMOG0 = 0;
	public static final int IMG_EFFECT_RUNSMOG1 = 3808;
	public static final int IMG_EFFECT_RUNSMOG2 = 8024;
	public static final int IMG_EFFECT_RUNSMOG3 = 12761;
	public static final int IMG_EFFECT_RUNSMOG4 = 17999;
	public static final int IMG_EFFECT_RUNSMOG5 = 24438;
	public static final int IMG_EFFECT_RUNSMOG6 = 31671;
	public static final int IMG_EFFECT_RUNSMOG7 = 39038;
	public static final int IMG_EFFECT_RUNSMOG8 = 45460;
	public static final int IMG_EFFECT_RUNSMOG9 = 51441;
	public static final int IMG_EFFECT_RUNSMOG10 = 57396;

	public static final int[] offset =
	{
		IMG_EFFECT_RUNSMOG0,
		IMG_EFFECT_RUNSMOG1,
		IMG_EFFECT_RUNSMOG2,
		IMG_EFFECT_RUNSMOG3,
		IMG_EFFECT_RUNSMOG4,
		IMG_EFFECT_RUNSMOG5,
		IMG_EFFECT_RUNSMOG6,
		IMG_EFFECT_RUNSMOG7,
		IMG_EFFECT_RUNSMOG8,
		IMG_EFFECT_RUNSMOG9,
		IMG_EFFECT_RUNSMOG10,
	};
}
