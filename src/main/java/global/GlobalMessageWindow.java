/*
 * Builds a message window on GlobalBaseWindow: a GlobalMessageWindowBoard skin plus a row of
 * 170x72 buttons whose layout iType chooses. Button clicks go to the GlobalWindowListener as the
 * button's id: 10001 cancel, 10002 confirm, 10003 the middle button of type 4. Ids 1001, 10001,
 * 10002 and 10003 also let releaseChild and the state setters find these children again. The
 * enable states of the cancel and confirm buttons are stored here, so rebuilt buttons pick them
 * up.
 */
package global;

import com.solmerex.base.BaseObject;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;

/**
 * 메세지 윈도우
 *  
 * 
 */

public class GlobalMessageWindow extends GlobalBaseWindow implements BaseButtonListener {
	private int	 iType;

	private GlobalWindowListener mListener;

	/**
	 * Last id forwarded to the listener. A repeat click on the same button is dropped, while a
	 * click on a different button still goes through.
	 */
	private int iButtonID;
	private int iPrevButtonID;
	
	// 유저 데이터
	private final int		CHILD_WINDOWBOARD	= 1001;

	// 버튼 눌림 방지
	private boolean			iCancleButtonState = true;
	/**
	 * Both start true. set runs only after the super constructor returns, by which point these
	 * initializers have run, so the first buttons are built with true.
	 */
	private boolean			iConfirmButtonState = true;

	public GlobalMessageWindow(int x, int y, int w, int h, int iType, BaseObject baseImage) {
		// The base window is built without a frame or close button; the skin and buttons come from
		// set.
		super(x, y, w, h, 0, 0, 0, 0, true, false, false, baseImage);
		
		set(x, y, w, h, iType);
	}
	
	public GlobalMessageWindow(int x, int y, int w, int h, int iType, boolean state, BaseObject baseImage) {
		super(x, y, w, h, 0, 0, 0, 0, state, false, false, baseImage);
		
		set(x, y, w, h, iType);
	}
	
	public void set(int x, int y, int w, int h, int iType) {
		releaseChild();
		
		GlobalMessageWindowBoard windowboard = new GlobalMessageWindowBoard(0, 0, w, h);
		AddChild(windowboard);
		windowboard.SetUserData(CHILD_WINDOWBOARD);

		this.iType = iType;
		
		// Type 1 places cancel 47 px from the left and confirm at w-216, which leaves it 46 px
		// from the right edge. All button rows sit at h-94, so with a height of 72 they end 22 px
		// above the bottom. An iType other than 1 to 4 gets no buttons.
		if(iType == 1)
		{
			// 취소 버튼
			BaseButtonImageSet imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[4], 85, 36, 82, 28, 48);
			BaseButton button = new BaseButton(10001,
					47, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iCancleButtonState);

			// 확인 버튼
			imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[3], 85, 36, 98, 28, 48);
			button = new BaseButton(10002,
					w - 216, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iConfirmButtonState);
		}
		else if(iType == 4)
		{
			// Splits the leftover width into four equal gaps around three buttons. With w = 650,
			// nGap = 35, so the buttons start at 35, 240 and 445, and the last one ends 35 px from
			// the right.
			int nGap = (w - 170*3) / 4;
			
			// 취소 버튼
			BaseButtonImageSet imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[4], 85, 36, 82, 28, 48);
			BaseButton button = new BaseButton(10001,
					nGap, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iCancleButtonState);

			imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[14], 85, 36, 154, 23, 48);
			button = new BaseButton(10003,
					nGap*2 + 170, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iConfirmButtonState);

			// 확인 버튼
			imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[3], 85, 36, 98, 28, 48);
			button = new BaseButton(10002,
					nGap*3 + 170*2, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iConfirmButtonState);
		}
		else if(iType == 2)
		{
			// Types 2 and 3 center one button at (w-170)/2: confirm for type 2, cancel for type 3.
			BaseButtonImageSet imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[3], 85, 36, 98, 28, 48);
			BaseButton button = new BaseButton(10002,
					(w - 170) / 2, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iConfirmButtonState);
		}
		else if(iType == 3)
		{
			BaseButtonImageSet imgset = new BaseButtonImageSet(
					GlobalImageBase.ImgMessageWindow[0],
					GlobalImageBase.ImgMessageWindow[1]
					);
			imgset.setIconImage(GlobalImageBase.ImgMessageWindow[4], 85, 36, 98, 28, 48);
			BaseButton button = new BaseButton(10001,
					(w - 170) / 2, h - 94, 170, 72, imgset);
			button.SetListener(this);
			AddChild(button);
			button.SetTouchSize(110);
			button.setState(iCancleButtonState);
		}
	}
	
	public int getType() {
		return iType;
	}
	
	public void SetGlobalWindowListener(GlobalWindowListener listener)
	{
		mListener = listener;
	}

	@Override
	public void OnButtonClick(BaseButton button) {
		if(button != null && mListener != null)
		{
			iButtonID = button.GetUserData();
			// iPrevButtonID starts at 0, which is below every button id, so the first click is
			// always forwarded.
			if(iButtonID != iPrevButtonID)
			{
				iPrevButtonID = iButtonID;
				mListener.onWindowEvent(this, button.GetUserData());
			}
		}
	}

	/**
	 * Releases children by user data id: the board and buttons 10001, 10002 and 10003.
	 */
	@Override
	public void releaseChild() {
		
		// Children are found by the ids given when set built them. This method also runs from the
		// base class's set during construction, where it finds none.
		if(GetChild(CHILD_WINDOWBOARD) != null)
			GetChild(CHILD_WINDOWBOARD).Release();
		
		// 버튼 메모리 해제
		if(GetChild(10002) != null)
			GetChild(10002).Release();
		
		if(GetChild(10001) != null)
			GetChild(10001).Release();
		
		if(GetChild(10003) != null)
			GetChild(10003).Release();
	}
	
	public boolean getCancleButtonState() {
		return iCancleButtonState;
	}
	
	public void setCancleButtonState(boolean bState) {
		iCancleButtonState = bState;
		// Updates the live button as well, if one exists, so the change shows without a rebuild.
		if(GetChild(10001) != null) {
			((BaseButton)GetChild(10001)).setState(iCancleButtonState);
		}
	}
	
	public boolean getConfirmButtonState() {
		return iConfirmButtonState;
	}
	
	
	public void setConfirmButtonState(boolean bState) {
		iConfirmButtonState = bState;
		// Updates only the button with id 10002; the type 4 middle button took this state when it
		// was built.
		if(GetChild(10002) != null) {
			((BaseButton)GetChild(10002)).setState(iConfirmButtonState);
		}
	}
}
