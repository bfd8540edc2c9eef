/*
 * Static helpers for the game code. They cover zero-terminated byte strings decoded and encoded as
 * EUC-KR, little-endian packing of int, long, float and short values into byte arrays, bounded
 * array copy and fill, packed colour values, and 2D motion math. The angle helpers share one
 * convention: 0 points toward negative y and 90 toward positive x. Angles from GetAngle360
 * therefore fit GetSpeedX, GetSpeedY, GetArcX, GetArcY and GetOutAngle. Collision tests handle
 * boxes, circles, and a circle against a line.
 */
package com.example.android.livecubes.wipi;

import java.io.UnsupportedEncodingException;

//----------------------------------------------------------------------
// 각종 도구 클래스
//----------------------------------------------------------------------
public class WipiTools
{
	//------------------------------------------------------------------
	// 기본 도구
	//------------------------------------------------------------------
	public static int STRLEN(final byte[] str)
	{
		int size;
		int i;
		if (str == null)
			return 0;
		size = str.length;
		// Returns the index of the first zero byte, or the array length if there is none; null
		// gives 0.
		for (i=0; i<size; i++)
		{
			if (str[i] == 0)
				break;
		}
		return i;
	}
	
	public static int STRLEN(final byte[] str, final int startidx)
	{
		int size;
		int i;
		if (str == null)
			return 0;
		size = str.length;
		// Counts from startidx, e.g. {65,66,0} with startidx 1 gives 1.
		for (i=startidx; i<size; i++)
		{
			if (str[i] == 0)
				break;
		}
		return i - startidx;
	}	
	
	public static int STRLEN(final char[] str)
	{
		int size;
		int i;
		if (str == null)
			return 0;
		size = str.length;
		for (i=0; i<size; i++)
		{
			if (str[i] == 0)
				break;
		}
		return i;
	}		
	
	public static String Replace(String str, String original, String change)
	{
		// original is a regular expression and change a replacement pattern, so characters such as
		// '.', '$' and '\' are not taken literally.
		return str.replaceAll(original, change);
	}
	
	public static String Replace(String str, int idx, String change)
	{
		// Placeholders are an asterisk and two digits, so idx 5 matches "*05" and idx 12 matches
		// "*12".
		if (idx < 10)
			return str.replaceAll("\\*0" + idx, change);
		return str.replaceAll("\\*" + idx, change);
	}
	
	public static String Replace(String str, int idx, int change)
	{
		if (idx < 10)
			return str.replaceAll("\\*0" + idx, "" + change);
		return str.replaceAll("\\*" + idx, "" + change);
	}	
	
	public static String Replace(String str, int idx, float change)
	{
		if (idx < 10)
			return str.replaceAll("\\*0" + idx, "" + change);
		return str.replaceAll("\\*" + idx, "" + change);
	}	
	
	public static int GetIntFromByteArray(final byte[] val, final int idx)
	{
		// Little-endian: bytes {0x01,0x02,0x00,0x00} give 513, and a last byte of 0x80 or more
		// yields a negative int.
		return ((val[idx]) & 0xFF) +
			   (((val[idx+1]) & 0xFF) << 8) + 
			   (((val[idx+2]) & 0xFF) << 16) + 
			   (((val[idx+3]) & 0xFF) << 24);
	}
	
	public static void IntToByteArray(byte[] val, int v, final int idx)
	{
		for (int i = 0; i < 4; i++) 
		{
		    int offset = 8 * i;
		    // Writes the low byte first, the inverse of GetIntFromByteArray; idx to idx+3 must lie
		    // inside val.
		    val[idx + i] = (byte) ((v >> offset) & 0xFF);
		}		
	}
	
	public static long GetLongFromByteArray(final byte[] val, final int idx)
	{
		// The 0xFFL masks make each term a long, so shifts of 32 and more do not wrap as they
		// would on int.
		return ((val[idx]) & 0xFFL) |
			   (((val[idx+1]) & 0xFFL) << 8) | 
			   (((val[idx+2]) & 0xFFL) << 16) | 
			   (((val[idx+3]) & 0xFFL) << 24) | 
			   (((val[idx+4]) & 0xFFL) << 32) | 
			   (((val[idx+5]) & 0xFFL) << 40) | 
			   (((val[idx+6]) & 0xFFL) << 48) | 
			   (((val[idx+7]) & 0xFFL) << 56);
	}
	
