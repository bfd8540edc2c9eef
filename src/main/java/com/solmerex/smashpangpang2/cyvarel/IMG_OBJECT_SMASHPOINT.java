/*
 * Pairs two int constants in an offset array: SMASHPOINT_1 (0) at index 0 and SMASHPOINT_2 (67300)
 * at index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_SMASHPOINT {
    public static final int IMG_OBJECT_SMASHPOINT_1          =      0;
    public static final int IMG_OBJECT_SMASHPOINT_2          =  67300;
    public static final int offset[] = {
        IMG_OBJECT_SMASHPOINT_1,
        IMG_OBJECT_SMASHPOINT_2,
    };
}
