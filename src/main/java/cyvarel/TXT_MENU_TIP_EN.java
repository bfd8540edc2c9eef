/*
 * Holds thirty-four ascending start offsets, 0 to 1915, as compile-time constants, and gathers
 * them in the offset array, so a caller can reach an entry either by its TXT_ name or by a numeric
 * index.
 */
package cyvarel;

public final class TXT_MENU_TIP_EN {
	/**
	 * The first entry starts at 0 and, with the next at 95, spans 95 units; each later constant is
	 * larger than the one before it.
	 */
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 95;
	public final static int TXT_02     = 191;
	public final static int TXT_03     = 253;
	public final static int TXT_04     = 311;
	public final static int TXT_05     = 351;
	public final static int TXT_06     = 423;
	public final static int TXT_07     = 475;
	public final static int TXT_08     = 532;
	public final static int TXT_09     = 587;
	public final static int TXT_10     = 633;
	public final static int TXT_11     = 690;
	public final static int TXT_12     = 748;
	public final static int TXT_13     = 806;
	public final static int TXT_14     = 872;
	public final static int TXT_15     = 922;
	public final static int TXT_16     = 963;
	/**
	 * Neighbours give an entry's span: entry 17 runs from 1010 to 1089, 79 units.
	 */
	public final static int TXT_17     = 1010;
	public final static int TXT_18     = 1089;
	public final static int TXT_19     = 1130;
	public final static int TXT_20     = 1183;
	public final static int TXT_21     = 1251;
	public final static int TXT_22     = 1301;
	public final static int TXT_23     = 1350;
	public final static int TXT_24     = 1404;
	public final static int TXT_25     = 1448;
	public final static int TXT_26     = 1510;
	public final static int TXT_27     = 1587;
	public final static int TXT_28     = 1642;
	public final static int TXT_29     = 1700;
	public final static int TXT_30     = 1757;
	public final static int TXT_31     = 1803;
	public final static int TXT_32     = 1867;
	/**
	 * No later constant exists, so entry 33 has a start of 1915 but no end value.
	 */
	public final static int TXT_33     = 1915;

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