	public static void LongToByteArray(byte[] val, long v, final int idx)
	{
		for (int i = 0; i < 8; i++) 
		{
		    int offset = 8 * i;
		    val[idx + i] = (byte) ((v >> offset) & 0xFF);
		}		
	}
	
	public static float GetFloatFromByteArray(final byte[] val, final int idx)
	{
		int i;
		i = ((val[idx]) & 0xFF) +
			(((val[idx+1]) & 0xFF) << 8) + 
			(((val[idx+2]) & 0xFF) << 16) + 
			(((val[idx+3]) & 0xFF) << 24);
		// Reinterprets the little-endian bits as an IEEE 754 float, the inverse of
		// FloatToByteArray.
		return Float.intBitsToFloat(i);
	}
	
	public static void FloatToByteArray(byte[] val, float v_, final int idx)
	{
		int v = Float.floatToIntBits(v_);
		for (int i = 0; i < 4; i++) 
		{
		    int offset = 8 * i;
		    val[idx + i] = (byte) ((v >> offset) & 0xFF);
		}		
	}
	
	public static short GetShortFromByteArray(final byte[] val, final int idx)
	{
		// The cast keeps 16 bits, so {0xFF,0xFF} gives -1; GetUShort turns that into 65535.
		return (short)(((val[idx]) & 0xFF) + (((val[idx+1]) & 0xFF) << 8));
	}
	
	public static String GetStringFromByteArray(final byte[] val, final int idx)
	{
		String ret;
		try
		{
			// Decodes from idx up to the first zero byte; if the platform lacks EUC-KR, the
			// default charset is used instead.
			ret = new String(val, idx, WipiTools.STRLEN(val, idx), "EUC-KR");
		}
		catch (UnsupportedEncodingException e) 
		{
			ret = new String(val, idx, WipiTools.STRLEN(val, idx));
		}
		return ret;
	}
	
	public static String GetStringFromByteArray(final byte[] val, final int startidx, final int maxlen)
	{
		String ret;
		final int end = startidx + maxlen;
		int len = maxlen;
		// Stops at the first zero within maxlen bytes; if there is none, exactly maxlen bytes are
		// decoded, so val must hold startidx+maxlen bytes.
		for (int i=startidx; i<end; i++)
		{
			if (val[i] == 0)
			{
				len = i - startidx;
				break;
			}
		}
		try
		{
			ret = new String(val, startidx, len, "EUC-KR");
		}
		catch (UnsupportedEncodingException e) 
		{
			ret = new String(val, startidx, len);
		}
		return ret;
	}		
	
	public static int BytesCopy(byte[] dst, final int dst_start, byte[] src)
	{
		BytesCopy(dst, dst_start, src, 0, src.length);
		// Returns src.length even when the copy was clipped to fit dst.
		return src.length;
	}
	
	public static void BytesCopy(byte[] dst, final int dst_start, byte[] src, final int src_start, final int length)
	{
		int len = length;
		// Clamps the count to the room left in both arrays, e.g. a dst of 10 written from offset 8
		// takes at most 2 bytes.
		if (dst.length - dst_start < len)
			len = dst.length - dst_start;
		if (src.length - src_start < len)
			len = src.length - src_start;
		for (int i=0; i<len; i++)
			dst[dst_start+i] = src[src_start+i];
	}
	
	public static void ArraySet(byte[] array, int i, int startoffset, int length)
	{
		// The value keeps only its low 8 bits, e.g. 300 stores 44.
		byte b = (byte)i;
		int end = startoffset + length;
		for (int j=startoffset; j<end; j++)
			array[j] = b;
	}
	
	public static void ArraySet(int[] array, int i, int startoffset, int length)
	{
		int end = startoffset + length;
		for (int j=startoffset; j<end; j++)
			array[j] = i;
	}	
	
	public static void ArrayZero(byte[] array)
	{
   		int iend = array.length;
   		for (int i=0; i<iend; i++)
   			array[i] = 0;
	}

	public static void ArrayZero(short[] array)
	{
   		int iend = array.length;
   		for (int i=0; i<iend; i++)
   			array[i] = 0;
	}	
	
	public static void ArrayZero(int[] array)
	{
   		int iend = array.length;
   		for (int i=0; i<iend; i++)
   			array[i] = 0;
	}
	
