/*
 * Fourteen ascending integer offsets for the item-ready effect, each named with a suffix equal to
 * its position, and an offset array that maps an index from 0 to 13 straight to that constant,
 * e.g. offset[3] is 133197.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_ITEMREADY
{
	/**
	 * Neighbouring values differ by 38986 to 50146: the gap is 44977 from entry 0 to 1, 47646 from
	 * 4 to 5 and 38986 from 8 to 9.
	 */
	public static final int IMG_EFFECT_ITEMREADY0 = 0;
	public static final int IMG_EFFECT_ITEMREADY1 = 44977;
	public static final int IMG_EFFECT_ITEMREADY2 = 89825;
	public static final int IMG_EFFECT_ITEMREADY3 = 133197;
	public static final int IMG_EFFECT_ITEMREADY4 = 177168;
	public static final int IMG_EFFECT_ITEMREADY5 = 224814;
	public static final int IMG_EFFECT_ITEMREADY6 = 274960;
	public static final int IMG_EFFECT_ITEMREADY7 = 322183;
	public static final int IMG_EFFECT_ITEMREADY8 = 367878;
	public static final int IMG_EFFECT_ITEMREADY9 = 406864;
	public static final int IMG_EFFECT_ITEMREADY10 = 446725;
	public static final int IMG_EFFECT_ITEMREADY11 = 492215;
	public static final int IMG_EFFECT_ITEMREADY12 = 534330;
	public static final int IMG_EFFECT_ITEMREADY13 = 576689;

	public static final int[] offset =
	{
		IMG_EFFECT_ITEMREADY0,
		IMG_EFFECT_ITEMREADY1,
		IMG_EFFECT_ITEMREADY2,
		IMG_EFFECT_ITEMREADY3,
		IMG_EFFECT_ITEMREADY4,
		IMG_EFFECT_ITEMREADY5,
		IMG_EFFECT_ITEMREADY6,
		IMG_EFFECT_ITEMREADY7,
		IMG_EFFECT_ITEMREADY8,
		IMG_EFFECT_ITEMREADY9,
		IMG_EFFECT_ITEMREADY10,
		IMG_EFFECT_ITEMREADY11,
		IMG_EFFECT_ITEMREADY12,
		IMG_EFFECT_ITEMREADY13,
	};
}
