/*
 * A single offset, 0, kept in a one-element offset array, so only index 0 is valid.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_SKULL
{
	public static final int IMG_EFFECT_SKULL0 = 0;

	public static final int[] offset =
	{
		IMG_EFFECT_SKULL0
	};
}
