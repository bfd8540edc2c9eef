/*
 * Draws a horizontal scroll bar: each Step copies the range and position from the linked
 * BaseScroll and recomputes the bar's x and width, and Draw fills the track and then the bar.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class ListHBar extends BaseObject {
	private BaseScroll mBoard;
	
	int BarGapX;
	int BarGapY;
	float BarX;
	float BarW;
	float mScrollPos;
	float mScrollMax;
	
	private final String LOG_TAG = "ListVBar";
	
	public ListHBar(int x, int y, int w, int h) {
		Set(x, y, w, h);
	}
	
	public void Release() {
		if ( mBoard != null ) {
			mBoard = null;
		}
		
		super.Release();
	}
	
	public void setListBoard(BaseScroll board) {
		mBoard = board;
	}
	
	public void setBarGap(int x, int y) {
		BarGapX = x;
		BarGapY = y;
	}
	
	public synchronized int Step() { // 값 가져오깅
		if ( mBoard != null ) {
			mScrollMax = mBoard.GetScrollMax();
			mScrollPos = mBoard.GetScrollPos();
		
			setBar(); // 값 세팅
		}
		
		return super.Step();
	}
	
	public void setBar() {
		XYWHi xywh  = GetScreenXYWHi();
		int w = xywh.W - (BarGapX * 2);
		
		// A larger range shrinks the bar, never below 30. With W 200, gaps of 10 and max 200: w is
		// 180, BarW is max(30, 36000 / 400) = 90, and position 100 gives BarX 10 + 90 * 100 / 200
		// = 55.
		BarW = (int)WipiTools.MAX(30, (xywh.W * w) / (xywh.W + mScrollMax));
		// With mScrollMax equal to 0 there is no range to map, so the bar starts at the gap. The
		// result is then limited by the two checks below.
		BarX = BarGapX + ((mScrollMax != 0) ? (((w - BarW) * mScrollPos) / mScrollMax) : 0);
		
		if ( BarX < BarGapX ) {
			BarX = BarGapX;
		}
		
		if ( BarX > (w - BarW) ) {
			BarX = (w - BarW);
		}
	}
	
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		
		gl2ddraw.SetColor(0x00888888);
		gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
		
		gl2ddraw.SetColor(0x00FF0000);
		gl2ddraw.FillRect(xywh.X + BarX, xywh.Y + BarGapY, BarW, xywh.H - (BarGapY * 2));
		
		super.Draw(gl2ddraw);
	}
}
