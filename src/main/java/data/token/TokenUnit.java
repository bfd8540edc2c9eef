/*
 * Holds one token as an id plus a star level and a value, the last two kept in CByte and CInt
 * wrappers that the setters create on first use and reuse afterwards. It writes and reads itself
 * as six bytes in the order id, star level, value, and TokenSet relies on that size when it counts
 * and reads units.
 */
package data.token;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CByte;
import com.solmerex.cipher.data.CInt;

import tools.Debug;

public class TokenUnit {
	
	private final String LOG_TAG = "TokenUnit";
	
	private byte	nID;
	private CByte	mStarLevel;
	private CInt	mValue;
	
	/**
	 * A -1 id and star level mark an unset unit; -1 is also TokenDefine.TOKEN_DEFAULT.
	 */
	public TokenUnit() {
		set((byte)-1, (byte)-1, 0);
	}
	
	public TokenUnit(byte id, byte star_level, int value) {
		set(id, star_level, value);
	}
	
	public TokenUnit(ByteQueue queue) {
		load(queue);
	}
	
	/**
	 * Once the wrappers are dropped, setStarLevel() and setValue() create new ones if the unit is
	 * set again.
	 */
	public void release() {
		if (mValue != null) mValue = null;
		if (mStarLevel != null) {
			mStarLevel.release();
			mStarLevel = null;
		}
	}
	
	public void set(byte id, byte star_level, int value) {
		setID(id);
		setStarLevel(star_level);
		setValue(value);
	}
	
	public void setID(byte id) {
		nID = id;
	}
	
	public void setStarLevel(byte star_level) {
		if (mStarLevel == null) mStarLevel = new CByte(star_level);
		else					mStarLevel.set(star_level);
	}
	
	public void setValue(int value) {
		if (mValue == null) mValue = new CInt(value);
		else				mValue.set(value);
	}
	
	public byte getID() {
		return nID;
	}
	
	public byte getStarLevel() {
		return mStarLevel.get();
	}
	
	public int getValue() {
		return mValue.get();
	}
	
	public int getSize() {
		//byte: nID(1) + nStarLevel(1) + nValue(4)int
		return 6;
	}
	
	public void save(ByteQueue queue) {
		if (queue == null) return;
		queue.Add(getID());
		queue.Add(getStarLevel());
		queue.Add(getValue());
	}
	
	/**
	 * Java evaluates the arguments left to right, so the bytes are consumed in the same order that
	 * save() wrote them.
	 */
	public void load(ByteQueue queue) {
		if (queue == null) return;
		set(queue.GetByte(),	// nID
			queue.GetByte(),	// nStarLevel
			queue.GetInt());	// nValue
	}
	
	public void log() {
		log(LOG_TAG);
	}
	
	public void log(String tag) {
		if (mStarLevel == null || mValue == null) return;
		Debug.Log(	tag,
					"ID = "		+ nID		+ "(" + TokenDefine.getStringByID(nID) + ")"
					+ ", mStarLevel = " + mStarLevel.get()
					+ ", mValue = " + mValue.get());
	}
	
}
