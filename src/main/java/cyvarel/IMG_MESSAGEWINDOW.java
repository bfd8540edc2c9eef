/*
 * Names fifteen offsets (two buttons, a bolt, two text entries, nine WINDOW pieces and
 * TEXT_MOREGAME) and lists them in ascending order in the offset array for lookup by position.
 */
package cyvarel;

public final class IMG_MESSAGEWINDOW {
    /* Offsets X */
    public static final int BUTTON_OFF = 0;
    public static final int BUTTON_ON = 2802;
    public static final int BOLT = 5538;
    public static final int TEXT_OK = 9123;
    /**
     * Derived from TEXT_OK instead of written out: 9123 + 1822 = 10945, so changing TEXT_OK moves
     * this value too.
     */
    public static final int TEXT_CANCLE = TEXT_OK + 1822;
    public static final int WINDOW1 = 12909;
    public static final int WINDOW2 = 13504;
    public static final int WINDOW3 = 13692;
    public static final int WINDOW4 = 14374;
    public static final int WINDOW5 = 14557;
    public static final int WINDOW6 = 15154;
    public static final int WINDOW7 = 15342;
    public static final int WINDOW8 = 15993;
    public static final int WINDOW9 = 16178;
    public static final int TEXT_MOREGAME = 16345;
    
    /**
     * Indices 0 to 4 are the button, bolt and text entries, 5 to 13 are WINDOW1 to WINDOW9 and 14
     * is TEXT_MOREGAME; IMG_MESSAGEWINDOW_EN uses the same names in the same positions.
     */
    public static final int[] offset = {
        BUTTON_OFF,
        BUTTON_ON,
        BOLT,
        TEXT_OK,
        TEXT_CANCLE,
        WINDOW1,
        WINDOW2,
        WINDOW3,
        WINDOW4,
        WINDOW5,
        WINDOW6,
        WINDOW7,
        WINDOW8,
        WINDOW9,
        TEXT_MOREGAME,
    };
    
}
