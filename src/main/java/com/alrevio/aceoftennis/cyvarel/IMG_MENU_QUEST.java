package com.alrevio.aceoftennis.cyvarel;

/**
 * Eleven ascending starts. TITTLE is spelled this way in both quest tables. COMPLETE spans 126,154
 * - 122,765 = 3,389.
 */
public final class IMG_MENU_QUEST {
    public static final int RIBBON = 0; // from 0 to 15,171
    public static final int BUTTON_OFF = 15172; // from 15,172 to 22,907
    public static final int BUTTON_ACHIEVE_OFF = 22908; // from 22,908 to 57,521
    public static final int BUTTON_ACHIEVE_ON = 57522; // from 57,522 to 93,515
    public static final int TITTLE = 93516; // from 93,516 to 122,764
    public static final int COMPLETE = 122765; // from 122,765 to 126,153
    public static final int REWARD_CHAMPIONSHIP = 126154; // from 126,154 to 138,986
    public static final int REWARD_MULTIPLAY = 138987; // from 138,987 to 152,052
    public static final int REWARD_LOGIN = 152053; // from 152,053 to 160,330
    public static final int REWARD_UPDATE = 160331; // from 160,331 to 169,911
    public static final int TEXT_TIME_EVENT = 169912; // from 169,912

	/**
	 * Position i holds the i-th declared constant. TEXT_TIME_EVENT has no end stored here.
	 */
	public static final int[] offset = { 0, 15172, 22908, 57522, 93516, 122765, 126154, 138987, 152053, 160331, 169912 };
}
