/*
 * Nine strictly increasing constants from CARD_BACK = 0 to BUTTON_FUSION = 40674, repeated in the
 * offset array in declaration order, so offset[0] is CARD_BACK and offset[8] is BUTTON_FUSION.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_CHARACTER_UPGRADE {
  	public static final int CARD_BACK = 0;
	public static final int PLUS = 3853;
	public static final int TEXT_BASIC = 6749;
	public static final int TEXT_SOURCE = 11940;
	public static final int BACK = 17988;
	public static final int TEXT_BACK = 24572;
	public static final int CARD_SELECT = 28435;
	public static final int BUTTON_UPGRADE = 32503;
	public static final int BUTTON_FUSION = 40674;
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
