/*
 * Shows a checkbox as a child icon that fills the box and reports taps back here, plus a check
 * mark image drawn over it while the check value is 1. A tap on the icon flips the value and
 * notifies the listener, if one is set. setBoxImage must run before setState, SetTouchSize and
 * SetTouchArea have any effect, since each looks up the icon by its user data id and does nothing
 * when it is missing.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

public class BaseCheckBox extends BaseObject implements BaseIconListener
{
	private Gl2dImage mCheckImg;
	private int nCheckDX,nCheckDY,nCheckDW,nCheckDH;
	private BaseCheckBoxListener mListener;
	private boolean bState;
	/**
	 * 1 means checked; the constructor, SetCheck and taps set it.
	 */
	private int Check;
	private final int CHILD_BOX = 1001;
	
	
	public BaseCheckBox(int x,int y, int w,int h,int check)
	{
		super.Set(x,y,w,h);
		this.Check = check;
	}

	public void setState(boolean state)
	{
		bState = state;
		if(GetChild(CHILD_BOX) != null){
		((BaseIcon)GetChild(CHILD_BOX)).setState(bState);
		}
	}

	/**
	 * The icon takes the box's screen width and height at the time of this call and sits at offset
	 * 0,0.
	 */
	public void setBoxImage(Gl2dImage img){
		XYWHi xywh = GetScreenXYWHi();
		BaseIcon mIcon = new BaseIcon(0,0,xywh.W,xywh.H);
		AddChild(mIcon);
		mIcon.SetUserData(CHILD_BOX);
		mIcon.SetImageSet(new BaseImageSetObject(img));
		mIcon.SetBaseIconListener(this);
	}

	public void SetTouchSize(int size)
	{
		if(GetChild(CHILD_BOX) != null){
		((BaseIcon)GetChild(CHILD_BOX)).SetTouchSize(size);
		}
	}

	public void SetTouchArea(int dx, int dy, int dw, int dh) {
		if (GetChild(CHILD_BOX) != null) {
			((BaseIcon) GetChild(CHILD_BOX)).SetTouchArea(dx, dy, dw, dh);
		}
	}


	/**
	 * Offsets are relative to the box's screen position, and dw and dh are the drawn size of the
	 * mark; Draw uses mCheckImg whenever Check is 1, so set it before the box is checked.
	 */
	public void setCheckImage(Gl2dImage img,int dx, int dy, int dw, int dh){
		this.mCheckImg = img;
		this.nCheckDX = dx;
		this.nCheckDY = dy;
		this.nCheckDW = dw;
		this.nCheckDH = dh;


	}

	@Override
	public void Draw(Gl2dDraw gl2ddraw) {
		XYWHi mXywh = GetScreenXYWHi();
		// Children, including the box icon, are drawn first so the mark lands on top.
		super.Draw(gl2ddraw);
		if(Check == 1) //check
		{
			gl2ddraw.DrawImageScale(mCheckImg,mXywh.X+nCheckDX, mXywh.Y+nCheckDY,nCheckDW,nCheckDH, 0, 0, 0, 9999, 9999);
		}
	}

	public void SetCheck(int  check)
	{
		this.Check = check;
	}

	public int GetCheck()
	{
		return Check;
	}

	public void SetListener(BaseCheckBoxListener listener)
	{
		this.mListener = listener;
	}

		
	@Override
	public void OnSelect(BaseIcon object) {
		if(object.GetUserData() == CHILD_BOX) {
			// Any value other than 1 becomes 1 (for example, 2 toggles to 1), and 1 toggles to 0.
			Check = Check==1?0:1;
			if(mListener != null)
			{
				mListener.onCheckBoxEvent(this);
			}
		}
	}

	
}
