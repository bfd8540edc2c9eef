/*
 * Declares two int constants and lists them, BACK_BUTTON_OFF then BACK_BUTTON_ON, in the public
 * offset array.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MENUBACKBUTTON {

    public static final int BACK_BUTTON_OFF = 0x0000_0000;
    public static final int BACK_BUTTON_ON = 0x0000_138d;

    public static final int[] offset = {
            BACK_BUTTON_OFF,
            BACK_BUTTON_ON
    };
}
