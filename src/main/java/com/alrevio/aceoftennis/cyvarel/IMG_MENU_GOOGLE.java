/*
 * Start positions of two images stored back to back in one resource.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MENU_GOOGLE {
    public static final int SIGNIN_OFF = 0; // from 0 to 7,226
    public static final int SIGNIN_ON = 7227; // from 7,227

	public static final int[] offset = { 0, 7227 };
}
