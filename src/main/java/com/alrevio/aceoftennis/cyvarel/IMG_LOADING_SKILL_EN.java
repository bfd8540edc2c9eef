/*
 * Same fifteen names and order as IMG_LOADING_SKILL, so an index picks the same name in both
 * classes. Apart from SKILL = 0, the values here rise in equal steps.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_SKILL_EN 
{
  	public static final int SKILL = 0;
	/**
	 * From BANANA on, each value is 136 above the one before, so entry i ≥ 1 is 3353 + 136 × (i −
	 * 1). TRANS at index 14 gives 3353 + 1768 = 5121.
	 */
	public static final int BANANA = 3353;
	public static final int BOMB = 3489;
	public static final int DOUBLE = 3625;
	public static final int ELECTRIC = 3761;
	public static final int FIRE = 3897;
	public static final int FLASH = 4033;
	public static final int MOLE = 4169;
	public static final int PIN = 4305;
	public static final int POISON = 4441;
	public static final int POWER = 4577;
	public static final int SPIDER = 4713;
	public static final int SPIN = 4849;
	public static final int TORNADO = 4985;
	public static final int TRANS = 5121;
	public static final int[] offset = {
		SKILL, 
		BANANA,
		BOMB,
		DOUBLE,
		ELECTRIC,
		FIRE,
		FLASH,
		MOLE,
		PIN,
		POISON,
		POWER,
		SPIDER,
		SPIN,
		TORNADO,
		TRANS,
	};
}
