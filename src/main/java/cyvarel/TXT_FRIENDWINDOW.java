/*
 * Five ascending int constants, TXT_00 to TXT_04, mirrored in offset. After the first step of 24,
 * each later step is 21.
 */
package cyvarel;

public final class TXT_FRIENDWINDOW
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 24;
    public static final int TXT_02 = 45;
    public static final int TXT_03 = 66;
    public static final int TXT_04 = 87;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04};
}
