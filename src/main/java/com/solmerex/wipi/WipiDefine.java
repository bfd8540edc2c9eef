/*
 * Shared constants for keys, pointer events, input modes, text anchoring, font image slots and
 * sizes and color effects, plus lookup tables. As interface fields they are implicitly public,
 * static and final, and each array is built once when the interface is initialized, so every
 * implementing class shares the same instance.
 */
package com.solmerex.wipi;

public interface WipiDefine {
    public int MAXALPHA = 255;
    /**
     * Same sentinel value as TOUCH_INVALID.
     */
    public int KEY_INVALID = 9999999;
    public int TOUCH_INVALID = 9999999;
    public int KEY_0 = 7;
    public int KEY_1 = 8;
    public int KEY_2 = 9;
    public int KEY_3 = 10;
    public int KEY_4 = 11;
    public int KEY_5 = 12;
    public int KEY_6 = 13;
    public int KEY_7 = 14;
    public int KEY_8 = 15;
    public int KEY_9 = 16;
    public int KEY_CALL = 5;
    public int KEY_CLR = 28;
    public int KEY_STAR = 17;
    public int KEY_SHARP = 18;
    public int KEY_UP = 19;
    public int KEY_DOWN = 20;
    public int KEY_OK = 23;
    public int KEY_LEFT = 21;
    public int KEY_RIGHT = 22;
    public int KEY_SOFT1 = 57;
    public int KEY_SOFT2 = 58;
    public int KEY_VOLUMEUP = 24;
    public int KEY_VOLUMEDOWN = 25;
    public int MV_POINTER_PRESS_EVENT = 0;
    public int MV_POINTER_RELEASE_EVENT = 1;
    public int MV_POINTER_MOVE_EVENT = 2;
    public int MV_POINTER_DBLCLK_EVENT = -1;
    /**
     * These four values match, in order, the array built by createInputMode.
     */
    public int INPUTMODE_KOR = 0;
    public int INPUTMODE_ENGL = 1;
    public int INPUTMODE_ENGS = 2;
    public int INPUTMODE_NUM = 3;
    /**
     * Each anchor is a distinct bit (1, 2, 4, 8, 16, 32), so a horizontal and a vertical anchor
     * can be combined with bitwise OR and tested with AND.
     */
    public int G_LEFT = 4;
    public int G_TOP = 1;
    public int G_RIGHT = 8;
    public int G_BOTTOM = 2;
    public int G_HCENTER = 16;
    public int G_VCENTER = 32;
    int[] INPUTMODE = createInputMode();
    public byte[] m_choTbl = createChoTable();
    public byte[] m_jungTbl = createJungTable();
    public byte[] m_jongTbl = createJongTable();
    public int FONT_HEIGHT = 15;
    public int FILLCHO = 1;
    public int FILLJUNG = 2;
    public int FILLJONG = 1;
    /**
     * SINWAVEMAX equals 1 << SINWAVESHIFT, so a value scaled by SINWAVEMAX can be scaled back by
     * shifting right 7 bits.
     */
    public int SINWAVEMAX = 128;
    public int SINWAVESHIFT = 7;
    public int COLOREFFECT_LIGHTEN = 1;
    public int COLOREFFECT_DARKEN = 2;
    public int COLOREFFECT_SCREEN = 3;
    public int COLOREFFECT_MULTIPLY = 4;
    public int COLOREFFECT_OVERLAY = 5;
    public int COLOREFFECT_HARDLIGHT = 6;
    public int COLOREFFECT_LINEARDODGE = 7;
    byte[] table_uni_cho = new byte[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    byte[] table_uni_mid = new byte[]{3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21, 22, 23, 26, 27, 28, 29};
    byte[] table_uni_jong = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29};
    char[] CharChoSung = new char[]{12593, 12594, 12596, 12599, 12600, 12601, 12609, 12610, 12611, 12613, 12614, 12615, 12616, 12617, 12618, 12619, 12620, 12621, 12622};
    /**
     * Font image slot indexes 0 to 23; IMG_FONT_COUNT and MAXFONTIMAGE both equal the number of
     * slots.
     */
    int IMG_FONT_NUM = 0;
    int IMG_FONT_CHO1 = 1;
    int IMG_FONT_CHO2 = 2;
    int IMG_FONT_CHO3 = 3;
    int IMG_FONT_CHO4 = 4;
    int IMG_FONT_CHO5 = 5;
    int IMG_FONT_CHO6 = 6;
    int IMG_FONT_CHO7 = 7;
    int IMG_FONT_CHO8 = 8;
    int IMG_FONT_CHO9 = 9;
    int IMG_FONT_CHO10 = 10;
    int IMG_FONT_CHO11 = 11;
    int IMG_FONT_CHO12 = 12;
    int IMG_FONT_CHO13 = 13;
    int IMG_FONT_CHO14 = 14;
    int IMG_FONT_CHO15 = 15;
    int IMG_FONT_CHO16 = 16;
    int IMG_FONT_JONG = 17;
    int IMG_FONT_JUNG1 = 18;
    int IMG_FONT_JUNG2 = 19;
    int IMG_FONT_JUNG3 = 20;
    int IMG_FONT_ALPHA_L = 21;
    int IMG_FONT_ALPHA_S = 22;
    int IMG_FONT_SPECIAL = 23;
    int IMG_FONT_COUNT = 24;
    /**
     * The widths, and after them the heights, follow the same order as the IMG_FONT slot indexes.
     */
    int FONT_NUM_WIDTH = 5;
    int FONT_CHO1_WIDTH = 7;
    int FONT_CHO2_WIDTH = 7;
    int FONT_CHO3_WIDTH = 5;
    int FONT_CHO4_WIDTH = 5;
    int FONT_CHO5_WIDTH = 9;
    int FONT_CHO6_WIDTH = 9;
    int FONT_CHO7_WIDTH = 9;
    int FONT_CHO8_WIDTH = 7;
    int FONT_CHO9_WIDTH = 7;
    int FONT_CHO10_WIDTH = 6;
    int FONT_CHO11_WIDTH = 7;
    int FONT_CHO12_WIDTH = 7;
    int FONT_CHO13_WIDTH = 5;
    int FONT_CHO14_WIDTH = 8;
    int FONT_CHO15_WIDTH = 7;
    int FONT_CHO16_WIDTH = 6;
    int FONT_JONG_WIDTH = 9;
    int FONT_JUNG1_WIDTH = 10;
    int FONT_JUNG2_WIDTH = 10;
    int FONT_JUNG3_WIDTH = 10;
    int FONT_ALPHA_L_WIDTH = 7;
    int FONT_ALPHA_S_WIDTH = 6;
    int FONT_SPECIAL_WIDTH = 7;
    int NEXT_NUM_WIDTH = 6;
    int FONT_NUM_HEIGHT = 9;
    int FONT_CHO1_HEIGHT = 8;
    int FONT_CHO2_HEIGHT = 6;
    int FONT_CHO3_HEIGHT = 8;
    int FONT_CHO4_HEIGHT = 6;
    int FONT_CHO5_HEIGHT = 6;
    int FONT_CHO6_HEIGHT = 5;
    int FONT_CHO7_HEIGHT = 5;
    int FONT_CHO8_HEIGHT = 6;
    int FONT_CHO9_HEIGHT = 5;
    int FONT_CHO10_HEIGHT = 6;
    int FONT_CHO11_HEIGHT = 5;
    int FONT_CHO12_HEIGHT = 5;
    int FONT_CHO13_HEIGHT = 5;
    int FONT_CHO14_HEIGHT = 5;
    int FONT_CHO15_HEIGHT = 5;
    int FONT_CHO16_HEIGHT = 5;
    int FONT_JONG_HEIGHT = 5;
    int FONT_JUNG1_HEIGHT = 11;
    int FONT_JUNG2_HEIGHT = 8;
    int FONT_JUNG3_HEIGHT = 6;
    int FONT_ALPHA_L_HEIGHT = 11;
    int FONT_ALPHA_S_HEIGHT = 12;
    int FONT_SPECIAL_HEIGHT = 12;
    int NEXT_FONT_WIDTH = 10;
    int NEXT_ALPHA_L_WIDTH = 8;
    int NEXT_ALPHA_S_WIDTH = 6;
    int NEXT_SPECIAL_WIDTH = 8;
    int NEXT_SPACING_WIDTH = 4;
    int MAXFONTIMAGE = 24;

    /**
     * Returns a new array on each call; INPUTMODE keeps the one made at initialization.
     */
    static int[] createInputMode() {
        return new int[]{0, 1, 2, 3};
    }

    // Maps a composition code to its initial consonant (choseong) index
    static byte[] createChoTable() {
        return new byte[]{0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    }

    // Maps a composition code to its vowel (jungseong) index
    static byte[] createJungTable() {
        return new byte[]{0, 0, 0, 1, 2, 3, 4, 5, 0, 0, 6, 7, 8, 9, 10, 11, 0, 0, 12, 13, 14, 15, 16, 17, 0, 0, 18, 19, 20, 21};
    }

    // Maps a composition code to its final consonant (jongseong) index
    static byte[] createJongTable() {
        return new byte[]{0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 0, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
    }
}
