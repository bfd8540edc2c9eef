/*
 * Pairs two int constants in an offset array: MOLEBALL (0) at index 0 and MOLE (10816) at index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_MOLE {
    public static final int IMG_OBJECT_MOLEBALL_0            =      0;
    public static final int IMG_OBJECT_MOLE_0                =  10816;
    public static final int offset[] = {
        IMG_OBJECT_MOLEBALL_0,
        IMG_OBJECT_MOLE_0,
    };
}
