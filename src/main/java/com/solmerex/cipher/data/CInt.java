/*
 * Keeps an int only in encoded form through CipherInt: set encodes, get decodes, and plus, minus
 * and cal rebuild the value through get and set. save and load write and read the encoded 4 bytes,
 * so a ByteQueue must be read back through load or the ByteQueue constructor.
 */
package com.solmerex.cipher.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.CipherInt;

public class CInt {
	private int mValue = 0;
	
	public CInt() {
		set(0);
	}
	
	public CInt(int i) {
		set(i);
	}

	/**
	 * If bq is null, mValue keeps its raw initial 0, which was never passed through set.
	 */
	public CInt(ByteQueue bq) {
		load(bq);
	}
	
	public void release() {
	}
	
	public void set(int i) {
		mValue = CipherInt.encryption(i);
	}
	
	public int get() {
		return CipherInt.decyption(mValue);
	}

	public int getSize() {
		return 4;
	}

	public void save(ByteQueue bq) {
		if(bq != null) {
			bq.Add(mValue);
		}
	}

	public void load(ByteQueue bq) {	
		if(bq != null) {
			mValue = bq.GetInt();
		}		
	}

	
	/**
	 * Zero or negative amounts are ignored; use cal for signed changes. Overflow wraps, so
	 * Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
	 */
	public void plus(int i) {
		if(i > 0) {
			int tmp = get();
			tmp += i;
			set(tmp);
		}
	}
	
	public void minus(int i) {
		if(i > 0) {
			int tmp = get();
			tmp -= i;
			set(tmp);
		}
	}
	
	
	public void cal(int i) {
		if(i != 0) {
			int tmp = get();
			tmp += i;
			set(tmp);
		}
	}
	
	public int compare(CInt cint) {
		int v1 = get();
		int v2 = cint.get();
		
		if(v1 > v2) {
			return 1;
		}else if(v1 < v2) {
			return -1;
		}
		return 0;
	}
	
	public int compare(int i) {
		int v1 = get();
		int v2 = i;
		
		if(v1 > v2) {
			return 1;
		}else if(v1 < v2) {
			return -1;
		}
		return 0;
	}

}
