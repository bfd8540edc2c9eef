/*
 * Three rising constants numbered 1 to 3, held in offset so that suffix n sits at index n - 1. For
 * example, STA3 is offset[2], which is 84578.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_BUFF_STA {
	public static final int IMG_EFFECT_BUFF_STA1	=	0;
	public static final int IMG_EFFECT_BUFF_STA2	=	16875;
	public static final int IMG_EFFECT_BUFF_STA3	=	84578;

	public static final int[] offset = new int[] {
		IMG_EFFECT_BUFF_STA1,
		IMG_EFFECT_BUFF_STA2,
		IMG_EFFECT_BUFF_STA3
	};
};
