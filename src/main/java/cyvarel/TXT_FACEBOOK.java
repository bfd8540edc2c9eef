/*
 * Three ascending constants, 0, 77 and 141, mirrored in offset so offset[i] equals TXT_i.
 */
package cyvarel;

public final class TXT_FACEBOOK
{
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 77;
    public static final int TXT_02 = 141;

    public static final int[] offset = {TXT_00, TXT_01, TXT_02};
}
