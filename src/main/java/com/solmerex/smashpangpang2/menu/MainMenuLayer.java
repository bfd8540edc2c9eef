/*
 * Builds a menu layer with two labelled buttons stacked at y 440 and 550. Their user data is set
 * to BUTTON_5 and BUTTON_6, and both report to the given listener, which tells them apart by that
 * value.
 */
package com.solmerex.smashpangpang2.menu;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Button;
import com.solmerex.base.ButtonListener;

public class MainMenuLayer extends BaseObject {
	public static final int BUTTON_1    = 1;
	public static final int BUTTON_2    = 2;
	public static final int BUTTON_3    = 3;
	public static final int BUTTON_4    = 4;
	public static final int BUTTON_5    = 5;
	public static final int BUTTON_6    = 6;

	public MainMenuLayer(int x, int y, int w, int h, ButtonListener l) {
		super(x, y, w, h);

		Button button;

		// With x at w - 250 and width 220, each button's right edge ends 30 short of w.
		button = new Button("복식경기", w-250, 440, 220, 100);
		button.SetUserData(BUTTON_5);
		button.SetListener(l);
		AddChild(button);

		button = new Button("단식경기", w-250, 550, 220, 100);
		button.SetUserData(BUTTON_6);
		button.SetListener(l);
		AddChild(button);

	}
};
