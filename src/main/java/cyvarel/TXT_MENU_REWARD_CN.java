/*
 * Holds thirteen ascending start offsets, 0 to 359, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_REWARD_CN {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 21;
	public final static int TXT_02     = 55;
	public final static int TXT_03     = 84;
	public final static int TXT_04     = 115;
	public final static int TXT_05     = 152;
	public final static int TXT_06     = 170;
	public final static int TXT_07     = 201;
	public final static int TXT_08     = 223;
	public final static int TXT_09     = 245;
	public final static int TXT_10     = 267;
	public final static int TXT_11     = 295;
	public final static int TXT_12     = 359;

	/**
	 * Values ascend in index order, so neighbours bound each entry: entry 11 spans 64 units, from
	 * 295 to 359, while entry 12 at 359 has no end value.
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
