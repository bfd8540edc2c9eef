/*
 * Five ascending int constants, 0, 37, 49, 75 and 95, mirrored in offset so offset[i] equals
 * TXT_i.
 */
package cyvarel;

public final class TXT_MAIL
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 37;
    public static final int TXT_02 = 49;
    public static final int TXT_03 = 75;
    public static final int TXT_04 = 95;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04};
}
