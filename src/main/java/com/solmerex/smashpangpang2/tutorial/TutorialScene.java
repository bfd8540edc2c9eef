/*
 * Runs a scripted tutorial. Callers queue events with the AddEvent methods, then call NextEvent,
 * which starts events in order until one is marked blocking. A talk ending, a timer firing, a
 * touch on a touchable focus or a back press each call NextEvent again. When a call starts no
 * blocking event, the scene tells its listener it has ended and releases itself.
 * mTutorialEventStep holds the index of the last started event, and event objects are tagged with
 * EVENTOBJECT_* user data so they can be found and replaced.
 */
package com.solmerex.smashpangpang2.tutorial;

import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.DynamicObject;
import com.solmerex.base.Focus;
import com.solmerex.base.FocusListener;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;

public class TutorialScene extends DynamicObject implements FocusListener, TimerListener, TutorialCharacterListener, BaseButtonListener
{
	private final String LOG_TAG = "TutorialScene";

	private static final int EVENTOBJECT_TALK = 1;
	private static final int EVENTOBJECT_FOCUS = 2;
	private static final int EVENTOBJECT_SKIPBUTTON = 3;

	private static final int MAXTUTORIALEVENT = 100;

	private int mTutorialID;
	private boolean mEnableBackButton;

	private TutorialEvent[] mTutorialEventList;
	private int mTutorialEventCount;
	private int mTutorialEventStep;

	private TutorialSceneListener mListener;

	private boolean mSetScreenEnableBak;
	private float mSetScreenXBak, mSetScreenYBak, mSetScreenWBak, mSetScreenHBak;

	public TutorialScene(int x, int y, int w, int h, TutorialSceneListener listener)
	{
		super(x, y, w, h);

		mTutorialEventList = new TutorialEvent[MAXTUTORIALEVENT];
		for (int i = 0; i < MAXTUTORIALEVENT; i++) {
			mTutorialEventList[i] = null;
		}
		mTutorialEventCount = 0;
		// -1 means no event has started yet, so the first Event call moves to index 0.
		mTutorialEventStep = -1;

		mTutorialID = -1;

		mEnableBackButton = true;

		mListener = listener;
	}

	public void EnableBackButton() { mEnableBackButton = true; }
	public void DisableBackButton() { mEnableBackButton = false; }

	public void SetTutorialID(int id) { mTutorialID = id; }
	public int GetTutorialID() { return mTutorialID; }

	/**
	 * Returns the index the event takes, which is the step number later passed to
	 * onTutorialSceneEvent. The AddEvent_ variants below work the same way.
	 */
	public int AddEvent(TutorialEvent tutorialevent)
	{
		int rtn = mTutorialEventCount;
		{
			mTutorialEventList[mTutorialEventCount] = tutorialevent;
			mTutorialEventCount++;
		}
		return rtn;
	}

	public int AddEvent_Talk(String talkstr, boolean block)
	{
		int rtn = mTutorialEventCount;
		{
			mTutorialEventList[mTutorialEventCount] = new TutorialEvent(talkstr, block);
			mTutorialEventCount++;
		}

		return rtn;
	}

	public int AddEvent_Focus(float x, float y, float size, boolean touchable, boolean block)
	{
		int rtn = mTutorialEventCount;
		{
			mTutorialEventList[mTutorialEventCount] = new TutorialEvent(x, y, size, touchable, block);
			mTutorialEventCount++;
		}

		return rtn;
	}

	/**
	 * Queues a focus event of size 0. Event keeps the focus at its current spot and sets its size
	 * to 0.
	 */
	public int AddEvent_FocusOff(boolean block)
	{
		int rtn = mTutorialEventCount;
		{
			mTutorialEventList[mTutorialEventCount] = new TutorialEvent(0.0f, 0.0f, 0.0f, false, block);
			mTutorialEventCount++;
		}

		return rtn;
	}

	public int AddEvent_Timer(int timerms, boolean block)
	{
		int rtn = mTutorialEventCount;
		{
			mTutorialEventList[mTutorialEventCount] = new TutorialEvent(timerms, block);
			mTutorialEventCount++;
		}

		return rtn;
	}


