/*
 * Lazily creates one shared MainTime that owns a BaseTime game clock; init, setGameTime and
 * calTime forward to that clock while it exists and otherwise do nothing. destroy releases the
 * clock and clears the instance, so the next getInstance builds a fresh one. getPSTTime converts a
 * clock reading by removing its timezone offset and then the PST offset.
 */
package com.alrevio.aceoftennis.data;

import tools.BaseTime;

public class MainTime 
{
	/**
	 * Both offsets are in milliseconds, for example 8 hours is 28,800,000.
	 */
	public static final long PST_OFFSET = 1000 * 60 * 60 * 8;					//実時間PST
	public static final long SERVER_TIMEZONE_OFFSET = 1000 * 60 * 60 * 9;		//アプリタイムゾーン（日本）
	
	private static MainTime instatance = null;
	private BaseTime mGameTime = new BaseTime();
	
	private MainTime()
	{}
	
	private void release()
	{
		if (mGameTime != null)
		{
			mGameTime.release();
			mGameTime = null;
		}
	}
	
	public static MainTime getInstance()
	{
		if (instatance == null)
		{
			instatance = new MainTime();
		}
		return instatance;
	}
	
	public void destroy()
	{
		release();
		// Clearing the instance matters because release left mGameTime null, which would make the
		// guarded methods silent no-ops.
		instatance = null;
	}

	public void init()
	{
		if (mGameTime != null)
		{
			mGameTime.init();
		}
	}

	public void setGameTime(long time, long timezone_offset)
	{
		if (mGameTime != null)
		{
			mGameTime.set(time,timezone_offset);
		}
	}

	public BaseTime getGameTime()
	{
		return mGameTime;
	}
	
	public void calTime()
	{
		calGameTime();
	}
	
	public void calGameTime()
	{
		if(mGameTime!=null){
			mGameTime.calTime();
		}
	}
	
	/** PSTタイム取得 */
	public long getPSTTime()
	{
		// Example: time 100,000,000 with offset SERVER_TIMEZONE_OFFSET (32,400,000) gives
		// 100,000,000 - 32,400,000 - 28,800,000 = 38,800,000.
		return (mGameTime.getTime()-mGameTime.getTimeZoneOffset()-PST_OFFSET);
	}
	
	/** 指定タイム取得 */
	public long getPSTTime(long now_time,long offset)
	{
		// Applies the same formula to values given by the caller, with no clock involved.
		return (now_time - offset - PST_OFFSET);
	}
}
