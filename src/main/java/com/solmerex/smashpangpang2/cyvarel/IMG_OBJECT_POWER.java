package com.solmerex.smashpangpang2.cyvarel;

/**
 * Eight POWER frames, stored one after another in numeric order.
 */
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
     * Index i here equals frame i. For example, POWER_1 spans 40783 - 20761 = 20022 bytes.
     */
    public static final int offset[] = {
        0,  // IMG_OBJECT_POWER_0
        (int)20761,  // IMG_OBJECT_POWER_1
        (int)40783,  // IMG_OBJECT_POWER_2
        (int)61396,  // IMG_OBJECT_POWER_3
        (int)81139,  // IMG_OBJECT_POWER_4
        (int)100442,  // IMG_OBJECT_POWER_5
        (int)121169,  // IMG_OBJECT_POWER_6
        (int)141685,  // IMG_OBJECT_POWER_7
    };
}
