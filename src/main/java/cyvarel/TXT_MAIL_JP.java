/*
 * Holds five ascending start offsets, 0 to 95, and an offset array listing them in index order.
 */
package cyvarel;

public final class TXT_MAIL_JP {
	public final static int TXT_00     = 0;
	public final static int TXT_01     = 34;
	public final static int TXT_02     = 46;
	public final static int TXT_03     = 71;
	public final static int TXT_04     = 95;

	public final static int[] offset = {
TXT_00,     
TXT_01,     
TXT_02,     
TXT_03,     
TXT_04,     
	};
}
