/*
 * Four ascending offsets for two star and two light particles, listed in offset with the stars at
 * indices 0 and 1 and the lights at 2 and 3.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_PARTICLE
{
	public static final int IMG_EFFECT_PARTICLE_STAR1 = 0;
	public static final int IMG_EFFECT_PARTICLE_STAR2 = 9645;
	public static final int IMG_EFFECT_PARTICLE_LIGHT1 = 20709;
	public static final int IMG_EFFECT_PARTICLE_LIGHT2 = 26234;

	public static final int[] offset =
	{
		IMG_EFFECT_PARTICLE_STAR1,
		IMG_EFFECT_PARTICLE_STAR2,
		IMG_EFFECT_PARTICLE_LIGHT1,
		IMG_EFFECT_PARTICLE_LIGHT2,
	};
}
