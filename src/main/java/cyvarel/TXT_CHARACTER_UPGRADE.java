/*
 * Twelve ascending positions, TXT_00..TXT_11, repeated in offset. The CN, EN and JP upgrade tables
 * keep the same twelve slots.
 */
package cyvarel;

public final class TXT_CHARACTER_UPGRADE
{

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 52;
	public static final int TXT_02 = 110;
	public static final int TXT_03 = 177;
	public static final int TXT_04 = 224;
	public static final int TXT_05 = 265;
	public static final int TXT_06 = 286;
	public static final int TXT_07 = 307;
	public static final int TXT_08 = 333;
	public static final int TXT_09 = 396;
	public static final int TXT_10 = 456;
	public static final int TXT_11 = 507;

	/**
	 * The gap at index 0 is offset[1] - offset[0] = 52 - 0 = 52.
	 */
	public static final int[] offset = {
		0, 	52, 	110, 	177, 	224, 	265, 	286, 	307, 	333, 
		396, 	456, 	507
	};

}
