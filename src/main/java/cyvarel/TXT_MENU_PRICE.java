/*
 * Holds ten ascending start offsets, 0 to 156, as compile-time constants, and lists them in an
 * offset array.
 */
package cyvarel;

public final class TXT_MENU_PRICE {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 16;
	public final static int TXT_02     = 30;
	public final static int TXT_03     = 44;
	public final static int TXT_04     = 58;
	public final static int TXT_05     = 76;
	public final static int TXT_06     = 98;
	public final static int TXT_07     = 118;
	public final static int TXT_08     = 134;
	public final static int TXT_09     = 156;

	/**
	 * Index i holds TXT_0i, and neighbours bound an entry: entry 1 runs from 16 to 30, 14 units.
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
	};
}
