/*
 * Holds offsets for ten digits and three further entries, LV, PLUS and COMMA, placed in that order
 * after the digits in the offset array.
 */
package cyvarel;

public final class IMG_NUMBER_CARDLEVEL {
    /* Offsets X */
    public static final int NUM_0 = 0;
    public static final int NUM_1 = 3546;
    public static final int NUM_2 = 6813;
    public static final int NUM_3 = 10612;
    public static final int NUM_4 = 14423;
    public static final int NUM_5 = 17953;
    public static final int NUM_6 = 21654;
    public static final int NUM_7 = 25447;
    public static final int NUM_8 = 28929;
    public static final int NUM_9 = 32836;
    public static final int LV = 36567;
    public static final int PLUS = 40558;
    public static final int COMMA = 41263;
    
    /**
     * Thirteen entries: offset[10] is LV = 36567, offset[11] is PLUS = 40558 and offset[12] is
     * COMMA = 41263.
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
        LV,
        PLUS,
        COMMA,
    };
    
}
