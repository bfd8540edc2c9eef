/*
 * Holds ten ascending start offsets, 0 to 222, and lists them by index in the offset array.
 */
package cyvarel;

public final class TXT_MENU_PRICE_CN {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 21;
	public final static int TXT_02     = 40;
	public final static int TXT_03     = 61;
	public final static int TXT_04     = 82;
	public final static int TXT_05     = 112;
	public final static int TXT_06     = 140;
	public final static int TXT_07     = 170;
	public final static int TXT_08     = 194;
	public final static int TXT_09     = 222;

	/**
	 * Neighbouring values bound each entry except the last: entry 4 runs from 82 to 112, 30 units,
	 * and no value marks where entry 9 ends.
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
