/*
 * Draws a BaseString wrapped in its screen rectangle with a fixed alignment, font size and colour
 * through StaticDraw.DrawStringArea. The BaseString passed in is released when it is replaced or
 * when this object is released, so it should not be used elsewhere afterwards.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

public class BaseStringArea extends BaseObject {
	
	private final String LOG_TAG = "BaseDrawString";
	private BaseString mString;
	private int nSize;
	private int nAlign;
	private int nFontColor;
	

	public BaseStringArea(int x, int y, int w, int h, BaseString mString, int nAlign, int nSize, int nFontColor) {
		super(x, y, w, h);
		this.mString = mString;
		this.nAlign = nAlign;
		this.nSize = nSize;
		this.nFontColor = nFontColor;
	}
	
	public void Release() {
		if(mString!=null) {
			mString.release();
			mString = null;
		}
		super.Release();
	}
	
	/**
	 * Passing the instance already held releases it first and then keeps the released object.
	 */
	public void setBaseString(BaseString bs){
		if(mString!=null) {
			mString.release();
			mString = null;
		}
		mString = bs;
	}
	
	/**
	 * The colour is set on gl2ddraw before the call because DrawStringArea takes none; mString
	 * must be non-null here.
	 */
	synchronized public void Draw(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		
		gl2ddraw.SetColor(nFontColor);		
		StaticDraw.DrawStringArea(gl2ddraw, mString.get(), xywh.X, xywh.Y, xywh.W, xywh.H, nAlign, nSize);
		super.Draw(gl2ddraw);
	}
}
