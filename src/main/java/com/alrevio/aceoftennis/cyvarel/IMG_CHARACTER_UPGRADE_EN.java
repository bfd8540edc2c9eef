/*
 * Uses the same nine names in the same order as IMG_CHARACTER_UPGRADE but with other values, so an
 * index picks the same name in both. For example, offset[7] is BUTTON_UPGRADE, which is 11692 here
 * and 32503 there.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_CHARACTER_UPGRADE_EN 
{
  	public static final int CARD_BACK = 0;
	/**
	 * CARD_BACK, PLUS and TEXT_BASIC are 136 apart, as are BACK through BUTTON_UPGRADE.
	 */
	public static final int PLUS = 136;
	public static final int TEXT_BASIC = 272;
	public static final int TEXT_SOURCE = 4475;
	public static final int BACK = 11284;
	public static final int TEXT_BACK = 11420;
	public static final int CARD_SELECT = 11556;
	public static final int BUTTON_UPGRADE = 11692;
	public static final int BUTTON_FUSION = 19689;
	public static final int[] offset = {
		CARD_BACK, 
		PLUS,
		TEXT_BASIC,
		TEXT_SOURCE,
		BACK,
		TEXT_BACK,
		CARD_SELECT,
		BUTTON_UPGRADE,
		BUTTON_FUSION,
	};
}
