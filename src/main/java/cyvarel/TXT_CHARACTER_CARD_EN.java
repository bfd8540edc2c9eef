/*
 * Three ascending positions kept twice, as TXT_00..TXT_02 and as offset, and the two must agree.
 */
package cyvarel;

public final class TXT_CHARACTER_CARD_EN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 52;
	public static final int TXT_02 = 100;

	public static final int[] offset = {
		0, 	52, 	100
	};

}
