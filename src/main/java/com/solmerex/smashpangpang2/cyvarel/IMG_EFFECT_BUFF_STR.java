/*
 * Three rising constants numbered 1 to 3, held in offset so that suffix n sits at index n - 1. For
 * example, STR2 is offset[1], which is 13627.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_BUFF_STR {
	public static final int IMG_EFFECT_BUFF_STR1	=	0;
	public static final int IMG_EFFECT_BUFF_STR2	=	13627;
	public static final int IMG_EFFECT_BUFF_STR3	=	100089;

	public static final int[] offset = new int[] {
		IMG_EFFECT_BUFF_STR1,
		IMG_EFFECT_BUFF_STR2,
		IMG_EFFECT_BUFF_STR3
	};
};
