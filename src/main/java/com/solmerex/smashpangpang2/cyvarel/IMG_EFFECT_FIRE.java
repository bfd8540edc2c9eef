/*
 * Holds nine named integer offsets for the fire effect, starting at 0 and rising, and an offset
 * array that lists them so that index n gives IMG_EFFECT_FIRE_n.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_FIRE
{
	public static final int IMG_EFFECT_FIRE_0 = 0;
	public static final int IMG_EFFECT_FIRE_1 = 9618;
	public static final int IMG_EFFECT_FIRE_2 = 20342;
	public static final int IMG_EFFECT_FIRE_3 = 31642;
	public static final int IMG_EFFECT_FIRE_4 = 42320;
	public static final int IMG_EFFECT_FIRE_5 = 51999;
	public static final int IMG_EFFECT_FIRE_6 = 61945;
	public static final int IMG_EFFECT_FIRE_7 = 70744;
	public static final int IMG_EFFECT_FIRE_8 = 78937;

	/**
	 * Valid indices are 0 to 8, and any other index throws ArrayIndexOutOfBoundsException;
	 * neighbouring entries differ by 8193 to 11300, e.g. 20342 - 9618 = 10724.
	 */
	public static final int[] offset =
	{
		IMG_EFFECT_FIRE_0,
		IMG_EFFECT_FIRE_1,
		IMG_EFFECT_FIRE_2,
		IMG_EFFECT_FIRE_3,
		IMG_EFFECT_FIRE_4,
		IMG_EFFECT_FIRE_5,
		IMG_EFFECT_FIRE_6,
		IMG_EFFECT_FIRE_7,
		IMG_EFFECT_FIRE_8,
	};
}
