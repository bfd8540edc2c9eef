/*
 * Six ascending offsets for the normal-hit effect, with an offset array whose index equals each
 * constant's suffix.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_NORMALHIT
{
	public static final int IMG_EFFECT_NORMALHIT0 = 0;
	public static final int IMG_EFFECT_NORMALHIT1 = 9277;
	public static final int IMG_EFFECT_NORMALHIT2 = 24251;
	public static final int IMG_EFFECT_NORMALHIT3 = 41965;
	public static final int IMG_EFFECT_NORMALHIT4 = 59429;
	public static final int IMG_EFFECT_NORMALHIT5 = 73679;

	/**
	 * Gaps grow from 9277 to 17714 and then shrink to 14250 before the last entry, 73679 at index
	 * 5.
	 */
	public static final int[] offset =
	{
		IMG_EFFECT_NORMALHIT0,
		IMG_EFFECT_NORMALHIT1,
		IMG_EFFECT_NORMALHIT2,
		IMG_EFFECT_NORMALHIT3,
		IMG_EFFECT_NORMALHIT4,
		IMG_EFFECT_NORMALHIT5,
	};
}
