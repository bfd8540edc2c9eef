package com.alrevio.aceoftennis.cyvarel;

/**
 * OFF and ON images alternate for each button. BTN_STARTGAME_OFF spans 36,536 - 0 = 36,536.
 */
public final class IMG_MENU_MULTIPLAY {
    public static final int BTN_STARTGAME_OFF = 0; // from 0 to 36,535
    public static final int BTN_STARTGAME_ON = 36536; // from 36,536 to 75,117
    public static final int BTN_FRIENDINVITE_OFF = 75118; // from 75,118 to 109,387
    public static final int BTN_FRIENDINVITE_ON = 109388; // from 109,388 to 145,082
    public static final int BTN_RECVINVITE_OFF = 145083; // from 145,083 to 177,401
    public static final int BTN_RECVINVITE_ON = 177402; // from 177,402 to 211,920
    public static final int BTN_RANKING_OFF = 211921; // from 211,921 to 249,656
    public static final int BTN_RANKING_ON = 249657; // from 249,657 to 289,439
    public static final int ICON = 289440; // from 289,440

	/**
	 * Index order matches declaration order. ICON is last and has no stored end.
	 */
	public static final int[] offset = { 0, 36536, 75118, 109388, 145083, 177402, 211921, 249657, 289440 };
}