	public static void ArrayZero(String[] array)
	{
   		int iend = array.length;
   		for (int i=0; i<iend; i++)
   			array[i] = null;
	}
	
	public static void ArrayZero(byte[][] array)
	{
   		int jend = array.length;
   		for (int j=0; j<jend; j++)
   		{
   	   		// Each row must be non-null; rows may differ in length.
   	   		int iend = array[j].length;
   	   		for (int i=0; i<iend; i++)
   	   			array[j][i] = 0;
   		}
	}

	public static void ArrayZero(short[][] array)
	{
   		int jend = array.length;
   		for (int j=0; j<jend; j++)
   		{
   	   		int iend = array[j].length;
   	   		for (int i=0; i<iend; i++)
   	   			array[j][i] = 0;
   		}
	}	
	
	public static void ArrayZero(int[][] array)
	{
   		int jend = array.length;
   		for (int j=0; j<jend; j++)
   		{
   	   		int iend = array[j].length;
   	   		for (int i=0; i<iend; i++)
   	   			array[j][i] = 0;
   		}
	}
	
	public static void ArrayZero(String[][] array)
	{
   		int jend = array.length;
   		for (int j=0; j<jend; j++)
   		{
   	   		int iend = array[j].length;
   	   		for (int i=0; i<iend; i++)
   	   			array[j][i] = null;
   		}
	}
	
	public static void ArrayZero(byte[][][] array)
	{
   		int kend = array.length;
   		for (int k=0; k<kend; k++)
   		{
   	   		int jend = array[k].length;
   	   		for (int j=0; j<jend; j++)
   	   		{
   	   	   		int iend = array[k][j].length;
   	   	   		for (int i=0; i<iend; i++)
   	   	   			array[k][j][i] = 0;
   	   		}
   		}
	}
	
	public static void ArrayZero(short[][][] array)
	{
   		int kend = array.length;
   		for (int k=0; k<kend; k++)
   		{
   	   		int jend = array[k].length;
   	   		for (int j=0; j<jend; j++)
   	   		{
   	   	   		int iend = array[k][j].length;
   	   	   		for (int i=0; i<iend; i++)
   	   	   			array[k][j][i] = 0;
   	   		}		
   		}
	}

	public static void ArrayZero(int[][][] array)
	{
   		int kend = array.length;
   		for (int k=0; k<kend; k++)
   		{
   	   		int jend = array[k].length;
   	   		for (int j=0; j<jend; j++)
   	   		{
   	   	   		int iend = array[k][j].length;
   	   	   		for (int i=0; i<iend; i++)
   	   	   			array[k][j][i] = 0;
   	   		}
   		}
	}
	
	public static int ArrayCopy(byte[] dst, final byte[] src)
	{
		// Copies only the shorter length and returns it; elements of dst beyond it are left
		// unchanged.
		int iend = dst.length;
		if (iend > src.length)
			iend = src.length;
		for (int i=0; i<iend; i++)
			dst[i] = src[i];
		return iend;
	}
	
	public static void ArrayCopy(byte[][] dst, final byte[][] src)
	{
		int jend = dst.length;
		if (jend > src.length)
			jend = src.length;
		for (int j=0; j<jend; j++)
		{
			// Each row is clamped separately, so a short source row leaves the tail of the
			// destination row as it was.
			int iend = dst[j].length;
			if (iend > src[j].length)
				iend = src[j].length;
			for (int i=0; i<iend; i++)
				dst[j][i] = src[j][i];
		}
	}	
	
	public static int ArrayCopy(int[] dst, final int[] src)
	{
		int iend = dst.length;
		if (iend > src.length)
			iend = src.length;
		for (int i=0; i<iend; i++)
			dst[i] = src[i];
		return iend;
	}
	
	public static void ArrayCopy(int[][] dst, final int[][] src)
	{
		int jend = dst.length;
		if (jend > src.length)
			jend = src.length;
		for (int j=0; j<jend; j++)
		{
			int iend = dst[j].length;
			if (iend > src[j].length)
				iend = src[j].length;
			for (int i=0; i<iend; i++)
				dst[j][i] = src[j][i];
		}
	}	

