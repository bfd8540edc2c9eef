/*
 * Holds thirteen int constants that rise strictly from 0 and gathers them, in declaration order,
 * into the offset array, so a position in that array selects the same value as the named constant.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class GAME_IMG_INTERFACE {

    public static final int IMG_FINGER = 0;
    public static final int IMG_FINGER2 = 7807;
    public static final int IMG_BAN = 19683;
    public static final int IMG_ICON_EQUIP = 37605;
    public static final int IMG_ICON_NEW = 41500;
    public static final int IMG_ICON_QUESTION = 46589;
    public static final int IMG_ICON_QUEST = 52423;
    public static final int IMG_HALO = 59071;
    public static final int IMG_BUTTON_SHARE = 77744;
    public static final int IMG_HPBAR = 86208;
    public static final int IMG_HPBAR_BACK = 91384;
    public static final int IMG_BOSSGAUGE = 92290;
    public static final int IMG_BOSSGAUGE_BACK = 93056;

    /**
     * The order here must track the constants above. Index 0 is IMG_FINGER, index 8 is
     * IMG_BUTTON_SHARE (77744) and index 12 is IMG_BOSSGAUGE_BACK (93056).
     */
    public static final int[] offset = new int[] {
            IMG_FINGER,
            IMG_FINGER2,
		IMG_BAN,
		IMG_ICON_EQUIP,
		IMG_ICON_NEW,
        IMG_ICON_QUESTION,
		IMG_ICON_QUEST,
		IMG_HALO,
		IMG_BUTTON_SHARE,
		IMG_HPBAR,
		IMG_HPBAR_BACK,
        IMG_BOSSGAUGE,
        IMG_BOSSGAUGE_BACK
    };

};
