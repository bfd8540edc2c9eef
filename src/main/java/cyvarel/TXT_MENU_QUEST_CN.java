/*
 * Holds twelve ascending start offsets, 0 to 524, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_QUEST_CN {
	public final static int TXT_00      = 0;
	public final static int TXT_01      = 60;
	public final static int TXT_02      = 101;
	public final static int TXT_03      = 150;
	public final static int TXT_04      = 190;
	public final static int TXT_05      = 236;
	public final static int TXT_06      = 276;
	public final static int TXT_07      = 328;
	public final static int TXT_08      = 374;
	public final static int TXT_09      = 433;
	public final static int TXT_10      = 480;
	public final static int TXT_11      = 524;

	/**
	 * Values ascend in index order, so neighbours bound an entry: entry 2 spans 49 units, from 101
	 * to 150, and entry 11 has no end value.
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
	};
}
