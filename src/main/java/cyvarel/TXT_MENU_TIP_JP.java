/*
 * Holds thirty-four ascending start offsets, 0 to 2807, as compile-time constants, and gathers
 * them in the offset array, so a caller can reach an entry either by its TXT_ name or by a numeric
 * index.
 */
package cyvarel;

public final class TXT_MENU_TIP_JP {
	/**
	 * The first entry starts at 0, and each later constant is larger than the one before it.
	 */
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 103;
	public final static int TXT_02     = 215;
	public final static int TXT_03     = 309;
	public final static int TXT_04     = 415;
	public final static int TXT_05     = 485;
	public final static int TXT_06     = 579;
	public final static int TXT_07     = 673;
	public final static int TXT_08     = 749;
	public final static int TXT_09     = 825;
	public final static int TXT_10     = 907;
	public final static int TXT_11     = 992;
	public final static int TXT_12     = 1065;
	public final static int TXT_13     = 1126;
	public final static int TXT_14     = 1238;
	public final static int TXT_15     = 1329;
	public final static int TXT_16     = 1396;
	public final static int TXT_17     = 1478;
	public final static int TXT_18     = 1596;
	public final static int TXT_19     = 1654;
	public final static int TXT_20     = 1751;
	public final static int TXT_21     = 1827;
	public final static int TXT_22     = 1936;
	public final static int TXT_23     = 2024;
	public final static int TXT_24     = 2106;
	public final static int TXT_25     = 2156;
	/**
	 * Neighbours give an entry's span: entry 26 runs from 2244 to 2368, 124 units.
	 */
	public final static int TXT_26     = 2244;
	public final static int TXT_27     = 2368;
	public final static int TXT_28     = 2474;
	public final static int TXT_29     = 2550;
	public final static int TXT_30     = 2605;
	public final static int TXT_31     = 2655;
	public final static int TXT_32     = 2740;
	/**
	 * No later constant exists, so entry 33 has a start of 2807 but no end value.
	 */
	public final static int TXT_33     = 2807;

	/**
	 * Because each TXT_ value is a compile-time constant, Java copies it into classes that name
	 * it, so those need recompiling after a change, while reads through this array see the new
	 * value.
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
TXT_13,     
TXT_14,     
TXT_15,     
TXT_16,     
TXT_17,     
TXT_18,     
TXT_19,     
TXT_20,     
TXT_21,     
TXT_22,     
TXT_23,     
TXT_24,     
TXT_25,     
TXT_26,     
TXT_27,     
TXT_28,     
TXT_29,     
TXT_30,     
TXT_31,     
TXT_32,     
TXT_33,     
	};
}
