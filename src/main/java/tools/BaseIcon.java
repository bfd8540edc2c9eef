/*
 * Turns a rectangle into a tappable icon with a swappable child image set that mirrors its
 * pressed, type and enabled state. Touch receives down (0), move (2) and up (1) actions only after
 * children decline the event, and fires the listener's OnSelect on release only if the press began
 * and ended inside the hit area. The press and release also start the inherited scale bounce when
 * effects are on.
 */
package tools;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.wipi.WipiTools;

public class BaseIcon extends BaseMoveEffect {

	private final String LOG_TAG = "BaseIcon";

	/**
	 * User-data tag put on the image set so it can be told apart from other children.
	 */
	public static final int CHILD_IMAGE = 1001;

	private BaseIconListener mListener;

	// 기본 속성.
	private BaseImageSet mImgSet;
	private boolean bPressed;
	private boolean bSelected;
	private boolean bPrevPressed;
	/**
	 * Enabled flag: when false, Touch ignores every action, and it is passed to the image set on
	 * init and setState.
	 */
	private boolean bState;
	private boolean bEffect;

	private int nType;

	// 터치 이펙트.
	private float TouchX;
	private float TouchY;
	private float TouchMoveX;
	/**
	 * Running drag offset since the press, computed as previous minus current, so dragging right
	 * from x=100 to x=110 gives TouchMoveX = -10.
	 */
	private float TouchMoveY;

	private int TouchSize;
	private int TouchType;

	// 터치 속성.
	private int mTX;
	/**
	 * Edge offsets added to the screen rectangle in TouchCheck; all zero means the hit area equals
	 * the icon bounds.
	 */
	private int mTY;
	private int mTW;
	private int mTH;

	public BaseIcon(int x, int y, int w, int h) {

		super(x, y, w, h);

		set(x, y, w, h, true);
	}

	public BaseIcon(int x, int y, int w, int h, boolean state) {

		super(x, y, w, h);

		set(x, y, w, h, state);
	}

	public void set(int x, int y, int w, int h, boolean state) {

		// Resets press state and touch tuning; the position arguments are not used here because
		// the super constructor already placed the object.
		bPressed = false;
		bSelected = false;
		bPrevPressed = false;
		bState = state;

		TouchSize = 100;
		TouchType = 0;

		mTX = 0;
		mTY = 0;
		mTW = 0;
		mTH = 0;

		bEffect = true;
	}

	public void Release() {

		// Listener is cleared first and the image set released before the parent release, so no
		// selection callback can reach a half-released icon.
		mListener = null;

		if (mImgSet != null) {
			mImgSet.Release();
			mImgSet = null;
		}

		super.Release();
	}

	public void SetBaseIconListener(BaseIconListener listener) {

		mListener = listener;
	}

	public void SetImageSet(BaseImageSet imgset) {

		// imgset must be non-null. It is tagged, added as a child and sized to fill the icon at
		// local (0,0) with the current enabled state.
		if (mImgSet != null) {
			mImgSet.Release();
			mImgSet = null;
		}

		mImgSet = imgset;
		mImgSet.SetUserData(CHILD_IMAGE);
		AddChild(mImgSet);

		XYWHi xywh = GetScreenXYWHi();
		mImgSet.init(0, 0, xywh.W, xywh.H, bState);
	}

	public BaseImageSet GetImageSet() {

		return mImgSet;
	}

	public void SetType(int type) {

		nType = type;

		if (mImgSet != null)
			mImgSet.setType(type);
	}

	public int getType() {

		return nType;
	}

	public void setState(boolean state) {

		bState = state;

		if (mImgSet != null)
			mImgSet.setState(state);
	}

	public void SetTouchType(int type) {

		TouchType = type;
	}

	public boolean getState() {

		return bState;
	}

	public void SetTouchSize(int size) {

		TouchSize = size;
	}

	public void setEffect(boolean state) {

		bEffect = state;
	}

	public boolean getEffect() {

		return bEffect;
	}

	/**
	 * Example: SetTouchArea(-10, -10, 20, 20) grows the hit box 10 px on every side.
	 */
	public void SetTouchArea(int dx, int dy, int dw, int dh) {

		mTX = dx;
		mTY = dy;
		mTW = dw;
		mTH = dh;
	}

	public boolean TouchCheck(TouchEvent te) {

		XYWH xywh = GetScreenXYWH();

		return WipiTools.HitCheck(xywh.X + mTX, xywh.Y + mTY, 0, xywh.W + mTW,
				xywh.H + mTH, 1, te.mX, te.mY, 0, 1, 1, 1);
	}

	public int Touch(TouchEvent te) {

		int touchret = super.Touch(te);

		// only handle the event when no child consumed it
		if (touchret != -1)
			return touchret;

		if (bState == false)
			return -1;

		if (te.mAction == 0) {

			// A press only starts inside the hit area; the position is stored so later moves
			// accumulate from here.
			if (TouchCheck(te)) {
				bPressed = true;

				if (mImgSet != null)
					mImgSet.setPress(bPressed);

				TouchX = te.mX;
				TouchY = te.mY;
				TouchMoveX = 0;
				TouchMoveY = 0;

				if (bEffect)
					setTouchDownEffect();
			}

		} else if (te.mAction == 2) {

			TouchMoveX += (TouchX - te.mX);
			TouchMoveY += (TouchY - te.mY);
			TouchX = te.mX;
			TouchY = te.mY;

			// Sliding out cancels the press, so returning inside and releasing will not select.
			if (TouchCheck(te) == false) {

				bPressed = false;

				if (mImgSet != null)
					mImgSet.setPress(bPressed);

				if (bEffect)
					setTouchUpEffect();
			}

		} else if (te.mAction == 1) {

			// Selection needs both a release inside the area and a press that was never cancelled;
			// the press is cleared on every up.
			if (TouchCheck(te) && bPressed) {

				if (mListener != null)
					mListener.OnSelect(this);
			}

			bPressed = false;

			if (mImgSet != null)
				mImgSet.setPress(bPressed);

			if (bEffect)
				setTouchUpEffect();
		}

		return -1;
	}
}
