/*
 * Five ascending constants mirrored in offset. After a first step of 34, each step is 43, ending
 * at offset[4] = 163.
 */
package cyvarel;

public final class TXT_FRIENDWINDOW_EN
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 34;
    public static final int TXT_02 = 77;
    public static final int TXT_03 = 120;
    public static final int TXT_04 = 163;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04};
}
