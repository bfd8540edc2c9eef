/*
 * Keeps a game time that is set from an outside value and then advanced by the device's elapsed
 * real time.
 */
package tools;

import android.os.SystemClock;

public class BaseTime {
	private long NowTime;
	private long SavedTime;
	private long TimeZoneOffset;
	
	private final String LOG_TAG = "GameTimer";
	
	public BaseTime() {
		
	}
	
	public void release() {
		
	}
	
	public void init() {
		NowTime = 0;
		SavedTime = 0;
	}
	
	public void set(long time, long timezone_offset) {
		NowTime = time;
		SavedTime = SystemClock.elapsedRealtime();
		TimeZoneOffset = timezone_offset;
	}
	
	public long getTime() {
		return NowTime;
	}
	
	public long getTimeZoneOffset() {
		return TimeZoneOffset;
	}
	
	public void calTime() {
		long dtime;
		
		// A SavedTime of 0, as after init, means set has not been called, so the time stays put;
		// backward deltas are clamped to 0.
		if ( SavedTime != 0 ) {
			long now = SystemClock.elapsedRealtime();
			
			dtime = now - SavedTime;
			if ( dtime < 0 ) {
				dtime = 0;	
			}
			
			NowTime += dtime;
			SavedTime = now;
		}
	}
}
