/*
 * Names offsets for digits 0 to 9 and a colon entry, and lists them with TIME_d at index d and
 * TIME_COLON last.
 */
package cyvarel;

public final class IMG_NUMBER_TIME {
    /* Offsets X */
    public static final int TIME_0 = 0;
    public static final int TIME_1 = 3057;
    public static final int TIME_2 = 5967;
    public static final int TIME_3 = 9056;
    public static final int TIME_4 = 12161;
    public static final int TIME_5 = 15249;
    public static final int TIME_6 = 18320;
    public static final int TIME_7 = 21450;
    public static final int TIME_8 = 24474;
    public static final int TIME_9 = 27639;
    public static final int TIME_COLON = 30782;
    
    /**
     * Eleven entries; offset[10] is TIME_COLON = 30782, and index 11 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] offset = {
        TIME_0,
        TIME_1,
        TIME_2,
        TIME_3,
        TIME_4,
        TIME_5,
        TIME_6,
        TIME_7,
        TIME_8,
        TIME_9,
        TIME_COLON,
    };
    
}
