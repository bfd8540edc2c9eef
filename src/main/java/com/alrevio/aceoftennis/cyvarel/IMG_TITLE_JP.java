package com.alrevio.aceoftennis.cyvarel;

/**
 * As in IMG_TITLE_EN, only TITLE exceeds 136: 88,671 - 136 = 88,535.
 */
public final class IMG_TITLE_JP {
    public static final int BACK = 0; // from 0 to 135
    public static final int TITLE = 136; // from 136 to 88,670
    public static final int BALL = 88671; // from 88,671 to 88,806
    public static final int CIRCLE_1 = 88807; // from 88,807 to 88,942
    public static final int CIRCLE_2 = 88943; // from 88,943 to 89,078
    public static final int COPYRIGHT = 89079; // from 89,079 to 89,214
    public static final int BUTTON_GUEST_OFF = 89215; // from 89,215 to 89,350
    public static final int BUTTON_GUEST_ON = 89351; // from 89,351 to 89,486
    public static final int BACK2 = 89487; // from 89,487

	/**
	 * Every start after TITLE is 10,144 above its counterpart in IMG_TITLE_EN.
	 */
	public static final int[] offset = { 0, 136, 88671, 88807, 88943, 89079, 89215, 89351, 89487 };
}
