/*
 * Declares the same 11 int constant names as IMG_MAIL, each listed once in the public offset array
 * at the same index. The values are this class's own and rise strictly from 0 along the array.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MAIL_EN {

    public static final int BUTTON_ACCEPT_OFF = 0x0000_02a8;
    public static final int BUTTON_ACCEPT_ON = 0x0000_0330;
    public static final int BUTTON_ALL_OFF = 0x0000_14f0;
    public static final int BUTTON_ALL_ON = 0x0000_1578;
    public static final int RIBBON = 0x0000_0000;
    public static final int IMAGEFRAME = 0x0000_0110;
    public static final int PRESENT_BOARD = 0x0000_0198;
    public static final int BOARD = 0x0000_0088;
    public static final int BUTTON_ACCPT_TEXT = 0x0000_03b8;
    public static final int BUTTON_ALL_TEXT = 0x0000_1600;
    public static final int LINE = 0x0000_0220;

    /**
     * For example, offset[1] is BOARD, which is 0x0000_0088 here and 0x0000_3f7d in IMG_MAIL.
     */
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
