/*
 * Shows a timed message box that lays itself out on its first draw and dismisses itself when its
 * timer fires or when it is touched down after being shown for more than ten frames. The
 * constructors record the requested geometry, text and backgrounds and start the timer. Draw then
 * sizes and places the box, attaches the background and a text area, and clears the stored text so
 * the layout runs once. Dismissal calls the listener's OnAlarmBoxTimeOver when a listener is set,
 * and otherwise releases the box itself.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.IconImageList;
import com.solmerex.base.TextArea;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

public class BaseAlarmBox extends BaseObject implements TimerListener {

	/**
	 * Passing this for x, y, w or h makes Draw compute that value: centring for x and y, measured
	 * text size for w and h.
	 */
	public final static int DEFAULT_POS = -9999;
	/**
	 * Margin added on each side of the text, so the box is 2 * PADDING wider and, with automatic
	 * height, taller than the text.
	 */
	protected final static int PADDING = 30;
	
	private BaseObject mBack;
	private IconImageList mImgList;
	private String mStr;
	private int iX, iY, iW, iH;
	private int iFontSize;
	BaseAlarmBoxListener mListener;

	/**
	 * Identifies the dismissal timer in onTimer.
	 */
	private final int ID_TIMER = 1001;

	public BaseAlarmBox(int x, int y, int w, int h, long time,
			BaseObject dark_back, BaseObject back, String str, int font_size) {
		// Bounds stay zero until the first Draw with text computes the real layout.
		super.Set(0, 0, 0, 0);
		set(x, y, w, h, time, dark_back, back, str, font_size, null);
	}

	public BaseAlarmBox(int x, int y, int w, int h, long time,
			BaseObject dark_back, BaseObject back, String str, int font_size,
			IconImageList list) {
		super.Set(0, 0, 0, 0);
		set(x, y, w, h, time, dark_back, back, str, font_size, list);
	}

	private void set(int x, int y, int w, int h, long time,
			BaseObject dark_back, BaseObject back, String str, int font_size,
			IconImageList list) {
		this.iX = x;
		this.iY = y;
		this.iW = w;
		this.iH = h;
		this.mBack = back;
		this.mStr = str;
		this.mImgList = list;
		this.iFontSize = font_size;

		// The box schedules its own dismissal after time; onTimer receives it with ID_TIMER.
		AddTimer(time, ID_TIMER, this);

		// add dark background
		if (dark_back != null)
			AddChild(dark_back);
	}

	public void Release() {
		this.mStr = null;
		this.mListener = null;

		if (this.mBack != null) {
			mBack.Release();
			mBack = null;
		}
		if (mImgList != null) {
			mImgList.release();
			mImgList = null;
		}

		super.Release();
	}

	public void Clear() {
	}

	public void SetListener(BaseAlarmBoxListener listener) {
		this.mListener = listener;
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		if (mStr != null) {

			XYWHi parent_xywh = GetParent().GetScreenXYWHi();
			this.GetScreenXYWHi();

			float w, h, x, y;

			gl2ddraw.SetFontSize(iFontSize);
			// Automatic width measures the text inside a 1280 by 800 area.
			if (iW == DEFAULT_POS)
				w = (float) gl2ddraw.GetTextWidth(mStr, 1280, 800, 0, 0,
						mImgList);
			else
				w = iW;
			float textheight = (float) gl2ddraw.GetTextHeight(mStr, w, 9999999, 0, 0,
					mImgList);
			// Example: a text height of 100 gives h = 100 + 60 = 160.
			if (iH == DEFAULT_POS)
				h = textheight + (PADDING * 2);
			else
				h = iH;

			// Centring uses the text width w, not the padded box width. With a parent width of
			// 1280 and w = 400, x = 440 and the box is 460 wide.
			if (iX == DEFAULT_POS)
				x = (parent_xywh.W - w) / 2;
			else
				x = iX;
			if (iY == DEFAULT_POS)
				y = (parent_xywh.H - h) / 2;
			else
				y = iY;

			Set(x, y, w + (PADDING * 2), h);
			mBack.Set(0, 0, w + (PADDING * 2), h);
			AddChild(mBack);

			TextArea text = new TextArea(PADDING, PADDING, w, textheight, mStr, 
					48, 0xffffff, iFontSize, mImgList);
			AddChild(text);

			// Clearing the text marks the layout as done, so later frames only draw the children.
			mStr = null;
		}
		super.Draw(gl2ddraw);
	}

	public int Touch(TouchEvent te) {
		int touchret = super.Touch(te);

		switch (touchret) {
		default: {
			// super and this class event
		}
			break;
		// When the base Touch returns -1, this branch always returns -1.
		case -1: {
			// touch down after the box has been shown for a while
			if (te.mAction == 0
					&& this.GetFrame() > 10) {
				if (mListener != null)
					mListener.OnAlarmBoxTimeOver(this);
				else
					this.Release();

				touchret = -1;
			}
			touchret = -1;
		}
			break;
		}

		return touchret;
	}

	@Override
	public void onTimer(Timer timer, int timerid) {

		// Only the box's own timer triggers dismissal.
		if (timerid == ID_TIMER) {
			if (mListener != null)
				mListener.OnAlarmBoxTimeOver(this);
			else
				this.Release();
		}

		return;
	}

}
