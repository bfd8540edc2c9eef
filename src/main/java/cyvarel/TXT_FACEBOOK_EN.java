/*
 * Three ascending constants, 0, 73 and 146, equally spaced by 73 and mirrored in offset.
 */
package cyvarel;

public final class TXT_FACEBOOK_EN
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 73;
    public static final int TXT_02 = 146;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02};
}
