/*
 * Same thirteen names and array order as TXT_BUYWINDOW, each with its own value, so index n gives
 * TXT_n in either class.
 */
package cyvarel;

public final class TXT_BUYWINDOW_CN {
    /* Offsets X */
    public static final int TXT_00 = 0;
    public static final int TXT_01 = 61;
    public static final int TXT_02 = 122;
    public static final int TXT_03 = 185;
    public static final int TXT_04 = 248;
    public static final int TXT_05 = 297;
    public static final int TXT_06 = 346;
    public static final int TXT_07 = 395;
    public static final int TXT_08 = 444;
    /**
     * From TXT_08 on, the values rise by 27 each: 444, 471, 498, 525, 552.
     */
    public static final int TXT_09 = 471;
    public static final int TXT_10 = 498;
    public static final int TXT_11 = 525;
    public static final int TXT_12 = 552;
    
    /**
     * Thirteen entries; offset[12] is TXT_12 = 552 here, against 568 in TXT_BUYWINDOW.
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
