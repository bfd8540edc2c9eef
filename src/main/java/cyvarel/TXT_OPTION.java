/*
 * Gives start positions for eight text entries, indices 0 through 7, listed in array order so that
 * offset[k] is entry k's start.
 */
package cyvarel;

public final class TXT_OPTION {
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 18;
    public static final int TXT_02 = 34;
    public static final int TXT_03 = 48;
    public static final int TXT_04 = 66;
    public static final int TXT_05 = 84;
    public static final int TXT_06 = 105;
    /**
     * The last entry starts 16 past TXT_06 (121 − 105).
     */
    public static final int TXT_07 = 121;

    //START OFFSET OF EACH TEXT ENTRY, BY ENTRY INDEX
    public static final int[] offset = {
    TXT_00
    ,TXT_01
    ,TXT_02
    ,TXT_03
    ,TXT_04
    ,TXT_05
    ,TXT_06
    ,TXT_07
    };
}
