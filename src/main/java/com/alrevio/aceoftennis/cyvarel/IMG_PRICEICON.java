package com.alrevio.aceoftennis.cyvarel;

/**
 * Nine starts. The first is named MONEY_WON here but MONEY in the _EN and _JP tables. GOLDBAR
 * spans 9,129 - 2,227 = 6,902.
 */
public final class IMG_PRICEICON {
    public static final int MONEY_WON = 0; // from 0 to 2,226
    public static final int GOLDBAR = 2227; // from 2,227 to 9,128
    public static final int COIN = 9129; // from 9,129 to 15,862
    public static final int LIGHTNING = 15863; // from 15,863 to 21,333
    public static final int FIST = 21334; // from 21,334 to 26,826
    public static final int TICKET_PET = 26827; // from 26,827 to 34,627
    public static final int TICKET_COSTUME = 34628; // from 34,628 to 42,459
    public static final int TICKET_TOKEN = 42460; // from 42,460 to 50,135
    public static final int TICKET = 50136; // from 50,136

	/**
	 * Kept ascending and aligned with the constants.
	 */
	public static final int[] offset = { 0, 2227, 9129, 15863, 21334, 26827, 34628, 42460, 50136 };
}
