/*
 * Holds one target x and a speed, and eases toward the target inside Step before the base Step
 * runs.
 */
package tools;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;

/**
 * One row of a ListVBoard or ListHBoard. The board calls SetUnit with the row's slot once the row
 * is its child; setMoveToX slides the row to x, each Step covering speed quarters of the way left.
 */
public class ListUnit extends DynamicObject {
	
	private boolean bMoveX;
	private int mMoveSpeed;
	private int mMoveToX;
	
	public ListUnit() {
		super();
	}
	
	public void SetUnit(int x, int y, int w, int h) {
		Set(x, y, w, h);
	}
	
	public void setMoveSpeed(int speed) {
		mMoveSpeed = speed;
	}
	
	public void setMoveToX(int x) {
		mMoveToX = x;
		bMoveX = true;
	}
	
	public int Step() {
		if(bMoveX && !mIsBaseObjectReleased) {
			XYWH xywh = GetXYWH();
			// Each Step covers speed quarters of the remaining distance. With speed 2, from 0
			// toward 100, x runs 50, 75, 87.5 and so on, until it is within 1 and snaps to the
			// target. Speed 4 or more jumps at once.
			float x = xywh.X + (mMoveToX - xywh.X) * mMoveSpeed / 4;
			if(Math.abs(mMoveToX - x) < 1 || mMoveSpeed >= 4) {
				x = mMoveToX;
				bMoveX = false;
			}
			Set(x, xywh.Y, xywh.W, xywh.H);
		}
		return super.Step();
	}
}
