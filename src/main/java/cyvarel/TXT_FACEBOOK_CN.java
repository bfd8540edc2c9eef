/*
 * Three ascending constants, 0, 96 and 179, mirrored in offset by index.
 */
package cyvarel;

public final class TXT_FACEBOOK_CN
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 96;
    public static final int TXT_02 = 179;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02};
}
