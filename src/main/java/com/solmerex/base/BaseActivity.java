/*
 * Base activity for one game screen that hosts a BaseView, keeps the screen bright and Wi-Fi awake
 * while in the foreground, and forwards lifecycle events and back presses to the view. A static
 * counter lets only one instance live at a time; any extra instance finishes as soon as it is
 * created.
 */
package com.solmerex.base;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

public class BaseActivity extends Activity {
	/**
	 * Shared by all instances; it goes up in onCreate and down in onDestroy, so a duplicate that
	 * finished itself also gives its count back.
	 */
	private static int mActivityCount = 0;
	private PowerManager.WakeLock mWakeLock;
	private WifiManager.WifiLock mWifiLock;
	private BaseView mBV;
	
	public void Init(BaseGame basegame) {
		mBV = MakeBaseView(basegame);
		setContentView(mBV);
	}
	public void InitAddView(BaseGame basegame, WindowManager.LayoutParams layoutparams) {
		mBV = MakeBaseView(basegame);
		addContentView(mBV, layoutparams);
	}
	private BaseView MakeBaseView(BaseGame basegame) {
		BaseView bv = new BaseView(this,this,true, false,false, basegame);
		// Frames are drawn only on request, such as requestRender, not continuously.
		bv.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		return bv;
	}
	public BaseView GetBaseView() {
		return mBV;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mActivityCount++;
		if ( mActivityCount > 1 ) {
			finish();
		} else {
			mWakeLock = null;
			mWifiLock = null;
		}
	}
	@Override
	protected void onResume() {
		
		// Any lock still held is released before a new one is taken, so repeated resumes do not
		// stack acquisitions; onPause releases both locks.
		if ( mWakeLock != null ) { mWakeLock.release(); }
		PowerManager pw = (PowerManager)getSystemService(POWER_SERVICE);
		mWakeLock = pw.newWakeLock( PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakelock");
		mWakeLock.acquire();
		if ( mWifiLock != null ) { mWifiLock.release(); }
		WifiManager wm = (WifiManager)getSystemService(WIFI_SERVICE);
		mWifiLock = wm.createWifiLock("wifilock");
		mWifiLock.setReferenceCounted(true);
		mWifiLock.acquire();
		
		super.onResume();
		if ( mBV != null ) {
			mBV.onResume();
		}
	}
	
	@Override
	protected void onPause() {
		
		if ( mWakeLock != null ) {
			mWakeLock.release();
			mWakeLock = null;
		}
		if ( mWifiLock != null ) {
			mWifiLock.release();
			mWifiLock = null;
		}
		
		super.onPause();
		if ( mBV != null ) { 
			mBV.onPause(); 
		}
	}
	@Override
	protected void onDestroy() {
		if ( mBV != null ) {
			mBV.Release();
			mBV = null;
		}
		super.onDestroy();
		
		mActivityCount--;
	}
	@Override
	public void onBackPressed() {
		if ( mBV != null ) {
			mBV.onBackPressed();
		}
		super.onBackPressed();
	}
}
