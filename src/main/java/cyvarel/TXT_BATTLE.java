/*
 * Names twelve ascending offsets, TXT_00 to TXT_11, and lists them in the offset array so that
 * index n gives TXT_n.
 */
package cyvarel;

public final class TXT_BATTLE {
    /* Offsets X */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 63;
    public static final int TXT_02 = 123;
    public static final int TXT_03 = 156;
    public static final int TXT_04 = 174;
    public static final int TXT_05 = 193;
    public static final int TXT_06 = 239;
    public static final int TXT_07 = 326;
    public static final int TXT_08 = 349;
    public static final int TXT_09 = 367;
    public static final int TXT_10 = 384;
    public static final int TXT_11 = 402;
    
    /**
     * Twelve entries; offset[6] is TXT_06 = 239 and offset[11] is TXT_11 = 402, and the _CN, _EN
     * and _JP classes use the same names in the same positions.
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
