/*
 * Keeps an ordered list of TokenUnit entries and serializes it to a ByteQueue. setToken updates an
 * entry in place or appends one, and the id lookups return the first entry whose id matches.
 * getSize, save and load share one layout: a file_type byte, then, only when it is 1, an int count
 * followed by six bytes per unit. After release() every mutator returns early and the lookups find
 * nothing, until load() builds a new list.
 */
package data.token;

import com.solmerex.base.ByteQueue;

import tools.Debug;
import tools.MyArrayList;

public class TokenSet {

	private final String LOG_TAG = "TokenSet";
	private MyArrayList	mList;
	
	public TokenSet() {
		set(0);
	}
	
	public TokenSet(int count) {
		set(count);
	}
	
	private void set(int count) {
		mList = new MyArrayList();
	}
	
	/**
	 * Releases each non-null unit before the list itself, then nulls mList so getCount() reports 0
	 * afterwards.
	 */
	public void release() {
		if (mList == null) return;
		int count = getCount();
		for (int i = 0; i < count; i++) {
			TokenUnit token = (TokenUnit)mList.get(i);
			if (token == null) continue;
			((TokenUnit)mList.get(i)).release();
		}
		mList.release();
		mList = null;
	}
	
	public void init() {
		if (mList == null) return;
		mList.clear();
	}
	
	public int getCount() {
		return (mList != null) ? mList.size() : 0;
	}
	
	/**
	 * Returns null instead of throwing when the index is out of range or the set has been
	 * released.
	 */
	public TokenUnit get(int index) {
		return (mList != null && index >= 0 && index < getCount()) ? (TokenUnit)mList.get(index) : null;
	}
	
	/**
	 * Does not check for duplicates: a second unit with an existing id stays in the list, and the
	 * id lookups below only ever see the first.
	 */
	public void addToken(TokenUnit token) {
		if (mList == null) return;
		mList.add(token);
	}
	
	public void addToken(byte id, byte star_level, int value) {
		if (mList == null) return;
		TokenUnit token = new TokenUnit(id, star_level, value);
		addToken(token);
	}
	
	public boolean removeByIndex(int index) {
		return (mList != null) ? mList.remove(index) : false;
	}
	
	/**
	 * Removes only the first unit with this id and returns at once, so the loop never runs past
	 * the shortened list.
	 */
	public void removeByID(byte id) {
		if (mList == null) return;
		
		int count = getCount();
		for (int i = 0; i < count; i++){
			if (((TokenUnit)mList.get(i)).getID() != id) continue;
			mList.remove(i);
			return;
		}
	}
	
	/**
	 * When mList is null getCount() is 0, so the loop never touches the list; the other id lookups
	 * below rely on the same rule.
	 */
	public boolean isEquip(byte id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			TokenUnit token = (TokenUnit)mList.get(i);
			if (token.getID() != id) continue;
			return true;
		}
		return false;
	}
	
	/**
	 * Overwrites the first unit with this id in place, keeping its list position; a new unit is
	 * appended only when no id matches.
	 */
	public void setToken(byte id, byte star_level, int value) {
		if (mList == null) return;
		
		int count = getCount();
		for (int i = 0; i < count; i++) {
			TokenUnit unit = (TokenUnit)mList.get(i);
			if (unit.getID() != id) continue;
			((TokenUnit)mList.get(i)).set(id, star_level, value);
			return;
		}
		addToken(id, star_level, value);
	}
	
	public TokenUnit getByIndex(int index) {
		return (mList != null && index >= 0 && index < getCount()) ? (TokenUnit)mList.get(index) : null;
	}
	
	/**
	 * -1 means no token with this id is in the set.
	 */
	public byte getTokenStarLevel(byte id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			TokenUnit token = (TokenUnit)mList.get(i);
			if (token.getID() != id) continue;
			return token.getStarLevel();
		}
		return -1;
	}
	
	/**
	 * Returns 0 both for a missing token and for a stored value of 0; getToken() tells the two
	 * apart.
	 */
	public int getTokenValue(byte id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			TokenUnit token = (TokenUnit)mList.get(i);
			if (token.getID() != id) continue;
			return token.getValue();
		}
		return 0;
	}
	
	public TokenUnit getToken(byte id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			TokenUnit token = (TokenUnit)mList.get(i);
			if (token.getID() != id) continue;
			return token;
		}
		return null;
	}
	
	/**
	 * Example: file_type 1 with three tokens gives 1 + 4 + 3 * 6 = 23 bytes; any other file_type
	 * gives 1.
	 */
	public int getSize(byte file_type) {
		int size = 0;
		size += 1; // byte file_type
		if (file_type == 1) {
			size += 4; // int count
			int count = getCount();
			if (mList == null) return size;
			for (int i = 0; i < count; i++) 
				size += ((TokenUnit)mList.get(i)).getSize();
		}
		
		return size;
	}
	
	public void save(ByteQueue queue, byte file_type) {
		if (queue == null) return;
		queue.Add(file_type);
		if (file_type == 1) {
			int count = getCount();
			queue.Add(count);
			// getCount() was 0 here, so a count of 0 was written and load() reads back an empty
			// list.
			if (mList == null) {
				Debug.Log(LOG_TAG, "save() count = " + count +", mList == null");
				return;
			}
			
			for (int i = 0; i < count; i++)
				((TokenUnit)mList.get(i)).save(queue);
		}
	}
	
	/**
	 * Expects data written by save(): with file type 1 it replaces the whole list with count units
	 * of six bytes each, and any other type consumes only that byte and leaves the list as it was.
	 */
	public void load(ByteQueue queue) {
		if (queue == null) return;
		byte fileType = queue.GetByte();
		if (fileType == 1) {
			int count = queue.GetInt();
			
			// Rebuilds the list after release(), so a released set can be loaded again.
			if (mList == null) mList = new MyArrayList();
			if (mList == null) {
				Debug.Log(LOG_TAG, "load() count = " + count +", mList == null");
				return;
			}
			
			mList.clear();
			for (int i = 0; i < count; i++){
				addToken(new TokenUnit(queue));
			}
		}
	}
	
	public void log() {
		log(LOG_TAG);
	}
	
	public void log(String tag) {
		if (mList == null) return;
		
		int count = getCount();
		Debug.Log(tag, "Token count = " + count);
		for (int i = 0; i < count; i++) {
			((TokenUnit)mList.get(i)).log(tag);
		}
	}
}
