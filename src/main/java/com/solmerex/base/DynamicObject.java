/*
 * Animates a drawable object frame by frame on six independent channels: position, rotation angle,
 * scale, alpha, additive color and multiplicative color. Each SetDynamic call loads one channel's
 * frame counter, length, easing type, repeat mode and endpoints. Every Step then advances each
 * active channel by one frame, interpolates its value with linear or 0.78-power easing, handles
 * repeats, and hands over to the superclass step. Draw pushes the current values and an optional
 * screen override into the shared Gl2dDraw, draws between two empty hooks, and restores what it
 * changed. SyncParentSize keeps the move endpoints aligned when the parent is resized.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

/**
 * A channel runs only while its total frame count is above zero and its counter has not passed
 * that total, so all six start idle with the default zero fields.
 */
public class DynamicObject extends BaseObject
{
	/**
	 * Easing modes for the type argument of the SetDynamic methods; Step treats every value other
	 * than INCREASE and DECREASE as NORMAL, a linear advance of one frame per call.
	 */
	public static final int DYNAMICTYPE_NORMAL = 0;
	public static final int DYNAMICTYPE_INCREASE = 1;	//スタート地点が遅く、時間経過で速くなる
	public static final int DYNAMICTYPE_DECREASE = 2;	//スタート地点が速く、時間経過で遅くなる
	/**
	 * Repeat modes: PINGPONG swaps a channel's start and end values on each restart, while any
	 * other value restarts from the same start value.
	 */
	public static final int REPEATTYPE_NORMAL = 0;
	public static final int REPEATTYPE_PINGPONG = 1;
	
	private float mMoveFrame;	//移動：現在フレーム
	private float mMoveFrameTotal;	//移動：総フレーム数
	/**
	 * Easing type, repeat mode and remaining repeat count for the move channel; the other five
	 * channels keep the same trio under their own prefix.
	 */
	private int mMoveType;
	private int mMoveRepeatType;
	private int mMoveRepeatCount;
	private float mMoveStartX;	//移動：スタート位置
	private float mMoveStartY;
	private float mMoveEndX;	//移動：終了位置
	private float mMoveEndY;
	
	private float mRotateFrame;
	private float mRotateFrameTotal;
	private int mRotateType;
	private int mRotateRepeatType;
	private int mRotateRepeatCount;
	private float mRotateStartAngle;
	private float mRotateEndAngle;
	
	private float mScaleFrame;
	private float mScaleFrameTotal;
	private int mScaleType;
	private int mScaleRepeatType;
	private int mScaleRepeatCount;
	private float mScaleStartX;
	private float mScaleStartY;
	private float mScaleEndX;
	private float mScaleEndY;

	private float mAlphaFrame;
	private float mAlphaFrameTotal;
	private int mAlphaType;
	private int mAlphaRepeatType;
	private int mAlphaRepeatCount;
	private int mAlphaStartAlpha;
	private int mAlphaEndAlpha;
	
	private float mColorAddFrame;
	private float mColorAddFrameTotal;
	private int mColorAddType;
	private int mColorAddRepeatType;
	private int mColorAddRepeatCount;
	private float mColorAddStartR;
	private float mColorAddStartG;
	private float mColorAddStartB;
	private float mColorAddEndR;
	private float mColorAddEndG;
	private float mColorAddEndB;
	
	private float mColorMultiplyFrame;
	private float mColorMultiplyFrameTotal;
	private int mColorMultiplyType;
	private int mColorMultiplyRepeatType;
	private int mColorMultiplyRepeatCount;
	private float mColorMultiplyStartR;
	private float mColorMultiplyStartG;
	private float mColorMultiplyStartB;
	private float mColorMultiplyEndR;
	private float mColorMultiplyEndG;
	private float mColorMultiplyEndB;
	
	/**
	 * Current animated values applied by Draw; the initial values are the ones Draw treats as
	 * neutral, so an object that was never stepped changes no renderer state.
	 */
	private float mAngle = 0.0f;
	private float mScaleX = 1.0f;
	private float mScaleY = 1.0f;
	private int mAlpha = 255;
	private float mColorAddR = 0.0f;
	private float mColorAddG = 0.0f;
	private float mColorAddB = 0.0f;
	/**
	 * While all three multiply components stay zero, Draw leaves the renderer's multiply color
	 * untouched.
	 */
	private float mColorMultiplyR = 0.0f;
	private float mColorMultiplyG = 0.0f;
	private float mColorMultiplyB = 0.0f;
	
	public DynamicObject()
	{
		super();
	}
	
