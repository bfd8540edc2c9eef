/*
 * Defines 36 strictly ascending int constants, TXT_00 to TXT_35, starting at 0 and ending at 1040.
 * They are listed in offset in the same order, so offset[i] equals TXT_i for i from 0 to 35. No
 * methods or other fields exist, so these values are the whole content of the class.
 */
package cyvarel;

public final class TXT_LOTTERY
{
    /**
     * Compile-time constants like this are inlined into classes that name them, so a changed value
     * reaches those classes only when they are recompiled.
     */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 26;
    public static final int TXT_02 = 72;
    public static final int TXT_03 = 118;
    public static final int TXT_04 = 154;
    public static final int TXT_05 = 190;
    public static final int TXT_06 = 212;
    public static final int TXT_07 = 250;
    public static final int TXT_08 = 288;
    public static final int TXT_09 = 320;
    public static final int TXT_10 = 351;
    public static final int TXT_11 = 375;
    public static final int TXT_12 = 417;
    public static final int TXT_13 = 459;
    public static final int TXT_14 = 492;
    public static final int TXT_15 = 525;
    public static final int TXT_16 = 552;
    public static final int TXT_17 = 582;
    public static final int TXT_18 = 603;
    public static final int TXT_19 = 623;
    public static final int TXT_20 = 649;
    public static final int TXT_21 = 671;
    public static final int TXT_22 = 695;
    public static final int TXT_23 = 764;
    public static final int TXT_24 = 787;
    public static final int TXT_25 = 810;
    public static final int TXT_26 = 833;
    public static final int TXT_27 = 854;
    public static final int TXT_28 = 875;
    public static final int TXT_29 = 896;
    public static final int TXT_30 = 922;
    public static final int TXT_31 = 944;
    public static final int TXT_32 = 968;
    public static final int TXT_33 = 994;
    public static final int TXT_34 = 1016;
    public static final int TXT_35 = 1040;

    /**
     * Indices 0 to 35 are valid. For example, offset[23] - offset[22] = 764 - 695 = 69.
     */
    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04, TXT_05, TXT_06, TXT_07, TXT_08, TXT_09, TXT_10, TXT_11, TXT_12, TXT_13, TXT_14, TXT_15, TXT_16, TXT_17, TXT_18, TXT_19, TXT_20, TXT_21, TXT_22, TXT_23, TXT_24, TXT_25, TXT_26, TXT_27, TXT_28, TXT_29, TXT_30, TXT_31, TXT_32, TXT_33, TXT_34, TXT_35};
}
