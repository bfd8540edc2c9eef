/*
 * Four positions spaced evenly by 19, stored both as TXT_00..TXT_03 and in offset.
 */
package cyvarel;

public final class TXT_CHARACTER_CN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 19;
	public static final int TXT_02 = 38;
	public static final int TXT_03 = 57;

	public static final int[] offset = {
		0, 	19, 	38, 	57
	};

}
