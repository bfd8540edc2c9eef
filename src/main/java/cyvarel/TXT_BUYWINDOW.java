/*
 * Names thirteen ascending offsets, TXT_00 to TXT_12, and lists them in the offset array so that
 * index n gives TXT_n.
 */
package cyvarel;

public final class TXT_BUYWINDOW {
    /* Offsets X */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 59;
    public static final int TXT_02 = 114;
    public static final int TXT_03 = 169;
    public static final int TXT_04 = 224;
    public static final int TXT_05 = 281;
    public static final int TXT_06 = 334;
    public static final int TXT_07 = 387;
    public static final int TXT_08 = 440;
    /**
     * From TXT_08 on, the values rise by 32 each: 440, 472, 504, 536, 568.
     */
    public static final int TXT_09 = 472;
    public static final int TXT_10 = 504;
    public static final int TXT_11 = 536;
    public static final int TXT_12 = 568;
    
    /**
     * Thirteen entries; TXT_BUYWINDOW_CN uses the same names and order, so the same index picks
     * the same-named entry in both tables.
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
        TXT_12,
    };
    
}
