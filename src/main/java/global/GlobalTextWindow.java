/*
 * Shows a message in a window that moves into place and sizes itself to its text on the first
 * Draw. A button press is stored in mButtonIdx, reported to the listener, and starts the exit
 * move. When the move effect reports event 2, the listener is told of the close and the window
 * releases itself.
 */
package global;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TextArea;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;

import tools.BaseMoveEffectListener;

public class GlobalTextWindow extends GlobalMessageWindow
implements GlobalWindowListener, BaseMoveEffectListener{
	private XYWH mXYWH;
	private String mStr;
	private int mType;
	private GlobalTextWindowListener mListener;
	private int mButtonIdx;

	public GlobalTextWindow(float x, float y, float w, float h, String str,
			int type,
			GlobalTextWindowListener listener) {
		super(0, 0, 0, 0, type, null);
		set(x, y, w, h, str, type, listener);
	}
	public GlobalTextWindow(float x, float y, float w, float h, String str,
			int type, BaseObject back,
			GlobalTextWindowListener listener) {
		super(0, 0, 0, 0, type, back);
		set(x, y, w, h, str, type, listener);
	}
	public void set(float x, float y, float w, float h, String str,
			int type,
			GlobalTextWindowListener listener) {
		mXYWH = new XYWH();
		mXYWH.Set(x, y, w, h);
		mStr = str;
		mType = type;
		mListener = listener;
		mButtonIdx = 0;
		SetGlobalWindowListener(this);
		SetMoveEffectListener(this);
	}
	@Override
	public void Release() {
		mXYWH = null;
		mStr = null;
		mListener = null;
		super.Release();
	}
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		// Layout runs only while mStr is set, and mStr is cleared at the end, so the board and
		// text children are added once.
		if (mStr != null) {
			int fontsize = 30;
			int b_h = 110;
			// type -1 has no button row
			if (mType == -1) {
				b_h = 0;
			}
			float x, y, w, h, t_h;

			w = mXYWH.W;
			// get height
			gl2ddraw.SetFontSize(fontsize);
			// Text wraps in the width less 120 and may use the height left after the button row
			// and 120 of margin; for example H=600, t_h=200 and b_h=110 give h=430 and y=Y+85,
			// which centres the window vertically.
			t_h = gl2ddraw.GetTextHeight(mStr, w-120f, mXYWH.H-(b_h+120));
			h = t_h + b_h+120;
			x = mXYWH.X;
			y = mXYWH.Y + (mXYWH.H-h)/2f;
			// The window is placed at -h, a full height above zero, and setStartMoveY is given -h
			// and the centred y.
			Set(x, -h, w, h);
			set((int)x, (int)y, (int)w, (int)h, mType);
			setStartMoveY((int)-h, (int)y, 0);
			int tmp = 0;
			if (mType < 0) tmp = -10;
			GlobalMessageBoard board =
				new GlobalMessageBoard(17, 17,
						(int)(w-17f-17f),
						(int)(h-17f-b_h -7f+tmp), true);
			AddChild(board);
			TextArea text = new TextArea(60, 60, w-120, t_h,
					mStr, 48, 0, fontsize);
			AddChild(text);
			mStr = null;
		}
		super.Draw(gl2ddraw);
	}
	@Override
	public int Touch(TouchEvent te) {
		// Once a button event has been recorded, touches return 0 and go no further, so a second
		// press is not reported during the exit move.
		if (mButtonIdx != 0) return 0; 
		return super.Touch(te);
	}
	@Override
	public void onWindowEvent(BaseObject object, int event) {
		mButtonIdx = event;
		// Only event 10002 is passed as true; the close button's 10001 gives false.
		if (mListener != null)
			mListener.onGlobalTextButtonTouch(this, mButtonIdx == 10002);
		setEndMoveY();
	}
	@Override
	public void OnBaseMoveEffectEvent(BaseObject object, int event) {
		if (event == 2) {
			// The listener is called before Release, because Release clears mListener.
			if (mListener != null)
				mListener.onGlobalTextWindowClose(this, mButtonIdx == 10002);
			Release();
		}
	}

}
