/*
 * Names offsets for ten digits and six symbol entries (comma, slash, two brackets, colon and X),
 * and lists them in ascending order so that digit d sits at index d and the symbols sit at indices
 * 10 to 15.
 */
package cyvarel;

public final class IMG_NUMBER_QUEST {
    /* Offsets X */
    public static final int NUM_0 = 0;
    public static final int NUM_1 = 709;
    public static final int NUM_2 = 1138;
    public static final int NUM_3 = 1871;
    public static final int NUM_4 = 2625;
    public static final int NUM_5 = 3246;
    public static final int NUM_6 = 3911;
    public static final int NUM_7 = 4651;
    public static final int NUM_8 = 5227;
    public static final int NUM_9 = 5983;
    public static final int COMMA = 6727;
    public static final int SLASH = 7076;
    public static final int BRACKET_OPEN = 7633;
    public static final int BRACKET_CLOSE = 8166;
    public static final int COLON = 8712;
    public static final int X = 9062;
    
    /**
     * Sixteen entries: offset[12] is BRACKET_OPEN = 7633, offset[13] is BRACKET_CLOSE = 8166 and
     * offset[15] is X = 9062.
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
        COMMA,
        SLASH,
        BRACKET_OPEN,
        BRACKET_CLOSE,
        COLON,
        X,
    };
    

}
