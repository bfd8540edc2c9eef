/*
 * Maps the names TXT_0 to TXT_36 to strictly ascending int values and repeats them in offset[], so
 * a value can be looked up by number as well as by name. Readers that use a constant by name get
 * its value inlined when they compile, while offset[] is read at run time.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Uses the same 37 constant names as TXT_GAME_CHI, TXT_GAME_ENG and TXT_GAME_JAP, so an index
 * valid here is valid in each of them; only the values differ.
 */
public final class TXT_GAME
{
	/**
	 * Starts at 0, and each later value is larger, so every gap to the next value is positive.
	 */
	public static final int TXT_0 = 0;
	public static final int TXT_1 = 30;
	public static final int TXT_2 = 61;
	public static final int TXT_3 = 90;
	public static final int TXT_4 = 110;
	public static final int TXT_5 = 130;
	public static final int TXT_6 = 150;
	public static final int TXT_7 = 168;
	public static final int TXT_8 = 182;
	public static final int TXT_9 = 216;
	public static final int TXT_10 = 239;
	/**
	 * Gap from TXT_10 is 422 - 239 = 183, one of the wider steps in this table.
	 */
	public static final int TXT_11 = 422;
	public static final int TXT_12 = 483;
	public static final int TXT_13 = 688;
	public static final int TXT_14 = 769;
	public static final int TXT_15 = 865;
	public static final int TXT_16 = 1079;
	public static final int TXT_17 = 1145;
	public static final int TXT_18 = 1314;
	public static final int TXT_19 = 1366;
	public static final int TXT_20 = 1465;
	public static final int TXT_21 = 1494;
	public static final int TXT_22 = 1595;
	public static final int TXT_23 = 1814;
	public static final int TXT_24 = 1899;
	public static final int TXT_25 = 2060;
	public static final int TXT_26 = 2085;
	public static final int TXT_27 = 2146;
	public static final int TXT_28 = 2199;
	public static final int TXT_29 = 2256;
	public static final int TXT_30 = 2309;
	public static final int TXT_31 = 2362;
	public static final int TXT_32 = 2435;
	public static final int TXT_33 = 2458;
	public static final int TXT_34 = 2497;
	public static final int TXT_35 = 2536;
	/**
	 * Largest value; as the last entry it has no following value to bound it.
	 */
	public static final int TXT_36 = 2556;

	/**
	 * Index i holds TXT_i, e.g. offset[11] = 422; valid indices are 0 to 36, and any other index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int offset[] = {
		TXT_GAME.TXT_0,
		TXT_GAME.TXT_1,
		TXT_GAME.TXT_2,
		TXT_GAME.TXT_3,
		TXT_GAME.TXT_4,
		TXT_GAME.TXT_5,
		TXT_GAME.TXT_6,
		TXT_GAME.TXT_7,
		TXT_GAME.TXT_8,
		TXT_GAME.TXT_9,
		TXT_GAME.TXT_10,
		TXT_GAME.TXT_11,
		TXT_GAME.TXT_12,
		TXT_GAME.TXT_13,
		TXT_GAME.TXT_14,
		TXT_GAME.TXT_15,
		TXT_GAME.TXT_16,
		TXT_GAME.TXT_17,
		TXT_GAME.TXT_18,
		TXT_GAME.TXT_19,
		TXT_GAME.TXT_20,
		TXT_GAME.TXT_21,
		TXT_GAME.TXT_22,
		TXT_GAME.TXT_23,
		TXT_GAME.TXT_24,
		TXT_GAME.TXT_25,
		TXT_GAME.TXT_26,
		TXT_GAME.TXT_27,
		TXT_GAME.TXT_28,
		TXT_GAME.TXT_29,
		TXT_GAME.TXT_30,
		TXT_GAME.TXT_31,
		TXT_GAME.TXT_32,
		TXT_GAME.TXT_33,
		TXT_GAME.TXT_34,
		TXT_GAME.TXT_35,
		TXT_GAME.TXT_36
	};
}
