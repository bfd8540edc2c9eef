/*
 * Declares the same 26 int constant names as IMG_LOTTERY_RESULT and lists each once in the public
 * offset array at the same index. The values are this class's own and rise strictly from 0 along
 * the array. The class has no methods, so callers read a value by name or by offset[index].
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_RESULT_EN {

    public static final int BUTTON_OFF = 0x0000_0088;
    public static final int BUTTON_MORE_ON = 0x0000_0d8d;
    public static final int BUTTON_MORE_OFF = 0x0000_0d05;
    public static final int BUTTON_ON = 0x0000_0110;
    public static final int BUTTON_TEXT = 0x0000_0198;
    public static final int BUTTON_TEXT_33 = 0x0000_7118;
    /**
     * BUTTON_TEXT_50 sits at index 23, after MESSAGE_FIRST, as in the other result classes.
     */
    public static final int BUTTON_TEXT_50 = 0x0002_6fe0;
    public static final int BUTTON_TEXT_MORE = 0x0000_0e15;
    public static final int BUTTON_TEXT_25 = 0x0000_3ebf;
    public static final int BUTTON_TEXT_29800 = 0x0000_dadd;
    public static final int BUTTON_TEXT_39800 = 0x0001_1567;
    public static final int BUTTON_TEXT_49800 = 0x0001_4dd9;
    public static final int BUTTON_TEXT_59800 = 0x0001_863c;
    public static final int BUTTON_TEXT_19800 = 0x0000_a440;
    public static final int BUTTON_TEXT_17 = 0x0000_0e9d;
    /**
     * RIBBON is 0 and sits at offset[0]; every other entry is larger.
     */
    public static final int RIBBON = 0x0000_0000;
    public static final int MESSAGE = 0x0001_be6c;
    public static final int MESSAGE_PET_2_6 = 0x0002_2090;
    public static final int MESSAGE_PET_3_6 = 0x0002_3df7;
    public static final int MESSAGE_3_6 = 0x0001_bef4;
    public static final int MESSAGE_4_6 = 0x0001_da70;
    public static final int MESSAGE_10 = 0x0001_f5ad;
    public static final int MESSAGE_17 = 0x0002_0acb;
    public static final int MESSAGE_50 = 0x0002_9c12;
    public static final int MESSAGE_FIRST = 0x0002_5b6f;
    public static final int TXT_BOSS_CONTINUE = 0x0002_af90;

    /**
     * Indices 0 through 10, from RIBBON to BUTTON_TEXT_19800, hold the same values as in
     * IMG_LOTTERY_RESULT_JP. From index 11, BUTTON_TEXT_29800, the two tables differ: for example,
     * 0x0000_dadd here against 0x0000_dc7a there.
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
