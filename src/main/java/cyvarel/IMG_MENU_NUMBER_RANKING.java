/*
 * Maps each decimal digit to a named offset and lists them in digit order, so offset[d] gives the
 * entry for digit d.
 */
package cyvarel;

public final class IMG_MENU_NUMBER_RANKING {
    /* Offsets X */
    public static final int NUM_0 = 0;
    public static final int NUM_1 = 4150;
    public static final int NUM_2 = 7365;
    public static final int NUM_3 = 11213;
    public static final int NUM_4 = 15427;
    public static final int NUM_5 = 18886;
    public static final int NUM_6 = 22795;
    public static final int NUM_7 = 27043;
    public static final int NUM_8 = 30580;
    public static final int NUM_9 = 35143;
    
    /**
     * The trailing comma after NUM_9 adds no element, so the array holds exactly ten entries;
     * offset[7] is NUM_7 = 27043.
     */
    public static final int[] offset = {
        NUM_0,
        NUM_1,
        NUM_2,
        NUM_3,
        NUM_4,
        NUM_5,
        NUM_6,
        NUM_7,
        NUM_8,
        NUM_9,
    };
    
}
