/*
 * Start positions of sixteen named entries for a tournament stadium unit, in rising order, with
 * offset listing them in declaration order.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_TOURNAMENT_STADIUM_UNIT 
{
    public static final int BACK = 0;
    public static final int BACK_LOCK = 5530;
    public static final int STADIUM_BACK = 9161;
    public static final int TEXT_BACK = 15416;
    public static final int REWARD_BACK = 20128;
    public static final int REWARD_1 = 24742;
    public static final int REWARD_2 = 30081;
    public static final int REWARD_3 = 35683;
    public static final int REWARD_4 = 40909;
    public static final int REWARD_5 = 47412;
    public static final int REWARD_6 = 53576;
    public static final int BUTTON_OFF = 60909;
    public static final int BUTTON_ON = 67910;
    public static final int BUTTON_TEXT = 74234;
    public static final int BUTTON_LIGHTNING = 82414;
    public static final int LOCK = 87885;

    /**
     * The index follows declaration order: 0 is BACK, 5 to 10 are REWARD_1 to REWARD_6, and 15 is
     * LOCK. The gaps between neighbours differ, for example BACK_LOCK minus BACK is 5530 and LOCK
     * minus BUTTON_LIGHTNING is 5471.
     */
    public static final int[] offset = { 
        BACK, BACK_LOCK, STADIUM_BACK, TEXT_BACK,
        REWARD_BACK, REWARD_1, REWARD_2, REWARD_3,
        REWARD_4, REWARD_5, REWARD_6, BUTTON_OFF, 
        BUTTON_ON, BUTTON_TEXT, BUTTON_LIGHTNING, LOCK 
    };
}
