package com.solmerex.base;

import android.content.Context;

//==================================================================================
// base string
//==================================================================================
public class StringObject extends ScrollObject
{
	protected int mColor, mAnchor, mFontSize;
	protected String mText;
	
	/** input text */
	private boolean bUseInputTextPopup;
	private String mInputTextPopupTitle;
	private Context mInputTextPopupContext;
	private InputTextPopupListener mInputTextPopupListener;
	private int mInputTextPopupMaxBytes;

	public void Set(	float x, float y,
						float w, float h,
						String text,
						int anchor,
						int color,
						int fontsize)
	{
		// Resets every text field to defaults; the background is turned off, and the input popup
		// is disabled with its context and listener cleared.
		super.Set(x, y, w, h);
		
		SetText(text);
		SetAnchor(anchor);
		SetColor(color);
		SetBackColor(-1, 0);		// back color, back alpha
		SetFontSize(fontsize);
		SetInputTextPopup(false, null, null, 0, null);
	}

	/**
	 * 	Set String
	 * 	@param text
	 */
	public void SetText(String text)			{ mText = text; }
	
	/**
	 * 	Get String
	 * 	@return string
	 */
	public String GetText()				{ return mText; }
	
	/**
	 * 	Set String Anchor
	 * 	@param anchor
	 */
	public void SetAnchor(int anchor) { mAnchor = anchor; }

	/**
	 * 	Set String Color
	 * 	@param color
	 */
	public void SetColor(int color)		{ mColor = color; }

	/**
	 * 	Set String Font Size
	 * 	@param fontsize
	 */
	public void SetFontSize(int fontsize) { mFontSize = fontsize; }

	/**
	 * 	Set Input Text Popup
	 * 	@param use	input text popup 사용
	 * 	@param title	input text popup 제목
	 * 	@param context	input text popup context
	 * 	@param maxbytes	input text popup max length(maxbytes)
	 * 	@param listener	input text popup listener
	 */
	public void SetInputTextPopup(boolean use, String title, Context context, int maxbytes, InputTextPopupListener listener)
	{
		bUseInputTextPopup = use;
		mInputTextPopupTitle = title;
		mInputTextPopupContext = context;
		mInputTextPopupListener = listener;
		mInputTextPopupMaxBytes = maxbytes;
	}

	/**
	 * 	입력팝업 생성
	 * 	@return 팝업이 생성되면 true
	 */
	public boolean MakeInputTextPopup()
	{
		// Returns false without side effects unless SetInputTextPopup enabled it. The popup starts
		// with the current mText.
		if (!bUseInputTextPopup) return false;
		
		InputTextPopup.Create(	mInputTextPopupTitle, mInputTextPopupContext, 
								mInputTextPopupListener, mText, mInputTextPopupMaxBytes);
		return true;
	}

	/**
	 * 	Release
	 */
	@Override
	public void Release()
	{
		mText = null;
		mAnchor = 0;
		mInputTextPopupTitle = null;
		mInputTextPopupContext = null;
		mInputTextPopupListener = null;
		super.Release();
	}

	/**
	 * 	Touch
	 */
	@Override
	public int Touch(TouchEvent te)
	{
		int touchret = super.Touch(te);
		if (touchret == -1)
		{
			// Only a down touch inside the bounds, when the popup is enabled and children ignored
			// the event, opens the popup; that touch returns 0 instead of -1.
			if (bUseInputTextPopup && te.mAction == 0		// down
				&& TouchCheck(te))		// check touch
			{
				MakeInputTextPopup();
				touchret = 0;
			}
			else
				touchret = -1;
		}
		return touchret;
	}
}
