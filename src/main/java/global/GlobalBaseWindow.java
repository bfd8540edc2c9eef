/*
 * Builds a window that can hold a background object, a framed board and a close button, and can
 * slide in vertically through the BaseMoveEffect it extends. Every constructor routes through set
 * to build these children. Closing always passes through closeWindow: with the effect on, it
 * starts the outgoing move and finishes in OnBaseMoveEffectEvent; otherwise it finishes at once,
 * telling the listener or releasing the window itself.
 */
package global;

import com.solmerex.base.BaseObject;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImageSet;
import tools.BaseMoveEffect;
import tools.BaseMoveEffectListener;

/**
 * 윈도우 영역
 *  
 * 
 */
public class GlobalBaseWindow extends BaseMoveEffect implements BaseMoveEffectListener, BaseButtonListener {
	private final String LOG_TAG		= "GlobalBaseWindow";
	private GlobalBaseWindowListener mBaseMoveEffectListener;

	/**
	 * Guards closeWindow against running twice; set clears it only when it builds a close button.
	 */
	private boolean bClosing;
	private boolean bEffect;
	
	private GlobalWindowBoard mBoard;
	private BaseButton mButton;
	private BaseObject mBack;

	public GlobalBaseWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
		set(x, y, w, h, 0, 0, 0, 0, false, false, false, null);
	}
	
	public GlobalBaseWindow(int x, int y, int w, int h, int wx, int wy, int ww, int wh) {
		super(x, y, w, h);
		set(x, y, w, h, wx, wy, ww, wh, false, false, false, null);
	}
	
	public GlobalBaseWindow(int x, int y, int w, int h, int wx, int wy, int ww, int wh, boolean bEffectState, boolean bFrame, boolean bButton, BaseObject baseImage) {
		super(x, y, w, h);
		set(x, y, w, h, wx, wy, ww, wh, bEffectState, bFrame, bButton, baseImage);
	}

	public GlobalBaseWindow(int x, int y, int w, int h, boolean bEffectState, boolean bFrame, boolean bButton) {
		super(x, y, w, h);
		set(x, y, w, h, 0, 0, 0, 0, bEffectState, bFrame, bButton, null);
	}
	
	public void set(int x, int y, int w, int h, int wx, int wy, int ww, int wh, boolean bEffectState, boolean bFrame, boolean bButton, BaseObject baseImage)
	{
		// Earlier children are released first, so calling set again rebuilds rather than stacking
		// a second copy.
		releaseChild();
		bEffect = bEffectState;
		
		if(baseImage != null) {
			mBack = baseImage;
			AddChild(mBack);
		}
		
		if(bFrame) {
			mBoard = new GlobalWindowBoard(0, 0, w, h, wx, wy, ww, wh);
			AddChild(mBoard);
		}
		
		if(bButton) {
			bClosing = false;
			// Sits near the top-right corner: 53 px wide starting at w-65, so it ends 12 px from
			// the right edge.
			mButton = new BaseButton(10001, w-65, 10, 53, 53, new BaseButtonImageSet(GlobalImageBase.ImgWindow[0]));
			AddChild(mButton);
			mButton.SetListener(this);
			mButton.SetTouchArea(-100, -50, 200, 100);
			mButton.SetTouchSize(110);
		}
		
		if(bEffect)
		{
			// Starts the window one height above the origin at y = -h and hands -h and y to
			// setStartMoveY, with this class listening for the move's events.
			Set(x, -h, w, h);
			setStartMoveY(-h, y, 0);
			SetMoveEffectListener(this);
		}
		
	}
	
	public void releaseChild() {
		if(mBack != null)
			mBack.Release();
		
		if(mBoard != null)
			mBoard.Release();

		if(mButton != null)
			mButton.Release();
		
	}
	
	public void setImage(BaseImageSet baseImage, int x, int y, int w, int h) {
		AddChild(baseImage);
		baseImage.Set(x, y, w, h);
	}
	
	public void SetListener(GlobalBaseWindowListener listener)
	{
		mBaseMoveEffectListener = listener;
	}

	@Override
	public void OnButtonClick(BaseButton button) {
		closeWindow();
	}

	public boolean isClosing() {
		return bClosing;
	}
	
	public void closeWindow() {
		if(!bClosing)
		{
			bClosing = true;
			if(bEffect) {
				setEndMoveY();
			} else {
				if(mBaseMoveEffectListener != null)
					mBaseMoveEffectListener.onGlobalBaseWindowClose(this);
				else
					Release();
			}
		}
	}
	

	@Override
	public void OnBaseMoveEffectEvent(BaseObject obj, int state) {
		// State 2 finishes a close the same way the non-animated branch of closeWindow does.
		if(state == 2) {
			if(mBaseMoveEffectListener != null)
				mBaseMoveEffectListener.onGlobalBaseWindowClose(this);
			else
				Release();
		}
	}
}
