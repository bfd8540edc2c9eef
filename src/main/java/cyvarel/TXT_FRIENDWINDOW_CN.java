/*
 * Five ascending constants mirrored in offset by index. The steps run 42, 30, 30 and 28, so
 * offset[4] is 130.
 */
package cyvarel;

public final class TXT_FRIENDWINDOW_CN
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 42;
    public static final int TXT_02 = 72;
    public static final int TXT_03 = 102;
    public static final int TXT_04 = 130;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04};
}
