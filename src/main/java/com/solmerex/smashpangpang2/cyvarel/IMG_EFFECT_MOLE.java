/*
 * Nine rising offsets for the mole effect, IMG_EFFECT_MOLE0 to IMG_EFFECT_MOLE8, plus an offset
 * array in the same order, so each suffix is its index.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_MOLE
{
	public static final int IMG_EFFECT_MOLE0 = 0;
	public static final int IMG_EFFECT_MOLE1 = 12116;
	public static final int IMG_EFFECT_MOLE2 = 24917;
	public static final int IMG_EFFECT_MOLE3 = 39402;
	public static final int IMG_EFFECT_MOLE4 = 54274;
	public static final int IMG_EFFECT_MOLE5 = 67477;
	public static final int IMG_EFFECT_MOLE6 = 80636;
	public static final int IMG_EFFECT_MOLE7 = 94230;
	public static final int IMG_EFFECT_MOLE8 = 107145;

	/**
	 * The last valid entry is offset[8], which is 107145, and any index past 8 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] offset =
	{
		IMG_EFFECT_MOLE0,
		IMG_EFFECT_MOLE1,
		IMG_EFFECT_MOLE2,
		IMG_EFFECT_MOLE3,
		IMG_EFFECT_MOLE4,
		IMG_EFFECT_MOLE5,
		IMG_EFFECT_MOLE6,
		IMG_EFFECT_MOLE7,
		IMG_EFFECT_MOLE8,
	};
}
