package com.alrevio.aceoftennis.cyvarel;

/**
 * Eighteen starts, mostly OFF/ON pairs. LOTTERY_OFF, LOTTERY_ON, REWARD_OFF and REWARD_ON are each
 * 136 long, e.g. 21,319 - 21,183.
 */
public final class IMG_SOCIALICON {
    public static final int BUTTON_OFF = 0; // from 0 to 5,081
    public static final int BUTTON_ON = 5082; // from 5,082 to 10,042
    public static final int EVENT_OFF = 10043; // from 10,043 to 15,664
    public static final int EVENT_ON = 15665; // from 15,665 to 21,182
    public static final int LOTTERY_OFF = 21183; // from 21,183 to 21,318
    public static final int LOTTERY_ON = 21319; // from 21,319 to 21,454
    public static final int MAIL_OFF = 21455; // from 21,455 to 27,362
    public static final int MAIL_ON = 27363; // from 27,363 to 33,262
    public static final int REWARD_OFF = 33263; // from 33,263 to 33,398
    public static final int REWARD_ON = 33399; // from 33,399 to 33,534
    public static final int OPTION_OFF = 33535; // from 33,535 to 39,195
    public static final int OPTION_ON = 39196; // from 39,196 to 44,810
    public static final int NEW = 44811; // from 44,811 to 49,899
    public static final int FINISH = 49900; // from 49,900 to 56,547
    public static final int ING = 56548; // from 56,548 to 62,381
    public static final int MORE_OFF = 62382; // from 62,382 to 66,255
    public static final int MORE_ON = 66256; // from 66,256 to 69,775
    public static final int PLAYER_ICON = 69776; // from 69,776

	/**
	 * Entry i is the i-th constant. A constant's value is its start, not an index into this array.
	 */
	public static final int[] offset = { 0, 5082, 10043, 15665, 21183, 21319, 21455, 27363, 33263, 33399, 33535, 39196, 44811, 49900, 56548, 62382, 66256, 69776 };
}
