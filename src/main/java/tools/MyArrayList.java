/*
 * Wraps an ArrayList of Object and checks bounds only in get and remove; add, size and clear pass
 * straight through.
 */
package tools;

import java.util.ArrayList;

/**
 * Untyped list of the data sets; the owner casts on get and releases its own elements before
 * release(). Like com.solmerex.data.DataList, a bad index gives null or false instead of throwing.
 */
public class MyArrayList {

	private ArrayList<Object> mList;
	
	public MyArrayList() {
		mList = new ArrayList<Object>();
	}
	
	/**
	 * After this the list is null, so any later call except release throws. Calling release twice
	 * does nothing more.
	 */
	public void release() {
		if(mList != null) {
			mList.clear();
			mList = null;
		}
	}
	
	public void add(Object o) {
		mList.add(o);
	}
	
	/**
	 * A stored null and an index out of range both give null.
	 */
	public Object get(int index) {
		if(index >= 0 && index < mList.size())
			return mList.get(index);
		return null;
	}
	
	public boolean remove(int index) {
		if(index >= 0 && index < mList.size()) {
			mList.remove(index);
			return true;
		}
		return false;
	}
	
	public int size() {
		return mList.size();
	}
	
	public void clear() {
		mList.clear();
	}
}
