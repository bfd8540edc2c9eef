/*
 * Holds a byte only in its encoded form: set encodes through CipherByte, get decodes, and all
 * arithmetic goes through get and then set. save and load move the encoded byte, not the plain
 * value, so saved data reads back correctly only through load.
 */
package com.solmerex.cipher.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.CipherByte;

public class CByte {
	private byte mValue = 0;
	
	public CByte() {
		set((byte)0);
	}
	
	public CByte(byte i) {
		set(i);
	}

	public void release() {
	}
	
	public void set(byte i) {
		mValue = CipherByte.encryption(i);
	}
	
	public byte get() {
		return CipherByte.decyption(mValue);
	}

	public int getSize() {
		return 1;
	}

	public void save(ByteQueue bq) {
		if(bq != null) {
			bq.Add(mValue);
		}
	}

	public void load(ByteQueue bq) {	
		if(bq != null) {
			mValue = bq.GetByte();
		}		
	}

	
	/**
	 * Amounts of zero or less are ignored, so plus(-1) does nothing. Byte arithmetic wraps, so 127
	 * plus 1 stores -128.
	 */
	public void plus(byte i) {
		if(i > 0) {
			byte tmp = get();
			tmp += i;
			set(tmp);
		}
	}
	
	public void minus(byte i) {
		if(i > 0) {
			byte tmp = get();
			tmp -= i;
			set(tmp);
		}
	}
	
	
	/**
	 * cal takes an int, and += narrows the sum back to a byte, so cal(300) on 0 stores 44 (300 -
	 * 256).
	 */
	public void cal(int i) {
		if(i != 0) {
			byte tmp = get();
			tmp += i;
			set(tmp);
		}
	}
	
	public int compare(CByte cint) {
		byte v1 = get();
		byte v2 = cint.get();
		
		if(v1 > v2) {
			return 1;
		}else if(v1 < v2) {
			return -1;
		}
		return 0;
	}
	
	public int compare(byte i) {
		byte v1 = get();
		byte v2 = i;
		
		if(v1 > v2) {
			return 1;
		}else if(v1 < v2) {
			return -1;
		}
		return 0;
	}
}
