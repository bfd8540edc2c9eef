/*
 * Start positions of three images stored back to back, and offset lists them in declaration order.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_PROFILE_TRYLIST {
    public static final int RANKING_1 = 0; // from 0 to 2,334
    public static final int RANKING_3 = 2335; // from 2,335 to 6,879
    public static final int WIN = 6880; // from 6,880

	public static final int[] offset = { 0, 2335, 6880 };
}
