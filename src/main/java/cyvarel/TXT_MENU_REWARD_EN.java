/*
 * Holds thirteen ascending start offsets, 0 to 375, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_REWARD_EN {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 26;
	public final static int TXT_02     = 45;
	public final static int TXT_03     = 67;
	public final static int TXT_04     = 89;
	public final static int TXT_05     = 114;
	public final static int TXT_06     = 141;
	public final static int TXT_07     = 197;
	public final static int TXT_08     = 237;
	public final static int TXT_09     = 261;
	public final static int TXT_10     = 278;
	public final static int TXT_11     = 309;
	public final static int TXT_12     = 375;

	/**
	 * Values ascend in index order, so neighbours bound each entry: entry 7 spans 40 units, from
	 * 197 to 237, while entry 12 at 375 has no end value.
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
