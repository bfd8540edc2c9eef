package com.alrevio.aceoftennis.cyvarel;

/**
 * Ticket lengths match _EN (TICKET_PET is 10,552 - 2,699 = 7,853), but every start from GOLDBAR on
 * is 76 higher.
 */
public final class IMG_PRICEICON_JP {
    public static final int MONEY = 0; // from 0 to 2,154
    public static final int GOLDBAR = 2155; // from 2,155 to 2,290
    public static final int COIN = 2291; // from 2,291 to 2,426
    public static final int LIGHTNING = 2427; // from 2,427 to 2,562
    public static final int FIST = 2563; // from 2,563 to 2,698
    public static final int TICKET_PET = 2699; // from 2,699 to 10,551
    public static final int TICKET_COSTUME = 10552; // from 10,552 to 18,827
    public static final int TICKET_TOKEN = 18828; // from 18,828 to 26,858
    public static final int TICKET = 26859; // from 26,859

	/**
	 * Position order matches the constants above.
	 */
	public static final int[] offset = { 0, 2155, 2291, 2427, 2563, 2699, 10552, 18828, 26859 };
}
