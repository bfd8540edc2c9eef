/*
 * Wraps a single skill ID byte. It is stored in a ByteQueue as one byte, and its display text
 * comes from SkillDefine.
 */
package data.skill;

import com.solmerex.base.ByteQueue;

import tools.Debug;

public class SkillUnit {
	private final String LOG_TAG 		= "SkillUnit";

	private byte nID;
	
	public SkillUnit(byte id) {
		set(id);
	}

	/**
	 * Reads one byte from the queue. If the queue is null, the ID stays at the field default 0.
	 */
	public SkillUnit(ByteQueue bQueue) {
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
	 * Must match save, which writes exactly one byte.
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
	
	public String getString() {
		return SkillDefine.getString(nID);
	}

	public void log() {
		log(LOG_TAG);
	}

	/**
	 * IDs outside 1..14 log as "ID = null" because SkillDefine returns null for them.
	 */
	public void log(String name) {
		String strText = "ID = " + SkillDefine.getString(nID);
		Debug.Log(name, strText);
	}

}
