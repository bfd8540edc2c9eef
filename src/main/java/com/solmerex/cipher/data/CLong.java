/*
 * Keeps a long only in encoded form through CipherLong, with every read decoding and every write
 * re-encoding. save and load carry the encoded 8 bytes, so a queue written by save must be read
 * back through load.
 */
package com.solmerex.cipher.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.CipherLong;

public class CLong {
	private long mValue = 0;
	
	public CLong() {
		set(0L);
	}
	
	public CLong(long i) {
		set(i);
	}
	
	/**
	 * If bq is null, mValue keeps its raw initial 0, which was never passed through set.
	 */
	public CLong(ByteQueue bq) {
		load(bq);
	}

	public void release() {
	}
	
	public void set(long i) {
		mValue = CipherLong.encryption(i);
	}
	
	public long get() {
		return CipherLong.decyption(mValue);
	}

	public int getSize() {
		return 8;
	}

	public void save(ByteQueue bq) {
		if(bq != null) {
			bq.Add(mValue);
		}
	}

	public void load(ByteQueue bq) {	
		if(bq != null) {
			mValue = bq.GetLong();
		}		
	}

	
	/**
	 * Only positive amounts are applied; cal accepts either sign. Sums wrap on overflow, so
	 * Long.MAX_VALUE plus 1 becomes Long.MIN_VALUE.
	 */
	public void plus(long i) {
		if(i > 0) {
			long tmp = get();
			tmp += i;
			set(tmp);
		}
	}
	
	public void minus(long i) {
		if(i > 0) {
			long tmp = get();
			tmp -= i;
			set(tmp);
		}	}
	
	
	public void cal(long i) {
		if(i != 0) {
			long tmp = get();
			tmp += i;
			set(tmp);
		}	}
	
	public int compare(CLong clong) {
		long v1 = get();
		long v2 = clong.get();
		
		if(v1 > v2) {
			return 1;
		}else if(v1 < v2) {
			return -1;
		}
		return 0;
	}

	public int compare(long i) {
		long v1 = get();
		long v2 = i;
		
		if(v1 > v2) {
			return 1;
		}else if(v1 < v2) {
			return -1;
		}
		return 0;
	}

}
