/*
 * Holds 36 strictly ascending int constants, TXT_00 to TXT_35, from 0 to 1405, mirrored in offset
 * by index. The count matches TXT_LOTTERY, so any index valid there is valid here.
 */
package cyvarel;

public final class TXT_LOTTERY_CN
{
    /**
     * Values at the same index differ from TXT_LOTTERY. For example, TXT_01 is 31 here and 26
     * there, so constants from different lottery classes are not interchangeable.
     */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 31;
    public static final int TXT_02 = 85;
    public static final int TXT_03 = 139;
    public static final int TXT_04 = 187;
    public static final int TXT_05 = 235;
    public static final int TXT_06 = 268;
    public static final int TXT_07 = 322;
    public static final int TXT_08 = 376;
    public static final int TXT_09 = 424;
    public static final int TXT_10 = 472;
    public static final int TXT_11 = 507;
    public static final int TXT_12 = 562;
    public static final int TXT_13 = 617;
    public static final int TXT_14 = 666;
    public static final int TXT_15 = 715;
    public static final int TXT_16 = 745;
    public static final int TXT_17 = 778;
    public static final int TXT_18 = 808;
    public static final int TXT_19 = 828;
    public static final int TXT_20 = 861;
    public static final int TXT_21 = 894;
    public static final int TXT_22 = 929;
    public static final int TXT_23 = 1002;
    public static final int TXT_24 = 1039;
    public static final int TXT_25 = 1076;
    public static final int TXT_26 = 1113;
    public static final int TXT_27 = 1147;
    public static final int TXT_28 = 1181;
    public static final int TXT_29 = 1215;
    public static final int TXT_30 = 1246;
    public static final int TXT_31 = 1277;
    public static final int TXT_32 = 1310;
    public static final int TXT_33 = 1341;
    public static final int TXT_34 = 1372;
    public static final int TXT_35 = 1405;

    /**
     * Reading offset[36] or a negative index throws ArrayIndexOutOfBoundsException. The span after
     * an entry comes from its neighbour, e.g. offset[2] - offset[1] = 85 - 31 = 54, while TXT_35
     * has no successor here.
     */
    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04, TXT_05, TXT_06, TXT_07, TXT_08, TXT_09, TXT_10, TXT_11, TXT_12, TXT_13, TXT_14, TXT_15, TXT_16, TXT_17, TXT_18, TXT_19, TXT_20, TXT_21, TXT_22, TXT_23, TXT_24, TXT_25, TXT_26, TXT_27, TXT_28, TXT_29, TXT_30, TXT_31, TXT_32, TXT_33, TXT_34, TXT_35};
}
