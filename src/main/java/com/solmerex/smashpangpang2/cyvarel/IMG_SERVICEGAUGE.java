/*
 * Defines five int constants and an offset array that lists them by ascending value rather than by
 * declaration order. BACK (0) is index 0 and IMG_SERVICEGAUGE (20686) is index 1, followed by
 * BALL, BALL_MAX and TEXT_MAX at indexes 2 to 4.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_SERVICEGAUGE {
    public static final int IMG_SERVICEGAUGE                 =  20686;
    public static final int IMG_SERVICEGAUGE_BACK            =      0;
    public static final int IMG_SERVICEGAUGE_BALL            =  33873;
    public static final int IMG_SERVICEGAUGE_BALL_MAX        =  42040;
    public static final int IMG_SERVICEGAUGE_TEXT_MAX        =  50220;
    public static final int offset[] = {
        IMG_SERVICEGAUGE_BACK,
        IMG_SERVICEGAUGE,
        IMG_SERVICEGAUGE_BALL,
        IMG_SERVICEGAUGE_BALL_MAX,
        IMG_SERVICEGAUGE_TEXT_MAX,
    };
}
