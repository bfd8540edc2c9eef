/*
 * Implements a push button that has either an image set added as a child or plain text drawn as a
 * filled grey rectangle. Touch events are handled in order: a press inside the hit area, then
 * moves that can cancel the press, then a release that fires OnButtonClick only if the press
 * survived and the release lands inside the area. bState enables or disables the button. A
 * TouchSize above 100 adds the press and release effects from BaseMoveEffect. Set and SetVisible
 * keep the image child in step with the button.
 */
package tools;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class BaseButton extends BaseMoveEffect {
	private final String LOG_TAG = "Button";
	
	/**
	 * User-data tag that marks the image child, so setImage can find and release it through
	 * GetChild.
	 */
	private final int IMAGESET = 1001;

	public final static int ACTION_DOWN = 1;
	public final static int ACTION_UP = 2;
	public final static int ACTION_PRESSING = 3;

	private BaseButtonImageSet mImg;
	private BaseButtonListener mListener;
	private String mStr;

	private boolean bPressed;
	private boolean bState;

	/**
	 * Offsets added to the screen rectangle in TouchCheck. For example, SetTouchArea(-10, -10, 20,
	 * 20) grows the hit box by 10 on every side.
	 */
	private int mTX, mTY, mTW, mTH;
	/**
	 * Defaults to 100; only larger values trigger the touch-down and touch-up effects.
	 */
	private int TouchSize;
	private float TouchX;
	private float TouchY;

	/**
	 * Accumulates previous minus current position on each move, so dragging 30 to the right leaves
	 * TouchMoveX at -30.
	 */
	private float TouchMoveX;
	private float TouchMoveY;

	public BaseButton(int btn_id, int x, int y, int w, int h, String str) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, str, null, true, ACTION_UP);
	}

	public BaseButton(int btn_id, int x, int y, int w, int h, BaseButtonImageSet img) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, null, img, true, ACTION_UP);
	}
	
	public BaseButton(int btn_id, int x, int y, int w, int h, String str, boolean state) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, str, null, state, ACTION_UP);
	}

	public BaseButton(int btn_id, int x, int y, int w, int h, BaseButtonImageSet img, boolean state) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, null, img, state, ACTION_UP);
	}
	
	public BaseButton(int btn_id, int x, int y, int w, int h, boolean state) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, null, null, state, ACTION_UP);
	}
	
	public BaseButton(int btn_id, int x, int y, int w, int h, BaseButtonImageSet img, boolean state, int ActionType) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, null, img, state, ActionType);
	}

	public BaseButton(int btn_id, int x, int y, int w, int h, String str, boolean state, int ActionType) {
		super(x, y, w, h);
		set(btn_id, x, y, w, h, str, null, state, ActionType);
	}
	
	private void set(int btn_id, int x, int y, int w, int h, String str, BaseButtonImageSet img, boolean state, int ActionType) {
		// The button id is stored as user data so that listeners can identify the button.
		this.SetUserData(btn_id);
		bPressed = false;
		bState = state;
		mStr = str;
		this.mImg = img;

		if(mImg != null) {
			// The image fills the button at local origin 0,0 and starts unpressed, with the given
			// enabled state.
			this.mImg.init(0, 0, w, h, this.bState);
			this.mImg.SetUserData(IMAGESET);
			AddChild(this.mImg);
			this.mImg.setPress(false);
		}
		
		TouchSize = 100;
		mTX = 0;
		mTY = 0;
		mTW = 0;
		mTH = 0;

	}
	
	public void setState(boolean state) {
		this.bState = state;
		
		if(mImg != null) {
			this.mImg.setState(state);
		}
	}
	
	public boolean getState() {
		return this.bState;
	}
	
	/**
	 * A null image is ignored. Otherwise the old tagged child is released and the new image is
	 * sized from the current screen width and height.
	 */
	public void setImage(BaseButtonImageSet img) {
		if(img != null) {
			this.mImg = img;
			if(this.GetChild(IMAGESET) != null)
				this.GetChild(IMAGESET).Release();
			this.mImg.SetUserData(IMAGESET);
			AddChild(this.mImg);
			
			XYWHi xywh = this.GetScreenXYWHi();
			this.mImg.init(0, 0, xywh.W, xywh.H, this.bState);
			
			if(mImg != null) {
				this.mImg.setPress(false);
			}
		}
	}
	
	public void setString(String str) {
		if(this.mStr != null)
			this.mStr = null;
		
		this.mStr = str;
	}

	public void Release() {
		if(this.mStr != null)
			this.mStr = null;
		if(this.mImg != null) {
			this.mImg.Release();
			this.mImg = null;
		}
		

		super.Release();
	}

	public void SetListener(BaseButtonListener listener) {
		this.mListener = listener;
	}

	public void SetTouchSize(int size) {
		this.TouchSize = size;
	}

	public void SetTouchArea(int dx, int dy, int dw, int dh) {
		this.mTX = dx;
		this.mTY = dy;
		this.mTW = dw;
		this.mTH = dh;
	}

	public boolean TouchCheck(TouchEvent te) {
		XYWH xywh = GetScreenXYWH();
		// Hit test against the screen rectangle widened or shifted by the SetTouchArea offsets.
		return WipiTools.HitCheck(xywh.X + mTX, xywh.Y + mTY, 0, xywh.W + mTW, xywh.H + mTH, 1, te.mX, te.mY, 0, 1, 1, 1);
	}
	
	public int Touch(TouchEvent te) {
		int touchret = super.Touch(te);
		switch (touchret) {
		default: {
			// super and this class event
		}
			break;
		// The button only reacts when the base Touch returns -1; any other value is passed
		// straight through.
		case -1: {
			
			// A hidden or disabled button still returns -1 but changes no state.
			if (GetVisible() && bState == true) {
				
				// 0: down, 2: move, 1: up
				if (te.mAction == 0) {
					if (TouchCheck(te)) {
						bPressed = true;
						if (mImg != null) {
							mImg.setPress(bPressed);
						}

						TouchX = te.mX;
						TouchY = te.mY;
						TouchMoveX = 0;
						TouchMoveY = 0;
						if (TouchSize > 100) {
							setTouchDownEffect();
						}
						// A press inside the area returns 0 at once and skips the final touchret =
						// -1.
						return 0;
					}

				} else if (te.mAction == 2) {
					TouchMoveX += (TouchX - te.mX);
					TouchMoveY += (TouchY - te.mY);
					TouchX = te.mX;
					TouchY = te.mY;

					// Leaving the area cancels the press. Moving back inside does not restore it,
					// so a later release there does not click.
					if (!TouchCheck(te)) {
						bPressed = false; 
						if (mImg != null) {
							mImg.setPress(bPressed);
						}

						if (TouchSize > 100) {
							setTouchUpEffect();
						}
					}
				} else if (te.mAction == 1) {
					// A click needs both a surviving press and a release inside the area; the
					// pressed state is cleared either way.
					if (TouchCheck(te)) {
						if (bPressed && mListener != null) {
							mListener.OnButtonClick(this);
						}
					}
					
					
					bPressed = false; 
					if (mImg != null) {
						mImg.setPress(bPressed);
					}

					if (TouchSize > 100) {
						setTouchUpEffect();
					}
				}
				touchret = -1;
			} else {
				touchret = -1;
			}
		}
		break;
		}

		return touchret;
	}

	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {

		XYWHi xywh = this.GetScreenXYWHi();

		// Only text buttons without an image are drawn here. They use dark grey when disabled, mid
		// grey when pressed and light grey otherwise.
		if (GetVisible() && mImg == null && mStr != null) {
			if (!bState) {
				gl2ddraw.SetColor(0x636363);
			} else {
				if (bPressed) {
					gl2ddraw.SetColor(0x888888);
				} else {
					gl2ddraw.SetColor(0xAAAAAA);
				}
			}
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);

			gl2ddraw.SetColor(0xFFFFFF);
			// The font is half the button height, and the text is drawn at the button's centre
			// point.
			gl2ddraw.SetFontSize(xywh.H / 2);
			gl2ddraw.DrawString(mStr, xywh.X + xywh.W / 2, xywh.Y + xywh.H / 2, 48);
			gl2ddraw.ResetColorGray();

		}
	}
	
	public void Set(float x, float y, float w, float h) {
		
		// Keeps the image at the local origin with the same size as the button.
		if(this.mImg != null)
			this.mImg.Set(0, 0, w, h);
		super.Set(x, y, w, h);
	}

	public void SetVisible(boolean visible) {
		// Visibility is forwarded to the image child so that both hide together.
		if(this.mImg != null)
			this.mImg.SetVisible(visible);
		super.SetVisible(visible);
	}
}
