/*
 * Holds twelve ascending start offsets, 0 to 502, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_QUEST_EN {
	public final static int TXT_00      = 0;
	public final static int TXT_01      = 73;
	public final static int TXT_02      = 117;
	public final static int TXT_03      = 163;
	public final static int TXT_04      = 199;
	public final static int TXT_05      = 245;
	public final static int TXT_06      = 283;
	public final static int TXT_07      = 318;
	public final static int TXT_08      = 366;
	public final static int TXT_09      = 411;
	public final static int TXT_10      = 455;
	public final static int TXT_11      = 502;

	/**
	 * Values ascend in index order, so neighbours bound an entry: entry 6 spans 35 units, from 283
	 * to 318, and entry 11 has no end value.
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
