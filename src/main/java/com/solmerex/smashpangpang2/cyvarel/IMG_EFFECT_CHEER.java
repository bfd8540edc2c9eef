/*
 * Six rising constants from 0, one for each cheer name, held in offset in the order perfect, nice,
 * cool, good, bad, miss. For example, offset[4] is IMG_CHEER_BAD, which is 79812.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_CHEER {
	public static final int IMG_CHEER_PERFECT	=	0;
	public static final int IMG_CHEER_NICE	=	40920;
	public static final int IMG_CHEER_COOL	=	52658;
	public static final int IMG_CHEER_GOOD	=	66057;
	public static final int IMG_CHEER_BAD	=	79812;
	public static final int IMG_CHEER_MISS	=	91342;

	public static final int[] offset = new int[] {
		IMG_CHEER_PERFECT,
		IMG_CHEER_NICE,
		IMG_CHEER_COOL,
		IMG_CHEER_GOOD,
		IMG_CHEER_BAD,
		IMG_CHEER_MISS
	};
};
