/*
 * Button that draws its pressed image while held and its base image otherwise. Touch actions move
 * the pressed flag, and the listener fires when action 1 arrives while the flag is still set.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

public class ImageButton extends BaseObject {
	
	private Gl2dImage mImgButtonBase;
	private Gl2dImage mImgButtonPressed;
	private ImageButtonListener mListener;
	private boolean mbPreesed;
	
	public ImageButton( Gl2dImage base , Gl2dImage pressed , int x , int y , int w , int h , ImageButtonListener listener ) {
		super( x , y , w , h );
		mImgButtonBase = base;
		mImgButtonPressed = pressed;
		mListener = listener;
		mbPreesed = false;
	}
	
	public int Touch(TouchEvent te) {
		int touchret = super.Touch(te);
		
		// This handling runs only when the base class reports -1 for the event.
		if ( touchret == -1 ) {
			if ( te.mAction == 0 ) {
				// Action 0 inside the bounds sets the pressed flag and consumes the event.
				if ( !mbPreesed && TouchCheck(te) == true ) {
					mbPreesed = true;
					return 0;
				}
			}
			else if ( te.mAction == 2 ) {
				// Action 2 outside the bounds clears the flag, so a later action 1 does not fire
				// the listener.
				if ( mbPreesed == true && TouchCheck(te) == false ) {
					mbPreesed = false;
				}
			}
			else if ( te.mAction == 1 ) {
				if ( mbPreesed == true ) {
					mbPreesed = false;
					if ( mListener != null ) mListener.onImageButtonTouch(this);
					return 0;
				}
			}
			// Every other case returns -1, leaving the event unconsumed.
			touchret = -1;
		}
		
		return touchret;
	}
	
	public void Draw(Gl2dDraw d) {
		XYWHi pos = GetScreenXYWHi();
		d.DrawImageScale( (mbPreesed==true)?mImgButtonPressed:mImgButtonBase , pos.X , pos.Y , pos.W , pos.H , 0, 0, 0,
				100000000.f, 100000000.f );
	}
	
	public void Release() {
		mImgButtonBase = null;
		mImgButtonPressed = null;
		mListener = null;
		super.Release();
	}
}
