/*
 * Fills a background rectangle, then a left-aligned bar whose width is that percentage of the full
 * width.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

public class BasePercentBar extends BaseObject {

	private int iPercent;
	private int iBackColor;
	private int iBarColor;

	private int iTotal;
	private int iValue;

	public BasePercentBar(float x, float y, float w, float h) {

		super(x, y, w, h);
	}

	public void setPercent(int percent) {

		iPercent = percent;
	}

	public void setBackColor(int color) {

		iBackColor = color;
	}

	public void setBarColor(int color) {

		iBarColor = color;
	}
	
	public void setTotal(int total)
	{
		iTotal = total;
	}
	
	public void setValue(int value)
	{
		iValue = value;
		// setTotal does not recompute, so a total change shows only after the next setValue.
		calPercent();
	}
	
	public void calPercent()
	{
		// Integer math: value 37 of 150 gives 3700/150 = 24; a zero total keeps the previous
		// percent.
		if(iTotal != 0)
		{
			iPercent = iValue * 100 / iTotal;
		}
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw) {

		XYWHi xywh = GetScreenXYWHi();

		gl2ddraw.SetColor(iBackColor);
		gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);

		gl2ddraw.SetColor(iBarColor);
		gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W * iPercent / 100, xywh.H);

		super.Draw(gl2ddraw);
	}
}