	/**
	 * Returns true if it stopped at a blocking event and false if it ran out of events. Each pass
	 * first removes any talk character, so a non-blocking talk followed by another event
	 * disappears at once. For example, with [focus non-blocking, talk blocking, timer blocking],
	 * the first call starts steps 0 and 1 and returns true. The next call starts step 2, and the
	 * one after returns false.
	 */
	private boolean Event()
	{
		XYWH xywh = GetXYWH();

		boolean blocking = false;
		while (mTutorialEventStep < mTutorialEventCount - 1) {
			DeleteEventObject_Talk();
			mTutorialEventStep++;
			TutorialEvent te = mTutorialEventList[mTutorialEventStep];

			switch (te.mEventType) {
			case TutorialEvent.EVENTTYPE_TALK:
				{
					TutorialCharacter tc = new TutorialCharacter(0, 0, (int)(xywh.W), (int)(xywh.H), mTutorialEventList[mTutorialEventStep].mTalk_Str, 0.8f, this);
					tc.SetUserData(EVENTOBJECT_TALK);
					this.AddChild(tc);

					XYWH xywhScreen = new XYWH();

					Gl2dDraw gl2ddraw = BaseGame.sGl2dDraw;
					GameStage.GetMenuScreenXYWH(BaseGame.sGl2dDraw, xywhScreen);

					// new_height works out to mHeightBase*mHeight/screenH. For example, base 720,
					// height 1080 and screen H 900 give 864, so offset_y is -72 and the skip
					// button sits at y=-32.
					float new_height = gl2ddraw.mHeightBase + gl2ddraw.mHeightBase * ((gl2ddraw.mHeight/xywhScreen.H)-1.0f);
					float offset_y = (gl2ddraw.mHeightBase - new_height) / 2.0f;

					BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[9][2], GlobalImage.Interface[9][2]);
					final int BUTTONW = 140;
					final int BUTTONH = 70;
					BaseButton bb = new BaseButton(EVENTOBJECT_SKIPBUTTON, 1120, (int)offset_y+40, BUTTONW, BUTTONH, bbis);
					bb.SetListener(this);
					bb.SetTouchArea(-40, -40, 80, 80);
					bb.SetDrawDepth(1000.0f);
					bb.SetScreen(xywhScreen.X, xywhScreen.Y, xywhScreen.W, xywhScreen.H);
					// The skip button is a child of the character, so it goes away when the talk
					// is released.
					tc.AddChild(bb);
				}
				break;
			case TutorialEvent.EVENTTYPE_FOCUS:
				{
					float focusx = te.mFocusX;
					float focusy = te.mFocusY;

					Focus focus = (Focus)GetChild(EVENTOBJECT_FOCUS);
					// With no usable size, the old position is kept, or the area centre is used
					// when no focus exists yet.
					if (te.mFocusSize <= 0.0f) {
						if (focus == null) {
							focusx = xywh.X+xywh.HalfW;
							focusy = xywh.Y+xywh.HalfH;
						} else {
							focusx = focus.GetFocusPosX();
							focusy = focus.GetFocusPosY();
						}
					}

					if (focus != null) {
						focus.SetFocusPos(focusx, focusy);
						focus.SetFocusSize(te.mFocusSize);
					} else {
						focus = new Focus(0.0f, 0.0f, xywh.W, xywh.H, focusx, focusy, te.mFocusSize, GlobalImage.Interface[0][4], GlobalImage.Interface[0][6], 1.2f, this);
						// A focus created after SetScreen gets the same stored screen values.
						if (mSetScreenEnableBak) {
							focus.SetScreen(mSetScreenXBak, mSetScreenYBak, mSetScreenWBak, mSetScreenHBak);
						}
						focus.SetUserData(EVENTOBJECT_FOCUS);
						focus.SetDrawDepth(-1.0f);
						this.AddChild(focus);

						if (te.mFocusSize <= 0) {
							// A newly created zero-size focus is stepped 30 times right away
							// instead of starting from its initial state.
							for (int i = 0; i < 30; i++) {
								focus.Step();
							}
						}
					}
				}
				break;
			case TutorialEvent.EVENTTYPE_TIMER:
				// Uses timer id 0, which NextEvent releases, so a pending timer cannot fire after
				// the tutorial has moved on.
				AddTimer(te.mTimerMS, 0, this);
				break;
			}

			if (mListener != null) {
				mListener.onTutorialSceneEvent(this, mTutorialEventStep);
			}

			if (mTutorialEventList[mTutorialEventStep].mEventBlock) {
				blocking = true;
				break;
			}
		}

