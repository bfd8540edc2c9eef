/*
 * Same twelve names and array order as TXT_BATTLE, each with its own value, so index n gives TXT_n
 * in every one of these classes.
 */
package cyvarel;

public final class TXT_BATTLE_EN {
    /* Offsets X */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 65;
    public static final int TXT_02 = 122;
    public static final int TXT_03 = 149;
    public static final int TXT_04 = 171;
    public static final int TXT_05 = 194;
    public static final int TXT_06 = 246;
    public static final int TXT_07 = 330;
    public static final int TXT_08 = 360;
    public static final int TXT_09 = 385;
    public static final int TXT_10 = 398;
    public static final int TXT_11 = 416;
    
    /**
     * Twelve entries; offset[6] is TXT_06 = 246 here, against 239 in TXT_BATTLE, and offset[11] is
     * TXT_11 = 416.
     */
    public static final int[] offset = {
        TXT_00,
        TXT_01,
        TXT_02,
        TXT_03,
        TXT_04,
        TXT_05,
        TXT_06,
        TXT_07,
        TXT_08,
        TXT_09,
        TXT_10,
        TXT_11,
    };
    
}
