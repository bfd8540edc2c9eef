/*
 * Holds the same eighteen names in the same order as IMG_BATTLE_RANKING, each with its own
 * ascending position, and offset lists them so offset[k] matches the k-th constant.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_BATTLE_RANKING_EN {
    public static final int BTN_GAMESTART_OFF = 0;
    public static final int BTN_GAMESTART_ON = 38848;
    public static final int BTN_CHAMPIONSHPRANK_OFF = 79896;
    public static final int BTN_CHAMPIONSHPRANK_ON = 133840;
    public static final int BTN_FRIENDRANK_OFF = 193196;
    /**
     * From LISTBOARD at 228182 through BTN_FRIENDRANK_ON at 229678 the values grow by exactly 136
     * at each of eleven steps, and then LISTBOARD_USER jumps to 267279.
     */
    public static final int LISTBOARD = 228182;
    public static final int UNIT_BOARD = 228318;
    public static final int UNIT_NAME_BOARD = 228454;
    public static final int UNIT_IMG_FRAME = 228590;
    public static final int FACEBOOK_LOGIN = 228726;
    public static final int FACEBOOK_LOGOUT = 228862;
    public static final int RANK_1 = 228998;
    public static final int RANK_2 = 229134;
    public static final int RANK_3 = 229270;
    public static final int FACEBOOK_WRITE = 229406;
    public static final int ICON_WORLDRANKING = 229542;
    public static final int BTN_FRIENDRANK_ON = 229678;
    public static final int LISTBOARD_USER = 267279;

            /**
             * This array must stay index-aligned with IMG_BATTLE_RANKING.offset so that one index
             * refers to the same named image in both tables.
             */
            public static final int[] offset = {
                    BTN_GAMESTART_OFF,
                    BTN_GAMESTART_ON,
                    BTN_CHAMPIONSHPRANK_OFF,
                    BTN_CHAMPIONSHPRANK_ON,
                    BTN_FRIENDRANK_OFF,
                    LISTBOARD,
                    UNIT_BOARD,
                    UNIT_NAME_BOARD,
                    UNIT_IMG_FRAME,
                    FACEBOOK_LOGIN,
                    FACEBOOK_LOGOUT,
                    RANK_1,
                    RANK_2,
                    RANK_3,
                    FACEBOOK_WRITE,
                    ICON_WORLDRANKING,
                    BTN_FRIENDRANK_ON,
                    LISTBOARD_USER,
                    };

}
