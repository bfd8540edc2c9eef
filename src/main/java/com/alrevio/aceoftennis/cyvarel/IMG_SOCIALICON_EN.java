package com.alrevio.aceoftennis.cyvarel;

/**
 * Same order as IMG_SOCIALICON. Every gap is 136 except OPTION_OFF and OPTION_ON, e.g. OPTION_OFF
 * spans 7,283 - 1,360 = 5,923.
 */
public final class IMG_SOCIALICON_EN {
    public static final int BUTTON_OFF = 0; // from 0 to 135
    public static final int BUTTON_ON = 136; // from 136 to 271
    public static final int EVENT_OFF = 272; // from 272 to 407
    public static final int EVENT_ON = 408; // from 408 to 543
    public static final int LOTTERY_OFF = 544; // from 544 to 679
    public static final int LOTTERY_ON = 680; // from 680 to 815
    public static final int MAIL_OFF = 816; // from 816 to 951
    public static final int MAIL_ON = 952; // from 952 to 1,087
    public static final int REWARD_OFF = 1088; // from 1,088 to 1,223
    public static final int REWARD_ON = 1224; // from 1,224 to 1,359
    public static final int OPTION_OFF = 1360; // from 1,360 to 7,282
    public static final int OPTION_ON = 7283; // from 7,283 to 13,144
    public static final int NEW = 13145; // from 13,145 to 13,280
    public static final int FINISH = 13281; // from 13,281 to 13,416
    public static final int ING = 13417; // from 13,417 to 13,552
    public static final int MORE_OFF = 13553; // from 13,553 to 13,688
    public static final int MORE_ON = 13689; // from 13,689 to 13,824
    public static final int PLAYER_ICON = 13825; // from 13,825

	/**
	 * PLAYER_ICON is last and has no stored end.
	 */
	public static final int[] offset = { 0, 136, 272, 408, 544, 680, 816, 952, 1088, 1224, 1360, 7283, 13145, 13281, 13417, 13553, 13689, 13825 };
}
