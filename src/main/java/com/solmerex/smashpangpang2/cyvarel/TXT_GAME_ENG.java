/*
 * Maps the names TXT_0 to TXT_36 to strictly ascending int values and lists them in offset[] in
 * the same order, so a value is found either by name or by index. Named reads are inlined into the
 * calling class at compile time, whereas offset[] is looked up at run time, so editing a value
 * needs dependent classes rebuilt to keep both paths in step.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Has the same 37 names as TXT_GAME; TXT_0, TXT_1 and TXT_10 even hold the same values there, 0,
 * 30 and 239.
 */
public final class TXT_GAME_ENG
{
	/**
	 * Starts at 0, and each later value is larger.
	 */
	public static final int TXT_0 = 0;
	public static final int TXT_1 = 30;
	public static final int TXT_2 = 59;
	public static final int TXT_3 = 89;
	public static final int TXT_4 = 106;
	public static final int TXT_5 = 122;
	public static final int TXT_6 = 142;
	public static final int TXT_7 = 155;
	public static final int TXT_8 = 179;
	public static final int TXT_9 = 220;
	public static final int TXT_10 = 239;
	/**
	 * Gap from TXT_10 is 452 - 239 = 213, against 239 - 220 = 19 for the step before.
	 */
	public static final int TXT_11 = 452;
	public static final int TXT_12 = 527;
	public static final int TXT_13 = 761;
	public static final int TXT_14 = 847;
	public static final int TXT_15 = 964;
	public static final int TXT_16 = 1173;
	public static final int TXT_17 = 1249;
	public static final int TXT_18 = 1402;
	public static final int TXT_19 = 1445;
	public static final int TXT_20 = 1542;
	public static final int TXT_21 = 1571;
	public static final int TXT_22 = 1680;
	public static final int TXT_23 = 1906;
	public static final int TXT_24 = 1964;
	public static final int TXT_25 = 2134;
	public static final int TXT_26 = 2167;
	public static final int TXT_27 = 2234;
	public static final int TXT_28 = 2290;
	public static final int TXT_29 = 2354;
	public static final int TXT_30 = 2416;
	public static final int TXT_31 = 2472;
	public static final int TXT_32 = 2537;
	public static final int TXT_33 = 2562;
	public static final int TXT_34 = 2614;
	public static final int TXT_35 = 2661;
	/**
	 * Largest value, at offset[36]; as the last entry it has no following value.
	 */
	public static final int TXT_36 = 2682;

	/**
	 * Index i holds TXT_i, e.g. offset[11] = 452; valid indices are 0 to 36, and others throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int offset[] = {
		TXT_GAME_ENG.TXT_0,
		TXT_GAME_ENG.TXT_1,
		TXT_GAME_ENG.TXT_2,
		TXT_GAME_ENG.TXT_3,
		TXT_GAME_ENG.TXT_4,
		TXT_GAME_ENG.TXT_5,
		TXT_GAME_ENG.TXT_6,
		TXT_GAME_ENG.TXT_7,
		TXT_GAME_ENG.TXT_8,
		TXT_GAME_ENG.TXT_9,
		TXT_GAME_ENG.TXT_10,
		TXT_GAME_ENG.TXT_11,
		TXT_GAME_ENG.TXT_12,
		TXT_GAME_ENG.TXT_13,
		TXT_GAME_ENG.TXT_14,
		TXT_GAME_ENG.TXT_15,
		TXT_GAME_ENG.TXT_16,
		TXT_GAME_ENG.TXT_17,
		TXT_GAME_ENG.TXT_18,
		TXT_GAME_ENG.TXT_19,
		TXT_GAME_ENG.TXT_20,
		TXT_GAME_ENG.TXT_21,
		TXT_GAME_ENG.TXT_22,
		TXT_GAME_ENG.TXT_23,
		TXT_GAME_ENG.TXT_24,
		TXT_GAME_ENG.TXT_25,
		TXT_GAME_ENG.TXT_26,
		TXT_GAME_ENG.TXT_27,
		TXT_GAME_ENG.TXT_28,
		TXT_GAME_ENG.TXT_29,
		TXT_GAME_ENG.TXT_30,
		TXT_GAME_ENG.TXT_31,
		TXT_GAME_ENG.TXT_32,
		TXT_GAME_ENG.TXT_33,
		TXT_GAME_ENG.TXT_34,
		TXT_GAME_ENG.TXT_35,
		TXT_GAME_ENG.TXT_36
	};
}
