/*
 * Holds a text field's screen rectangle, an enabled flag, a length limit and a fixed 32-byte
 * buffer for its text, converting between String and bytes through WipiTools. Construct it before
 * use; after Release the buffer is dropped and GetString returns null.
 */
package com.solmerex.wipi;

public class WipiInputText
{
	// ------------------private member------------------
	private int mX;
	private int mY;
	private int mW;
	private int mH;
	private byte[] mStr;			// 입력된 문자열
	private int mMaxLen;
	private boolean mEnable;
	public static final int MAXLEN = 32;
	// ------------------private member------------------
	
	// ------------------lifecycle------------------
	public WipiInputText(int x, int y, int w, int h, int maxlen)
	{
		Release();
		
		// The buffer is always MAXLEN bytes, whatever maxlen is passed; maxlen only sets the
		// reported limit.
		mStr = new byte[MAXLEN];
		mStr[0] = 0;
		SetSize(x, y, w, h);
		SetMaxLen(maxlen);
	}
	
	public void Release()
	{
		mStr = null;
		mMaxLen = 0;
	}
	// ------------------lifecycle------------------
	
	// ------------------set/get------------------
	public int GetX()
	{
		return mX;
	}
	
	public int GetY()
	{
		return mY;
	}
	
	public int GetW()
	{
		return mW;
	}
	
	public int GetH()
	{
		return mH;
	}
	
	public void SetString(String str)
	{
		WipiTools.StringToByteArray(str, mStr, 0);
	}
	
	public String GetString()
	{
		return mStr==null ? null : WipiTools.GetStringFromByteArray(mStr, 0);
	}
	
	public void SetString(byte[] str)
	{
		WipiTools.BytesCopy(mStr, 0, str);
	}
	
	public byte[] GetBytes()
	{
		return mStr;
	}
	
	public void SetSize(int x, int y, int w, int h)
	{
		mX = x;
		mY = y;
		mW = w;
		mH = h;
	}
	
	public void SetMaxLen(int maxlen)
	{
		mMaxLen = maxlen;
		// Only the upper bound is clamped: 50 becomes 32, while 0 or negative values are kept as
		// given.
		if (mMaxLen>MAXLEN)
			mMaxLen = MAXLEN;
	}
	
	public int GetMaxLen()
	{
		return mMaxLen;
	}
	
	public int GetLen()
	{
		return WipiTools.STRLEN(mStr);
	}
	
	public void SetEnable(boolean enable)
	{
		mEnable = enable;
	}
	
	public boolean GetEnable()
	{
		return mEnable;
	}	
	// ------------------set/get------------------
}
