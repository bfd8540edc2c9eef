/*
 * Declares 26 named int constants and lists each of them exactly once in the public offset array,
 * so a caller can reach a value by its name or by its index. The array has its own order, not the
 * declaration order, and along it the values rise strictly from 0. The class has no methods.
 * IMG_LOTTERY_RESULT_EN and IMG_LOTTERY_RESULT_JP list the same 26 names at the same indices.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_RESULT {

    public static final int BUTTON_OFF = 0x0000_4faa;
    public static final int BUTTON_MORE_ON = 0x0000_99c5;
    public static final int BUTTON_MORE_OFF = 0x0000_80b4;
    public static final int BUTTON_ON = 0x0000_612d;
    public static final int BUTTON_TEXT = 0x0000_73ef;
    public static final int BUTTON_TEXT_33 = 0x0001_26f0;
    /**
     * Declared among the button texts but placed at index 23, between MESSAGE_FIRST and
     * MESSAGE_50, because its value falls between theirs and the array stays ascending.
     */
    public static final int BUTTON_TEXT_50 = 0x0003_2a16;
    public static final int BUTTON_TEXT_MORE = 0x0000_b87f;
    public static final int BUTTON_TEXT_25 = 0x0000_ef1b;
    public static final int BUTTON_TEXT_29800 = 0x0001_9852;
    public static final int BUTTON_TEXT_39800 = 0x0001_d24a;
    public static final int BUTTON_TEXT_49800 = 0x0002_0f7e;
    public static final int BUTTON_TEXT_59800 = 0x0002_4b8a;
    public static final int BUTTON_TEXT_19800 = 0x0001_5fb8;
    public static final int BUTTON_TEXT_17 = 0x0000_b907;
    public static final int RIBBON = 0x0000_0000;
    public static final int MESSAGE = 0x0002_8565;
    public static final int MESSAGE_PET_2_6 = 0x0002_df5d;
    public static final int MESSAGE_PET_3_6 = 0x0002_fac3;
    public static final int MESSAGE_3_6 = 0x0002_89f6;
    public static final int MESSAGE_4_6 = 0x0002_a221;
    public static final int MESSAGE_10 = 0x0002_ba1a;
    public static final int MESSAGE_17 = 0x0002_cccd;
    public static final int MESSAGE_50 = 0x0003_5928;
    public static final int MESSAGE_FIRST = 0x0003_163b;
    public static final int TXT_BOSS_CONTINUE = 0x0003_697f;

    /**
     * Index k picks one constant. For example, offset[9] is BUTTON_TEXT_33, 0x0001_26f0, although
     * that name is declared sixth.
     */
    public static final int[] offset = {
            RIBBON,
            BUTTON_OFF,
            BUTTON_ON,
            BUTTON_TEXT,
            BUTTON_MORE_OFF,
            BUTTON_MORE_ON,
            BUTTON_TEXT_MORE,
            BUTTON_TEXT_17,
            BUTTON_TEXT_25,
            BUTTON_TEXT_33,
            BUTTON_TEXT_19800,
            BUTTON_TEXT_29800,
            BUTTON_TEXT_39800,
            BUTTON_TEXT_49800,
            BUTTON_TEXT_59800,
            MESSAGE,
            MESSAGE_3_6,
            MESSAGE_4_6,
            MESSAGE_10,
            MESSAGE_17,
            MESSAGE_PET_2_6,
            MESSAGE_PET_3_6,
            MESSAGE_FIRST,
            BUTTON_TEXT_50,
            MESSAGE_50,
            TXT_BOSS_CONTINUE
    };
}
