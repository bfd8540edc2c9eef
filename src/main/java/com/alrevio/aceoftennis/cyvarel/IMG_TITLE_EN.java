package com.alrevio.aceoftennis.cyvarel;

/**
 * Only TITLE exceeds 136 here, spanning 78,527 - 136 = 78,391. The rest are 136 apart.
 */
public final class IMG_TITLE_EN {
    public static final int BACK = 0; // from 0 to 135
    public static final int TITLE = 136; // from 136 to 78,526
    public static final int BALL = 78527; // from 78,527 to 78,662
    public static final int CIRCLE_1 = 78663; // from 78,663 to 78,798
    public static final int CIRCLE_2 = 78799; // from 78,799 to 78,934
    public static final int COPYRIGHT = 78935; // from 78,935 to 79,070
    public static final int BUTTON_GUEST_OFF = 79071; // from 79,071 to 79,206
    public static final int BUTTON_GUEST_ON = 79207; // from 79,207 to 79,342
    public static final int BACK2 = 79343; // from 79,343

	/**
	 * Same names and order as IMG_TITLE and IMG_TITLE_JP.
	 */
	public static final int[] offset = { 0, 136, 78527, 78663, 78799, 78935, 79071, 79207, 79343 };
}
