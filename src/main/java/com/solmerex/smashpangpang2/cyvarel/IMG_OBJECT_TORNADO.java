/*
 * Defines four int constants and an offset array in ascending value order. That order places
 * LEAF_1 (35778) at index 2, between TORNADO_2 (15439) and TORNADO_3 (39342).
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_TORNADO {
    public static final int IMG_OBJECT_LEAF_1                =  35778;
    public static final int IMG_OBJECT_TORNADO_1             =      0;
    public static final int IMG_OBJECT_TORNADO_2             =  15439;
    public static final int IMG_OBJECT_TORNADO_3             =  39342;
    public static final int offset[] = {
        IMG_OBJECT_TORNADO_1,
        IMG_OBJECT_TORNADO_2,
        IMG_OBJECT_LEAF_1,
        IMG_OBJECT_TORNADO_3,
    };
}
