/*
 * Provides a fixed table of 22 strictly increasing integer positions for pause-menu and setup
 * images. They are exposed both as named constants and, in declaration order, through the offset
 * array for lookup by index.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE_PAUSE {

	public final static int IMG_BTN_IN_PAUSE_NOR = 0;
	/**
	 * Button images come as _NOR and _OVER pairs placed next to each other, so each _OVER entry
	 * sits at the index one past its _NOR entry. For example, IMG_BTN_X_NOR is at index 2 and
	 * IMG_BTN_X_OVER is at index 3.
	 */
	public final static int IMG_BTN_IN_PAUSE_OVER = 1260;
	public final static int IMG_BTN_X_NOR = 2551;
	public final static int IMG_BTN_X_OVER = 7778;
	public final static int IMG_CHECK = 12665;
	public final static int IMG_CHECKBOX = 18083;
	public final static int IMG_FRAME_IN_PAUSE = 19484;
	public final static int IMG_FRAME_PAUSE_BTN = 20540;
	public final static int IMG_FRAME_SETUP_CHECK = 26386;
	public final static int IMG_FRAME_TEXT = 33302;
	public final static int IMG_PAUSE_BTN_TEXT_CONTINUE_NOR = 33982;
	public final static int IMG_PAUSE_BTN_TEXT_CONTINUE_OVER = 37654;
	public final static int IMG_PAUSE_BTN_TEXT_MAINMENU_NOR = 41174;
	public final static int IMG_PAUSE_BTN_TEXT_MAINMENU_OVER = 44326;
	public final static int IMG_PAUSE_BTN_TEXT_OPTION_NOR = 47351;
	public final static int IMG_PAUSE_BTN_TEXT_OPTION_OVER = 51953;
	public final static int IMG_PAUSE_OPTION_TEXT_BGM = 56301;
	public final static int IMG_PAUSE_OPTION_TEXT_SFX = 60117;
	public final static int IMG_PAUSE_OPTION_TEXT_VIBRATION = 63190;
	public final static int IMG_TEXT_SETUP = 65514;
	public final static int IMG_BTN_PAUSE_NOR = 77551;
	public final static int IMG_BTN_PAUSE_OVER = 82400;
	/**
	 * Index 0 is written as a literal 0 for IMG_BTN_IN_PAUSE_NOR. IMG_BTN_PAUSE_OVER comes last,
	 * at index 21, with no following value to bound it.
	 */
	public final static int offset[] = { 0, IMG_BTN_IN_PAUSE_OVER, IMG_BTN_X_NOR, IMG_BTN_X_OVER, IMG_CHECK, IMG_CHECKBOX, IMG_FRAME_IN_PAUSE, IMG_FRAME_PAUSE_BTN, IMG_FRAME_SETUP_CHECK,
			IMG_FRAME_TEXT, IMG_PAUSE_BTN_TEXT_CONTINUE_NOR, IMG_PAUSE_BTN_TEXT_CONTINUE_OVER, IMG_PAUSE_BTN_TEXT_MAINMENU_NOR, IMG_PAUSE_BTN_TEXT_MAINMENU_OVER,
			IMG_PAUSE_BTN_TEXT_OPTION_NOR, IMG_PAUSE_BTN_TEXT_OPTION_OVER, IMG_PAUSE_OPTION_TEXT_BGM, IMG_PAUSE_OPTION_TEXT_SFX, IMG_PAUSE_OPTION_TEXT_VIBRATION, IMG_TEXT_SETUP, IMG_BTN_PAUSE_NOR,
			IMG_BTN_PAUSE_OVER };
}
