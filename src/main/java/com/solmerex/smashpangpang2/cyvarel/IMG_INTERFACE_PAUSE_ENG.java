/*
 * Serves as the English counterpart of the pause table, with the same 22 names in the same order.
 * Indexes therefore match across the two classes, while the numeric values do not.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE_PAUSE_ENG {

	public final static int IMG_BTN_IN_PAUSE_NOR = 0;
	/**
	 * Indexes 0 through 10 step by 10 and reach 100 at IMG_PAUSE_BTN_TEXT_CONTINUE_NOR. From there
	 * the gaps widen; the next one, for example, is 2088 - 100 = 1988.
	 */
	public final static int IMG_BTN_IN_PAUSE_OVER = 10;
	public final static int IMG_BTN_X_NOR = 20;
	public final static int IMG_BTN_X_OVER = 30;
	public final static int IMG_CHECK = 40;
	public final static int IMG_CHECKBOX = 50;
	public final static int IMG_FRAME_IN_PAUSE = 60;
	public final static int IMG_FRAME_PAUSE_BTN = 70;
	public final static int IMG_FRAME_SETUP_CHECK = 80;
	public final static int IMG_FRAME_TEXT = 90;
	public final static int IMG_PAUSE_BTN_TEXT_CONTINUE_NOR = 100;
	public final static int IMG_PAUSE_BTN_TEXT_CONTINUE_OVER = 2088;
	public final static int IMG_PAUSE_BTN_TEXT_MAINMENU_NOR = 4148;
	public final static int IMG_PAUSE_BTN_TEXT_MAINMENU_OVER = 6196;
	public final static int IMG_PAUSE_BTN_TEXT_OPTION_NOR = 8283;
	public final static int IMG_PAUSE_BTN_TEXT_OPTION_OVER = 9918;
	public final static int IMG_PAUSE_OPTION_TEXT_BGM = 11597;
	public final static int IMG_PAUSE_OPTION_TEXT_SFX = 12709;
	public final static int IMG_PAUSE_OPTION_TEXT_VIBRATION = 15459;
	public final static int IMG_TEXT_SETUP = 17315;
	public final static int IMG_BTN_PAUSE_NOR = 21021;
	/**
	 * The final entry, at index 21, lies just 10 past IMG_BTN_PAUSE_NOR.
	 */
	public final static int IMG_BTN_PAUSE_OVER = 21031;

	/**
	 * Keep this array in declaration order, because adding an entry here without a matching one in
	 * the other pause table breaks index parity between them.
	 */
	public final static int offset[] = { 0, IMG_BTN_IN_PAUSE_OVER, IMG_BTN_X_NOR, IMG_BTN_X_OVER, IMG_CHECK, IMG_CHECKBOX, IMG_FRAME_IN_PAUSE, IMG_FRAME_PAUSE_BTN, IMG_FRAME_SETUP_CHECK,
			IMG_FRAME_TEXT, IMG_PAUSE_BTN_TEXT_CONTINUE_NOR, IMG_PAUSE_BTN_TEXT_CONTINUE_OVER, IMG_PAUSE_BTN_TEXT_MAINMENU_NOR, IMG_PAUSE_BTN_TEXT_MAINMENU_OVER,
			IMG_PAUSE_BTN_TEXT_OPTION_NOR, IMG_PAUSE_BTN_TEXT_OPTION_OVER, IMG_PAUSE_OPTION_TEXT_BGM, IMG_PAUSE_OPTION_TEXT_SFX, IMG_PAUSE_OPTION_TEXT_VIBRATION, IMG_TEXT_SETUP, IMG_BTN_PAUSE_NOR,
			IMG_BTN_PAUSE_OVER };
}
