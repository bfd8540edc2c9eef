/*
 * Holds thirty-four ascending start offsets, 0 to 1870, as compile-time constants, and gathers
 * them in the offset array, so a caller can reach an entry either by its TXT_ name or by a numeric
 * index.
 */
package cyvarel;

public final class TXT_MENU_TIP {
	/**
	 * The first entry starts at 0, and each later constant is larger than the one before it.
	 */
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 67;
	public final static int TXT_02     = 137;
	public final static int TXT_03     = 205;
	public final static int TXT_04     = 275;
	public final static int TXT_05     = 316;
	public final static int TXT_06     = 383;
	public final static int TXT_07     = 441;
	public final static int TXT_08     = 484;
	public final static int TXT_09     = 531;
	public final static int TXT_10     = 581;
	public final static int TXT_11     = 637;
	public final static int TXT_12     = 686;
	public final static int TXT_13     = 729;
	public final static int TXT_14     = 797;
	public final static int TXT_15     = 852;
	public final static int TXT_16     = 902;
	/**
	 * Neighbours give an entry's span: entry 17 runs from 951 to 1016, 65 units.
	 */
	public final static int TXT_17     = 951;
	public final static int TXT_18     = 1016;
	public final static int TXT_19     = 1075;
	public final static int TXT_20     = 1131;
	public final static int TXT_21     = 1192;
	public final static int TXT_22     = 1254;
	public final static int TXT_23     = 1310;
	public final static int TXT_24     = 1369;
	public final static int TXT_25     = 1424;
	public final static int TXT_26     = 1481;
	public final static int TXT_27     = 1552;
	public final static int TXT_28     = 1619;
	public final static int TXT_29     = 1673;
	public final static int TXT_30     = 1729;
	public final static int TXT_31     = 1777;
	public final static int TXT_32     = 1823;
	/**
	 * No later constant exists, so entry 33 has a start of 1870 but no end value.
	 */
	public final static int TXT_33     = 1870;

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
