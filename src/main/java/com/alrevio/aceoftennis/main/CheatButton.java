/*
 * Displays a button that flips a static cheat flag shared by all instances and readable through
 * isCheatOn. A click only flips the flag. Each Step compares the flag with the value this instance
 * last drew, and rebuilds the button with the new label and colour when they differ. That also
 * picks up changes made through setCheatOn or by another instance.
 */
package com.alrevio.aceoftennis.main;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;

public class CheatButton extends BaseObject implements BaseButtonListener{

	private final int BUTTON_CHEAT = 1;
	
	private static boolean bCheatOn = false;
	/**
	 * A per-instance copy of the flag that the current button was drawn with.
	 */
	private boolean bPrevCheatOn;
	
	public CheatButton(int x, int y, int w, int h) {
		super(x, y, w, h);
		
		bPrevCheatOn = bCheatOn;
		makeButton();
	}

	public static void destory() {
		bCheatOn = false;
	}
	
	private void releaseButton() {
		if (GetChild(BUTTON_CHEAT) != null)
			GetChild(BUTTON_CHEAT).Release();
	}
	
	private void makeButton() {
		XYWHi mXYWHi = GetScreenXYWHi();
		
		String strText;
		int color;
		if (bCheatOn) {
			strText = "Cheat On";
			// 255 << 16 equals 0xFF0000, red in RGB.
			color = 255 << 16;
		} else {
			strText = "Cheat Off";
			color = 0x214C9C;
		}
						
		BaseButtonImageSet mImgSet = new BaseButtonImageSet(GlobalImageMenu.ImgLotteryWindow[11], GlobalImageMenu.ImgLotteryWindow[12], null);		
		mImgSet.setText(strText, 0, 0, mXYWHi.W, mXYWHi.H, 48, color, 30);
		BaseButton btn = new BaseButton(BUTTON_CHEAT, 0, 0, mXYWHi.W, mXYWHi.H, mImgSet);		
		AddChild(btn);
		btn.SetTouchSize(110);
		btn.SetListener(this);
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		if (btn != null) {
			switch (btn.GetUserData()) {
			case BUTTON_CHEAT: {
				// The new label is applied on the next Step, not here.
				bCheatOn = !bCheatOn;
			} break;
			}
		}
	}

	@Override
	public synchronized int Step() {
		if (bCheatOn != bPrevCheatOn) {
			bPrevCheatOn = bCheatOn;
			
			// The old child is released before the new button is added under the same id.
			releaseButton();
			makeButton();
		}
		
		return super.Step();
	}
	
	public static void setCheatOn(boolean isOn) {
		bCheatOn = isOn;
	}
	
	public static boolean isCheatOn() {
		return bCheatOn;
	}
}