		return blocking;
	}

	/**
	 * Clears any pending timer before moving on. When Event reports that nothing blocked, it tells
	 * the listener the tutorial has ended and releases the scene.
	 */
	public void NextEvent()
	{
		if (GetTimer(0) != null) {
			GetTimer(0).Release();
		}

		boolean eventok = Event();
		if (!eventok) {
			if (mListener != null) {
				mListener.onTutorialSceneEnd(this);
			}

			this.Release();
		}
	}

	public int BackPress()
	{
		int touchret = super.BackPress();

		// Only when the base class returns -1 does the back key advance the tutorial. It then
		// returns 0; when disabled, -1 passes through.
		if (touchret == -1) {
			if (!mEnableBackButton) {
				touchret = -1;
			} else {
				NextEvent();
				touchret = 0;
			}
		}

		return touchret;
	}

	public void DeleteEventObject_Talk()
	{
		// Repeats until GetChild finds no talk-tagged child, so every talk character is released,
		// not just the first.
		while (true) {
			BaseObject bo = GetChild(EVENTOBJECT_TALK);
			if (bo == null) {
				break;
			} else {
				bo.Release();
			}
		}
	}

	/**
	 * Stores the screen values so a focus created later uses them too, and applies them to a focus
	 * that already exists.
	 */
	public void SetScreen(float screenx, float screeny, float screenw, float screenh)
	{
		mSetScreenEnableBak = true;
		mSetScreenXBak = screenx;
		mSetScreenYBak = screeny;
		mSetScreenWBak = screenw;
		mSetScreenHBak = screenh;

		if (mSetScreenEnableBak) {
			Focus focus = (Focus)GetChild(EVENTOBJECT_FOCUS);
			if (focus != null) {
				focus.SetScreen(mSetScreenXBak, mSetScreenYBak, mSetScreenWBak, mSetScreenHBak);
			}
		}
	}

	/**
	 * The listener can draw before and after the scene's children in the same frame.
	 */
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		if (mListener != null) {
			mListener.onTutorialSceneDrawStart(gl2ddraw);
		}

		super.Draw(gl2ddraw);

		if (mListener != null) {
			mListener.onTutorialSceneDrawEnd(gl2ddraw);
		}
	}

	public void Release()
	{
		if (mTutorialEventList != null) {
			for (int i = 0; i < MAXTUTORIALEVENT; i++) {
				if (mTutorialEventList[i] != null) {
					mTutorialEventList[i].Release();
					mTutorialEventList[i] = null;
				}
			}
			mTutorialEventList = null;
		}

		super.Release();
	}

	public void onTimer(Timer timer, int id)
	{
		NextEvent();
	}

	/**
	 * Reads the flag from the current step. Non-focus events leave mFocusTouchable false, so
	 * touches then do nothing.
	 */
	public void onFocusTouch(Focus focus)
	{
		if (mTutorialEventList[mTutorialEventStep].mFocusTouchable) {
			NextEvent();
		}
	}

	/**
	 * Releases the finished character before NextEvent starts the next step.
	 */
	public void onTutorialCharacterEnd(TutorialCharacter tutorialcharacter)
	{
		tutorialcharacter.Release();

		NextEvent();
	}

	public void OnButtonClick(BaseButton basebutton)
	{
		switch (basebutton.GetUserData()) {
		// Skipping only notifies the listener. The scene does not advance or release itself here.
		case EVENTOBJECT_SKIPBUTTON:
			if (mListener != null) {
				mListener.onTutorialSceneSkip(this);
			}
			break;
		}
	}
}
