/*
 * Holds two CLong values, a current one and a target: set writes both, stepup writes only the
 * target, and each step passes part of the remaining gap to the current value's cal.
 */
package com.solmerex.data;

import com.solmerex.cipher.data.CLong;

public class StepupData {
    private final String LOG_TAG = "StepupData";
	
    private CLong mData;
    private CLong mCopyData;
	
	public StepupData() {
		mData = new CLong(0L);
		mCopyData = new CLong(0L);
	}
	
	public StepupData(int value) {
		mData = new CLong(value);
		mCopyData = new CLong(value);
	}
	
	public void release() {
		if(mData != null) {
			mData.release();
			mData = null;
		}
		
		if(mCopyData != null) {
			mCopyData.release();
			mCopyData = null;
		}
	}
	
	public void set(long data) {
		if(mCopyData != null && mData != null) {
			mCopyData.set(data);
			mData.set(data);
		}
	}
	
	public void stepup(long data) {
		if(mCopyData != null) { 
			mCopyData.set(data);
		}
	}
	
	public void step() {
		if(mCopyData != null && mData != null && mCopyData.compare(mData) != 0) {
			long value = mCopyData.get() - mData.get();
			
			// A gap of 2 or more is halved, rounding toward zero, so 5 gives 2; a gap of 1 or -1
			// passes whole.
			if(value >= 2 || value <= -2) {
				value /= 2; 
			}

			mData.cal(value);
		}
	}
	
	public long get() {
		return mData != null ? mData.get() : 0;
	}
}
