/*
 * Defines ten int constants and an offset array ordered by ascending value rather than by
 * declaration order. As a result SKULL_1, which is declared last and holds 0, comes first in the
 * array.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_SKULL {
    public static final int IMG_OBJECT_GAS_0                 =   9102;
    public static final int IMG_OBJECT_GAS_1                 =  16964;
    public static final int IMG_OBJECT_GAS_2                 =  25138;
    public static final int IMG_OBJECT_GAS_3                 =  33514;
    public static final int IMG_OBJECT_GAS_4                 =  42107;
    public static final int IMG_OBJECT_GAS_5                 =  50610;
    public static final int IMG_OBJECT_GAS_6                 =  59155;
    public static final int IMG_OBJECT_GAS_7                 =  67766;
    public static final int IMG_OBJECT_GAS_8                 =  76229;
    public static final int IMG_OBJECT_SKULL_1               =      0;
    /**
     * SKULL_1 takes index 0, so GAS_n sits at index n + 1. For example, offset[1] is GAS_0 (9102)
     * and offset[9] is GAS_8 (76229).
     */
    public static final int offset[] = {
        IMG_OBJECT_SKULL_1,
        IMG_OBJECT_GAS_0,
        IMG_OBJECT_GAS_1,
        IMG_OBJECT_GAS_2,
        IMG_OBJECT_GAS_3,
        IMG_OBJECT_GAS_4,
        IMG_OBJECT_GAS_5,
        IMG_OBJECT_GAS_6,
        IMG_OBJECT_GAS_7,
        IMG_OBJECT_GAS_8,
    };
}