	public DynamicObject(float X,float Y,float W,float H)
	{
		super(X,Y,W,H);
	}
	
	/**
	 * Loads the move channel; frame is the starting counter and totalframe the last frame, both
	 * stored as floats. A totalframe of zero or less keeps the channel idle, a negative
	 * repeatcount repeats forever, and a count of N gives N+1 passes. The endpoints are absolute
	 * positions passed to Set in Step.
	 */
	public void SetDynamicMove(int frame,int totalframe,int type,int repeattype,int repeatcount,float startx,float starty,float endx,float endy)
	{
		mMoveFrame = frame;
		mMoveFrameTotal = totalframe;
		mMoveType = type;
		mMoveRepeatType = repeattype;
		mMoveRepeatCount = repeatcount;
		mMoveStartX = startx;
		mMoveStartY = starty;
		mMoveEndX = endx;
		mMoveEndY = endy;
	}
	
	/**
	 * Same contract as SetDynamicMove, interpolating only the angle that Draw hands to the
	 * hotspot.
	 */
	public void SetDynamicRotate(int frame,int totalframe,int type,int repeattype,int repeatcount,float startangle,float endangle)
	{
		mRotateFrame = frame;
		mRotateFrameTotal = totalframe;
		mRotateType = type;
		mRotateRepeatType = repeattype;
		mRotateRepeatCount = repeatcount;
		mRotateStartAngle = startangle;
		mRotateEndAngle = endangle;
	}
	
	/**
	 * Same contract as SetDynamicMove; the scales are factors, and Draw treats 1 on both axes as
	 * no scaling.
	 */
	public void SetDynamicScale(int frame,int totalframe,int type,int repeattype,int repeatcount,float startx,float starty,float endx,float endy)
	{
		mScaleFrame = frame;
		mScaleFrameTotal = totalframe;
		mScaleType = type;
		mScaleRepeatType = repeattype;
		mScaleRepeatCount = repeatcount;
		mScaleStartX = startx;
		mScaleStartY = starty;
		mScaleEndX = endx;
		mScaleEndY = endy;
	}
	
	/**
	 * Same contract; the interpolated alpha is truncated to an int, and Draw passes it to the
	 * renderer as the maximum alpha only when it differs from 255.
	 */
	public void SetDynamicAlpha(int frame,int totalframe,int type,int repeattype,int repeatcount,int startalpha,int endalpha)
	{
		mAlphaFrame = frame;
		mAlphaFrameTotal = totalframe;
		mAlphaType = type;
		mAlphaRepeatType = repeattype;
		mAlphaRepeatCount = repeatcount;
		mAlphaStartAlpha = startalpha;
		mAlphaEndAlpha = endalpha;
	}
	
	/**
	 * Same contract for the additive color; Draw applies it as soon as any component is nonzero.
	 */
	public void SetDynamicColorAdd(int frame,int totalframe,int type,int repeattype,int repeatcount,
										float start_r,float start_g,float start_b,
										float end_r,float end_g,float end_b)
	{
		mColorAddFrame = frame;
		mColorAddFrameTotal = totalframe;
		mColorAddType = type;
		mColorAddRepeatType = repeattype;
		mColorAddRepeatCount = repeatcount;
		mColorAddStartR = start_r;
		mColorAddStartG = start_g;
		mColorAddStartB = start_b;
		mColorAddEndR = end_r;
		mColorAddEndG = end_g;
		mColorAddEndB = end_b;
	}	
	
	/**
	 * Same contract for the multiplicative color, applied by Draw under the same nonzero test.
	 */
	public void SetDynamicColorMultiply(int frame,int totalframe,int type,int repeattype,int repeatcount,
										float start_r,float start_g,float start_b,
										float end_r,float end_g,float end_b)
	{
		mColorMultiplyFrame = frame;
		mColorMultiplyFrameTotal = totalframe;
		mColorMultiplyType = type;
		mColorMultiplyRepeatType = repeattype;
		mColorMultiplyRepeatCount = repeatcount;
		mColorMultiplyStartR = start_r;
		mColorMultiplyStartG = start_g;
		mColorMultiplyStartB = start_b;
		mColorMultiplyEndR = end_r;
		mColorMultiplyEndG = end_g;
		mColorMultiplyEndB = end_b;
	}
	
	public float GetAngle()
	{
		return mAngle;
	}
	
	public float GetScaleX()
	{
		return mScaleX;
	}
	
	public float GetScaleY()
	{
		return mScaleY;
	}
	
	public int GetAlpha()
	{
		return mAlpha;
	}
	
