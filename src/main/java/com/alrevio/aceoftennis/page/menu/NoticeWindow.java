/*
 * Builds a fixed notice dialog: a list board holding one block of loaded text, plus a checkbox
 * whose state is written into the shared MainOption message setting. Closing the window saves
 * MainOption first. The base window's close callback then calls Release, which drops the
 * MainOption reference.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.TextArea;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;
import global.GlobalLoadText;

import tools.BaseCheckBox;
import tools.BaseCheckBoxListener;
import tools.ListVBoard;

public class NoticeWindow extends LocalMainWindow implements GlobalBaseWindowListener, BaseCheckBoxListener {
	private final String LOG_TAG = "NoticeWindow";
	
	public static final int W = 868;
	public static final int H = 584;
	private static final int W2 = 840;
	private static final int H2 = 404;
	public static final int X = 206;
	public static final int Y = 108;
	/**
	 * (868 - 840) * 0.5 gives 14, which centres the inner area horizontally.
	 */
	private static final int X2 = (int) ((W - W2) * 0.5f);
	private static final int Y2 = 65;

	private final int CHILD_CHECKBOX = 1001;

	private MainOption mMainOption;

	public NoticeWindow() {
		super(X, Y, W, H, X2, Y2, W2, H2);
		SetListener(this);

		mMainOption = MainOption.getInstance();

		BaseCheckBox mBaseCheckBox = new BaseCheckBox(25, 504, 49, 49, 0);
		mBaseCheckBox.setBoxImage(GlobalImage.Interface[4][5]);
		mBaseCheckBox.setCheckImage(GlobalImage.Interface[4][4], 0, -15, 67, 63);
		mBaseCheckBox.SetUserData(CHILD_CHECKBOX);
		mBaseCheckBox.SetTouchSize(110);
		mBaseCheckBox.SetTouchArea(-100, -5, 200, 10);
		mBaseCheckBox.SetListener(this);
		AddChild(mBaseCheckBox);
		TextArea mText = new TextArea(110, 504, 778, 50, GlobalLoadText.LoadText(16, 7), 36, 0, 30);
		AddChild(mText);

		TextUnit mTextUnit = new TextUnit(GlobalLoadText.LoadText(23, 0), 30);
		ListVBoard mTextBoard = new ListVBoard(34, 85, 800, 364);
		AddChild(mTextBoard);
		// With auto-arrange off, the unit size set next equals the board's 800x364, so the single
		// TextUnit fills the whole board.
		mTextBoard.setAutoArrange(false);
		mTextBoard.SetUnit(800, 364, 0, 0, 0, 0);
		mTextBoard.AddUnit(mTextUnit);
	}

	@Override
	public void Release() {
		mMainOption = null;
		super.Release();
	}

	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object) {
		Release();
	}

	@Override
	public void closeWindow() {
		// Release clears mMainOption, so a close after release skips the save instead of failing
		// on null.
		if(mMainOption != null) {
			mMainOption.save();
		}
		super.closeWindow();
	}

	@Override
	public void onCheckBoxEvent(BaseCheckBox object) {
		// A checked box (GetCheck() == 1) stores false and an unchecked box stores true, so
		// ticking the box turns the message setting off.
		boolean nCheckState = true;
		if(object.GetCheck() == 1) {
			nCheckState = false;
		}
		switch(object.GetUserData()) {
		case CHILD_CHECKBOX:
			mMainOption.setMessage(nCheckState);
			break;
		}
	}

}
