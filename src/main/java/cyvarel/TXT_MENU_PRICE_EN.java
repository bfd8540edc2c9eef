/*
 * Holds ten ascending start offsets, 0 to 173, and lists them by index in the offset array.
 */
package cyvarel;

public final class TXT_MENU_PRICE_EN {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 17;
	public final static int TXT_02     = 31;
	public final static int TXT_03     = 48;
	public final static int TXT_04     = 62;
	public final static int TXT_05     = 83;
	public final static int TXT_06     = 108;
	public final static int TXT_07     = 131;
	public final static int TXT_08     = 148;
	public final static int TXT_09     = 173;

	/**
	 * Neighbouring values bound each entry except the last: entry 5 runs from 83 to 108, 25 units,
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
