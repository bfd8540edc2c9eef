/*
 * Declares the same 28 slots as IMG_MAINMENU, each listed once in the public offset array at the
 * same index. This class's own values rise strictly from 0 at BACK1 to 0x0003_28cf at ICON_REWARD.
 * Names match IMG_MAINMENU except at indices 1, 17 and 21, so callers switching between the two
 * classes must also switch those names.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MAINMENU_EN {

    public static final int TXT_START = 0x0002_f97b;
    public static final int BTN_RED = 0x0002_f86b;
    public static final int BTN_GREEN = 0x0002_f8f3;
    public static final int BOSS = 0x0002_f6d3;
    public static final int OK = 0x0002_f4b3;
    public static final int BACK2 = 0x0002_2e03;
    public static final int ICON_CHARACTER = 0x0000_6cf4;
    public static final int BOSS_TICKET = 0x0002_f75b;
    /**
     * Index 21, between BOSS_TICKET and BTN_RED.
     */
    public static final int BOSS_CONTINUE_TICKET = 0x0002_f7e3;
    public static final int BACK1 = 0x0000_0000;
    public static final int ICON_BATTLE = 0x0001_048c;
    public static final int ICON_MULTIPLAY = 0x0001_5bf4;
    public static final int BACK4 = 0x0002_2f13;
    /**
     * Index 1, directly after BACK1; IMG_MAINMENU has ICON_SHOP at this index.
     */
    public static final int ICON_PROFILE = 0x0000_0088;
    public static final int BACK3 = 0x0002_2e8b;
    public static final int TXT_BUY_TICKET = 0x0003_0af2;
    public static final int ICON_INVITATION = 0x0001_a28b;
    public static final int ICON_QUEST = 0x0001_e935;
    public static final int EXP_UP1 = 0x0002_2f9b;
    public static final int EXP_UP2 = 0x0002_3023;
    public static final int TEXT_DAILYREWARD = 0x0002_f53b;
    public static final int RIBBON_DAILYMISSION = 0x0002_30ab;
    public static final int RIBBON_NOTICE = 0x0002_96b3;
    /**
     * Index 17, between TEXT_DAILYREWARD and ICON_BOSS.
     */
    public static final int TEXT_BOSS = 0x0002_f5c3;
    public static final int ICON_TOURNAMENT = 0x0000_b976;
    public static final int ICON_BOSS = 0x0002_f64b;
    public static final int ICON_PLAY = 0x0003_2847;
    public static final int ICON_REWARD = 0x0003_28cf;

    /**
     * For example, offset[15] is OK, 0x0002_f4b3, while IMG_MAINMENU holds 0x0004_fa15 at the same
     * index.
     */
    public static final int[] offset = {
            BACK1,
            ICON_PROFILE,
            ICON_CHARACTER,
            ICON_TOURNAMENT,
            ICON_BATTLE,
            ICON_MULTIPLAY,
            ICON_INVITATION,
            ICON_QUEST,
            BACK2,
            BACK3,
            BACK4,
            EXP_UP1,
            EXP_UP2,
            RIBBON_DAILYMISSION,
            RIBBON_NOTICE,
            OK,
            TEXT_DAILYREWARD,
            TEXT_BOSS,
            ICON_BOSS,
            BOSS,
            BOSS_TICKET,
            BOSS_CONTINUE_TICKET,
            BTN_RED,
            BTN_GREEN,
            TXT_START,
            TXT_BUY_TICKET,
            ICON_PLAY,
            ICON_REWARD
    };
}
