package com.alrevio.aceoftennis.cyvarel;

/**
 * BOARD through BUTTON_MORE_01 and TOP are each 136 long. BUTTON_START_00 spans 8,923 - 952 =
 * 7,971.
 */
public final class IMG_MOREGAMES_EN {
    public static final int BOARD = 0; // from 0 to 135
    public static final int BOTTOM = 136; // from 136 to 271
    public static final int BUTTON_00 = 272; // from 272 to 407
    public static final int BUTTON_01 = 408; // from 408 to 543
    public static final int BUTTON_02 = 544; // from 544 to 679
    public static final int BUTTON_MORE_00 = 680; // from 680 to 815
    public static final int BUTTON_MORE_01 = 816; // from 816 to 951
    public static final int BUTTON_START_00 = 952; // from 952 to 8,922
    public static final int BUTTON_START_01 = 8923; // from 8,923 to 16,843
    public static final int TOP = 16844; // from 16,844 to 16,979
    public static final int TITLE = 16980; // from 16,980

	/**
	 * Same order as IMG_MOREGAMES, but the starts differ, so offsets don't carry over between
	 * them.
	 */
	public static final int[] offset = { 0, 136, 272, 408, 544, 680, 816, 952, 8923, 16844, 16980 };
}
