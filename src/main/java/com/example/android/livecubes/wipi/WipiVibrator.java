/*
 * Wraps the system Vibrator in static state; Init must run before Vibrate or Cancel, which use the
 * stored service, and the app needs the VIBRATE permission.
 */
package com.example.android.livecubes.wipi;

import android.content.Context;
import android.os.Vibrator;

//----------------------------------------------------------------------
//---< 진동기 >----------------------------------------------------------
// AndroidManifest.xml file
//    <uses-permission android:name="android.permission.VIBRATE" />
//----------------------------------------------------------------------
public class WipiVibrator
{
	private static Vibrator mVibrator;

	public static void Init(Context context)
	{
		mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	public static void Vibrate(int dur)
	{
		// The duration is in milliseconds.
		mVibrator.vibrate(dur);
	}
	public static void Cancel()
	{
		mVibrator.cancel();
	}
	public static void Release() 
	{
		// Any running vibration is stopped before the reference is dropped; after Release, Init
		// must run again.
		Cancel();
		mVibrator = null;
	}
}
