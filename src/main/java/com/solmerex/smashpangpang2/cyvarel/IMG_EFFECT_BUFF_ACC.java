/*
 * Three rising constants numbered 1 to 3, held in offset so that suffix n sits at index n - 1. For
 * example, ACC3 is offset[2], which is 87944.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_BUFF_ACC {
	public static final int IMG_EFFECT_BUFF_ACC1	=	0;
	public static final int IMG_EFFECT_BUFF_ACC2	=	14733;
	public static final int IMG_EFFECT_BUFF_ACC3	=	87944;

	public static final int[] offset = new int[] {
		IMG_EFFECT_BUFF_ACC1,
		IMG_EFFECT_BUFF_ACC2,
		IMG_EFFECT_BUFF_ACC3
	};
};
