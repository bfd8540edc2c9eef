package com.alrevio.aceoftennis.cyvarel;

/**
 * Eleven starts. BOTTOM is 8,339 - 8,128 = 211 long and TOP is 42,010 - 41,791 = 219.
 */
public final class IMG_MOREGAMES {
    public static final int BOARD = 0; // from 0 to 8,127
    public static final int BOTTOM = 8128; // from 8,128 to 8,338
    public static final int BUTTON_00 = 8339; // from 8,339 to 11,739
    public static final int BUTTON_01 = 11740; // from 11,740 to 14,969
    public static final int BUTTON_02 = 14970; // from 14,970 to 18,145
    public static final int BUTTON_MORE_00 = 18146; // from 18,146 to 23,342
    public static final int BUTTON_MORE_01 = 23343; // from 23,343 to 28,296
    public static final int BUTTON_START_00 = 28297; // from 28,297 to 35,039
    public static final int BUTTON_START_01 = 35040; // from 35,040 to 41,790
    public static final int TOP = 41791; // from 41,791 to 42,009
    public static final int TITLE = 42010; // from 42,010

	/**
	 * Mirrors the constants in order. TITLE is last and has no stored end.
	 */
	public static final int[] offset = { 0, 8128, 8339, 11740, 14970, 18146, 23343, 28297, 35040, 41791, 42010 };
}
