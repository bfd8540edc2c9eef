/*
 * Stores values in a fixed-capacity byte buffer and reads them back in the same order. Add appends
 * at mOffset, and each Get reads from mGetOffset without passing mOffset. Numbers are encoded by
 * WipiTools. Strings and byte arrays are written as a 4-byte length followed by their bytes. A
 * write that does not fit is skipped and returns the unchanged offset. A read past the written
 * data returns 0, false or null and does not move the cursor, except that a string or array read
 * still consumes its length field.
 */
package com.solmerex.base;

import com.solmerex.wipi.WipiTools;

public class ByteQueue{
	/**
	 * The buffer stays null after a size of 0 or less, or an empty source array. In that state
	 * every Add returns 0 and every Get returns its default.
	 */
	public byte[] mBuffer;
	public int mBufferSize;
	public int mOffset;
	public int mGetOffset;
	
	public ByteQueue(int bytebuffersize){
		Clear();
		if(bytebuffersize>0){
			mBufferSize = bytebuffersize;
			mBuffer = new byte[bytebuffersize];
		}
	}
	
	/**
	 * The copied bytes all count as written, so they can be read from offset 0 straight away.
	 */
	public ByteQueue(byte[] bytebuffer){
		Clear();
		if(bytebuffer!=null&&bytebuffer.length>0){
			mBufferSize = bytebuffer.length;
			mBuffer = new byte[bytebuffer.length];
			for(int i=0;i<bytebuffer.length;i++){
				mBuffer[i] = bytebuffer[i];
			}
			mOffset = mBufferSize;
		}else return;
	}
	
	/**
	 * The caller must keep offset+count within bytebuffer, or the copy loop throws.
	 */
	public ByteQueue(byte[] bytebuffer,int offset,int count){
		Clear();
		if(bytebuffer!=null&&count>0){
			mBufferSize = count;
			mBuffer = new byte[count];
			for(int i=0;i<count;i++){
				mBuffer[i] = bytebuffer[offset+i];
			}
			mOffset = mBufferSize;
		}else return;
	}
	
	public int Add(int _data) {
		int data = _data;
		if(mBuffer==null)return 0;
		// A failed write can be detected by comparing the result with the previous offset. For
		// example, with capacity 10 and offset 8, Add(int) returns 8.
		if(mOffset+4>mBufferSize)return mOffset;
		WipiTools.IntToByteArray( mBuffer, data, mOffset );
		mOffset+=4;
		return mOffset;
	}

	public int Add(long _data) {
		long data = _data;
		if(mBuffer==null)return 0;
		if(mOffset+8>mBufferSize)return mOffset;
		WipiTools.LongToByteArray( mBuffer, data, mOffset );
		mOffset+=8;
		return mOffset;
	}
	
	public int Add(float _data) {
		float data = _data;
		if(mBuffer==null)return 0;
		if(mOffset+4>mBufferSize)return mOffset;
		WipiTools.FloatToByteArray( mBuffer, data, mOffset );
		mOffset+=4;
		return mOffset;
	}
	
	public int Add(byte _data) {
		int data = _data;
		if(mBuffer==null)return 0;
		if(mOffset+1>mBufferSize)return mOffset;
		mBuffer[mOffset] = (byte)data;
		mOffset+=1;
		return mOffset;
	}
	
	public int Add(String _data) {
		String data = _data;
		if(mBuffer==null)return 0;
		
		// 스트링길이 + 스트링 + 1 (null 문자열포함)
		if(mOffset + 4 > mBufferSize)return mOffset;
		// The scratch array is sized to the space left after the length field. Java zero-fills it,
		// so the extra byte counted in len is 0. An encoding too large for the scratch array
		// throws and the write is skipped. A string that encodes to n bytes takes n+5 bytes in
		// all.
		byte[] tmp = new byte[mBufferSize - mOffset - 4];
		int len;
		try{
			len = WipiTools.StringToByteArray(data, tmp, 0)+1;
		}catch(IndexOutOfBoundsException e){
			return mOffset;
		}

		// The string is encoded into a scratch array first and copied only when it fits.
		if(mOffset + len+4 > mBufferSize)return mOffset;
		
		System.arraycopy(tmp, 0, mBuffer, mOffset + 4, len);
		// The length field sits before the payload even though it is written after it.
		WipiTools.IntToByteArray(mBuffer,len,mOffset);
		
		mOffset += len+4;
		
		return mOffset;
	}
	
	public int Add(boolean b) {
		if(mBuffer==null)return 0;
		if(mOffset+1>mBufferSize)return mOffset;
		int data = b ? 1 : 0;
		mBuffer[mOffset] = (byte)data;
		mOffset +=1;
		return mOffset;
	}
	
