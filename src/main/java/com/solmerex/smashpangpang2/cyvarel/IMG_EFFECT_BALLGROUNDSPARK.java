/*
 * Twelve rising constants from 0: three BOTTOM entries, then nine SMOGSPARK entries, copied into
 * offset in that order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_EFFECT_BALLGROUNDSPARK {
	public static final int IMG_EFFECT_BALLGROUNDSPARK_BOTTOM0	=	0;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_BOTTOM1	=	4291;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_BOTTOM2	=	13743;
	/**
	 * The SMOGSPARK run starts at index 3, so SMOGSPARKn sits at offset[3 + n]. For instance,
	 * SMOGSPARK4 is offset[7], which is 40543.
	 */
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK0	=	23482;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK1	=	26656;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK2	=	30322;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK3	=	34961;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK4	=	40543;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK5	=	46046;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK6	=	51601;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK7	=	56814;
	public static final int IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK8	=	60274;


	/**
	 * A new constant needs a matching entry at the same position here, or every later index
	 * shifts. offset.length is 12, so the valid indices run from 0 to 11.
	 */
	public static final int[] offset = new int[] {
		IMG_EFFECT_BALLGROUNDSPARK_BOTTOM0,
		IMG_EFFECT_BALLGROUNDSPARK_BOTTOM1,
		IMG_EFFECT_BALLGROUNDSPARK_BOTTOM2,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK0,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK1,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK2,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK3,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK4,
        IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK5,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK6,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK7,
		IMG_EFFECT_BALLGROUNDSPARK_SMOGSPARK8
	};
};
