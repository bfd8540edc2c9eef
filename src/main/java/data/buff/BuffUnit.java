/*
 * Holds one buff as a byte id and an int value kept in a CInt, and writes or reads it through a
 * ByteQueue as the id byte followed by the value. The CInt is made on the first set and dropped by
 * release, so getValue and log need a set or load first and fail after release.
 */
package data.buff;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CInt;

import tools.Debug;

public class BuffUnit {
	private final String 	LOG_TAG	= 						"BuffUnit";
	
	private byte	 		nID;
	/**
	 * Null until setValue runs and again after release; getValue and log use it without a check
	 * and throw NullPointerException in that state.
	 */
	private CInt			mValue;
	
	public BuffUnit() {
		set((byte) 0, 0);
	}
	
	public BuffUnit(byte nID, int nValue) {
		set(nID, nValue);
	}
	
	/**
	 * A null queue skips loading, leaving the id at 0 and the value null.
	 */
	public BuffUnit(ByteQueue queue) {
		load(queue);
	}
	
	public void release() {
		if (mValue != null) {
			mValue = null;
		}
	}
	
	public void init() {
		set((byte) 0, 0);
	}
	
	public void set(byte nID, int nValue) {
		setID(nID);
		setValue(nValue);
	}
	
	public void setID(byte nID) {
		this.nID = nID;
	}
	
	public void setValue(int nValue) {
		if (mValue == null) {
			mValue = new CInt(nValue);
		} else {
			// Reuses the existing CInt instead of creating a new one.
			mValue.set(nValue);
		}
	}
	
	public byte getID() {
		return this.nID;
	}
	
	public int getValue() {
		return this.mValue.get();
	}
	
	/**
	 * Counts one byte for the id plus whatever the CInt reports, or only 1 when the value is null.
	 */
	public int getSize() {
		int size = 0;
		
		size += 1;
		if (mValue != null) {
			size += mValue.getSize();
		}
		
		return size;
	}
	
	/**
	 * Writes the id first and then the value; load reads them back in that same order, so the two
	 * methods must change together.
	 */
	public void save(ByteQueue queue) {
		if (queue != null) {
			queue.Add(getID());
			queue.Add(getValue());
		}
	}
	
	/**
	 * Java evaluates arguments left to right, so the byte is read before the int, matching the
	 * order save writes them.
	 */
	public void load(ByteQueue queue) {
		if (queue != null) {
			set(queue.GetByte(), queue.GetInt());
		}
	}
	
	public void log() {
		log(this.LOG_TAG);
	}
	
	public void log(String tag) {
		Debug.Log(tag, "ID = " + nID + ", Value = " + mValue.get());
	}
}
