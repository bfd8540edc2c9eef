/*
 * Wraps a single stat ID byte. It is stored in a ByteQueue as one byte and is named through
 * StatDefine when logged.
 */
package data.stat;

import com.solmerex.base.ByteQueue;

import tools.Debug;

public class StatUnit {
	private final String LOG_TAG 		= "StatUnit";

	private byte nID;
	
	public StatUnit(byte id) {
		set(id);
	}

	/**
	 * If the queue is null, nID keeps its default 0, for which StatDefine returns a null name.
	 */
	public StatUnit(ByteQueue bQueue) {
		load(bQueue);
	}
	
	public void release() {
	}

	public void set(byte id) {
		setID(id);
	}
	
	public void setID(byte id) {
		nID = id;
	}

	public byte getID() {
		return nID;
	}

	/**
	 * One byte, matching what save writes.
	 */
	public int getSize() {
		int nSize = 0;
		nSize ++; //nID
		return nSize;
	}
	
	public void save(ByteQueue bQueue) {
		if(bQueue != null) {
			bQueue.Add(getID());
		}
	}

	public void load(ByteQueue bQueue) {
		if(bQueue != null) {
			set(bQueue.GetByte());
		}
	}
	
	public void log() {
		log(LOG_TAG);
	}

	public void log(String name) {
		String strText = "ID = " + StatDefine.getStringByID(nID);
		Debug.Log(name, strText);
	}

}
