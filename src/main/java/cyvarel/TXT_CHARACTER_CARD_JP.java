/*
 * Three ascending positions with gaps of 72 and 63, so offset[2] is 135.
 */
package cyvarel;

public final class TXT_CHARACTER_CARD_JP
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 72;
	public static final int TXT_02 = 135;

	public static final int[] offset = {
		0, 	72, 	135
	};

}
