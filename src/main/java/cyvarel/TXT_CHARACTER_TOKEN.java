/*
 * Ten ascending positions given as TXT_00..TXT_09 and as offset.
 */
package cyvarel;

public final class TXT_CHARACTER_TOKEN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 31;
	public static final int TXT_02 = 62;
	public static final int TXT_03 = 93;
	public static final int TXT_04 = 124;
	public static final int TXT_05 = 215;
	public static final int TXT_06 = 268;
	public static final int TXT_07 = 315;
	public static final int TXT_08 = 334;
	public static final int TXT_09 = 372;

	/**
	 * The first four gaps are all 31, then the gap at index 4 jumps to 91, from 124 to 215.
	 */
	public static final int[] offset = {
		0, 	31, 	62, 	93, 	124, 	215, 	268, 	315, 	334, 
		372
	};

}
