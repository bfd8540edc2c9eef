package com.solmerex.base;

/**
 * A ring buffer with one slot kept empty, so it holds at most ListMaxCount-1 events. Capacity is
 * clamped to 2..100.
 */
public class TouchEventList {
	private int ListMaxCount;
	private int Head;
	private int Tail;
	private int PrevX;
	private int PrevY;
	private TouchEvent[] mTouchEvent;

	/**
	 * Constructor
	 * 
	 * @param listmaxcount
	 *            Max List Count(range 2 ~ 100)
	 */
	public TouchEventList(int listmaxcount) {
		ListMaxCount = listmaxcount;
		ListMaxCount = ListMaxCount > 1 ? ListMaxCount : 2;
		ListMaxCount = ListMaxCount < 100 ? ListMaxCount : 100;
		mTouchEvent = new TouchEvent[ListMaxCount];
		for (int i = 0; i < mTouchEvent.length; i++)
			mTouchEvent[i] = new TouchEvent();
		Head = 0;
		Tail = 0;
	}

	/**
	 * Add TouchEvent to List
	 * 
	 * @param touchevent_in
	 *            Input Touch Event
	 */
	public void Add(TouchEvent touchevent_in) {
		Add(touchevent_in.mAction, touchevent_in.mKey, touchevent_in.mX,
				touchevent_in.mY, touchevent_in.mRawX, touchevent_in.mRawY,
				touchevent_in.mScreenWidth, touchevent_in.mScreenHeight);
	}

	/**
	 * Add Touch Event to List
	 * 
	 * @param action
	 * @param key
	 * @param x
	 * @param y
	 * @param rawX
	 * @param rawY
	 * @param screenw
	 * @param screenh
	 */
	public void Add(int action, int key, int x, int y, int rawX, int rawY,
			int screenw, int screenh) {
		// A full buffer drops the new event, not the oldest.
		if ((Head + 1) % ListMaxCount != Tail) {
			Head = (Head + 1) % ListMaxCount;

			mTouchEvent[Head].mAction = action;
			mTouchEvent[Head].mKey = key;

			mTouchEvent[Head].mX = x;
			mTouchEvent[Head].mY = y;
			mTouchEvent[Head].mOriginalX = x;
			mTouchEvent[Head].mOriginalY = y;

			mTouchEvent[Head].mRawX = rawX;
			mTouchEvent[Head].mRawY = rawY;
			mTouchEvent[Head].mScreenWidth = screenw;
			mTouchEvent[Head].mScreenHeight = screenh;

			// Only move events carry the previous position for drag deltas. Other actions set prev
			// to the current point, so a down event starts with a zero delta.
			if (action == 2) {		// move
				mTouchEvent[Head].mPrevX = PrevX;
				mTouchEvent[Head].mPrevY = PrevY;
			} else {
				mTouchEvent[Head].mPrevX = x;
				mTouchEvent[Head].mPrevY = y;
			}

			// PrevX and PrevY update even for non-move events, so a move's delta starts from the
			// last down or move point.
			PrevX = x;
			PrevY = y;
		}
	}

	/**
	 * Get Touch Event From List
	 * 
	 * @param touchevent_out
	 *            Get Touch Event
	 * @return Get Success
	 */
	public boolean Get(TouchEvent touchevent_out) {
		if (Head == Tail)
			return false;

		// Slot Tail is the last consumed one; the next unread event is at Tail+1.
		Tail = (Tail + 1) % ListMaxCount;
		touchevent_out.mAction = mTouchEvent[Tail].mAction;
		touchevent_out.mKey = mTouchEvent[Tail].mKey;
		touchevent_out.mX = mTouchEvent[Tail].mX;
		touchevent_out.mY = mTouchEvent[Tail].mY;
		touchevent_out.mOriginalX = mTouchEvent[Tail].mOriginalX;
		touchevent_out.mOriginalY = mTouchEvent[Tail].mOriginalY;

		touchevent_out.mRawX = mTouchEvent[Tail].mRawX;
		touchevent_out.mRawY = mTouchEvent[Tail].mRawY;
		touchevent_out.mScreenWidth = mTouchEvent[Tail].mScreenWidth;
		touchevent_out.mScreenHeight = mTouchEvent[Tail].mScreenHeight;
		touchevent_out.mPrevX = mTouchEvent[Tail].mPrevX;
		touchevent_out.mPrevY = mTouchEvent[Tail].mPrevY;

		return true;
	}

	/**
	 * Clear Touch Event
	 */
	public void Clear() {
		// Pending events are discarded, but PrevX and PrevY are kept.
		Head = 0;
		Tail = 0;
	}

	/**
	 * Touch Event List Release
	 */
	public void Release() {
		if (mTouchEvent != null) {
			for (int i = 0; i < mTouchEvent.length; i++)
				mTouchEvent[i] = null;
		}
		mTouchEvent = null;
	}
}
