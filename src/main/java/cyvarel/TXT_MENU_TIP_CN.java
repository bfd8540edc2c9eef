/*
 * Holds thirty-four ascending start offsets, 0 to 1889, as compile-time constants, and gathers
 * them in the offset array, so a caller can reach an entry either by its TXT_ name or by a numeric
 * index.
 */
package cyvarel;

public final class TXT_MENU_TIP_CN {
	/**
	 * The first entry starts at 0, and each later constant is larger than the one before it.
	 */
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 67;
	public final static int TXT_02     = 134;
	public final static int TXT_03     = 195;
	public final static int TXT_04     = 267;
	public final static int TXT_05     = 313;
	public final static int TXT_06     = 383;
	public final static int TXT_07     = 447;
	public final static int TXT_08     = 493;
	public final static int TXT_09     = 536;
	public final static int TXT_10     = 591;
	public final static int TXT_11     = 652;
	public final static int TXT_12     = 704;
	/**
	 * Neighbours give an entry's span: entry 13 runs from 744 to 831, 87 units.
	 */
	public final static int TXT_13     = 744;
	public final static int TXT_14     = 831;
	public final static int TXT_15     = 889;
	public final static int TXT_16     = 929;
	public final static int TXT_17     = 984;
	public final static int TXT_18     = 1066;
	public final static int TXT_19     = 1112;
	public final static int TXT_20     = 1161;
	public final static int TXT_21     = 1216;
	public final static int TXT_22     = 1265;
	public final static int TXT_23     = 1317;
	public final static int TXT_24     = 1382;
	public final static int TXT_25     = 1437;
	public final static int TXT_26     = 1507;
	public final static int TXT_27     = 1568;
	public final static int TXT_28     = 1623;
	public final static int TXT_29     = 1678;
	public final static int TXT_30     = 1734;
	public final static int TXT_31     = 1781;
	public final static int TXT_32     = 1833;
	/**
	 * No later constant exists, so entry 33 has a start of 1889 but no end value.
	 */
	public final static int TXT_33     = 1889;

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