	public static void ArrayCopy(int[][][] dst, final int[][][] src)
	{
		int kend = dst.length;
		if (kend > src.length)
			kend = src.length;
		for (int k=0; k<kend; k++)
		{
   	   		int jend = dst[k].length;
			if (jend > src[k].length)
				jend = src[k].length;
   	   		for (int j=0; j<jend; j++)
   	   		{
   	   			int iend = dst[k][j].length;
   				if (iend > src[k][j].length)
   					iend = src[k][j].length;
   	   	   		for (int i=0; i<iend; i++)
   	   	   			dst[k][j][i] = src[k][j][i];
   	   		}					
		}
	}
	
	public static int ArrayCopy(String[] dst, final String[] src)
	{
		int iend = dst.length;
		if (iend > src.length)
			iend = src.length;
		for (int i=0; i<iend; i++)
			dst[i] = src[i];
		return iend;
	}
	
	public static void ArrayCopy(String[][] dst, final String[][] src)
	{
		int jend = dst.length;
		if (jend > src.length)
			jend = src.length;
		for (int j=0; j<jend; j++)
		{
			int iend = dst[j].length;
			if (iend > src[j].length)
				iend = src[j].length;
			for (int i=0; i<iend; i++)
				dst[j][i] = src[j][i];
		}
	}
	
	public static int ABS(final int i)
	{
		// Two's-complement negation: ~(-5)+1 is 5.
		return (i<=0)?(~i + 1):i;
	}
	
	public static int MAX(final int a, final int b)
	{
		return (a>b)?a:b;
	}
	
	public static int MIN(final int a, final int b)
	{
		return (a<b)?a:b;
	}
	
	public static float ABS(final float i)
	{
		return (i>0.0f)?i:(-i);
	}
	
	public static float MAX(final float a, final float b)
	{
		return (a>b)?a:b;
	}
	
	public static float MIN(final float a, final float b)
	{
		return (a<b)?a:b;
	}
	
	public static int GetUByte(final byte b) 
	{
		final int n = (int)b;
	    // Maps a signed byte to 0..255, e.g. -1 becomes 255.
	    if (n < 0) 
	    	return 256 + n;
	    return n;
	}
	
	public static int GetUByte(final int n)
	{
		if (n < 0)
			return 256 + n;
		return n;
	}

	public static int GetUShort(final short s) 
	{
		final int n = (int)s;
        return GetUShort(n);
	}
	
	public static int GetUShort(final int n) 
	{
        // Maps a signed 16-bit value to 0..65535, e.g. -1 becomes 65535.
        if (n < 0) 
        	return 65536 + n;
        return n;
	}
	
	public static int StringToByteArray(String inputStr, byte[] dst, final int startoffset)
	{
		byte src[];
		if (inputStr == null)
		{
			// A null string writes a single terminator and reports length 0.
			dst[startoffset] = 0;
			return 0;
		}
		try
		{
			src = inputStr.getBytes("EUC-KR");
		}
		catch (UnsupportedEncodingException e) 
		{
			src = inputStr.getBytes();
		}
		// dst needs room for the encoded bytes plus one, since the terminator after them is
		// written without clamping.
		BytesCopy(dst, startoffset, src);
		dst[startoffset+src.length] = 0;
		return src.length;
	}
	
	//------------------------------------------------------------------
	// 색 얻기
	//------------------------------------------------------------------
    public static int RGB(final int nRed, final int nGreen, final int nBlue) 
    {
        // Components are not masked, so each must stay within 0..255 or it spills into its
        // neighbour; (255,128,0) gives 0xFF8000.
        return (nRed << 16) | 
        		(nGreen << 8) | 
        		nBlue;
    }
    public static int ARGB(final int nAlpha, final int nRed, final int nGreen, final int nBlue) 
    {
        return (nAlpha << 24) | 
        		(nRed << 16) | 
        		(nGreen << 8) | 
        		nBlue;
    }
    public static int GetR(final int rgb)
    {
    	// Reads bits 16-23; alpha in bits 24-31 is ignored by all three getters.
    	return (rgb >> 16) & 0xFF;
    }
    public static int GetG(final int rgb)
    {
    	return (rgb >> 8) & 0xFF;
    }
    public static int GetB(final int rgb)
    {
    	return (rgb >> 0) & 0xFF;
    }
    
