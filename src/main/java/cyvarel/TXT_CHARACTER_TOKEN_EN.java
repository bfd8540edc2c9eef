/*
 * Ten ascending positions held in TXT_00..TXT_09 and in offset.
 */
package cyvarel;

public final class TXT_CHARACTER_TOKEN_EN
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 27;
	public static final int TXT_02 = 54;
	public static final int TXT_03 = 81;
	public static final int TXT_04 = 110;
	public static final int TXT_05 = 215;
	public static final int TXT_06 = 302;
	public static final int TXT_07 = 352;
	public static final int TXT_08 = 382;
	public static final int TXT_09 = 421;

	/**
	 * The widest gap, 105, lies between offset[4] = 110 and offset[5] = 215.
	 */
	public static final int[] offset = {
		0, 	27, 	54, 	81, 	110, 	215, 	302, 	352, 	382, 
		421
	};

}
