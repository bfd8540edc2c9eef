/*
 * Defines 31 strictly ascending int constants, TXT_00 to TXT_30, starting at 0. It lists them in
 * the offset array in the same order, so offset[i] equals TXT_i for each i from 0 to 30. The class
 * holds no other state and no methods.
 */
package cyvarel;

public final class TXT_DIALOG_ANDROID
{
    /**
     * These are compile-time constants, so their values are copied into any class that names them,
     * and changing one means recompiling those classes.
     */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 18;
    public static final int TXT_02 = 52;
    public static final int TXT_03 = 66;
    public static final int TXT_04 = 80;
    public static final int TXT_05 = 149;
    public static final int TXT_06 = 202;
    public static final int TXT_07 = 239;
    public static final int TXT_08 = 280;
    public static final int TXT_09 = 311;
    public static final int TXT_10 = 343;
    public static final int TXT_11 = 407;
    public static final int TXT_12 = 467;
    public static final int TXT_13 = 555;
    public static final int TXT_14 = 628;
    public static final int TXT_15 = 708;
    public static final int TXT_16 = 802;
    public static final int TXT_17 = 836;
    public static final int TXT_18 = 875;
    public static final int TXT_19 = 913;
    public static final int TXT_20 = 1016;
    public static final int TXT_21 = 1062;
    public static final int TXT_22 = 1133;
    public static final int TXT_23 = 1199;
    public static final int TXT_24 = 1306;
    public static final int TXT_25 = 1400;
    public static final int TXT_26 = 1480;
    public static final int TXT_27 = 1719;
    public static final int TXT_28 = 1823;
    public static final int TXT_29 = 1944;
    public static final int TXT_30 = 2010;

    /**
     * Valid indices are 0 to 30. The step between neighbours, e.g. TXT_01 - TXT_00 = 18, is the
     * only spacing the array records.
     */
    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04, TXT_05, TXT_06, TXT_07, TXT_08, TXT_09, TXT_10, TXT_11, TXT_12, TXT_13, TXT_14, TXT_15, TXT_16, TXT_17, TXT_18, TXT_19, TXT_20, TXT_21, TXT_22, TXT_23, TXT_24, TXT_25, TXT_26, TXT_27, TXT_28, TXT_29, TXT_30};
}