	public float GetColorAddR()
	{
		return mColorAddR;
	}
	
	public float GetColorAddG()
	{
		return mColorAddG;
	}
	
	public float GetColorAddB()
	{
		return mColorAddB;
	}
	
	public float GetColorMultiplyR()
	{
		return mColorMultiplyR;
	}
	
	public float GetColorMultiplyG()
	{
		return mColorMultiplyG;
	}
	
	public float GetColorMultiplyB()
	{
		return mColorMultiplyB;
	}
	
	/**
	 * The move endpoints are live state: pingpong restarts swap them and SyncParentSize rewrites
	 * them, so these getters can differ from what SetDynamicMove received.
	 */
	public float GetMoveStartX()
	{
		return mMoveStartX;
	}
	
	public float GetMoveStartY()
	{
		return mMoveStartY;
	}
	
	public float GetMoveEndX()
	{
		return mMoveEndX;
	}
	
	public float GetMoveEndY()
	{
		return mMoveEndY;
	}
	
	/**
	 * Stores a screen rectangle that Draw installs on the renderer, together with a derived clip,
	 * for this object's drawing only; ResetScreen switches it off again.
	 */
	public void SetScreen(float screenX,float screenY,float screenW,float screenH)
	{
		mSetScreenEnable = true;
		mSetScreenX = screenX;
		mSetScreenY = screenY;
		mSetScreenW = screenW;
		mSetScreenH = screenH;
	}
	
	public void ResetScreen()
	{
		mSetScreenEnable = false;
	}
	
