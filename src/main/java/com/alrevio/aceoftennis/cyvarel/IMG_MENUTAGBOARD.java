package com.alrevio.aceoftennis.cyvarel;

/**
 * Ten start offsets. A length is the gap to the next start, so LINE_2_VERTICAL is 12,729 - 12,613
 * = 116 long.
 */
public final class IMG_MENUTAGBOARD {
    public static final int MAINBOARD = 0; // from 0 to 1,857
    public static final int BOARD1 = 1858; // from 1,858 to 6,493
    public static final int DOT_1_VERTICAL = 6494; // from 6,494 to 10,024
    public static final int DOT_1_HORIZONTAL = 10025; // from 10,025 to 12,612
    public static final int LINE_2_VERTICAL = 12613; // from 12,613 to 12,728
    public static final int LINE_2_HORIZONTAL = 12729; // from 12,729 to 12,850
    public static final int DOT_3_HORIZONTAL = 12851; // from 12,851 to 16,207
    public static final int BOARD2 = 16208; // from 16,208 to 18,263
    public static final int BOARD3 = 18264; // from 18,264 to 20,078
    public static final int BOARD4 = 20079; // from 20,079

	/**
	 * Entry i equals the i-th constant. The last one, BOARD4, has no end stored here.
	 */
	public static final int[] offset = { 0, 1858, 6494, 10025, 12613, 12729, 12851, 16208, 18264, 20079 };
}
