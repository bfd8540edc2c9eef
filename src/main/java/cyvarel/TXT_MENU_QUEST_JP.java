/*
 * Holds twelve ascending start offsets, 0 to 680, as compile-time constants, and gathers them in
 * the offset array, whose index i holds TXT_i.
 */
package cyvarel;

public final class TXT_MENU_QUEST_JP {
	public final static int TXT_00      = 0;
	public final static int TXT_01      = 69;
	public final static int TXT_02      = 140;
	public final static int TXT_03      = 205;
	public final static int TXT_04      = 258;
	public final static int TXT_05      = 323;
	public final static int TXT_06      = 369;
	public final static int TXT_07      = 419;
	public final static int TXT_08      = 490;
	public final static int TXT_09      = 559;
	public final static int TXT_10      = 615;
	public final static int TXT_11      = 680;

	/**
	 * Values ascend in index order, so neighbours bound an entry: entry 1 spans 71 units, from 69
	 * to 140, and entry 11 has no end value.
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
