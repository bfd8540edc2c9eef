/*
 * Keeps up to a fixed number of byte arrays as a first-in, first-out queue. Add appends at the
 * tail and returns false when the queue is full or released. Get removes the head and shifts the
 * rest down one slot.
 */
package com.solmerex.smashpangpang2.googlerealtimemultiplayer;

public class NetworkData {
	private int					mDataCount = 0;
	private int					mDataMaxCount;
	private byte [][]			mData;
	
	public NetworkData(int maxcount)
	{
		mDataMaxCount = maxcount;
		mData = new byte[mDataMaxCount][];
	}
	
	public void Release()
	{
		if(mData != null)
		{
			for(int i=0;i<mDataMaxCount;i++) mData[i] = null;
			mData = null;
		}
		mDataCount = 0;
		mDataMaxCount = 0;
	}
	
	public void Clear()
	{
		if(mData != null)
		{
			for(int i=0;i<mDataMaxCount;i++) mData[i] = null;
		}
		mDataCount = 0;
	}
	
	public boolean Add(byte [] data)
	{
		boolean ret = false;
		// After Release nulls mData, Add keeps returning false and Get returns null. Clear keeps
		// the array, so adding works again after it.
		if(mData != null && mDataCount < mDataMaxCount)
		{   
			mData[mDataCount] = data;
        	mDataCount ++;
        	ret = true;
		}
		return ret;
	}

	// Takes the oldest entry and shifts the rest forward
	public byte [] Get()
	{
		byte [] ret = null;
		if(mData != null)
		{
			if(mDataCount > 0)
			{
				ret = mData[0];
	
				mDataCount --;
				for(int i=0;i<mDataCount;i++)
				{
					mData[i] = mData[i+1];
				}
				mData[mDataCount] = null;
			}
		}
		return ret;
	}
}
