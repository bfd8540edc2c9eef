/*
 * Wraps the system vibrator service in static state; Vibrate and Cancel do nothing before Init or
 * after Release. Durations are in milliseconds.
 */
package com.solmerex.wipi;

import android.content.Context;
import android.os.Vibrator;

public class WipiVibrator
{
	private static Vibrator mVibrator;

	public static void Init(Context context)
	{
		mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static void Vibrate(int dur)
	{
		if (null!=mVibrator)
			mVibrator.vibrate(dur);
	}

	public static void Cancel()
	{
		if (null!=mVibrator)
			mVibrator.cancel();
	}

	/**
	 * 메모리 해제.
	 */
	public static void Release()
	{
		// Any running vibration is cancelled before the reference is dropped.
		Cancel();

		if (null!=mVibrator)
			mVibrator = null;
	}
}
