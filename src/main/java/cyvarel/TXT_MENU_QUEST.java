/*
 * Holds twelve ascending start offsets, 0 to 493, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_QUEST {
	public final static int TXT_00      = 0;
	public final static int TXT_01      = 66;
	public final static int TXT_02      = 108;
	public final static int TXT_03      = 151;
	public final static int TXT_04      = 187;
	public final static int TXT_05      = 230;
	public final static int TXT_06      = 269;
	public final static int TXT_07      = 317;
	public final static int TXT_08      = 360;
	public final static int TXT_09      = 407;
	public final static int TXT_10      = 452;
	public final static int TXT_11      = 493;

	/**
	 * Values ascend in index order, so neighbours bound an entry: entry 0 spans 66 units, from 0
	 * to 66, and entry 11 has no end value.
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
