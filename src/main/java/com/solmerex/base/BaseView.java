/*
 * Displays a GL surface whose renderer is the supplied BaseGame, and passes lifecycle, back-key
 * and touch input on to that game. It can also register for orientation-sensor updates, although
 * the callbacks here ignore them. Touch input goes through a ten-slot table, TouchPointerKey,
 * which maps Android pointer ids to small slot numbers. The game receives the slot number, not the
 * pointer id, as its pointerid. onResume and onPause empty the table so no stale finger remains.
 * Release sets the table to null, and after that touch events go only to GLSurfaceView.
 */
package com.solmerex.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public class BaseView extends android.opengl.GLSurfaceView implements SensorEventListener{
	
	private BaseGame mBaseGame;
	
	private boolean mEnableSensor;
	private SensorManager mSensorManager;
	
	private boolean mEnableMultiTouch;
	
	private boolean mUseOpenGLES2;
	
	public BaseView(android.content.Context context,
						 android.app.Activity activity,
						 boolean useopengles2,
						 boolean usesensor,
						 boolean useconfig,
						 BaseGame basegame ){
		super(context);
		
		// This asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil.
		// GLSurfaceView accepts this only before setRenderer, which is why it comes first.
		if(useconfig){
			this.setEGLConfigChooser(8,8,8,8, 16, 0);
		}
		
		if(context!=null){
			mSensorManager = (SensorManager)context.getSystemService(Activity.SENSOR_SERVICE);
		}
		mEnableSensor  =  usesensor;
		
		mUseOpenGLES2 = useopengles2;
		// IsSupportOpenGLES2 reads mUseOpenGLES2, so the assignment above must come first. The
		// client version, like the config chooser, has to be set before setRenderer runs below.
		if(this.IsSupportOpenGLES2(context)){
			this.setEGLContextClientVersion(2);
		}
		
		// Each of the ten entries holds an Android pointer id, or -1 when the slot is free.
		TouchPointerKey = new int[10];
		this.TouchPointerKey_Init();
		
		// 멀티터치 사용
		this.EnableMultiTouch();
		
		// 베이스 게임객체 저장
		mBaseGame = basegame;
		
		// The game gets its context, activity and view references before it becomes the renderer.
		// When no game is given, no renderer is set.
		if(mBaseGame!=null){
			mBaseGame.mContext = context;
			mBaseGame.mActivity = activity;
			mBaseGame.mBaseView = this;
			this.setRenderer(mBaseGame);
		}	
	}
	
	/**
	 * The sensor is registered only if it is enabled. The game hears onResume before the GL thread
	 * resumes.
	 */
	public void onResume(){
		SensorOn();
		this.TouchPointerKey_Init();
		if(mBaseGame!=null)mBaseGame.onResume();
		super.onResume();
	}
	
	public void onPause(){
		SensorOff();
		this.TouchPointerKey_Init();
		if(mBaseGame!=null)mBaseGame.onPause();
		super.onPause();
	}
	
	protected void onLayout (boolean changed,int left,int top,int right,int bottom){
	}
	
	public void EnableMultiTouch(){
		mEnableMultiTouch = true;
	}
	
	public void DisableMultiTouch(){
		mEnableMultiTouch = false;
	}
	
	/**
	 * The flag only changes from false to true here, so calling this again does not register the
	 * listener a second time.
	 */
	public void EnableSensor(){
		if(!mEnableSensor){
			mEnableSensor = true;
			SensorOn();
		}
	}
	
	public void DisableSensor(){
		if(mEnableSensor){
			mEnableSensor = false;
			SensorOff();
		}
	}
	
	/**
	 * This uses the first orientation sensor at the fastest rate. Nothing is registered when the
	 * sensor is disabled, there is no SensorManager, or the device lists no such sensor.
	 */
	private void SensorOn(){
		if(mEnableSensor&&mSensorManager!=null){
			List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
			if (sensors != null && !sensors.isEmpty()) {
				mSensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_FASTEST);
			}
		}
	}
	
	/**
	 * This unregisters the listener from every sensor whatever the flag says, so both
	 * DisableSensor and onPause stop delivery.
	 */
	private void SensorOff(){
		if(mSensorManager!=null){
			mSensorManager.unregisterListener(this);
		}
	}
	
	/**
	 * pointerid here is a slot index from TouchPointerKey. For secondary pointers, _x and _y are
	 * passed as 0 instead of raw screen coordinates.
	 */
	public void onTouchEvent(int action,int pointerid,float x,float y,float _x,float _y){
		if(mBaseGame!=null){
			mBaseGame.onTouchEvent(action, pointerid, x, y, _x, _y);
		}
	}
	
	private int TouchPointerKey[] ;
	
	/**
	 * Each MotionEvent becomes one or more slot-based calls to the game, and the method returns
	 * true so the rest of the gesture keeps arriving here.
	 */
	public boolean onTouchEvent(android.view.MotionEvent event) { 
	
		if(TouchPointerKey==null){
			super.onTouchEvent(event);
		}else{
			int pointerCount = event.getPointerCount();
			int action     = (event.getAction() & MotionEvent.ACTION_MASK);
			// The pointer index is encoded in the action only for POINTER_DOWN and POINTER_UP. For
			// other actions it comes out as 0.
			int pointerindex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerid = event.getPointerId( pointerindex );
			
			// With one finger down, the first occupied slot is reused rather than looking up the
			// pointer id. For example, finger A takes slot 0 and finger B takes slot 1; when A
			// lifts, its slot is freed, and B's later moves still report slot 1. ACTION_UP clears
			// the whole table.
			if(pointerCount==1){
				// 터치된 손가락 개수가 1개일때
				int idx = this.TouchPointerKey_GetIdx();
				if(idx==-1){
					idx = this.TouchPointerKey_Add(pointerid);
				}
				if(idx!=-1){
					onTouchEvent(action,idx,event.getX(),event.getY(),event.getRawX(),event.getRawY());
					switch(action) { 
						case MotionEvent.ACTION_UP:
							this.TouchPointerKey_Init();
							break;
					}
				}
			}else{
				// 터치된 손가락 개수가 2개이상일때
				
				// TouchIdx가져오기
				int idx = this.TouchPointerKey_Add(pointerid);
				
				// Add returns -1 when all ten slots hold other ids, and the event is then dropped.
				if(idx!=-1){
					switch(action) { 
					case MotionEvent.ACTION_DOWN: 
						onTouchEvent(MotionEvent.ACTION_DOWN, idx ,event.getX(	), event.getY() , event.getRawX(),event.getRawY());
					break; 
					// With multi-touch off, the new finger is not reported, but it has already
					// been given a slot above.
					case MotionEvent.ACTION_POINTER_DOWN: 
						if(this.mEnableMultiTouch){
							onTouchEvent(MotionEvent.ACTION_DOWN, idx ,event.getX( pointerindex ), event.getY( pointerindex ), 0, 0 );
						}
					break; 
					// A MOVE event carries every pointer, so each pointer index is mapped to its
					// own slot. With multi-touch off, only index 0 is reported.
					case MotionEvent.ACTION_MOVE: 
						for( int i =0;i<pointerCount ;i++){
							try{
								pointerid = event.getPointerId( i );
								idx = this.TouchPointerKey_Add(pointerid);
								if(this.mEnableMultiTouch==false&&i>0){
									break;
								}
								onTouchEvent(MotionEvent.ACTION_MOVE, idx ,event.getX(i), event.getY(i), 0, 0 );
							}catch(Exception e){
								break;
							}
						}
					break; 
					case MotionEvent.ACTION_UP: 
						onTouchEvent(MotionEvent.ACTION_UP, idx ,event.getX(	), event.getY() , event.getRawX(),event.getRawY());
						this.TouchPointerKey_Delete( pointerid );
					break;
					// A secondary finger lifting is reported to the game as ACTION_UP. Its slot is
					// freed only while multi-touch is on.
					case MotionEvent.ACTION_POINTER_UP: 
						if(this.mEnableMultiTouch){
							onTouchEvent(MotionEvent.ACTION_UP, idx ,event.getX( pointerindex ), event.getY( pointerindex ),0, 0 );
							this.TouchPointerKey_Delete( pointerid );
						}
					break; 
					} 
				}
			}
			
			// The superclass still sees every event, even after the game has handled it.
			super.onTouchEvent(event);
		}
		
		return true;
	}
	
	/**
	 * Once the table is null, onTouchEvent skips the slot mapping entirely.
	 */
	public void Release(){
		if(mBaseGame!=null){
			mBaseGame.Release();
			mBaseGame = null;
		}
		TouchPointerKey = null;
	}
	
	// 멀티터치키 초기화
	public void TouchPointerKey_Init(){
		if(TouchPointerKey!=null){
			for(int i=0;i<TouchPointerKey.length;i++){
				TouchPointerKey[i] = -1;
			}
		}
	}
	
	// 멀티터치
	public int TouchPointerKey_Add(int key){
		int ret = -1;
		int i;
		for(i=0;i<TouchPointerKey.length;i++){
			if(TouchPointerKey[i]==key){
				ret = i;
				return ret;
			}
		}
		for(i=0;i<TouchPointerKey.length;i++){
			if(TouchPointerKey[i]==-1){
				ret = i;
				TouchPointerKey[i] = key;
				break ;
			}
		}
		return ret;
	}
	
	/**
	 * This returns the lowest occupied slot, or -1 when every slot is free.
	 */
	public int TouchPointerKey_GetIdx(){
		int i;
		for(i=0;i<TouchPointerKey.length;i++){
			if(TouchPointerKey[i]!=-1){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Every slot that holds key is freed.
	 */
	public void TouchPointerKey_Delete(int key){
		for(int i=0;i<TouchPointerKey.length;i++){
			if(TouchPointerKey[i]==key){
				TouchPointerKey[i] = -1;
			}
		}
	}
	
	/**
	 * This is true only when ES2 was requested, a context exists, the device's reqGlEsVersion is
	 * at least 0x20000 (major version 2 is stored in the upper 16 bits), and the API level is at
	 * least FROYO.
	 */
	public boolean IsSupportOpenGLES2(Context context){
		if(mUseOpenGLES2==false||context==null){
			return false;
		}
		final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		final boolean supportsES2 = configurationInfo.reqGlEsVersion >= 0x20000 && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO);
		return supportsES2;
	}
	
	public void onBackPressed(){
		if(mBaseGame!=null){
			mBaseGame.onBackPressed();
		}
	}
	
	/**
	 * Sensor readings and accuracy changes are ignored.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
