/*
 * Start positions of the same four images in a separate resource, where ICON and TITLE take 136
 * positions each.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_PRESENTBOX_EN {
    public static final int ICON = 0; // from 0 to 135
    public static final int TITLE = 136; // from 136 to 271
    public static final int TICKET_PREMIUM = 272; // from 272 to 18,247
    public static final int TICKET_NORMAL = 18248; // from 18,248

	public static final int[] offset = { 0, 136, 272, 18248 };
}
