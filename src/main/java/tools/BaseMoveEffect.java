/*
 * Frame-stepped animations for an object: a three-stage scale bounce on touch down, a scale back
 * on touch up, and vertical slide-in and slide-out moves that overshoot before settling. Step
 * advances two counters, one per animation family, and launches the next stage when a counter hits
 * a fixed frame. It tells the listener when a slide finishes.
 */
package tools;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;

public class BaseMoveEffect extends DynamicObject {

	private final String LOG_TAG = "BaseMoveEffect";

	private final int START_EVENT = 1;
	private final int END_EVENT = 2;

	private long nTouchFrame;

	/**
	 * Slide mode: 0 idle, 1 slide-in, 2 slide-out.
	 */
	private int nShowType;
	private int nShowStartFrame;
	private long nShowFrame;

	private int iMoveFromY;
	private int iMoveToY;

	private boolean bTouchEffect;

	private BaseMoveEffectListener mListener;

	public BaseMoveEffect(int x, int y, int w, int h) {

		super();

		Set(x, y, w, h);

		bTouchEffect = false;
	}

	public void setTouchDownEffect() {

		// The counter restarts so the follow-up stages fire at frames 4 and 9 of Step.
		bTouchEffect = true;
		nTouchFrame = 0;

		SetDynamicScale(0, 3, 1, 0, 0, 1.0f, 1.0f, 0.95f, 0.95f);
	}

	private void setTouchDownEffect2() {

		SetDynamicScale(0, 4, 2, 0, 0, 0.95f, 0.95f, 1.05f, 1.05f);
	}

	private void setTouchDownEffect3() {

		SetDynamicScale(0, 3, 2, 0, 0, 1.05f, 1.05f, 1.02f, 1.02f);
	}

	public void setTouchUpEffect() {

		// Only runs after a touch-down effect, so a release without a press does not rescale.
		if (bTouchEffect) {
			bTouchEffect = false;
			nTouchFrame = 0;

			SetDynamicScale(0, 2, 2, 0, 0, 1.02f, 1.02f, 1.0f, 1.0f);
		}
	}

	public void SetMoveEffectListener(BaseMoveEffectListener listener) {

		mListener = listener;
	}

	public void setStartFrame(int frame) {

		nShowStartFrame = frame;
	}

	public void setStartMoveY(int from_y, int to_y, int frame) {

		// Stores both targets for the later stages and for setEndMoveY, which relies on them. The
		// first move aims 30 below the target and starts after the given delay.
		nShowType = 1;
		nShowFrame = 0;
		iMoveFromY = from_y;
		iMoveToY = to_y;
		nShowStartFrame = frame;

		XYWH xywh = GetXYWH();

		SetDynamicMove(nShowStartFrame, 4, 1, 0, 0, xywh.X, xywh.Y,
				xywh.X, iMoveToY + 30);
	}

	private void setStartBound1() {

		XYWH xywh = GetXYWH();
		SetDynamicMove(0, 3, 1, 0, 0, xywh.X, xywh.Y, xywh.X,
				iMoveToY - 10);
	}

	private void setStartBound2() {

		XYWH xywh = GetXYWH();
		SetDynamicMove(0, 2, 1, 0, 0, xywh.X, xywh.Y, xywh.X,
				iMoveToY);
	}

	public void setEndMoveY() {

		// Slide-out reuses the targets from the last setStartMoveY: a short move to 10 above the
		// target, then 30 below it, then back to the start position.
		nShowType = 2;
		nShowFrame = 0;

		XYWH xywh = GetXYWH();

		SetDynamicMove(0, 2, 1, 0, 0, xywh.X, xywh.Y, xywh.X,
				iMoveToY - 10);
	}

	private void setEndBound1() {

		XYWH xywh = GetXYWH();
		SetDynamicMove(0, 3, 1, 0, 0, xywh.X, xywh.Y, xywh.X,
				iMoveToY + 30);
	}

	private void setEndBound2() {

		XYWH xywh = GetXYWH();
		SetDynamicMove(0, 3, 1, 0, 0, xywh.X, xywh.Y, xywh.X,
				iMoveFromY);
	}

	public synchronized int Step() {

		if (bTouchEffect) {

			if (nTouchFrame == 4) {

				setTouchDownEffect2();

			} else if (nTouchFrame == 9) {

				setTouchDownEffect3();
			}

			// Counting continues while pressed; only frames 4 and 9 trigger stages.
			nTouchFrame++;
		}

		if (nShowType != 0) {

			if (nShowType == 1) {

				// Stages fire relative to the delay. With start frame 3: overshoot to target-10 at
				// 8, settle at 12, finish and notify at 15.
				if (nShowFrame == nShowStartFrame + 5) {

					setStartBound1();

				} else if (nShowFrame == nShowStartFrame + 5 + 4) {

					setStartBound2();

				} else if (nShowFrame == nShowStartFrame + 5 + 4 + 3) {

					nShowType = 0;

					if (mListener != null)
						mListener.OnBaseMoveEffectEvent(this, START_EVENT);
				}
			} else {

				if (nShowFrame == 3) {

					setEndBound1();

				} else if (nShowFrame == 7) {

					setEndBound2();

				} else if (nShowFrame == 13) {

					nShowType = 0;

					if (mListener != null)
						mListener.OnBaseMoveEffectEvent(this, END_EVENT);
				}
			}

			// Incremented after the checks, so the first Step sees frame 0.
			nShowFrame++;
		}

		return super.Step();
	}
}
