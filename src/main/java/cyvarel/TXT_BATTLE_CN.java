/*
 * Same twelve names and array order as TXT_BATTLE, each with its own value, so index n gives TXT_n
 * in every one of these classes.
 */
package cyvarel;

public final class TXT_BATTLE_CN {
    /* Offsets X */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 59;
    public static final int TXT_02 = 112;
    public static final int TXT_03 = 137;
    public static final int TXT_04 = 159;
    public static final int TXT_05 = 184;
    public static final int TXT_06 = 233;
    public static final int TXT_07 = 302;
    public static final int TXT_08 = 332;
    public static final int TXT_09 = 350;
    public static final int TXT_10 = 370;
    public static final int TXT_11 = 388;
    
    /**
     * Twelve entries; offset[6] is TXT_06 = 233 here, against 239 in TXT_BATTLE, and offset[11] is
     * TXT_11 = 388.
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
