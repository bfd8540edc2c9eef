/*
 * Holds thirteen ascending int positions, each given both as a named constant TXT_nn and as
 * element nn of offset, so the two lists must be edited together.
 */
package cyvarel;

public final class TXT_BUYWINDOW_EN
{
//==============================================================================
//●基本データ
//==============================================================================

	public static final int TXT_00 = 0;
	public static final int TXT_01 = 72;
	public static final int TXT_02 = 130;
	public static final int TXT_03 = 193;
	public static final int TXT_04 = 250;
	public static final int TXT_05 = 309;
	public static final int TXT_06 = 360;
	public static final int TXT_07 = 416;
	public static final int TXT_08 = 467;
	public static final int TXT_09 = 501;
	public static final int TXT_10 = 532;
	public static final int TXT_11 = 558;
	public static final int TXT_12 = 583;

	/**
	 * Indexed by the same number as the TXT_ constants, and offset[i+1] - offset[i] gives the gap
	 * between neighbours, e.g. 72 - 0 = 72 at index 0.
	 */
	public static final int[] offset = {
		0, 	72, 	130, 	193, 	250, 	309, 	360, 	416, 	467, 
		501, 	532, 	558, 	583
	};

}
