/*
 * Three ascending offsets, 0, 82057 and 162937, are named and then gathered in offset so that
 * index n gives IMG_EFFECT_FOCUS_n.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_FOCUS
{
	public static final int IMG_EFFECT_FOCUS_0 = 0;
	public static final int IMG_EFFECT_FOCUS_1 = 82057;
	public static final int IMG_EFFECT_FOCUS_2 = 162937;

	public static final int[] offset =
	{
		IMG_EFFECT_FOCUS_0,
		IMG_EFFECT_FOCUS_1,
		IMG_EFFECT_FOCUS_2,
	};
}
