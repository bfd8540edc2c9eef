/*
 * Holds thirteen ascending start offsets, 0 to 398, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_REWARD {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 26;
	public final static int TXT_02     = 49;
	public final static int TXT_03     = 72;
	public final static int TXT_04     = 97;
	public final static int TXT_05     = 127;
	public final static int TXT_06     = 161;
	public final static int TXT_07     = 224;
	public final static int TXT_08     = 257;
	public final static int TXT_09     = 287;
	public final static int TXT_10     = 306;
	public final static int TXT_11     = 339;
	public final static int TXT_12     = 398;

	/**
	 * Values ascend in index order, so neighbours bound each entry: entry 6 spans 63 units, from
	 * 161 to 224, while entry 12 at 398 has no end value.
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
TXT_10,     
TXT_11,     
TXT_12,     
	};
}
