package com.alrevio.aceoftennis.cyvarel;

/**
 * GOLDBAR through FIST start 136 apart. TICKET_PET spans 10,476 - 2,623 = 7,853.
 */
public final class IMG_PRICEICON_EN {
    public static final int MONEY = 0; // from 0 to 2,078
    public static final int GOLDBAR = 2079; // from 2,079 to 2,214
    public static final int COIN = 2215; // from 2,215 to 2,350
    public static final int LIGHTNING = 2351; // from 2,351 to 2,486
    public static final int FIST = 2487; // from 2,487 to 2,622
    public static final int TICKET_PET = 2623; // from 2,623 to 10,475
    public static final int TICKET_COSTUME = 10476; // from 10,476 to 18,751
    public static final int TICKET_TOKEN = 18752; // from 18,752 to 26,782
    public static final int TICKET = 26783; // from 26,783

	/**
	 * Same order as IMG_PRICEICON, but the values differ from both other price tables.
	 */
	public static final int[] offset = { 0, 2079, 2215, 2351, 2487, 2623, 10476, 18752, 26783 };
}
