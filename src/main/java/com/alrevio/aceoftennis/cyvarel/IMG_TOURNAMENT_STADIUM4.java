/*
 * Start positions of five entries for the fourth stadium set, with offset listing them in order so
 * offset[4] is 251119.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_TOURNAMENT_STADIUM4 
{
    public static final int STADIUM_01 = 0;
    public static final int STADIUM_02 = 57931;
    public static final int STADIUM_03 = 130121;
    public static final int STADIUM_04 = 185322;
    public static final int STADIUM_05 = 251119;

    public static final int[] offset = { 
        STADIUM_01, STADIUM_02, STADIUM_03, STADIUM_04, STADIUM_05
    };
}
