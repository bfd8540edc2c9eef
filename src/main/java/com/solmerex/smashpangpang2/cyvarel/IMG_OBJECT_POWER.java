/*
 * Defines eight int constants, POWER_0 to POWER_7, and an offset array where index n holds
 * POWER_n, so values rise from 0 to 141685 as the index rises.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_POWER {
    public static final int IMG_OBJECT_POWER_0               =      0;
    public static final int IMG_OBJECT_POWER_1               =  20761;
    public static final int IMG_OBJECT_POWER_2               =  40783;
    public static final int IMG_OBJECT_POWER_3               =  61396;
    public static final int IMG_OBJECT_POWER_4               =  81139;
    public static final int IMG_OBJECT_POWER_5               = 100442;
    public static final int IMG_OBJECT_POWER_6               = 121169;
    public static final int IMG_OBJECT_POWER_7               = 141685;
    /**
     * With eight entries, only indexes 0 to 7 are valid; for example, offset[3] is 61396.
     */
    public static final int offset[] = {
        IMG_OBJECT_POWER_0,
        IMG_OBJECT_POWER_1,
        IMG_OBJECT_POWER_2,
        IMG_OBJECT_POWER_3,
        IMG_OBJECT_POWER_4,
        IMG_OBJECT_POWER_5,
        IMG_OBJECT_POWER_6,
        IMG_OBJECT_POWER_7,
    };
}