	//------------------------------------------------------------------
	// 부가 기능 : 각도 계산
	//------------------------------------------------------------------
	public static int GetAngleX90(int angle)
	{
		// -90 ~ 90 의 각도값을 리턴함
		int angle_;
		// Folds a compass angle into -90..90, giving the sideways direction: 120 becomes 60; 200
		// becomes 180-200+360 = 340 and then -20; 300 becomes -60; 45 stays 45.
		angle_ = angle;
		if ((angle_ > 90) && (angle_ < 270))
		{
			// 2 사분면, 3 사분면
			angle_ = 180 - angle_;
			if (angle_ < 0) angle_ += 360;
			if (angle_ > 360) angle_ -= 360;
		}
		if (angle_ > 90) angle_ -= 360;
		return angle_;
	}
	
	public static float GetSpeedX(final float speed, int angle)
	{
		float speedx;
		angle = GetAngleX90(angle);
		// A linear share rather than a sine: speed 10 at 45 degrees gives 5, and at 90 degrees
		// gives 10.
		speedx = ((float)angle * speed) / 90.0f;
		return speedx;
	}
	
	public static float GetSpeedY(final float speed, int angle)
	{
		// 360도 각도를 받아서, y축으로 진행하는 속도값을 리턴함
		float speedx;
		float speedy;
		speedx = GetSpeedX(speed, angle);
		// The vertical part is whatever is left of speed, so speed 10 at 45 degrees splits 5 and
		// 5. Angles pointing up (below 90 or above 270) make it negative, e.g. 45 gives -5 and 180
		// gives +10.
		speedy = speed - ABS(speedx);
		if ((angle < 90) || (angle > 270))
			speedy = -speedy;
		return speedy;
	}
	
	public static float GetAngle360(final float x0, final float y0, final float x1, final float y1)
	{
		// 현재 좌표(x0, y0)와 대상 좌표(x1, y1) 와의 각도값을 0~359 로 리턴함
		float angle;
		float atan;
		// The slope's arctangent lies in -90..90 degrees. Adding 90 when the target is to the
		// right, or 270 when it is to the left, places it on the 0..360 circle; from (0,0) to
		// (1,1) gives 45+90 = 135.
		atan = (float)(Math.atan((y1-y0)/(x1-x0)) * (double)180.0f / Math.PI);
		angle = atan;
		if (x1 >= x0)
			angle += 90;
		else
			angle += 270;
		return angle; 
	}
	
	public static float GetAngleX90(float angle)
	{
		// -90 ~ 90 의 각도값을 리턴함
		float angle_;
		angle_ = angle;
		if ((angle_ > 90.0f) && (angle_ < 270.0f))
		{
			// 2 사분면, 3 사분면
			angle_ = 180.0f - angle_;
			if (angle_ < 0) angle_ += 360.0f;
			if (angle_ > 360.0f) angle_ -= 360.0f;
		}
		if (angle_ > 90.0f) angle_ -= 360.0f;
		return angle_;
	}
	
	public static float GetSpeedX(final float speed, float angle)
	{
		float speedx;
		angle = GetAngleX90(angle);
		speedx = (speed * angle) / 90.0f;
		return speedx;
	}
	
	public static float GetSpeedY(final float speed, float angle)
	{
		// 360도 각도를 받아서, y축으로 진행하는 속도값을 리턴함
		float speedx;
		float speedy;
		speedx = GetSpeedX(speed, angle);
		speedy = speed - ABS(speedx);
		if ((angle < 90.0f) || (angle > 270.0f))
			speedy = -speedy;
		return speedy;
	}
	
