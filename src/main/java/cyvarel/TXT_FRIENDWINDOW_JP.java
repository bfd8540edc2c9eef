/*
 * Five ascending constants mirrored in offset. The steps are 26 and then 21 three times, giving
 * offset[4] = 89.
 */
package cyvarel;

public final class TXT_FRIENDWINDOW_JP
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 26;
    public static final int TXT_02 = 47;
    public static final int TXT_03 = 68;
    public static final int TXT_04 = 89;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04};
}
