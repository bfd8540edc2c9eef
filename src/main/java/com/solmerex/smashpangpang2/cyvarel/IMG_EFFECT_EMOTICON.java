/*
 * One constant, 0, and a one-entry offset array that holds it.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_EMOTICON {

	public static final int IMG_EFFECT_EMOTICON_SLOW	=	0;

	public static final int[] offset = new int[] {
		IMG_EFFECT_EMOTICON_SLOW
	};
};