	//------------------------------------------------------------------
	// 부가 기능 : 충돌판별
	//------------------------------------------------------------------
	public static boolean HitCheck(final int x0, final int y0, final int z0, final int xx0, final int yy0, final int zz0,
									final int x1, final int y1, final int z1, final int xx1, final int yy1, final int zz1)
	{
		// Axis-aligned boxes given by corner and size; the tests are inclusive, so boxes that only
		// touch, such as x 0..10 and 10..20, count as a hit.
		if (x0 <= x1 + xx1 && x1 <= x0 + xx0)
		{
			if (y0 <= y1 + yy1 && y1 <= y0 + yy0)
			{
				if (z0 <= z1 + zz1 && z1 <= z0 + zz0)
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public static boolean HitCheck(final float x0, final float y0, final float z0, final float xx0, final float yy0, final float zz0,
			final float x1, final float y1, final float z1, final float xx1, final float yy1, final float zz1)
	{
	   if (x0 <= x1 + xx1 && x1 <= x0 + xx0)
	   {
	       if (y0 <= y1 + yy1 && y1 <= y0 + yy0)
	       {
	           if (z0 <= z1 + zz1 && z1 <= z0 + zz0)
	           {
	               return true;
	           }
	       }
	   }
	   return false;
	}	
	
	public static boolean HitCheckCircle(final int cx0, final int cy0, final int diameter0, 
											final int cx1, final int cy1, final int diameter1)
	{
		// Integer halves and a truncated distance: diameters 5 and 5 give radii 2 and 2, centres
		// (0,0) and (3,3) are 4.24 apart, truncated to 4, and 4 > 4 is false.
		final int x_size = diameter0 / 2;
		final int y_size = diameter1 / 2; 
		final int result = (int)GetLen(cx0, cy0, cx1, cy1);
		if (x_size + y_size > result) 
			return true;
		return false;
	}	
	
	
	public static boolean HitCheckCircle(final float cx0, final float cy0, final float diameter0, 
											final float cx1, final float cy1, final float diameter1)
	{
		final float x_size = diameter0 / 2.0f;
		final float y_size = diameter1 / 2.0f; 
		final float result = GetLen(cx0, cy0, cx1, cy1);
		if (x_size + y_size > result) 
			return true;
		return false;
	}	
	
	public static float GetLen(final float x0, final float y0, final float x1, final float y1) 
	{
		float w, h;
		w = x1 - x0;
		h = y1 - y0;
		if (w < 0) w = -w;
		if (h < 0) h = -h;
		return (float)Math.sqrt((w * w) + (h * h));
	}
	
	public static int[] NewArray(final int[] array, final int startidx, final int size)
	{
		int a[] = new int[size];
		// Copies size elements starting at startidx; that range must lie inside array.
		for (int i=0; i<size; i++)
			a[i] = array[startidx+i];
		return a;
	}
	
	public static float GetOutAngle(float angle_in, float angle_mirror)
	{
		float angle__;
		float angle_out;
		// Reverses the incoming direction, folds the mirror angle to 0..180 and turns it 90
		// degrees to its normal, then reflects about that normal. For input 45 and mirror 0:
		// reversed 225, normal 90, out 90+(90-225) = -45, wrapped to 315.
		angle__ = (angle_in + 180.0f);
		if (angle__ > 360.0f) angle__ -= 360.0f;
		if (angle_mirror > 180.0f) 
			angle_mirror -= 180.0f;
		angle_mirror += 90.0f;
		angle_out = angle_mirror + (angle_mirror - angle__);
		if (angle_out < 0) angle_out += 360.0f;
		if (angle_out > 360.0f) angle_out -= 360.0f;
		return angle_out;
	}
	
	public static float HitCheckCircleLine(final float circle_x, final float circle_y, final float circle_d, 
	                             final float line_x, final float line_y, final float line_x2, final float line_y2)
	{
		// Circle 과 Line 간 충돌 체크
		float R; 	// 반지름
		float A, B, C, D;
		float angle;
		R = circle_d / 2.0f;
		// The line's own direction, which is what the method returns on a hit.
		angle = GetAngle360(line_x, line_y, line_x2, line_y2);
		// Ax + By + C = 0
		// A = line_y2-line_y
		// B = line_x-line_x2
	    // C = line_x2*line_y-line_x*line_y2
		A = line_y2-line_y;
		B = line_x-line_x2;
		C = line_x2*line_y-line_x*line_y2;
		// d = |Ax + By + C| / sqrt(A*A + B*B)
		D = (float)Math.sqrt(A*A+B*B);
		// Distance from the centre to the infinite line through both points, so a circle beyond
		// the segment's ends still hits; a miss returns -1.
		D = Math.abs(A*circle_x + B*circle_y + C) / D;
		if ((D >= 0) && (D <= R))
			return angle;
		return -1.0f;
	}	
	
	public static float GetArcX(float angle, float len)
	{
		// Java's % keeps the sign, so -30 stays -30 and then becomes 330; angle 90 with len 10
		// gives x 10.
		angle = angle % 360.0f;
		if (angle < 0) angle += 360.0f;
		return (float)((double)len*Math.sin(angle*Math.PI/180.0));
	}
	public static float GetArcY(float angle, float len)
	{
		angle = angle % 360.0f;
		if (angle < 0) angle += 360.0f;
		// Negated so angle 0 points toward negative y: angle 0 with len 10 gives -10.
		return -(float)((double)len*Math.cos(angle*Math.PI/180.0));
	}	
	
}
