/*
 * Names offsets for digits 0 to 9 and a PLUS entry, listed in that order so digit d sits at index
 * d.
 */
package cyvarel;

public final class IMG_NUMBER_CARDUPGRADE {
    /* Offsets X */
    public static final int NUM_0 = 0;
    public static final int NUM_1 = 3737;
    public static final int NUM_2 = 6753;
    public static final int NUM_3 = 10312;
    public static final int NUM_4 = 13878;
    public static final int NUM_5 = 17227;
    public static final int NUM_6 = 20774;
    public static final int NUM_7 = 24343;
    public static final int NUM_8 = 27595;
    public static final int NUM_9 = 31208;
    public static final int PLUS = 34773;
    
    /**
     * PLUS sits at index 10 here (34773), but at index 11 in IMG_NUMBER_CARDLEVEL, where LV comes
     * first.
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
        PLUS,
    };

}
