package com.solmerex.base;

/**
 * One-shot timer: fires once on the first Step at or after start + ms, then releases itself.
 */
public class Timer extends BaseObject
{
	private long mStartTime, mEndTime;
	private int mTimerID;
	private TimerListener mListener;
	
	/**
	 * 	Constructor
	 * @param ms		Timer Time(1sec = 1000ms)
	 * @param timerid	Timer ID
	 * @param listener	Timer Listener
	 */
	public Timer(long ms, int timerid, TimerListener listener)
	{
		super(0,0,0,0);
		mStartTime = System.currentTimeMillis();
		mEndTime = mStartTime + ms;
		mTimerID = timerid;
		mListener = listener;
	}
	
	/**
	 * 	Timer Release
	 */
	@Override
	public void Release()
	{
		mListener = null;
		super.Release();
	}
	
	/**
	 * 	Get Timer ID
	 * 	@return timer id
	 */
	public int GetTimerID() { return mTimerID; }

	/**
	 * 	Get Timer End Time
	 * 	@return timer end time
	 */
	public long GetEndTime() { return mEndTime; }

	/**
	 * 	Get Timer Start Time
	 * 	@return timer start time
	 */
	public long GetStartTime() { return mStartTime; }

	/**
	 * 	Get Timer Left Time
	 * 	@return timer left time
	 */
	public long GetLeftTime() { return mEndTime - System.currentTimeMillis(); }
	
	/**
	  * 	Timer Step
	  */
	@Override
	 public synchronized int Step()
	 {
		// The wall clock is used, so system time changes move the firing time. A zero or negative
		// ms fires on the first Step.
		if (mEndTime <= System.currentTimeMillis())
		{
			// EndTimer Listener
			if (mListener != null)
				mListener.onTimer(this, mTimerID);

			// Release clears the listener, so it cannot fire twice.
			Release();
			return 0;
	 	}
		return super.Step();
	 }
}
