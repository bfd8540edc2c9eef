/*
 * Four ascending positions, TXT_00..TXT_03, mirrored index for index in offset, with gaps of 17,
 * 13 and 24.
 */
package cyvarel;

public final class TXT_CHARACTER_EN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 17;
	public static final int TXT_02 = 30;
	public static final int TXT_03 = 54;

	public static final int[] offset = {
		0, 	17, 	30, 	54
	};

}
