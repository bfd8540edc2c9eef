package tools;

public class Alarm {
	private long NowTime;
	private long SavedTime;
	private long AlarmTime;
	private boolean bWork = false;

	public static final int TIME_OVER = 1;

	public Alarm(long now_time) {
		this.NowTime = now_time;
		this.SavedTime = this.NowTime;
		this.AlarmTime = 0;
	}

	public void release() {

	}

	public void setAlarmTime(long time) {
		bWork = true;
		this.AlarmTime = time;
	}

	public void setDurationTime(long time) {
		bWork = true;
		// The duration is added to the accumulated NowTime, not to the wall clock.
		this.AlarmTime = this.NowTime + time;
	}

	public void setPause() {
		bWork = false;
	}

	public void resetPause() {
		bWork = true;
	}

	public int Step() {
		long now = System.currentTimeMillis();
		if (bWork) {
			// Elapsed time is measured against the previous Step call, and a backwards clock jump
			// counts as zero so NowTime never decreases.
			long gap = (now - this.SavedTime);
			if (gap < 0)
				gap = 0;

			this.NowTime += gap;
			// Fires only once NowTime is strictly past AlarmTime, and keeps returning TIME_OVER on
			// every later Step until the alarm is paused or reset.
			if (this.AlarmTime < this.NowTime) {
				this.SavedTime = now;
				return TIME_OVER;
			}
		}
		// A due alarm refreshes SavedTime before returning, so no span is counted twice;
		// a paused alarm still refreshes it, so the paused span is never counted.
		this.SavedTime = now;
		return 0;
	}

}
