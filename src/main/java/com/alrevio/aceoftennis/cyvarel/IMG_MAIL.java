/*
 * Declares 11 named int constants and lists each once in the public offset array, ordered so the
 * values rise strictly from RIBBON, which is 0. IMG_MAIL_EN uses the same names at the same
 * indices.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MAIL {

    public static final int BUTTON_ACCEPT_OFF = 0x0000_55fa;
    public static final int BUTTON_ACCEPT_ON = 0x0000_6f23;
    public static final int BUTTON_ALL_OFF = 0x0000_9404;
    public static final int BUTTON_ALL_ON = 0x0000_acf8;
    public static final int RIBBON = 0x0000_0000;
    public static final int IMAGEFRAME = 0x0000_463b;
    public static final int PRESENT_BOARD = 0x0000_4ad2;
    public static final int BOARD = 0x0000_3f7d;
    /**
     * Index 7 in offset, between BUTTON_ACCEPT_ON and BUTTON_ALL_OFF.
     */
    public static final int BUTTON_ACCPT_TEXT = 0x0000_86f2;
    public static final int BUTTON_ALL_TEXT = 0x0000_c411;
    public static final int LINE = 0x0000_5581;

    public static final int[] offset = {
            RIBBON,
            BOARD,
            IMAGEFRAME,
            PRESENT_BOARD,
            LINE,
            BUTTON_ACCEPT_OFF,
            BUTTON_ACCEPT_ON,
            BUTTON_ACCPT_TEXT,
            BUTTON_ALL_OFF,
            BUTTON_ALL_ON,
            BUTTON_ALL_TEXT
    };
}
