/*
 * Keeps 36 strictly ascending int constants, TXT_00 to TXT_35, from 0 up to 1426, the largest
 * final value of the four lottery variants. They are mirrored in offset in index order, so
 * offset[i] equals TXT_i.
 */
package cyvarel;

public final class TXT_LOTTERY_JP
{
    /**
     * TXT_00 is 0 in this and every other lottery variant, and later values differ by class. For
     * example, TXT_16 is 738 here against 552 in TXT_LOTTERY.
     */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 42;
    public static final int TXT_02 = 115;
    public static final int TXT_03 = 188;
    public static final int TXT_04 = 247;
    public static final int TXT_05 = 305;
    public static final int TXT_06 = 329;
    public static final int TXT_07 = 372;
    public static final int TXT_08 = 416;
    public static final int TXT_09 = 452;
    public static final int TXT_10 = 488;
    public static final int TXT_11 = 518;
    public static final int TXT_12 = 569;
    public static final int TXT_13 = 620;
    public static final int TXT_14 = 667;
    public static final int TXT_15 = 714;
    public static final int TXT_16 = 738;
    public static final int TXT_17 = 802;
    public static final int TXT_18 = 822;
    public static final int TXT_19 = 842;
    public static final int TXT_20 = 886;
    public static final int TXT_21 = 912;
    public static final int TXT_22 = 944;
    public static final int TXT_23 = 1039;
    public static final int TXT_24 = 1074;
    public static final int TXT_25 = 1109;
    public static final int TXT_26 = 1144;
    public static final int TXT_27 = 1174;
    public static final int TXT_28 = 1204;
    public static final int TXT_29 = 1234;
    public static final int TXT_30 = 1276;
    public static final int TXT_31 = 1300;
    public static final int TXT_32 = 1330;
    public static final int TXT_33 = 1372;
    public static final int TXT_34 = 1396;
    public static final int TXT_35 = 1426;

    /**
     * Indices 0 to 35 are valid, and any other index throws ArrayIndexOutOfBoundsException. The
     * step between neighbours is read by subtraction, e.g. offset[17] - offset[16] = 802 - 738 =
     * 64.
     */
    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04, TXT_05, TXT_06, TXT_07, TXT_08, TXT_09, TXT_10, TXT_11, TXT_12, TXT_13, TXT_14, TXT_15, TXT_16, TXT_17, TXT_18, TXT_19, TXT_20, TXT_21, TXT_22, TXT_23, TXT_24, TXT_25, TXT_26, TXT_27, TXT_28, TXT_29, TXT_30, TXT_31, TXT_32, TXT_33, TXT_34, TXT_35};
}