	/**
	 * Advances every active channel by one frame in fixed order (move, rotate, scale, alpha, color
	 * add, color multiply). Each one computes an eased frame position, interpolates from start to
	 * end by frame over total, and increments its counter. Once the counter passes total, the
	 * channel either restarts or goes idle keeping its last value.
	 */
	public int Step()
	{		
		// Reused by every channel; each switch assigns it before it is read.
		float frame; 	// 現在フレーム	
		
		//move
		if(0.0f < mMoveFrameTotal && mMoveFrame <= mMoveFrameTotal)
		{
			// The guard's total-above-zero test keeps the divisions below from dividing by zero.
			// The size is read first so that Set keeps the current width and height while moving.
			XYWH xywh = GetXYWH();
			switch(mMoveType)
			{
			case DYNAMICTYPE_INCREASE: //スタート地点が遅く、時間経過で速くなる
				{
					// INCREASE: frame becomes total times 0.78 raised to the number of frames
					// left, so progress starts small and closes in quickly. With total 10, counter
					// 5 gives about 2.89, counter 9 gives 7.8, and counter 10 skips the loop and
					// gives 10. Counter 0 is pinned to 0, so the first value is exactly the start.
					if(0.0f == mMoveFrame)
						frame = 0.0f;
					else
					{
						frame = mMoveFrameTotal;
						for(int i = (int)mMoveFrameTotal;i > mMoveFrame;--i)
							frame *= 0.78f;
					}
				}
				break;
			case DYNAMICTYPE_DECREASE://スタート地点が速く、時間経過で遅くなる
				{
					// DECREASE mirrors INCREASE: frame becomes total minus total times 0.78 raised
					// to the counter, so progress is fast early. With total 10, counter 1 gives
					// 2.2 and counter 5 about 7.11; the final counter is pinned to total so the
					// pass lands exactly on the end value.
					if(mMoveFrame == mMoveFrameTotal)
						frame = mMoveFrameTotal;
					else
					{
						frame = mMoveFrameTotal;
						for(int i = 0;i < mMoveFrame;++i)
							frame *= 0.78f;
						frame = mMoveFrameTotal - frame;
					}
				}
				break;
			// Linear timing, which also receives any unknown type value.
			case DYNAMICTYPE_NORMAL:
			default:
				{
					frame = mMoveFrame;
				}
			}
			
			// Frame equal to total yields exactly the end position, and frame 0 the start
			// position.
			float x = mMoveStartX + (mMoveEndX - mMoveStartX) * frame / mMoveFrameTotal;
			float y = mMoveStartY + (mMoveEndY - mMoveStartY) * frame / mMoveFrameTotal;
			
			Set(x, y, xywh.W, xywh.H);
			
			// The counter runs from 0 through total inclusive, so one pass takes total plus one
			// Steps, for example 11 Steps for total 10.
			mMoveFrame += 1.0f;
			
			if(mMoveFrame > mMoveFrameTotal)
			{
				// With no repeats left, the counter stays at total plus one and fails the guard,
				// so the channel stops on the end position. The decrement below only touches
				// positive counts, which is why a negative count restarts forever; a count of 2
				// plays the pass three times.
				if(mMoveRepeatCount != 0)
				{
					if(mMoveRepeatType == REPEATTYPE_PINGPONG)
					{
						// Swapping the endpoints makes the next pass run backwards from where this
						// one ended.
						mMoveFrame = 0.0f;
						
						float temp = mMoveStartX;
						mMoveStartX = mMoveEndX;
						mMoveEndX = temp;
						
						temp = mMoveStartY;
						mMoveStartY = mMoveEndY;
						mMoveEndY = temp;
					}
					else
					{
						mMoveFrame = 0.0f;
					}
				}
				
				if(mMoveRepeatCount > 0)
					--mMoveRepeatCount;
			}			
		}
		
		//rotate
		if(0.0f < mRotateFrameTotal && mRotateFrame <= mRotateFrameTotal)
		{
			// Rotation, scale, alpha and both color channels repeat the move channel's easing,
			// interpolation and repeat logic on their own fields.
			switch(mRotateType)
			{
			case DYNAMICTYPE_INCREASE: //スタート地点が遅く、時間経過で速くなる
				{
					if(0.0f == mRotateFrame)
						frame = 0.0f;
					else
					{
						frame = mRotateFrameTotal;
						for(int i = (int)mRotateFrameTotal;i > mRotateFrame;--i)
							frame *= 0.78f;
					}
				}
				break;
			case DYNAMICTYPE_DECREASE://スタート地点が速く、時間経過で遅くなる
				{
					if(mRotateFrame == mRotateFrameTotal)
						frame = mRotateFrameTotal;
					else
					{
						frame = mRotateFrameTotal;
						for(int i = 0;i < mRotateFrame;++i)
							frame *= 0.78f;
						frame = mRotateFrameTotal - frame;
					}
				}
				break;
			case DYNAMICTYPE_NORMAL:
			default:
				{
					frame = mRotateFrame;
				}
			}			
			
			// Only the angle is stored here; Draw applies it about the object's screen center.
			mAngle = mRotateStartAngle + (mRotateEndAngle - mRotateStartAngle) * frame / mRotateFrameTotal;
			
			mRotateFrame += 1.0f;
			
			if(mRotateFrame > mRotateFrameTotal)
			{
				if(mRotateRepeatCount != 0)
				{
					if(mRotateRepeatType == REPEATTYPE_PINGPONG)
					{
						mRotateFrame = 0.0f;
						
						float temp = mRotateStartAngle;
						mRotateStartAngle = mRotateEndAngle;
						mRotateEndAngle = temp;
					}
					else
					{
						mRotateFrame = 0.0f;
					}
				}
				
				if(mRotateRepeatCount > 0)
					--mRotateRepeatCount;
			}			
		}

		//scale
		if(0.0f < mScaleFrameTotal && mScaleFrame <= mScaleFrameTotal)
		{
			switch(mScaleType)
			{
			case DYNAMICTYPE_INCREASE: //スタート地点が遅く、時間経過で速くなる
				{
					if(0.0f == mScaleFrame)
						frame = 0.0f;
					else
					{
						frame = mScaleFrameTotal;
						for(int i = (int)mScaleFrameTotal;i > mScaleFrame;--i)
							frame *= 0.78f;
					}
				}
				break;
			case DYNAMICTYPE_DECREASE://スタート地点が速く、時間経過で遅くなる
				{
					if(mScaleFrame == mScaleFrameTotal)
						frame = mScaleFrameTotal;
					else
					{
						frame = mScaleFrameTotal;
						for(int i = 0;i < mScaleFrame;++i)
							frame *= 0.78f;
						frame = mScaleFrameTotal - frame;
					}
				}
				break;
			case DYNAMICTYPE_NORMAL:
			default:
				{
					frame = mScaleFrame;
				}
			}			
			
			// Both axes share one eased frame, so they reach their end scales together.
			mScaleX = mScaleStartX + (mScaleEndX - mScaleStartX) * frame / mScaleFrameTotal;
			mScaleY = mScaleStartY + (mScaleEndY - mScaleStartY) * frame / mScaleFrameTotal;
			
			mScaleFrame += 1.0f;
			
			if(mScaleFrame > mScaleFrameTotal)
			{
				if(mScaleRepeatCount != 0)
				{
					if(mScaleRepeatType == REPEATTYPE_PINGPONG)
					{
						mScaleFrame = 0.0f;
						
						float temp = mScaleStartX;
						mScaleStartX = mScaleEndX;
						mScaleEndX = temp;
						
						temp = mScaleStartY;
						mScaleStartY = mScaleEndY;
						mScaleEndY = temp;
					}
					else
					{
						mScaleFrame = 0.0f;
					}
				}
				
				if(mScaleRepeatCount > 0)
					--mScaleRepeatCount;
			}			
		}
		
		//alpha
		if(0.0f < mAlphaFrameTotal && mAlphaFrame <= mAlphaFrameTotal)
		{
			switch(mAlphaType)
			{
			case DYNAMICTYPE_INCREASE: //スタート地点が遅く、時間経過で速くなる
				{
					if(0.0f == mAlphaFrame)
						frame = 0.0f;
					else
					{
						frame = mAlphaFrameTotal;
						for(int i = (int)mAlphaFrameTotal;i > mAlphaFrame;--i)
							frame *= 0.78f;
					}
				}
				break;
			case DYNAMICTYPE_DECREASE://スタート地点が速く、時間経過で遅くなる
				{
					if(mAlphaFrame == mAlphaFrameTotal)
						frame = mAlphaFrameTotal;
					else
					{
						frame = mAlphaFrameTotal;
						for(int i = 0;i < mAlphaFrame;++i)
							frame *= 0.78f;
						frame = mAlphaFrameTotal - frame;
					}
				}
				break;
			case DYNAMICTYPE_NORMAL:
			default:
				{
					frame = mAlphaFrame;
				}
			}
			
			// The int cast truncates: start 0, end 255, total 10 and frame 3 give 76.5, stored as
			// 76.
			mAlpha = (int)(mAlphaStartAlpha + (mAlphaEndAlpha - mAlphaStartAlpha) * frame / mAlphaFrameTotal);
			
			mAlphaFrame += 1.0f;
			
			if(mAlphaFrame > mAlphaFrameTotal)
			{
				if(mAlphaRepeatCount != 0)
				{
					if(mAlphaRepeatType == REPEATTYPE_PINGPONG)
					{
						mAlphaFrame = 0.0f;
						
						// The alpha endpoints are ints, hence the int temporary.
						int temp = mAlphaStartAlpha;
						mAlphaStartAlpha = mAlphaEndAlpha;
						mAlphaEndAlpha = temp;
					}
					else
					{
						mAlphaFrame = 0.0f;
					}
				}
				
				if(mAlphaRepeatCount > 0)
					--mAlphaRepeatCount;
			}			
		}
		
		// Color add channel: the three components share one eased frame and swap together on a
		// pingpong restart.
		if(0.0f < mColorAddFrameTotal && mColorAddFrame <= mColorAddFrameTotal)
		{
			switch(mColorAddType)
			{
			case DYNAMICTYPE_INCREASE: //スタート地点が遅く、時間経過で速くなる
				{
					if(0.0f == mColorAddFrame)
						frame = 0.0f;
					else
					{
						frame = mColorAddFrameTotal;
						for(int i = (int)mColorAddFrameTotal;i > mColorAddFrame;--i)
							frame *= 0.78f;
					}
				}
				break;
			case DYNAMICTYPE_DECREASE://スタート地点が速く、時間経過で遅くなる
				{
					if(mColorAddFrame == mColorAddFrameTotal)
						frame = mColorAddFrameTotal;
					else
					{
						frame = mColorAddFrameTotal;
						for(int i = 0;i < mColorAddFrame;++i)
							frame *= 0.78f;
						frame = mColorAddFrameTotal - frame;
					}
				}
				break;
			case DYNAMICTYPE_NORMAL:
			default:
				{
					frame = mColorAddFrame;
				}
			}
			
			mColorAddR = mColorAddStartR + (mColorAddEndR - mColorAddStartR) * frame / mColorAddFrameTotal;
			mColorAddG = mColorAddStartG + (mColorAddEndG - mColorAddStartG) * frame / mColorAddFrameTotal;
			mColorAddB = mColorAddStartB + (mColorAddEndB - mColorAddStartB) * frame / mColorAddFrameTotal;
			
			mColorAddFrame += 1.0f;
			
			if(mColorAddFrame > mColorAddFrameTotal)
			{
				if(mColorAddRepeatCount != 0)
				{
					if(mColorAddRepeatType == REPEATTYPE_PINGPONG)
					{
						mColorAddFrame = 0.0f;
						
						float temp = mColorAddStartR;
						mColorAddStartR = mColorAddEndR;
						mColorAddEndR = temp;
						
						temp = mColorAddStartG;
						mColorAddStartG = mColorAddEndG;
						mColorAddEndG = temp;

						temp = mColorAddStartB;
						mColorAddStartB = mColorAddEndB;
						mColorAddEndB = temp;
					}
					else
					{
						mColorAddFrame = 0.0f;
					}
				}
				
				if(mColorAddRepeatCount > 0)
					--mColorAddRepeatCount;
			}			
		}
		
		// Color multiply channel, identical in structure to the color add channel above.
		if(0.0f < mColorMultiplyFrameTotal && mColorMultiplyFrame <= mColorMultiplyFrameTotal)
		{
			switch(mColorMultiplyType)
			{
			case DYNAMICTYPE_INCREASE: //スタート地点が遅く、時間経過で速くなる
				{
					if(0.0f == mColorMultiplyFrame)
						frame = 0.0f;
					else
					{
						frame = mColorMultiplyFrameTotal;
						for(int i = (int)mColorMultiplyFrameTotal;i > mColorMultiplyFrame;--i)
							frame *= 0.78f;
					}
				}
				break;
			case DYNAMICTYPE_DECREASE://スタート地点が速く、時間経過で遅くなる
				{
					if(mColorMultiplyFrame == mColorMultiplyFrameTotal)
						frame = mColorMultiplyFrameTotal;
					else
					{
						frame = mColorMultiplyFrameTotal;
						for(int i = 0;i < mColorMultiplyFrame;++i)
							frame *= 0.78f;
						frame = mColorMultiplyFrameTotal - frame;
					}
				}
				break;
			case DYNAMICTYPE_NORMAL:
			default:
				{
					frame = mColorMultiplyFrame;
				}
			}
			
			mColorMultiplyR = mColorMultiplyStartR + (mColorMultiplyEndR - mColorMultiplyStartR) * frame / mColorMultiplyFrameTotal;
			mColorMultiplyG = mColorMultiplyStartG + (mColorMultiplyEndG - mColorMultiplyStartG) * frame / mColorMultiplyFrameTotal;
			mColorMultiplyB = mColorMultiplyStartB + (mColorMultiplyEndB - mColorMultiplyStartB) * frame / mColorMultiplyFrameTotal;
			
			mColorMultiplyFrame += 1.0f;
			
			if(mColorMultiplyFrame > mColorMultiplyFrameTotal)
			{
				if(mColorMultiplyRepeatCount != 0)
				{
					if(mColorMultiplyRepeatType == REPEATTYPE_PINGPONG)
					{
						mColorMultiplyFrame = 0.0f;
						
						float temp = mColorMultiplyStartR;
						mColorMultiplyStartR = mColorMultiplyEndR;
						mColorMultiplyEndR = temp;
						
						temp = mColorMultiplyStartG;
						mColorMultiplyStartG = mColorMultiplyEndG;
						mColorMultiplyEndG = temp;
						
						temp = mColorMultiplyStartB;
						mColorMultiplyStartB = mColorMultiplyEndB;
						mColorMultiplyEndB = temp;						
					}
					else
					{
						mColorMultiplyFrame = 0.0f;
					}
				}
				
				if(mColorMultiplyRepeatCount > 0)
					--mColorMultiplyRepeatCount;
			}			
		}

		// Runs after all six channels, so the superclass step sees this frame's updated position.
		return super.Step();
	}
	
