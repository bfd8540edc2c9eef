/*
 * Holds eight ascending integer constants starting at 0, and an offset array listing them in
 * declaration order, so offset[i] is the i-th constant; for example offset[5] is ICON_SKILL =
 * 27402.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_CHARACTER_TOKEN_EN 
{
  	public static final int RIBON = 0;
	public static final int BACK = 16782;
	public static final int BUTTON_EQUIP = 16918;
	public static final int BUTTON_SELL = 22366;
	public static final int ICON_POWER = 27266;
	public static final int ICON_SKILL = 27402;
	public static final int ICON_SPEED = 27538;
	public static final int ICON_STAMINA = 27674;
	/**
	 * Several neighbours differ by exactly 136: BACK to BUTTON_EQUIP, and each step from
	 * ICON_POWER through ICON_STAMINA.
	 */
	public static final int[] offset = {
		RIBON, 
		BACK,
		BUTTON_EQUIP,
		BUTTON_SELL,
		ICON_POWER,
		ICON_SKILL,
		ICON_SPEED,
		ICON_STAMINA,
	};
}
