/*
 * Table of positions for the character-token images. Eight constants ascend from RIBON at 0 to
 * ICON_STAMINA at 44053, and offset repeats them in declaration order so offset[k] is the k-th
 * constant. The four ICON entries occupy indices 4 to 7.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_CHARACTER_TOKEN
{
    public static final int RIBON = 0;
    public static final int BACK = 16150;
    public static final int BUTTON = 21722;
    public static final int BUTTON_SELL = 27027;
    public static final int ICON_POWER = 32129;
    public static final int ICON_SKILL = 36241;
    public static final int ICON_SPEED = 40179;
    public static final int ICON_STAMINA = 44053;

            public static final int[] offset = {
                    RIBON,
                    BACK ,
                    BUTTON,
                    BUTTON_SELL,
                    ICON_POWER ,
                    ICON_SKILL ,
                    ICON_SPEED ,
                    ICON_STAMINA ,
                    };
}
