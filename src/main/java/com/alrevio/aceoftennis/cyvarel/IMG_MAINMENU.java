/*
 * Declares 28 named int constants and lists each once in the public offset array. The array order
 * differs from the declarations, and along it the values rise strictly from 0 at BACK1 to
 * 0x0007_d373 at ICON_REWARD. IMG_MAINMENU_EN uses the same order, though three slots carry
 * different names there.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_MAINMENU {

    public static final int TXT_START = 0x0007_3104;
    public static final int BTN_RED = 0x0006_e721;
    public static final int BTN_GREEN = 0x0007_0ba2;
    public static final int BOSS = 0x0005_ddda;
    public static final int OK = 0x0004_fa15;
    public static final int BACK2 = 0x0002_add3;
    public static final int ICON_CHARACTER = 0x0000_db7a;
    public static final int BOSS_TICKET = 0x0005_f71c;
    /**
     * Index 21. Spelled BOSS_CONTINUE_TICKET in IMG_MAINMENU_EN, so name-based references differ
     * between the two classes.
     */
    public static final int BOSS_CONTINUE_TICEKT = 0x0006_6fc3;
    public static final int BACK1 = 0x0000_0000;
    public static final int ICON_BATTLE = 0x0001_8999;
    public static final int ICON_MULTIPLAY = 0x0001_df67;
    public static final int BACK4 = 0x0003_9f0f;
    /**
     * Index 1 in offset; IMG_MAINMENU_EN names this slot ICON_PROFILE.
     */
    public static final int ICON_SHOP = 0x0000_7137;
    public static final int BACK3 = 0x0003_52de;
    public static final int TXT_BUY_TICKET = 0x0007_4a2c;
    public static final int ICON_INVITATION = 0x0002_25a4;
    public static final int ICON_QUEST = 0x0002_6aeb;
    public static final int EXP_UP1 = 0x0003_edee;
    public static final int EXP_UP2 = 0x0004_171c;
    public static final int TEXT_DAILYREWARD = 0x0005_21fe;
    public static final int RIBBON_DAILYMISSION = 0x0004_3f81;
    public static final int RIBBON_NOTICE = 0x0004_a577;
    /**
     * Index 17; IMG_MAINMENU_EN names this slot TEXT_BOSS.
     */
    public static final int TEXT_BOOX = 0x0005_699d;
    public static final int ICON_TOURNAMENT = 0x0001_27a4;
    public static final int ICON_BOSS = 0x0005_788c;
    public static final int ICON_PLAY = 0x0007_617c;
    public static final int ICON_REWARD = 0x0007_d373;

    /**
     * For example, offset[24] is TXT_START, 0x0007_3104, even though TXT_START is the first
     * constant declared.
     */
    public static final int[] offset = {
            BACK1,
            ICON_SHOP,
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
            TEXT_BOOX,
            ICON_BOSS,
            BOSS,
            BOSS_TICKET,
            BOSS_CONTINUE_TICEKT,
            BTN_RED,
            BTN_GREEN,
            TXT_START,
            TXT_BUY_TICKET,
            ICON_PLAY,
            ICON_REWARD
    };
}
