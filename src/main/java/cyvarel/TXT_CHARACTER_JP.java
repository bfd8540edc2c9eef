/*
 * Four ascending positions stored as TXT_00..TXT_03 and again in offset, ending at 73.
 */
package cyvarel;

public final class TXT_CHARACTER_JP
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 31;
	public static final int TXT_02 = 47;
	public static final int TXT_03 = 73;

	public static final int[] offset = {
		0, 	31, 	47, 	73
	};

}
