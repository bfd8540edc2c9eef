/*
 * Start positions of four tabs, each with an off and an on entry, listed in rising order.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_TOURNAMENT_TAB 
{
    public static final int TAB1_OFF = 0;
    public static final int TAB1_ON = 3910;
    public static final int TAB2_OFF = 8530;
    public static final int TAB2_ON = 12600;
    public static final int TAB3_OFF = 17506;
    public static final int TAB3_ON = 21550;
    public static final int TAB4_OFF = 26290;
    public static final int TAB4_ON = 31229;

    /**
     * Tab n off sits at index 2(n-1) and tab n on at 2(n-1)+1, so for tab 3, TAB3_OFF is index 4
     * and TAB3_ON is index 5.
     */
    public static final int[] offset = { 
        TAB1_OFF, TAB1_ON, TAB2_OFF, TAB2_ON, 
        TAB3_OFF, TAB3_ON, TAB4_OFF, TAB4_ON 
    };
}
