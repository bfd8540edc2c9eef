/*
 * Maps the names TXT_0 to TXT_36 to strictly ascending int values and repeats them in offset[], so
 * a value can be read by number as well as by name. Its values are larger than those in the
 * sibling TXT_GAME tables at every index above 0, ending at 3719 against 2556 to 2682. Named
 * constants are inlined into readers at compile time, while offset[] is read at run time.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Has the same 37 names as TXT_GAME, so an index chosen for one table works here.
 */
public final class TXT_GAME_JAP
{
	/**
	 * Starts at 0; every later value is larger.
	 */
	public static final int TXT_0 = 0;
	public static final int TXT_1 = 52;
	public static final int TXT_2 = 85;
	public static final int TXT_3 = 122;
	public static final int TXT_4 = 144;
	public static final int TXT_5 = 166;
	public static final int TXT_6 = 188;
	public static final int TXT_7 = 213;
	public static final int TXT_8 = 227;
	public static final int TXT_9 = 282;
	public static final int TXT_10 = 310;
	/**
	 * Gap from TXT_10 is 615 - 310 = 305.
	 */
	public static final int TXT_11 = 615;
	public static final int TXT_12 = 693;
	public static final int TXT_13 = 1006;
	public static final int TXT_14 = 1164;
	public static final int TXT_15 = 1344;
	public static final int TXT_16 = 1643;
	public static final int TXT_17 = 1738;
	public static final int TXT_18 = 1958;
	public static final int TXT_19 = 2009;
	public static final int TXT_20 = 2174;
	public static final int TXT_21 = 2202;
	public static final int TXT_22 = 2307;
	/**
	 * Gap from TXT_22 is 2635 - 2307 = 328, the widest step in this table.
	 */
	public static final int TXT_23 = 2635;
	public static final int TXT_24 = 2778;
	public static final int TXT_25 = 3038;
	public static final int TXT_26 = 3062;
	public static final int TXT_27 = 3178;
	public static final int TXT_28 = 3233;
	public static final int TXT_29 = 3331;
	public static final int TXT_30 = 3390;
	public static final int TXT_31 = 3449;
	public static final int TXT_32 = 3550;
	public static final int TXT_33 = 3572;
	public static final int TXT_34 = 3636;
	public static final int TXT_35 = 3691;
	/**
	 * Largest value, at offset[36]; nothing follows it to bound it.
	 */
	public static final int TXT_36 = 3719;

	/**
	 * Index i holds TXT_i, e.g. offset[23] = 2635; indices outside 0 to 36 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int offset[] = {
		TXT_GAME_JAP.TXT_0,
		TXT_GAME_JAP.TXT_1,
		TXT_GAME_JAP.TXT_2,
		TXT_GAME_JAP.TXT_3,
		TXT_GAME_JAP.TXT_4,
		TXT_GAME_JAP.TXT_5,
		TXT_GAME_JAP.TXT_6,
		TXT_GAME_JAP.TXT_7,
		TXT_GAME_JAP.TXT_8,
		TXT_GAME_JAP.TXT_9,
		TXT_GAME_JAP.TXT_10,
		TXT_GAME_JAP.TXT_11,
		TXT_GAME_JAP.TXT_12,
		TXT_GAME_JAP.TXT_13,
		TXT_GAME_JAP.TXT_14,
		TXT_GAME_JAP.TXT_15,
		TXT_GAME_JAP.TXT_16,
		TXT_GAME_JAP.TXT_17,
		TXT_GAME_JAP.TXT_18,
		TXT_GAME_JAP.TXT_19,
		TXT_GAME_JAP.TXT_20,
		TXT_GAME_JAP.TXT_21,
		TXT_GAME_JAP.TXT_22,
		TXT_GAME_JAP.TXT_23,
		TXT_GAME_JAP.TXT_24,
		TXT_GAME_JAP.TXT_25,
		TXT_GAME_JAP.TXT_26,
		TXT_GAME_JAP.TXT_27,
		TXT_GAME_JAP.TXT_28,
		TXT_GAME_JAP.TXT_29,
		TXT_GAME_JAP.TXT_30,
		TXT_GAME_JAP.TXT_31,
		TXT_GAME_JAP.TXT_32,
		TXT_GAME_JAP.TXT_33,
		TXT_GAME_JAP.TXT_34,
		TXT_GAME_JAP.TXT_35,
		TXT_GAME_JAP.TXT_36
	};
}
