/*
 * Declares the same 26 int constant names as IMG_LOTTERY_RESULT and IMG_LOTTERY_RESULT_EN, each
 * listed once in the public offset array at the same index. This class's own values rise strictly
 * from 0 along the array. No methods are defined, so values are read by name or by position.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_RESULT_JP {

    public static final int BUTTON_OFF = 0x0000_0088;
    public static final int BUTTON_MORE_ON = 0x0000_0d8d;
    public static final int BUTTON_MORE_OFF = 0x0000_0d05;
    public static final int BUTTON_ON = 0x0000_0110;
    public static final int BUTTON_TEXT = 0x0000_0198;
    public static final int BUTTON_TEXT_33 = 0x0000_7118;
    /**
     * Differs from the IMG_LOTTERY_RESULT_EN value 0x0002_6fe0, although the array index, 23, is
     * the same.
     */
    public static final int BUTTON_TEXT_50 = 0x0002_7605;
    public static final int BUTTON_TEXT_MORE = 0x0000_0e15;
    public static final int BUTTON_TEXT_25 = 0x0000_3ebf;
    /**
     * First array entry, at index 11, whose value differs from IMG_LOTTERY_RESULT_EN; the eleven
     * entries before it match that class.
     */
    public static final int BUTTON_TEXT_29800 = 0x0000_dc7a;
    public static final int BUTTON_TEXT_39800 = 0x0001_161c;
    public static final int BUTTON_TEXT_49800 = 0x0001_4ffd;
    public static final int BUTTON_TEXT_59800 = 0x0001_8868;
    public static final int BUTTON_TEXT_19800 = 0x0000_a440;
    public static final int BUTTON_TEXT_17 = 0x0000_0e9d;
    public static final int RIBBON = 0x0000_0000;
    public static final int MESSAGE = 0x0001_c491;
    public static final int MESSAGE_PET_2_6 = 0x0002_26b5;
    public static final int MESSAGE_PET_3_6 = 0x0002_441c;
    public static final int MESSAGE_3_6 = 0x0001_c519;
    public static final int MESSAGE_4_6 = 0x0001_e095;
    public static final int MESSAGE_10 = 0x0001_fbd2;
    public static final int MESSAGE_17 = 0x0002_10f0;
    public static final int MESSAGE_50 = 0x0002_a237;
    public static final int MESSAGE_FIRST = 0x0002_6194;
    public static final int TXT_BOSS_CONTINUE = 0x0002_b5b5;

    /**
     * The three result classes line up only by index, so inserting or reordering an entry here
     * shifts every later index out of step with them.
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
