/*
 * English counterpart of the stadium unit table, with the same sixteen names in the same order, so
 * one index selects the same named entry in either offset array.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_TOURNAMENT_STADIUM_UNIT_EN 
{
    public static final int BACK = 0;
    public static final int BACK_LOCK = 136;
    public static final int STADIUM_BACK = 272;
    public static final int TEXT_BACK = 408;
    public static final int REWARD_BACK = 544;
    public static final int REWARD_1 = 680;
    public static final int REWARD_2 = 816;
    public static final int REWARD_3 = 952;
    public static final int REWARD_4 = 1088;
    public static final int REWARD_5 = 1224;
    public static final int REWARD_6 = 1360;
    public static final int BUTTON_OFF = 1496;
    public static final int BUTTON_ON = 1632;
    public static final int BUTTON_TEXT = 1768;
    public static final int BUTTON_LIGHTNING = 9780;
    public static final int LOCK = 9916;

    /**
     * Values rise in steps of 136 from BACK up to BUTTON_TEXT at 1768, jump by 8012 to
     * BUTTON_LIGHTNING, then rise by 136 again to LOCK.
     */
    public static final int[] offset = { 
        BACK, BACK_LOCK, STADIUM_BACK, TEXT_BACK,
        REWARD_BACK, REWARD_1, REWARD_2, REWARD_3,
        REWARD_4, REWARD_5, REWARD_6, BUTTON_OFF, 
        BUTTON_ON, BUTTON_TEXT, BUTTON_LIGHTNING, LOCK 
    };
}
