/*
 * Twelve ascending positions held twice, as constants and in offset, so an edit to one must be
 * copied to the other.
 */
package cyvarel;

public final class TXT_CHARACTER_UPGRADE_CN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 60;
	public static final int TXT_02 = 111;
	public static final int TXT_03 = 183;
	public static final int TXT_04 = 240;
	public static final int TXT_05 = 288;
	public static final int TXT_06 = 310;
	public static final int TXT_07 = 330;
	public static final int TXT_08 = 360;
	public static final int TXT_09 = 426;
	public static final int TXT_10 = 492;
	public static final int TXT_11 = 534;

	/**
	 * The smallest gap is 20, from 310 to 330.
	 */
	public static final int[] offset = {
		0, 	60, 	111, 	183, 	240, 	288, 	310, 	330, 	360, 
		426, 	492, 	534
	};

}
