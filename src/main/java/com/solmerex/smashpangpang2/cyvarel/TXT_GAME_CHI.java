/*
 * Maps the names TXT_0 to TXT_36 to strictly ascending int values and stores them again in
 * offset[], so code can pick a value by number instead of by name. Constants read by name are
 * inlined into the reading class at compile time, while reads through offset[] happen at run time,
 * so a change here reaches the two paths differently unless readers are rebuilt.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Has the same 37 names as TXT_GAME, so swapping tables keeps every index meaningful.
 */
public final class TXT_GAME_CHI
{
	/**
	 * Starts at 0 like the sibling tables.
	 */
	public static final int TXT_0 = 0;
	public static final int TXT_1 = 28;
	public static final int TXT_2 = 62;
	public static final int TXT_3 = 93;
	public static final int TXT_4 = 118;
	public static final int TXT_5 = 143;
	public static final int TXT_6 = 168;
	public static final int TXT_7 = 193;
	public static final int TXT_8 = 212;
	public static final int TXT_9 = 249;
	public static final int TXT_10 = 274;
	public static final int TXT_11 = 462;
	/**
	 * Gap from TXT_12 to TXT_13 is 756 - 517 = 239, while the step from TXT_11 is only 517 - 462 =
	 * 55.
	 */
	public static final int TXT_12 = 517;
	public static final int TXT_13 = 756;
	public static final int TXT_14 = 856;
	public static final int TXT_15 = 954;
	public static final int TXT_16 = 1172;
	public static final int TXT_17 = 1240;
	public static final int TXT_18 = 1416;
	public static final int TXT_19 = 1481;
	public static final int TXT_20 = 1594;
	public static final int TXT_21 = 1628;
	public static final int TXT_22 = 1798;
	public static final int TXT_23 = 1953;
	public static final int TXT_24 = 2045;
	public static final int TXT_25 = 2208;
	public static final int TXT_26 = 2239;
	public static final int TXT_27 = 2291;
	public static final int TXT_28 = 2340;
	public static final int TXT_29 = 2389;
	public static final int TXT_30 = 2438;
	public static final int TXT_31 = 2487;
	public static final int TXT_32 = 2542;
	public static final int TXT_33 = 2570;
	public static final int TXT_34 = 2604;
	public static final int TXT_35 = 2638;
	/**
	 * Largest value, at offset[36]; no later entry bounds it.
	 */
	public static final int TXT_36 = 2660;

	/**
	 * Index i holds TXT_i, e.g. offset[13] = 756; indices outside 0 to 36 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int offset[] = {
		TXT_GAME_CHI.TXT_0,
		TXT_GAME_CHI.TXT_1,
		TXT_GAME_CHI.TXT_2,
		TXT_GAME_CHI.TXT_3,
		TXT_GAME_CHI.TXT_4,
		TXT_GAME_CHI.TXT_5,
		TXT_GAME_CHI.TXT_6,
		TXT_GAME_CHI.TXT_7,
		TXT_GAME_CHI.TXT_8,
		TXT_GAME_CHI.TXT_9,
		TXT_GAME_CHI.TXT_10,
		TXT_GAME_CHI.TXT_11,
		TXT_GAME_CHI.TXT_12,
		TXT_GAME_CHI.TXT_13,
		TXT_GAME_CHI.TXT_14,
		TXT_GAME_CHI.TXT_15,
		TXT_GAME_CHI.TXT_16,
		TXT_GAME_CHI.TXT_17,
		TXT_GAME_CHI.TXT_18,
		TXT_GAME_CHI.TXT_19,
		TXT_GAME_CHI.TXT_20,
		TXT_GAME_CHI.TXT_21,
		TXT_GAME_CHI.TXT_22,
		TXT_GAME_CHI.TXT_23,
		TXT_GAME_CHI.TXT_24,
		TXT_GAME_CHI.TXT_25,
		TXT_GAME_CHI.TXT_26,
		TXT_GAME_CHI.TXT_27,
		TXT_GAME_CHI.TXT_28,
		TXT_GAME_CHI.TXT_29,
		TXT_GAME_CHI.TXT_30,
		TXT_GAME_CHI.TXT_31,
		TXT_GAME_CHI.TXT_32,
		TXT_GAME_CHI.TXT_33,
		TXT_GAME_CHI.TXT_34,
		TXT_GAME_CHI.TXT_35,
		TXT_GAME_CHI.TXT_36
	};
}
