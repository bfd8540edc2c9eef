/*
 * Holds ten ascending start offsets, 0 to 244, and lists them by index in the offset array.
 */
package cyvarel;

public final class TXT_MENU_PRICE_JP {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 34;
	public final static int TXT_02     = 50;
	public final static int TXT_03     = 68;
	public final static int TXT_04     = 86;
	public final static int TXT_05     = 117;
	public final static int TXT_06     = 157;
	public final static int TXT_07     = 185;
	public final static int TXT_08     = 207;
	public final static int TXT_09     = 244;

	/**
	 * Neighbouring values bound each entry except the last: entry 8 runs from 207 to 244, 37
	 * units, and no value marks where entry 9 ends.
	 */
	public final static int[] offset = {
TXT_00,     
TXT_01,     
TXT_02,     
TXT_03,     
TXT_04,     
TXT_05,     
TXT_06,     
TXT_07,     
TXT_08,     
TXT_09,     
	};
}
