/*
 * Tracks a deadline in milliseconds against a caller-given current time, splits what remains into
 * days, hours, minutes and seconds, and saves the deadline as one long.
 */
package tools;

import com.solmerex.base.ByteQueue;

public class CountDown {
	public static final long SECOND = 1000;
	public static final long MINUTE = SECOND * 60;
	public static final long HOUR = SECOND * 60 * 60;
	public static final long DAY = SECOND * 60 * 60 * 24;
	
	private long LimitTime;
	private int Day;
	private int Hour;
	private int Minute;
	private int Second;
		
	private final String LOG_TAG = "Countdown";
	
	public CountDown(long limit_time) {
		LimitTime = limit_time;
		Day = 0;
		Hour = 0;
		Minute = 0;
		Second = 0;
	}
	
	public void release() {
		
	}
	
	/**
	 * Like getTime but never negative.
	 */
	public long calLimitTime(long now_time) {
		long count_down = LimitTime - now_time;
		if ( count_down < 0 ) {
			count_down = 0;
		}
		
		return count_down;
	}
	
	/**
	 * Must be called before the getters, which only return its last split. For 90061000 ms left
	 * this gives 1 day, 1 hour, 1 minute and 1 second; leftover milliseconds below a second are
	 * dropped.
	 */
	public void set(long now_time) {
		long count_down = LimitTime - now_time;
		
		if ( count_down < 0 ) {
			Day = 0;
			Hour = 0;
			Minute = 0;
			Second = 0;
		} else {
			if ( count_down >= DAY ) {
				Day = (int)(count_down / DAY);
				count_down -= Day * DAY;
			} else {
				Day = 0;
			}
			
			if ( count_down >= HOUR ) {
				Hour = (int)(count_down / HOUR);
				count_down -= Hour * HOUR;
			} else {
				Hour = 0;
			}
				
			if ( count_down >= MINUTE ) {
				Minute = (int)(count_down / MINUTE);
				count_down -= Minute * MINUTE;
			} else {
				Minute = 0;
			}
			
			Second = (int)(count_down / SECOND);
			if ( Second < 0 ) {
				Second = 0;
			}
		}
	}
	
	public void setTime(long time) {
		LimitTime = time;
	}
	
	public void addTime(long time) {
		LimitTime += time;
	}
	
	/**
	 * A deadline of 0 counts as finished for any time; an equal time does not.
	 */
	public boolean isFinishTime(long now_time) {
		return ( now_time > LimitTime || LimitTime == 0);
	}
	
	public long getTime(long now_time) {
		return (LimitTime - now_time);
	}
	
	public int getDay() {
		return Day;
	}
	
	public int getHour() {
		return Hour;
	}
	
	public int getMinute() {
		return Minute;
	}
	
	public int getSecond() {
		return Second;
	}
	
	public void save(ByteQueue queue) {
		if ( queue != null ) {
			queue.Add(LimitTime);
		}
	}
	
	/**
	 * Reads the single long written by save, so both must use the same position in the queue.
	 */
	public void load(ByteQueue queue) {
		if ( queue != null ) {
			LimitTime = queue.GetLong();
		}
	}
		
	public void log() {
		Debug.Log(LOG_TAG, Day + "일 " + Hour + "시간 " + Minute + "분 " + Second + "초 남음");
	}
}
