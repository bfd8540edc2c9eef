/*
 * Ten rising constants from 0: six numbered BOMB entries, then four BOMB_BOTTOM entries, held in
 * offset in that order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_BOMB {
	public static final int IMG_EFFECT_BOMB0	=	0;
	public static final int IMG_EFFECT_BOMB1	=	32588;
	public static final int IMG_EFFECT_BOMB2	=	70837;
	public static final int IMG_EFFECT_BOMB3	=	109281;
	public static final int IMG_EFFECT_BOMB4	=	140209;
	public static final int IMG_EFFECT_BOMB5	=	164305;
	/**
	 * The BOTTOM run begins at index 6 because the six BOMB entries come first, so BOMB_BOTTOM_n
	 * is offset[6 + n]. For example, BOMB_BOTTOM_2 is offset[8], which is 217544.
	 */
	public static final int IMG_EFFECT_BOMB_BOTTOM_0	=	184123;
	public static final int IMG_EFFECT_BOMB_BOTTOM_1	=	190738;
	public static final int IMG_EFFECT_BOMB_BOTTOM_2	=	217544;
	public static final int IMG_EFFECT_BOMB_BOTTOM_3	=	261828;

	public static final int[] offset = new int[] {
		IMG_EFFECT_BOMB0,
		IMG_EFFECT_BOMB1,
		IMG_EFFECT_BOMB2,
		IMG_EFFECT_BOMB3,
		IMG_EFFECT_BOMB4,
		IMG_EFFECT_BOMB5,
		IMG_EFFECT_BOMB_BOTTOM_0,
		IMG_EFFECT_BOMB_BOTTOM_1,
		IMG_EFFECT_BOMB_BOTTOM_2,
		IMG_EFFECT_BOMB_BOTTOM_3
	};
};
