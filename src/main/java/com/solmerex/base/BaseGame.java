/*
 * Renderer and root object of the game loop. The GL thread calls onDrawFrame, which runs Step and
 * Draw and then posts a delayed message to a main-thread handler; that handler requests the next
 * render, so frames come about StepSleepMS apart. Step drains queued back presses and touches,
 * mapping touches into the logical mWidth by mHeight space, then runs the inherited Step once or
 * more to catch up on late frames. onSurfaceCreated builds shared resources the first time, and
 * onSurfaceChanged swaps the logical dimensions when the surface orientation differs from the
 * view's.
 */
package com.solmerex.base;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.Gl3dModel;
import com.solmerex.resmanager.RmAssets;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.sound.SoundPlayer;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiSound;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BaseGame extends BaseObject implements GLSurfaceView.Renderer {
	public static Gl2dDraw sGl2dDraw = null;
	//---
	public int mSurfaceCreatedCount;
	//---
	public Gl2dDraw mGl2dDraw;
	public Context mContext;
	public Activity mActivity;
	public BaseView mBaseView;
	private RmAssets mRMA;
	private Handler mHandler;
	private TouchEvent mTE;
	private TouchEventList mTEL;
	private long mPrevTimeMillis;
	private int mBackPressCount;
	private int mWidth, mHeight;
	private int mWidthView, mHeightView;
	private int mWidthPrev, mHeightPrev;
	private long mStepMS;
	private int mStepCount;
	private long mStepOverFrame;
	private int mMaxSkipCount;
	
	public BaseGame(int width, int height,int widthview, int heightview) {
		super();
		mWidth = width;
		mHeight = height;
		mWidthView = widthview;
		mHeightView = heightview;
		mStepMS = System.currentTimeMillis();
		mStepCount = 0;
		mStepOverFrame = 0;
		mMaxSkipCount = 10;
	}
	//-----------------------------------------------------------------------
	public void SetSize(int width, int height) {
		mWidth = width;
		mHeight = height;
		mGl2dDraw.SetSize(width,height);
	}
	//-----------------------------------------------------------------------
	public void onInit() {
		// Runs only from the first onSurfaceCreated, on the GL thread, and needs mContext and
		// mBaseView set before that.
		mRMA = new RmAssets(mContext);
		Gl2dImage.Init(mRMA,mContext);
		Gl3dModel.Init(mRMA);
		RmAssetsStatic.Init(mContext);
		WipiSound.Init(mContext, 16);
		WipiRand.Init();
		mTEL = new TouchEventList(100);
		mTE = new TouchEvent();
		mGl2dDraw = new Gl2dDraw(mWidth, mHeight);
		sGl2dDraw = mGl2dDraw;
		if ( mBaseView.IsSupportOpenGLES2(mContext) ) {
			mGl2dDraw.SetVersion(2);
		}
		super.Set(0,0,mWidth,mHeight);
		// Each message records its time and asks for a render, and onDrawFrame posts the next
		// message. The cycle therefore continues only while renders happen, and a message that
		// finds no view or GL posts nothing further.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if ( mBaseView != null ) {
					mPrevTimeMillis = System.currentTimeMillis();
					if ( mGl2dDraw != null && mGl2dDraw.GetGL() != null ) {
						mBaseView.requestRender();
					}
				}
			}
		};
		// This zero-delay first message starts the cycle.
		mHandler.sendEmptyMessageDelayed(0, 0);		
	}
	private int StepSleepMS = 30;
	public void onDrawFrame(GL10 gl) {
		if ( mGl2dDraw != null ) {
			mGl2dDraw.onDrawFrame(gl);
			Step();
			Draw(mGl2dDraw);
			long ms = System.currentTimeMillis();
			// The delay is what remains of the 30 ms budget since the message that triggered this
			// frame, with a floor of 5: 12 ms elapsed gives 18, and 40 ms gives 5.
			int sleeptime = StepSleepMS - (int)(ms - mPrevTimeMillis);
			if ( 5 > sleeptime ) { sleeptime = 5; }
			if (mHandler!=null)	mHandler.sendEmptyMessageDelayed(0, sleeptime);
		}
	}
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if ( mGl2dDraw != null ) {
			mGl2dDraw.onSurfaceChanged(gl, width, height);
		}
		// Runs when the surface and the view disagree in orientation. For a 480x800 view on a
		// 1280x720 surface, the view size becomes 800x480, the logical size goes from 480x800 to
		// 800x480, and the old 480x800 is passed to onTopParentSizeChange.
		if ( (width>height&&mWidthView<mHeightView) || (width<height&&mWidthView>mHeightView) ) {
			int temp = mWidthView; mWidthView = mHeightView; mHeightView = temp;
			//----
			mWidthPrev=mWidth;
			mHeightPrev=mHeight;
			mWidth = mHeightPrev;
			mHeight = mWidthPrev;
			//----
			if ( mGl2dDraw != null ) {
				mGl2dDraw.SetSize(mWidth,mHeight);
			}
			Set(0, 0, mWidth, mHeight);
			onTopParentSizeChange(mWidth,mHeight,mWidthPrev,mHeightPrev);
		}
	}
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The first creation builds everything through onInit; later creations call ClearGl2dImage
		// instead. The count only advances when mGl2dDraw exists.
		if ( mSurfaceCreatedCount == 0 ) {
			onInit();
		}
		if ( mGl2dDraw != null ) {
			mGl2dDraw.onSurfaceCreated(gl, config, false);
			if ( mSurfaceCreatedCount > 0 ) {
				ClearGl2dImage();
			}
			mSurfaceCreatedCount++;
		}
	}
	//-----------------------------------------------------------------------
	public synchronized int Step() {
		// Back presses are counted by onBackPressed and handled here on the frame thread, one
		// BackPress per press.
		while ( mBackPressCount > 0 ) {
			mBackPressCount--;
			BackPress();
		}
		//----------------------------------------------
		if ( mTEL != null ) {
			while ( mTEL.Get(mTE) ) {
				if ( mGl2dDraw != null &&
					 mGl2dDraw.mScreenW > 0 &&
					 mGl2dDraw.mScreenH > 0 ) {
					// Maps from the drawn screen rectangle into logical coordinates: with mScreenX
					// 0, mScreenW 960 and mWidth 480, an x of 300 becomes 150. Events that arrive
					// while the screen size is not yet positive are consumed but dropped.
					mTE.mX = (int)((mTE.mX - mGl2dDraw.mScreenX) * mWidth/mGl2dDraw.mScreenW);
					mTE.mY = (int)((mTE.mY - mGl2dDraw.mScreenY) * mHeight/mGl2dDraw.mScreenH);
					//----
					mTE.mPrevX = (int)((mTE.mPrevX - mGl2dDraw.mScreenX) * mWidth/mGl2dDraw.mScreenW);
					mTE.mPrevY = (int)((mTE.mPrevY - mGl2dDraw.mScreenY) * mHeight/mGl2dDraw.mScreenH);
					//----
					mTE.mScreenWidth = (int)mGl2dDraw.mScreenW;
					mTE.mScreenHeight = (int)mGl2dDraw.mScreenH;
					Touch(mTE);
				}
			}
		}
		//----------------------------------------------
		// Accumulate time beyond the frame budget and run extra steps to catch up
		int ttt = StepSleepMS;
		long prevms = mStepMS;
		mStepMS = System.currentTimeMillis();
		if ( mStepMS - prevms > ttt ) {
			mStepOverFrame += (mStepMS - prevms - ttt);
		}
		int iimax;
		// For the first four calls only one step runs, yet the modulo below still trims whole
		// frames, so startup delay is dropped. After that, 100 ms since the last step adds 70 over
		// budget; with nothing carried, that gives 70/30+1 = 3 steps and keeps 10 ms. The count is
		// capped at mMaxSkipCount+1 (11 by default), and any whole frames beyond the cap are
		// discarded.
		if ( mStepCount > 3 ) {
			iimax = (int)(mStepOverFrame/ttt)+1;
		} else {
			iimax = 1;
		}
		if ( iimax > mMaxSkipCount+1 ) iimax = mMaxSkipCount+1;
		mStepOverFrame %= ttt;
		mStepCount++;
		//----------------------------------------------
		for ( int ii = 0; ii < iimax; ii++ ) {
			super.Step();
		}
		return(0);
	}
	//-----------------------------------------------------------------------
	public void Release() {
		if ( mRMA != null ) {
			mRMA.Release();
			mRMA = null;
		}
		RmAssetsStatic.Release();
		SoundPlayer.Release();
		WipiSound.Release();
		WipiRand.Release();
		mBaseView = null;
		// With the handler null, onDrawFrame posts no further frame messages.
		mHandler = null;
	
		if ( mGl2dDraw != null ) {
			mGl2dDraw.Release();
			mGl2dDraw = null;
		}
		if ( mTEL != null ) {
			mTEL.Release();
			mTEL = null;
		}
		if ( mTE != null ) {
			mTE = null;
		}
		if ( mGl2dDraw != null ) {
			mGl2dDraw.Release();
			mGl2dDraw = null;
		}
		super.Release();
	}
	//-----------------------------------------------------------------------
	public synchronized  void Draw(Gl2dDraw gl2ddraw) {
		super.Draw(gl2ddraw);
		if ( gl2ddraw.IsFBOEnable() ) {
			gl2ddraw.FlushFBO();
		}
	}
	//-----------------------------------------------------------------------
	public void onTouchEvent(int action,int pointerindex,float x,float y,float rawx,float rawy) {
		// Events queue here and are applied only at the next Step.
		if ( mTEL != null ) {
			mTEL.Add(action,pointerindex,(int)x,(int)y,(int)rawx,(int)rawy,0,0);
		}
	}
	//-----------------------------------------------------------------------
	public void onStop() {}
	public void onRestart() {}
	public void onResume() {
		// Pending touches are discarded on both resume and pause.
		if ( mTEL != null ) mTEL.Clear();
		super.onResume();
	}
	public void onPause() {
		if ( mTEL != null ) mTEL.Clear();
		super.onPause();
	}
	public void onBackPressed() {
		mBackPressCount++;
	}
	public void SetMaxSkipCount(int count) {
		mMaxSkipCount = count;
	}
	public int GetMaxSkipCount() {
		return mMaxSkipCount;
	}
	public int GetWidthView() {
		return mWidthView;
	}
	public int GetHeightView() {
		return mHeightView;
	}
}
