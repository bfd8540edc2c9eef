/*
 * Fourteen ascending offsets for the stun effect, IMG_EFFECT_STUN0 to IMG_EFFECT_STUN13, plus an
 * offset array indexed by the same suffix.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_STUN
{
	/**
	 * Spacing is nearly even: every gap lies between 6754 and 7182, e.g. 7006 from entry 0 to 1
	 * and 6754 from entry 3 to 4.
	 */
	public static final int IMG_EFFECT_STUN0 = 0;
	public static final int IMG_EFFECT_STUN1 = 7006;
	public static final int IMG_EFFECT_STUN2 = 13944;
	public static final int IMG_EFFECT_STUN3 = 20859;
	public static final int IMG_EFFECT_STUN4 = 27613;
	public static final int IMG_EFFECT_STUN5 = 34445;
	public static final int IMG_EFFECT_STUN6 = 41214;
	public static final int IMG_EFFECT_STUN7 = 48138;
	public static final int IMG_EFFECT_STUN8 = 55320;
	public static final int IMG_EFFECT_STUN9 = 62307;
	public static final int IMG_EFFECT_STUN10 = 69220;
	public static final int IMG_EFFECT_STUN11 = 76079;
	public static final int IMG_EFFECT_STUN12 = 82881;
	public static final int IMG_EFFECT_STUN13 = 89929;

	/**
	 * offset[13] is 89929, and any index of 14 or more throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] offset =
	{
		IMG_EFFECT_STUN0,
		IMG_EFFECT_STUN1,
		IMG_EFFECT_STUN2,
		IMG_EFFECT_STUN3,
		IMG_EFFECT_STUN4,
		IMG_EFFECT_STUN5,
		IMG_EFFECT_STUN6,
		IMG_EFFECT_STUN7,
		IMG_EFFECT_STUN8,
		IMG_EFFECT_STUN9,
		IMG_EFFECT_STUN10,
		IMG_EFFECT_STUN11,
		IMG_EFFECT_STUN12,
		IMG_EFFECT_STUN13,
	};
}
