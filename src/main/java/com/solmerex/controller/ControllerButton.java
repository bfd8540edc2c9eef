/*
 * A circular touch control, either a direction pad (4-way, 8-way or free angle) or a plain key,
 * drawn as a translucent disc. Touch turns TouchEvent actions into press and release, and the
 * touch key that pressed the button owns it until release. ButtonDown, changed drag angles and
 * ButtonUp report actions 0, 2 and 1 to the listener with a type-dependent angle. Draw uses the
 * same pressed state and last touch point to place the inner knob.
 */
package com.solmerex.controller;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class ControllerButton extends BaseObject {
	// TYPE 
	public static final int TYPE_DIRECTION_4 = 1;
	public static final int TYPE_DIRECTION_8 = 2;
	public static final int TYPE_DIRECTION_A = 3;
	public static final int TYPE_KEY = 4;
	
	public int mType;
	public int mValue;
	public boolean bPressed;
	/**
	 * Key of the touch that pressed the button, or -1 when free. Only events with this key can
	 * drag or release it.
	 */
	public int mTouchKey;
	public float mLastX;
	public float mLastY;
	/**
	 * Last angle sent to the listener. Drags are reported only when the angle differs from it.
	 */
	public float mLastAngle;
	
	private ControllerListener mListener;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public ControllerButton(int type, int value, float x, float y, float r, ControllerListener listener) {
		Set(type, value, x, y, r, listener);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void Set(int type, int value, float x, float y, float r, ControllerListener listener) {
		// x and y give the centre and r the full diameter, so the bounds start r/2 up and to the
		// left. For example, x=100, y=200, r=80 gives bounds (60, 160, 80, 80).
		super.Set(x - r / 2f, y - r / 2f, r, r);
		// Clear wipes type, value, listener and touch state, so it must run before those fields
		// are assigned.
		Clear();
		mType = type;
		mValue = value;
		mListener = listener;
		mLastX = x;
		mLastY = y;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void Draw(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		float cx = xywh.X + xywh.W / 2;
		float cy = xywh.Y + xywh.H / 2;
		// Half alpha applies to every shape below and is reset before the children draw.
		gl2ddraw.SetAlpha(128);
		
		switch(mType) {
			case ControllerButton.TYPE_DIRECTION_4 : {
				gl2ddraw.SetColor(0x000000);
				gl2ddraw.FillArc(xywh.X, xywh.Y, xywh.W, xywh.H);
				if(bPressed)
					gl2ddraw.SetColor(0x00FF00);
				else
					gl2ddraw.SetColor(0xFFFFFF);
				float w = xywh.W / 2;
				float h = xywh.H / 2;
				float x = cx, y = cy;
				// While pressed, the knob follows the touch point if HitCheckCircle accepts it.
				// Otherwise the knob sits on a ring at 0.4 of the width in the touch's direction.
				if(bPressed) {
					if(WipiTools.HitCheckCircle(cx, cy, xywh.W, mLastX, mLastY, 1)) {
						x = mLastX;
						y = mLastY;
					}else {
						float r = xywh.W * 0.4f;		
						float angle = WipiTools.GetAngle360(cx, cy, mLastX, mLastY);
						// Sine on x and minus cosine on y put 0 degrees straight up and 90 to the
						// right. With W=100, r is 40, so angle 90 moves the knob 40 px right of
						// centre.
						x += (int)(r * Math.sin(angle * 3.141592653589793d / 180));
						y -= (int)(r * Math.cos(angle * 3.141592653589793d / 180));
					}
				}
				// The knob is half the pad size, and its centre becomes a top-left corner for
				// FillArc.
				x -= w / 2;
				y -= h / 2;
				
				gl2ddraw.FillArc(x, y, w, h);
				break;
			}
			// Drawn exactly like the 4-way pad; only GetAngle quantizes differently.
			case ControllerButton.TYPE_DIRECTION_8 :
			case ControllerButton.TYPE_DIRECTION_A :{
				gl2ddraw.SetColor(0x000000);
				gl2ddraw.FillArc(xywh.X, xywh.Y, xywh.W, xywh.H);
				if(bPressed)
					gl2ddraw.SetColor(0x00FF00);
				else
					gl2ddraw.SetColor(0xFFFFFF);
				
				float w = xywh.W / 2;
				float h = xywh.H / 2;
				float x = cx, y = cy;
				if(bPressed) {
					if(WipiTools.HitCheckCircle(cx, cy, xywh.W, mLastX, mLastY, 1)) {
						x = mLastX;
						y = mLastY;
					}else {
						float r = xywh.W * 0.4f;		
						float angle = WipiTools.GetAngle360(cx, cy, mLastX, mLastY);
						x += (int)(r * Math.sin(angle * 3.141592653589793d / 180));
						y -= (int)(r * Math.cos(angle * 3.141592653589793d / 180));
					}
				}
				x -= w / 2;
				y -= h / 2;
				
				gl2ddraw.FillArc(x, y, w, h);
				
				break;
			}
			default : {
				// Keys have no knob: the whole disc is red while pressed and black otherwise.
				if(bPressed)
					gl2ddraw.SetColor(0xFF0000);
				else
					gl2ddraw.SetColor(0x000000);
				gl2ddraw.FillArc(xywh.X, xywh.Y, xywh.W, xywh.H);
				
				break;
			}
		}
		gl2ddraw.ResetAlpha();
		super.Draw(gl2ddraw);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// touch action: 0 = down, 1 = up, 2 = drag; result -1 = not handled by children
	public int Touch(TouchEvent te) {
		// Children see the event first, and the button reacts only when super returns -1.
		int r = super.Touch(te);
		
		if(r == -1) {
			switch(mType) {
				case ControllerButton.TYPE_DIRECTION_4 :
				case ControllerButton.TYPE_DIRECTION_8 :
				case ControllerButton.TYPE_DIRECTION_A : {
					// A free pad can be pressed by a down or by a drag that enters it. Once
					// pressed, touches from other keys are ignored until release.
					if(bPressed == false) {
						if((te.mAction == 2 || te.mAction == 0)
								&& TouchCheck(te)) {
							ButtonDown(te);
						}
					} 
					
					break;
				}
				default : {
					if(bPressed == false) {
						if(te.mAction == 0 && TouchCheck(te)) {
							ButtonDown(te);
						}
					} else {
						// A key also releases, reporting action 1, when its owning touch drags
						// outside it.
						if(te.mAction == 2 && te.mKey == mTouchKey && TouchCheck(te) == false) {
							ButtonUp(te);
						}
					}
					break;	
				}
			}
			// The release check comes before tracking, so an up event clears bPressed and is not
			// also handled as a drag.
			if(te.mKey == mTouchKey) {
				if(bPressed && te.mAction == 1) {
					ButtonUp(te);
				}

				if(bPressed == true) {
					mLastX = te.mX;
					mLastY = te.mY;
					switch(mType) {
						case ControllerButton.TYPE_DIRECTION_4 :
						case ControllerButton.TYPE_DIRECTION_8 :
						case ControllerButton.TYPE_DIRECTION_A : {
							// Only drags are reported here, and only when the angle changes. On a
							// 4-way pad a drag that stays within one quadrant sends nothing.
							if(te.mAction == 2 && mListener != null) {
								float angle = GetAngle();
								if(angle != mLastAngle) {
									mLastAngle = angle;
									mListener.onControl(mType, mValue, 2, mLastAngle);
								}
							}
							break;
						}
					}
				}
			}
		}
		
		// The children's result is returned unchanged, so callers cannot tell whether this button
		// used the event.
		return r;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void ButtonDown(TouchEvent te) {
		bPressed = true;
		mTouchKey = te.mKey;
		mLastX = te.mX;
		mLastY = te.mY;
		
		if(mListener != null) {
			// The angle is computed only when a listener exists; without one, mLastAngle is not
			// updated here.
			mLastAngle = GetAngle();
			mListener.onControl(mType, mValue, 0, mLastAngle);
		}
	}
	
	public void ButtonUp(TouchEvent te) {
		bPressed = false;
		mTouchKey = -1;
		mLastX = te.mX;
		mLastY = te.mY;
		if(mListener != null) {
			mLastAngle = GetAngle();
			mListener.onControl(mType, mValue, 1, mLastAngle);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public float GetAngle() {
		// Keys and unknown types always get 0.
		float angle = 0;
		switch(mType) {
			case ControllerButton.TYPE_DIRECTION_4 : {
				XYWHi xywh = GetScreenXYWHi();
				angle = WipiTools.GetAngle360(xywh.X + xywh.W / 2, xywh.Y + xywh.H / 2, mLastX, mLastY);
				
				// The angle falls into four 90-degree sectors centred on 0, 90, 180 and 270. For
				// example, 100 gives 90, 300 gives 270, and 30 or 330 gives 0. Upper edges are
				// inclusive, so 45 gives 0 and 135 gives 90.
				if(angle > 45 && angle <= 45 * 3) {
					angle = 90;
				} else if(angle > 45 * 3 && angle <= 45 * 5) {
					angle = 180;
				} else if(angle > 45 * 5 && angle <= 45 * 7) {
					angle = 45 * 6;
				} else
					angle = 0;
				break;
			}
			case ControllerButton.TYPE_DIRECTION_8 : {
				XYWHi xywh = GetScreenXYWHi();
				angle = WipiTools.GetAngle360(xywh.X + xywh.W / 2, xywh.Y + xywh.H / 2, mLastX, mLastY);
				// The angle falls into eight 45-degree sectors centred on multiples of 45. For
				// example, 60 gives 45, 350 gives 0, and exactly 22.5 gives 0.
				if(angle > 22.5f && angle <= 22.5f * 3) {
					angle = 45;
				} else if(angle > 22.5f * 3 && angle <= 22.5f * 5) {
					angle = 90;
				} else if(angle > 22.5f * 5 && angle <= 22.5f * 7) {
					angle = 45 * 3;
				} else if(angle > 22.5f * 7 && angle <= 22.5f * 9) {
					angle = 45 * 4;
				} else if(angle > 22.5f * 9 && angle <= 22.5f * 11) {
					angle = 45 * 5;
				} else if(angle > 22.5f * 11 && angle <= 22.5f * 13) {
					angle = 45 * 6;
				} else if(angle > 22.5f * 13 && angle <= 22.5f * 15) {
					angle = 45 * 7;
				} else {
					angle = 0;
				}
				break;
			}
			case ControllerButton.TYPE_DIRECTION_A : {
				XYWHi xywh = GetScreenXYWHi();
				// The free-angle pad reports the raw angle without quantizing.
				angle = WipiTools.GetAngle360(xywh.X + xywh.W / 2, xywh.Y + xywh.H / 2, mLastX, mLastY);
				break;
			}
		}
		return angle;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void Clear() {
		// Type 0 makes the button act as a key, and the listener is dropped. mLastAngle is not
		// reset.
		mType = 0;
		mValue = 0;
		bPressed = false;
		mTouchKey = -1;
		mLastX = 0;
		mLastY = 0;
		mListener = null;
	}
	
	public void Release() {
		Clear();
		super.Release();
	}
}
