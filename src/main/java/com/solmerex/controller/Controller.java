/*
 * A BaseObject container for on-screen ControllerButtons. It registers itself as every button's
 * listener, records the current direction from direction-pad events, and then forwards each event
 * unchanged to its own listener. GetDirectionAngle lets code poll the held direction instead of
 * handling events.
 */
package com.solmerex.controller;

import com.solmerex.base.BaseObject;

public class Controller extends BaseObject implements ControllerListener {
	private ControllerListener mListener;
	
	private float mDirectionAngle;
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public Controller(float x, float y, float w, float h, ControllerListener listenser) {
		super.Set(x, y, w, h);
		mListener = listenser;
		// -1 means no direction is held. Only a direction-pad up event sets it back to -1.
		mDirectionAngle = -1;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void AddButton(int type, int value, float x, float y, float r) {
		// Passing this as the listener routes the button's events through onControl below before
		// they reach the outer listener.
		AddChild(new ControllerButton(type, value, x, y, r, this));
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void Release() {
		mListener = null;
		super.Release();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onControl(int type, int value, int action, float angle) {
		// TYPE_KEY and unknown types fall through the switch and are only forwarded.
		switch(type) {
			case ControllerButton.TYPE_DIRECTION_4 : 
			case ControllerButton.TYPE_DIRECTION_8 : 
			case ControllerButton.TYPE_DIRECTION_A : 
				// action: 0 = down, 1 = up, 2 = drag
				if(action == 0 || action == 2) {
					mDirectionAngle = angle;
				}else if(action == 1) {
					mDirectionAngle = -1;
				}
				break;
		}
		
		// After Release the listener is null, so events still update the angle but go no further.
		if(mListener != null)
			mListener.onControl(type, value, action, angle);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public float GetDirectionAngle() {
		return mDirectionAngle;
	}
}
