/*
 * Holds thirteen ascending start offsets, 0 to 394, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_REWARD_JP {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 30;
	public final static int TXT_02     = 61;
	public final static int TXT_03     = 83;
	public final static int TXT_04     = 114;
	public final static int TXT_05     = 150;
	public final static int TXT_06     = 172;
	public final static int TXT_07     = 213;
	public final static int TXT_08     = 243;
	public final static int TXT_09     = 271;
	public final static int TXT_10     = 290;
	public final static int TXT_11     = 327;
	public final static int TXT_12     = 394;

	/**
	 * Values ascend in index order, so neighbours bound each entry: entry 11 spans 67 units, from
	 * 327 to 394, while entry 12 at 394 has no end value.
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
