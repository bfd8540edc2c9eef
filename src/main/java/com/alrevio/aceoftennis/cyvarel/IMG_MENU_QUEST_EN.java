package com.alrevio.aceoftennis.cyvarel;

/**
 * Same names as IMG_MENU_QUEST. Here TITTLE, COMPLETE and REWARD_UPDATE are each 136 long, e.g.
 * 100,118 - 99,982.
 */
public final class IMG_MENU_QUEST_EN {
    public static final int RIBBON = 0; // from 0 to 15,000
    public static final int BUTTON_OFF = 15001; // from 15,001 to 21,862
    public static final int BUTTON_ACHIEVE_OFF = 21863; // from 21,863 to 60,004
    public static final int BUTTON_ACHIEVE_ON = 60005; // from 60,005 to 99,981
    public static final int TITTLE = 99982; // from 99,982 to 100,117
    public static final int COMPLETE = 100118; // from 100,118 to 100,253
    public static final int REWARD_CHAMPIONSHIP = 100254; // from 100,254 to 116,183
    public static final int REWARD_MULTIPLAY = 116184; // from 116,184 to 130,412
    public static final int REWARD_LOGIN = 130413; // from 130,413 to 141,256
    public static final int REWARD_UPDATE = 141257; // from 141,257 to 141,392
    public static final int TEXT_TIME_EVENT = 141393; // from 141,393

	/**
	 * Keep ascending and aligned with the constants above.
	 */
	public static final int[] offset = { 0, 15001, 21863, 60005, 99982, 100118, 100254, 116184, 130413, 141257, 141393 };
}
