package com.alrevio.aceoftennis.cyvarel;

/**
 * Seventeen starts. CEHCKBOX, GOOGL_ and TXT_ are used as spelled. TXT_CHINESE and TXT_EU_GDPR
 * differ from the TEXT_ names in IMG_OPTION_EN.
 */
public final class IMG_OPTION {
    public static final int CEHCKBOX = 0; // from 0 to 3,267
    public static final int CHECK = 3268; // from 3,268 to 7,560
    public static final int GOOGL_SIGNOUT = 7561; // from 7,561 to 12,971
    public static final int GOOGL_SIGNIN = 12972; // from 12,972 to 20,049
    public static final int TEXT_SETUP = 20050; // from 20,050 to 27,008
    public static final int TEXT_BGM = 27009; // from 27,009 to 30,835
    public static final int TEXT_EFFECT = 30836; // from 30,836 to 33,200
    public static final int TEXT_VIB = 33201; // from 33,201 to 35,592
    public static final int TEXT_KOREAN = 35593; // from 35,593 to 38,900
    public static final int TEXT_ENGLISH = 38901; // from 38,901 to 42,317
    public static final int TEXT_JAPANESE = 42318; // from 42,318 to 45,721
    public static final int BUTTON = 45722; // from 45,722 to 49,110
    public static final int TEXT_LANGUAGE = 49111; // from 49,111 to 55,003
    public static final int TEXT_NOTICE = 55004; // from 55,004 to 60,916
    public static final int TXT_CHINESE = 60917; // from 60,917 to 66,350
    public static final int TEXT_SPEED = 66351; // from 66,351 to 69,361
    public static final int TXT_EU_GDPR = 69362; // from 69,362

	/**
	 * Entry i is the i-th constant, so inserting an image shifts every later index. TEXT_SPEED
	 * spans 69,362 - 66,351 = 3,011.
	 */
	public static final int[] offset = { 0, 3268, 7561, 12972, 20050, 27009, 30836, 33201, 35593, 38901, 42318, 45722, 49111, 55004, 60917, 66351, 69362 };
}
