/*
 * Holds one step of a tutorial script. Each constructor sets mEventType to talk, focus or timer
 * and fills only the fields for that kind. mEventBlock tells the scene whether to stop and wait
 * after starting this step.
 */
package com.solmerex.smashpangpang2.tutorial;

public class TutorialEvent
{
	public int mEventType;
	public boolean mEventBlock;

	public String mTalk_Str;

	public static final int EVENTTYPE_TALK = 1;
	public static final int EVENTTYPE_FOCUS = 2;
	public static final int EVENTTYPE_TIMER = 3;

	/**
	 * The scene treats a size of zero or less as a request to keep the current focus position, or
	 * the centre when no focus exists.
	 */
	public float mFocusX;
	public float mFocusY;
	public float mFocusSize;
	public boolean mFocusTouchable;

	public int mTimerMS;

	public TutorialEvent(String talkstr, boolean block) { mEventType = EVENTTYPE_TALK; mEventBlock = block; mTalk_Str = talkstr; }
	public TutorialEvent(float focusx, float focusy, float focussize, boolean touchable, boolean block) { mEventType = EVENTTYPE_FOCUS; mEventBlock = block; mFocusX = focusx; mFocusY = focusy; mFocusSize = focussize; mFocusTouchable = touchable; }
	public TutorialEvent(int timerms, boolean block) { mEventType = EVENTTYPE_TIMER; mEventBlock = block; mTimerMS = timerms; }

	/**
	 * Drops the talk text. The other fields are primitives and stay as they are.
	 */
	public void Release()
	{
		mTalk_Str = null;
	}
}