	/**
	 * Unlike a String, a byte array has no terminator byte: a 3-byte array takes 7 bytes.
	 */
	public int Add(byte[] data){
		if(mBuffer==null)return 0;
		
		int len = data.length;
		if(mOffset + len+4 > mBufferSize)return mOffset;
		int i;
		
		for(i=0;i<len;i++){
			mBuffer[mOffset+4+i] = data[i];
		}
			
		WipiTools.IntToByteArray(mBuffer,len,mOffset);
		mOffset += len+4;
			
		return mOffset;
	}
	
	public int Add(byte[] data,int offset,int count){
		if(mBuffer==null)return 0;
		
		int len = count;
		if(mOffset + len+4 > mBufferSize)return mOffset;
		int i;
		
		for(i=0;i<len;i++){
			mBuffer[mOffset+4+i] = data[offset+i];
		}
			
		WipiTools.IntToByteArray(mBuffer,len,mOffset);
		mOffset += len+4;
			
		return mOffset;
	}
	
	
	public void InitGetPos(){
		mGetOffset = 0;
	}
	
	public int GetInt(){
		int ret = 0;
		if(mBuffer==null)return ret;
		// When fewer than 4 written bytes remain, the read returns 0 and the cursor stays where it
		// is.
		if(mGetOffset+4<=mOffset){
			ret = WipiTools.GetIntFromByteArray(mBuffer,mGetOffset);
			mGetOffset += 4;
		}
		return ret;
	}
	
	public long GetLong(){
		long ret = 0;
		if(mBuffer==null)return ret;
		if(mGetOffset+8<=mOffset){
			ret = WipiTools.GetLongFromByteArray(mBuffer,mGetOffset);
			mGetOffset += 8;
		}
		return ret;
	}
	
	public float GetFloat(){
		float ret = 0.0f;
		if(mBuffer==null)return ret;
		if(mGetOffset+4<=mOffset){
			ret = WipiTools.GetFloatFromByteArray(mBuffer,mGetOffset);
			mGetOffset += 4;
		}
		return ret;
	}
	
	public byte GetByte(){
		byte ret = 0;
		if(mBuffer==null)return ret;
		if(mGetOffset+1<=mOffset){
			ret = mBuffer[mGetOffset];
			mGetOffset ++;
		}
		return ret;
	}

	public String GetString(){
		String ret = null;
		if(mBuffer==null)return ret;
		if(mGetOffset+4<=mOffset){
			// GetInt has already moved past the length field, so a body that fails the check still
			// consumes 4 bytes. The len-1 leaves out the terminator that Add(String) counted.
			int len = GetInt();
			if(len>0&&( mGetOffset + len  )<= mOffset	){
				ret = WipiTools.GetStringFromByteArray(mBuffer,mGetOffset,len-1);
				mGetOffset += len;
			}
		}
		return ret;
	}
	
	public boolean GetBoolean(){
		boolean ret = false;
        if(mBuffer==null)return ret;
        if(mGetOffset + 1 <= mOffset ){
            int data = (int)mBuffer[mGetOffset];
            ret = ( data!=0 ) ? true : false;
            mGetOffset += 1;
        }
        return ret;
    }

	public byte[] GetByteArray(){
		byte[] ret = null;
		if(mBuffer==null)return ret;
		if(mGetOffset+4<=mOffset){
			int len = GetInt();
			// A length of 0 yields an empty array, whereas GetString returns null for it.
			if( mGetOffset + len <= mOffset	){
				int i;
				ret = new byte[len];
				for(i=0;i<len;i++){
					ret[i] = mBuffer[mGetOffset+i];
				}
				mGetOffset += len;
			}
		}
		return ret;
	}
	
	/**
	 * This is the internal array itself; only indices below GetOffset() hold written data.
	 */
	public byte[] GetBuffer(){
		return mBuffer;
	}
	
	public int GetOffset(){
		 return mOffset;
	}
	
	/**
	 * The bytes are not zeroed. Later writes overwrite them from index 0.
	 */
	public void Clear(){
		mOffset = 0;
		mGetOffset = 0;
	}
	
	public void Release(){
		Clear();
		mBufferSize = 0;
		mBuffer = null;
	}
	
	public ByteQueue Clone(){
		
		ByteQueue ret = new ByteQueue(mBufferSize);
		if(ret!=null){
			int i;
			for(i=0;i<mBufferSize;i++){
				ret.mBuffer[i] = mBuffer[i];
			}
			ret.mBufferSize = mBufferSize;
			ret.mOffset     = mOffset;
			ret.mGetOffset  = mGetOffset;
		}else return null;
		
		return ret;
	}
	
	/**
	 * The target needs at least this queue's capacity. Its own mBufferSize is kept, and any bytes
	 * beyond this queue's size are left as they were.
	 */
	public boolean Clone(ByteQueue ret){
		
		if(ret==null)return false;
		if(ret.mBufferSize<mBufferSize)return false;
		
		int i;
		for(i=0;i<mBufferSize;i++){
			ret.mBuffer[i] = mBuffer[i];
		}
		
		ret.mOffset     = mOffset;
		ret.mGetOffset  = mGetOffset;
		
		return true;
	}
	
}
