/*
 * Defines twelve int constants and an offset array that maps indexes 0 to 11 onto them in
 * ascending value order, from 0 to 213644. The eight ELECTRICBALL entries fill indexes 0 to 7, and
 * the four ELECTRIC entries fill 8 to 11.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_ELECTRIC {
    public static final int IMG_OBJECT_ELECTRICBALL_0        =      0;
    public static final int IMG_OBJECT_ELECTRICBALL_1        =  21145;
    public static final int IMG_OBJECT_ELECTRICBALL_2        =  41919;
    public static final int IMG_OBJECT_ELECTRICBALL_3        =  62140;
    public static final int IMG_OBJECT_ELECTRICBALL_4        =  83406;
    public static final int IMG_OBJECT_ELECTRICBALL_5        = 104389;
    public static final int IMG_OBJECT_ELECTRICBALL_6        = 125207;
    public static final int IMG_OBJECT_ELECTRICBALL_7        = 145004;
    public static final int IMG_OBJECT_ELECTRIC_0            = 165270;
    public static final int IMG_OBJECT_ELECTRIC_1            = 183041;
    public static final int IMG_OBJECT_ELECTRIC_2            = 199312;
    public static final int IMG_OBJECT_ELECTRIC_3            = 213644;
    /**
     * For example, offset[8] is IMG_OBJECT_ELECTRIC_0 (165270). Here final fixes only the array
     * reference, so a write to an element changes what every reader of this shared static sees.
     */
    public static final int offset[] = {
        IMG_OBJECT_ELECTRICBALL_0,
        IMG_OBJECT_ELECTRICBALL_1,
        IMG_OBJECT_ELECTRICBALL_2,
        IMG_OBJECT_ELECTRICBALL_3,
        IMG_OBJECT_ELECTRICBALL_4,
        IMG_OBJECT_ELECTRICBALL_5,
        IMG_OBJECT_ELECTRICBALL_6,
        IMG_OBJECT_ELECTRICBALL_7,
        IMG_OBJECT_ELECTRIC_0,
        IMG_OBJECT_ELECTRIC_1,
        IMG_OBJECT_ELECTRIC_2,
        IMG_OBJECT_ELECTRIC_3,
    };
}
