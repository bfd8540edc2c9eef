/*
 * Five ascending constants, 0, 31, 47, 64 and 86, mirrored in offset by index.
 */
package cyvarel;

public final class TXT_MAIL_CN
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 31;
    public static final int TXT_02 = 47;
    public static final int TXT_03 = 64;
    public static final int TXT_04 = 86;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02, TXT_03, TXT_04};
}
