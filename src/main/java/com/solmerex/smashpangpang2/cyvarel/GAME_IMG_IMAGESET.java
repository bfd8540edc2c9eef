/*
 * Eleven rising offsets for image sets: interface, shape and coin, then four effect sets, then
 * four object sets.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class GAME_IMG_IMAGESET {
	public static final int IMG_IMAGESET_INTERFACE = 0x00000000;
	public static final int IMG_IMAGESET_SHAPE = 0x00019248;
	public static final int IMG_IMAGESET_COIN = 0x0002E260;
	public static final int IMG_IMAGESET_EFFECT_BUFF = 0x0003D0A8;
	public static final int IMG_IMAGESET_EFFECT_ELECTRIC = 0x0006D738;
	public static final int IMG_IMAGESET_EFFECT_FIRE = 0x000A8CF5;
	public static final int IMG_IMAGESET_EFFECT_SKULL = 0x000BDD64;
	public static final int IMG_IMAGESET_OBJECT_ELECTRIC = 0x000BFB56;
	public static final int IMG_IMAGESET_OBJECT_FIRE = 0x000F5839;
	public static final int IMG_IMAGESET_OBJECT_GAS = 0x001306FE;
	public static final int IMG_IMAGESET_OBJECT_WEB = 0x0014268C;
	
	/**
	 * The table keeps the order of the declarations. The gap between neighbours can be worked out,
	 * for example 0x6D738 - 0x3D0A8 = 198288 from index 3 to index 4. Index 10 is the last entry,
	 * so it has no next value in this table.
	 */
	public static final int[] offset = {
		IMG_IMAGESET_INTERFACE,IMG_IMAGESET_SHAPE,IMG_IMAGESET_COIN,IMG_IMAGESET_EFFECT_BUFF,IMG_IMAGESET_EFFECT_ELECTRIC,IMG_IMAGESET_EFFECT_FIRE,IMG_IMAGESET_EFFECT_SKULL,IMG_IMAGESET_OBJECT_ELECTRIC,IMG_IMAGESET_OBJECT_FIRE,IMG_IMAGESET_OBJECT_GAS,IMG_IMAGESET_OBJECT_WEB};
}
