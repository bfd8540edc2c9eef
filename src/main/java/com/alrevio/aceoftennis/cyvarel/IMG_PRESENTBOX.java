/*
 * Start positions of four images stored back to back, where each image ends one position before
 * the next one starts.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_PRESENTBOX {
    public static final int ICON = 0; // from 0 to 9,265
    public static final int TITLE = 9266; // from 9,266 to 19,522
    public static final int TICKET_PREMIUM = 19523; // from 19,523 to 36,781
    public static final int TICKET_NORMAL = 36782; // from 36,782

	public static final int[] offset = { 0, 9266, 19523, 36782 };
}
