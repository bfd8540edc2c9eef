/*
 * Owns a byte array with its size and a write offset: alloc replaces the array and resets the
 * offset, copy passes the source to WipiTools.BytesCopy at that offset, and release drops the
 * array.
 */
package com.solmerex.data;

import com.solmerex.wipi.WipiTools;

public class DataBuffer {
	
	private int iSize;
	private int iOffset;
	private byte[] mBuffer;
	
	public DataBuffer(){
		iSize = 0;
		iOffset = 0;
	}
	
	public DataBuffer(int src_size){
		alloc(src_size);
	}
	
	public DataBuffer(byte[] src, int src_size){
		alloc(src_size);
		copy(src, src_size);
	}
	
	public void release(){
		mBuffer = null;
		iSize = 0;
	}
	
	public void alloc(int size){
		mBuffer = new byte[size];
		iSize = size;
		iOffset = 0;
	}
	
	public void copy(byte[] src, int src_size){
		// Without a prior alloc, copy does nothing.
		if(mBuffer!=null){
			WipiTools.BytesCopy(mBuffer, iOffset, src, 0, src_size);
			iOffset = src_size;
		}
	}
	
	public byte[] getBuffer(){
		return mBuffer;
	}
	
	public int getSize(){
		return iSize;
	}
	
	public void setOffset(int offset){
		iOffset = offset;
	}
	
}