	/**
	 * Runs only while the object is not released. It computes the object's new size from the
	 * parent's size ratio and moves both move endpoints so they keep their relation to the parent,
	 * committing each axis only when sync_x or sync_y is set. The superclass call runs last.
	 */
	protected void SyncParentSize(float width,float height,float prevwidth,float prevheight,boolean sync_x,boolean sync_y,boolean sync_w,boolean sync_h,int anchor)
	{
		if(mIsBaseObjectReleased == false)
		{
			XYWH xywh = GetXYWH();
			if(xywh != null)
			{
				float newW;
				float newH;
	
				// Ratio scaling: a 100-wide object whose parent goes from 480 to 960 becomes 200.
				// With sync_w set and a prevwidth of zero, float division yields an infinite or
				// NaN width.
				if(sync_w == true)
					newW = xywh.W * width / prevwidth;
				else
					newW = xywh.W;
	
				if(sync_h == true)
					newH = xywh.H * height / prevheight;
				else
					newH = xywh.H;
	
				float new_moveStartX,new_moveStartY;
				float new_moveEndX,new_moveEndY;
	
				// With bit 0x10, each X endpoint keeps its offset from the parent's horizontal
				// center and shifts by half the object's size change, so the object's center stays
				// in place; this bit wins over 0x08. Parent 480 to 960, start 400, unchanged
				// width: 480 + (400 - 240) = 640.
				if((anchor & 0x10) == 0x10)
				{
					new_moveStartX = width / 2.0f + (mMoveStartX - prevwidth / 2.0f) + (xywh.W - newW) / 2.0f;
					new_moveEndX = width / 2.0f + (mMoveEndX - prevwidth / 2.0f) + (xywh.W - newW) / 2.0f;
				}
				else if((anchor & 0x08) == 0x08)
				{
					// With bit 0x08, each X endpoint keeps its distance from the parent's far edge
					// and shifts by the full size change: start 400 with the parent going from 480
					// to 960 becomes 880.
					new_moveStartX = mMoveStartX - prevwidth + width + (xywh.W - newW);
					new_moveEndX = mMoveEndX - prevwidth + width + (xywh.W - newW);
				}
				else
				{
					// With neither bit set, the X endpoints stay as they are.
					new_moveStartX = mMoveStartX;
					new_moveEndX = mMoveEndX;
				}
	
				// The Y axis follows the same scheme, with 0x20 for the center case taking
				// priority over 0x02 for the far edge.
				if((anchor & 0x20) == 0x20)
				{
					new_moveStartY = height / 2.0f + (mMoveStartY - prevheight / 2.0f) + (xywh.H - newH) / 2.0f;
					new_moveEndY = height / 2.0f + (mMoveEndY - prevheight / 2.0f) + (xywh.H - newH) / 2.0f;
				}
				else if((anchor & 0x02) == 0x02)
				{
					new_moveStartY = mMoveStartY - prevheight + height + (xywh.H - newH);
					new_moveEndY = mMoveEndY - prevheight + height + (xywh.H - newH);
				}
				else
				{
					new_moveStartY = mMoveStartY;
					new_moveEndY = mMoveEndY;
				}
	
				// Endpoints are computed for both axes but committed only per axis flag; a running
				// move picks up the new path on its next Step.
				if(sync_x == true)
				{
					mMoveStartX = new_moveStartX;
					mMoveEndX = new_moveEndX;
				}
	
				if(sync_y == true)
				{
					mMoveStartY = new_moveStartY;
					mMoveEndY = new_moveEndY;
				}
			}
			// Called after the endpoints are adjusted, so the size read above is the size from
			// before the superclass call runs.
			super.SyncParentSize(width,height,prevwidth,prevheight,sync_x,sync_y,sync_w,sync_h,anchor);
		}
	}
	
