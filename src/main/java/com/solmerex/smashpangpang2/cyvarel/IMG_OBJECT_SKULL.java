package com.solmerex.smashpangpang2.cyvarel;

/**
 * The constants are declared in name order, but SKULL_1 is stored first at 0, and the GAS frames
 * follow it.
 */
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
     * Index 0 is SKULL_1 and GAS_n is at index n + 1, so a GAS frame number cannot be used as an
     * index directly. SKULL_1 spans 9102 bytes.
     */
    public static final int offset[] = {
        0,  // IMG_OBJECT_SKULL_1
        (int)9102,  // IMG_OBJECT_GAS_0
        (int)16964,  // IMG_OBJECT_GAS_1
        (int)25138,  // IMG_OBJECT_GAS_2
        (int)33514,  // IMG_OBJECT_GAS_3
        (int)42107,  // IMG_OBJECT_GAS_4
        (int)50610,  // IMG_OBJECT_GAS_5
        (int)59155,  // IMG_OBJECT_GAS_6
        (int)67766,  // IMG_OBJECT_GAS_7
        (int)76229,  // IMG_OBJECT_GAS_8
    };
}
