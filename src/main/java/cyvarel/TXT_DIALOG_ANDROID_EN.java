/*
 * Keeps 31 strictly ascending int constants, TXT_00 to TXT_30, running from 0 up to 1926, and
 * repeats them in offset in index order. The length matches the other TXT_DIALOG_ANDROID variants,
 * so an index valid in one is valid in all.
 */
package cyvarel;

public final class TXT_DIALOG_ANDROID_EN
{
    /**
     * TXT_00 is 0 in every dialog variant, so only the later entries differ between them.
     */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 14;
    public static final int TXT_02 = 44;
    public static final int TXT_03 = 56;
    public static final int TXT_04 = 72;
    public static final int TXT_05 = 129;
    public static final int TXT_06 = 165;
    public static final int TXT_07 = 191;
    public static final int TXT_08 = 224;
    public static final int TXT_09 = 246;
    public static final int TXT_10 = 279;
    public static final int TXT_11 = 321;
    public static final int TXT_12 = 369;
    public static final int TXT_13 = 480;
    public static final int TXT_14 = 545;
    public static final int TXT_15 = 610;
    public static final int TXT_16 = 729;
    public static final int TXT_17 = 774;
    public static final int TXT_18 = 812;
    public static final int TXT_19 = 855;
    public static final int TXT_20 = 954;
    public static final int TXT_21 = 1024;
    public static final int TXT_22 = 1117;
    public static final int TXT_23 = 1201;
    public static final int TXT_24 = 1344;
    public static final int TXT_25 = 1479;
    public static final int TXT_26 = 1542;
    public static final int TXT_27 = 1743;
    public static final int TXT_28 = 1854;
    public static final int TXT_29 = 1898;
    public static final int TXT_30 = 1926;

    /**
     * offset[i] equals TXT_i. For example, offset[13] - offset[12] = 480 - 369 = 111.
     */
    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04, TXT_05, TXT_06, TXT_07, TXT_08, TXT_09, TXT_10, TXT_11, TXT_12, TXT_13, TXT_14, TXT_15, TXT_16, TXT_17, TXT_18, TXT_19, TXT_20, TXT_21, TXT_22, TXT_23, TXT_24, TXT_25, TXT_26, TXT_27, TXT_28, TXT_29, TXT_30};
}
