/*
 * Names nine offsets, PETCARD_BACK, two player info entries and the HEAD, BODY, RACKET, HAND, FOOT
 * and PET entries, and lists them in that ascending order.
 */
package cyvarel;

public final class IMG_PROFILE_PLAYER {
    /* Offsets X */
    public static final int PETCARD_BACK = 0;
    public static final int PLAYER_INFO_BACK_1 = 3009;
    public static final int PLAYER_INFO_BACK_2 = 6182;
    public static final int HEAD_BACK = 10568;
    public static final int BODY_BACK = 18805;
    public static final int RACKET_BACK = 30659;
    public static final int HAND_BACK = 44936;
    public static final int FOOT_BACK = 56332;
    public static final int PET_BACK = 63873;
    
    /**
     * Nine entries: index 0 is PETCARD_BACK, 1 and 2 are PLAYER_INFO_BACK_1 and _2, and 3 to 8 run
     * from HEAD_BACK = 10568 to PET_BACK = 63873.
     */
    public static final int[] offset = {
        PETCARD_BACK,
        PLAYER_INFO_BACK_1,
        PLAYER_INFO_BACK_2,
        HEAD_BACK,
        BODY_BACK,
        RACKET_BACK,
        HAND_BACK,
        FOOT_BACK,
        PET_BACK,
    };
    
    
}
