package com.alrevio.aceoftennis.cyvarel;

/**
 * Same names and order as IMG_MENU_MULTIPLAY but different starts, so values from one don't apply
 * to the other.
 */
public final class IMG_MENU_MULTIPLAY_EN {
    public static final int BTN_STARTGAME_OFF = 0; // from 0 to 41,146
    public static final int BTN_STARTGAME_ON = 41147; // from 41,147 to 84,895
    public static final int BTN_FRIENDINVITE_OFF = 84896; // from 84,896 to 122,706
    public static final int BTN_FRIENDINVITE_ON = 122707; // from 122,707 to 162,306
    public static final int BTN_RECVINVITE_OFF = 162307; // from 162,307 to 198,889
    public static final int BTN_RECVINVITE_ON = 198890; // from 198,890 to 238,387
    public static final int BTN_RANKING_OFF = 238388; // from 238,388 to 276,987
    public static final int BTN_RANKING_ON = 276988; // from 276,988 to 317,705
    public static final int ICON = 317706; // from 317,706

	/**
	 * BTN_STARTGAME_ON spans 84,896 - 41,147 = 43,749 here, against 38,582 in IMG_MENU_MULTIPLAY.
	 */
	public static final int[] offset = { 0, 41147, 84896, 122707, 162307, 198890, 238388, 276988, 317706 };
}
