/*
 * Carries the same fifteen names as IMG_MESSAGEWINDOW in the same array order but with its own
 * values, so one index selects the same-named entry from either class.
 */
package cyvarel;

public final class IMG_MESSAGEWINDOW_EN {
    /**
     * The first four entries rise in steps of 136: 0, 136, 272, 408.
     */
    public static final int BUTTON_OFF = 0;
    public static final int BUTTON_ON = 136;
    public static final int BOLT = 272;
    public static final int TEXT_OK = 408;
    /**
     * Derived from TEXT_OK: 408 + 2636 = 3044, so changing TEXT_OK shifts this entry as well.
     */
    public static final int TEXT_CANCLE = TEXT_OK + 2636;
    /**
     * From here to TEXT_MOREGAME the entries again rise by 136 each, from 5591 through 6815.
     */
    public static final int WINDOW1 = 5591;
    public static final int WINDOW2 = 5727;
    public static final int WINDOW3 = 5863;
    public static final int WINDOW4 = 5999;
    public static final int WINDOW5 = 6135;
    public static final int WINDOW6 = 6271;
    public static final int WINDOW7 = 6407;
    public static final int WINDOW8 = 6543;
    public static final int WINDOW9 = 6679;
    public static final int TEXT_MOREGAME = 6815;
    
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
