/*
 * Start positions of five banner images stored back to back, so each one ends one position before
 * the next begins.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MOREGAMES_BANNER {
    public static final int BANNER_00 = 0; // from 0 to 55,361
    public static final int BANNER_01 = 55362; // from 55,362 to 114,362
    public static final int BANNER_02 = 114363; // from 114,363 to 164,382
    public static final int BANNER_03 = 164383; // from 164,383 to 227,680
    public static final int BANNER_04 = 227681; // from 227,681

	/**
	 * Holds the same values in declaration order, so index 0 to 4 matches BANNER_00 to BANNER_04.
	 */
	public static final int[] offset = { 0, 55362, 114363, 164383, 227681 };
}
