/*
 * Three rising constants numbered 1 to 3, held in offset so that suffix n sits at index n - 1. For
 * example, SPD2 is offset[1], which is 15882.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_BUFF_SPD {
	public static final int IMG_EFFECT_BUFF_SPD1	=	0;
	public static final int IMG_EFFECT_BUFF_SPD2	=	15882;
	public static final int IMG_EFFECT_BUFF_SPD3	=	75144;

	public static final int[] offset = new int[] {
		IMG_EFFECT_BUFF_SPD1,
		IMG_EFFECT_BUFF_SPD2,
		IMG_EFFECT_BUFF_SPD3
	};
};