	/**
	 * Each override is applied only when its value differs from the neutral default. The same
	 * tests are repeated afterwards to decide what to restore; within this class the tested fields
	 * change only in Step.
	 */
	public void Draw(Gl2dDraw gl2ddraw)
	{
		float prevhotspotX = 0.0f;
		float prevhotspotY = 0.0f;
		float prevhotspotAngle = 0.0f;
		float prevhotspotScaleX = 1.0f;
		float prevhotspotScaleY = 1.0f;
		int prev_alpha = 255;
		float prev_color_add_r = 0.0f;
		float prev_color_add_g = 0.0f;
		float prev_color_add_b = 0.0f;
		float prev_color_multiply_r = 0.0f;
		float prev_color_multiply_g = 0.0f;
		float prev_color_multiply_b = 0.0f;
		
		// Saved before anything changes so the restore can tell whether a hotspot was active
		// before this object drew.
		boolean prev_enablehotspot = gl2ddraw.mEnableHotspot;
		
		// Clip and screen are always saved, but they are written back only when the screen
		// override is enabled.
		float prev_clipX = gl2ddraw.mClipX;
		float prev_clipY = gl2ddraw.mClipY;
		float prev_clipW = gl2ddraw.mClipW;
		float prev_clipH = gl2ddraw.mClipH;
		float prev_screenX = gl2ddraw.mScreenX;
		float prev_screenY = gl2ddraw.mScreenY;
		float prev_screenW = gl2ddraw.mScreenW;
		float prev_screenH = gl2ddraw.mScreenH;
		
		if(mAngle != 0.0f || mScaleX != 1.0f || mScaleY != 1.0f)
		{
			XYWH prev_XYWH = GetScreenXYWH();
			prevhotspotX = gl2ddraw.mHotspotX;
			prevhotspotY = gl2ddraw.mHotspotY;
			prevhotspotAngle = gl2ddraw.mHotspotRotateAngle;
			prevhotspotScaleX = gl2ddraw.mHotspotScaleX;
			prevhotspotScaleY = gl2ddraw.mHotspotScaleY;
			
			// The pivot is the center of the object's screen rectangle, so rotation and scaling
			// happen about the object's middle.
			gl2ddraw.SetHotspot(prev_XYWH.X + prev_XYWH.HalfW, prev_XYWH.Y + prev_XYWH.HalfH, mAngle, mScaleX, mScaleY);
		}
		
		if(mAlpha != 255)
		{
			prev_alpha = gl2ddraw.mMaxAlpha;
			gl2ddraw.SetMaxAlpha(mAlpha);
		}
		
		if(mColorAddR != 0.0f || mColorAddG != 0.0f || mColorAddB != 0.0f)
		{
			prev_color_add_r = gl2ddraw.mR_Add;
			prev_color_add_g = gl2ddraw.mG_Add;
			prev_color_add_b = gl2ddraw.mB_Add;
			
			gl2ddraw.SetColorAdd(mColorAddR, mColorAddG, mColorAddB);
		}
		
		if(mColorMultiplyR != 0.0f || mColorMultiplyG != 0.0f || mColorMultiplyB != 0.0f)
		{
			prev_color_multiply_r = gl2ddraw.mR_Multiply;
			prev_color_multiply_g = gl2ddraw.mG_Multiply;
			prev_color_multiply_b = gl2ddraw.mB_Multiply;
			
			gl2ddraw.SetColorMultiply(mColorMultiplyR, mColorMultiplyG, mColorMultiplyB);
		}

		if(mSetScreenEnable == true)
		{
			gl2ddraw.SetScreen(mSetScreenX, mSetScreenY, mSetScreenW, mSetScreenH);
			
			// clipW works out to mWidthBase times mWidth divided by the override width, centered
			// on the base width: base 480, mWidth 960 and override width 480 give clipW 960 and
			// clipX -240.
			float clipW = gl2ddraw.mWidthBase + gl2ddraw.mWidthBase * (gl2ddraw.mWidth / mSetScreenW - 1.0f);
			float clipH = gl2ddraw.mHeightBase + gl2ddraw.mHeightBase * (gl2ddraw.mHeight / mSetScreenH - 1.0f);
			float clipX = (gl2ddraw.mWidthBase - clipW) / 2.0f;
			float clipY = (gl2ddraw.mHeightBase - clipH) / 2.0f;
			
			gl2ddraw.SetClip(clipX, clipY, clipW, clipH);
		}
		
		// Subclasses draw through the two hooks, which run before and after the superclass draw
		// while the overrides are still active.
		DynamicDraw(gl2ddraw);
		super.Draw(gl2ddraw);
		DynamicDrawAfter(gl2ddraw);
		
		if(mSetScreenEnable == true)
		{
			gl2ddraw.SetScreen(prev_screenX, prev_screenY, prev_screenW, prev_screenH);
			gl2ddraw.SetClip(prev_clipX, prev_clipY, prev_clipW, prev_clipH);
		}
		
		if(mAlpha != 255)
			gl2ddraw.SetMaxAlpha(prev_alpha);
		
		if(mAngle != 0.0f || mScaleX != 1.0f || mScaleY != 1.0f)
		{
			// If no hotspot was active before, the hotspot is reset rather than set back to the
			// default values captured above.
			if(prev_enablehotspot == true)
				gl2ddraw.SetHotspot(prevhotspotX, prevhotspotY, prevhotspotAngle, prevhotspotScaleX, prevhotspotScaleY);
			else
				gl2ddraw.ResetHotspot();
		}
		
		if(mColorAddR != 0.0f || mColorAddG != 0.0f || mColorAddB != 0.0f)
		{
			gl2ddraw.SetColorAdd(prev_color_add_r, prev_color_add_g, prev_color_add_b);
		}
		
		if(mColorMultiplyR != 0.0f || mColorMultiplyG != 0.0f || mColorMultiplyB != 0.0f)
		{
			gl2ddraw.SetColorMultiply(prev_color_multiply_r, prev_color_multiply_g, prev_color_multiply_b);
		}
	}
	
	/**
	 * Empty hook for subclasses, called inside Draw before the superclass draw.
	 */
	public void DynamicDraw(Gl2dDraw gl2ddraw)
	{
	}
	
	/**
	 * Empty hook for subclasses, called after the superclass draw and before the renderer state is
	 * restored.
	 */
	public void DynamicDrawAfter(Gl2dDraw gl2ddraw)
	{
	}
}
