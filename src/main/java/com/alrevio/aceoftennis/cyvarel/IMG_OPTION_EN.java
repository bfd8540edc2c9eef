package com.alrevio.aceoftennis.cyvarel;

/**
 * Same order as IMG_OPTION. The first four entries, TEXT_KOREAN through BUTTON, and TEXT_CHINESE
 * are each 136 long.
 */
public final class IMG_OPTION_EN {
    public static final int CEHCKBOX = 0; // from 0 to 135
    public static final int CHECK = 136; // from 136 to 271
    public static final int GOOGL_SIGNOUT = 272; // from 272 to 407
    public static final int GOOGL_SIGNIN = 408; // from 408 to 543
    public static final int TEXT_SETUP = 544; // from 544 to 5,652
    public static final int TEXT_BGM = 5653; // from 5,653 to 7,839
    public static final int TEXT_EFFECT = 7840; // from 7,840 to 11,679
    public static final int TEXT_VIB = 11680; // from 11,680 to 15,137
    public static final int TEXT_KOREAN = 15138; // from 15,138 to 15,273
    public static final int TEXT_ENGLISH = 15274; // from 15,274 to 15,409
    public static final int TEXT_JAPANESE = 15410; // from 15,410 to 15,545
    public static final int BUTTON = 15546; // from 15,546 to 15,681
    public static final int TEXT_LANGUAGE = 15682; // from 15,682 to 21,582
    public static final int TEXT_NOTICE = 21583; // from 21,583 to 27,773
    public static final int TEXT_CHINESE = 27774; // from 27,774 to 27,909
    public static final int TEXT_SPEED = 27910; // from 27,910 to 31,130
    public static final int TEXT_EU_GDPR = 31131; // from 31,131

	/**
	 * TEXT_SETUP spans 5,653 - 544 = 5,109. The last entry, TEXT_EU_GDPR, has no stored end.
	 */
	public static final int[] offset = { 0, 136, 272, 408, 544, 5653, 7840, 11680, 15138, 15274, 15410, 15546, 15682, 21583, 27774, 27910, 31131 };
}
