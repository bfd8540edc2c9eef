/*
 * Static helpers for reading and writing little-endian numbers and zero-terminated EUC-KR strings
 * in byte buffers, for filling, zeroing and copying arrays, for packing and blending RGB colors,
 * and for 2D/3D motion, angle and collision math. The methods share no mutable state apart from
 * the two public static fields. Buffer writers and readers pair up (IntToByteArray with
 * GetIntFromByteArray, StringToByteArray with GetStringFromByteArray), so a record written at an
 * offset reads back at the same offset. Angles are in degrees, with 0 pointing to negative y (up
 * on a y-down screen) and 90 to positive x, as GetArcX and GetArcY show.
 */
package com.solmerex.wipi;

import com.solmerex.base.Line;
import com.solmerex.base.XY;
import com.solmerex.base.XYZ;

import java.io.UnsupportedEncodingException;

public class WipiTools
{
	public static float PI  = 3.1415926535898f;
	/**
	 * RPD is PI/180, the radians in one degree; both fields are public and not final, so a write
	 * anywhere changes them for every caller.
	 */
	public static float RPD = 0.01745329251994f;

	/**
	 * C-style length: counts bytes up to the first zero or the array end, so {65,66,0,67} gives 2
	 * and a null array gives 0.
	 */
	public static int STRLEN(byte[] str) {
		if(str == null) return 0;
		int len = str.length;
		int i=0;
		for(;i<len;i++) {
			if(str[i] == 0) break;
		}
		return i;
	}
	/**
	 * Length of the zero-terminated run starting at offset; an offset at or past the end skips the
	 * loop and returns 0.
	 */
	public static int STRLEN(byte[] str, int offset) {
		if(str == null) return 0;
		int len = str.length;
		int d = offset;
		int i=offset;
		for(;i<len;i++) {
			if(str[i] == 0) break;
		}
		return i - d;
	}
	public static int STRLEN(char[] str) {
		if(str == null) return 0;
		int len = str.length;
		int i=0;
		for(;i<len;i++) {
			if(str[i] == 0) break;
		}
		return i;
	}
	
	/**
	 * Both arguments go to String.replaceAll, so original is a regular expression and "$" or "\"
	 * in change are treated as group references or escapes.
	 */
	public static String Replace (String str,String original,String change ){
		return (str.replaceAll(original,   change) );
	}
	/**
	 * Replaces the placeholder "*NN": indexes below 10 get a leading zero, so idx 3 matches "*03"
	 * and idx 12 matches "*12"; the backslash makes the asterisk literal in the regex.
	 */
	public static String Replace (String str,int idx,String change ){
		if(idx < 10) return str.replaceAll("\\*0" + idx,   change);
		else		 return str.replaceAll("\\*" + idx,   change);
	}
	/**
	 * The numeric overloads below convert the value by string concatenation, so 1.5f becomes "1.5"
	 * and 7L becomes "7".
	 */
	public static String Replace (String str,int idx,int change ){
		if(idx < 10) return str.replaceAll("\\*0" + idx,   "" + change);
		else		 return str.replaceAll("\\*" + idx,   "" + change);
	}
	public static String Replace (String str,int idx,long change ){
		if(idx < 10) return str.replaceAll("\\*0" + idx,   "" + change);
		else		 return str.replaceAll("\\*" + idx,   "" + change);
	}
	public static String Replace (String str,int idx,float change ){
		if(idx < 10) return str.replaceAll("\\*0" + idx,   "" + change);
		else		 return str.replaceAll("\\*" + idx,   "" + change);
	}

	/**
	 * Little-endian: the byte at offset is the lowest. Masking with 0xFF stops a negative byte
	 * from sign-extending into the higher bits; bytes {0x01,0x02,0,0} give 513. Needs four bytes
	 * from offset.
	 */
	public static int GetIntFromByteArray(byte[] array,int offset) {
		return	((array[offset] & 0xFF))   |((array[offset+1]&0xFF)<<8 )|
		((array[offset+2] & 0xFF)<<16) | ((array[offset+3] & 0xFF) << 24)
		;
	}
	/**
	 * Inverse of GetIntFromByteArray: writes the low byte first into array[offset..offset+3].
	 */
	public static void IntToByteArray(byte[] array,int data,int offset) 
	{
		for ( int i = 0; i < 4; ++i) 
	    { 
	        int offset_ = i * 8; 
	        array[offset + i] = (byte) ((data >> offset_) & 0xFF); 
	    } 
	}
	/**
	 * Each byte is widened to long before shifting, because an int shifted by 32 or more wraps the
	 * shift count and would land the high bytes on the low ones.
	 */
	public static long GetLongFromByteArray(byte[] array, int offset)
	{
    	long ret =  (((long)array[offset])   & 0xFF) |
    			   (((long)(array[offset+1] & 0xFF)) << 8) |
    			   (((long)(array[offset+2] & 0xFF)) << 16) |
    			   (((long)(array[offset+3] & 0xFF)) << 24) |
    			   (((long)(array[offset+4] & 0xFF)) << 32) |
    			   (((long)(array[offset+5] & 0xFF)) << 40) |
    			   (((long)(array[offset+6] & 0xFF)) << 48) |
    			   (((long)(array[offset+7] & 0xFF)) << 56)
    			   ;
    	return ret; 
	}
	public static void LongToByteArray(byte[] array, long data, int offset)
	{
		for ( int i = 0; i < 8; ++i) 
	    { 
	        int offset_ = i * 8; 
	        array[offset + i] = (byte) ((data >> offset_) & 0xFF); 
	    } 
	}
	/**
	 * Rebuilds the four little-endian bytes as an int and reinterprets them as IEEE 754 float
	 * bits, the inverse of FloatToByteArray.
	 */
	public static float GetFloatFromByteArray(byte[] array,int offset){
		int data =  ((array[offset] & 0xFF))   |((array[offset+1]&0xFF)<<8 )|
		((array[offset+2] & 0xFF)<<16) | ((array[offset+3] & 0xFF) << 24);
		return Float.intBitsToFloat(data);
	}
	public static void FloatToByteArray(byte[] array,float data_,int offset) 
	{
		int data = Float.floatToIntBits(data_);
		for ( int i = 0; i <4; ++i) 
	    { 
	        int offset_ = i * 8; 
	        array[offset + i] = (byte) ((data >> offset_) & 0xFF); 
	    }
	}

	/**
	 * Two little-endian bytes cast to a signed short, so {0xFF,0xFF} gives -1; GetUShort turns
	 * that into 65535.
	 */
	public static short GetShortFromByteArray(byte[] array,int offset){
		return  (short)(((array[offset] & 0xFF))   |((array[offset+1]&0xFF)<<8 ));
	}
	/**
	 * Decodes from offset up to the first zero byte as EUC-KR; if the runtime lacks that charset,
	 * the platform default is used instead.
	 */
	public static String GetStringFromByteArray(byte[] array,int offset){
			String ret;
			try{
				ret = new String(array,offset,STRLEN(array,offset),"EUC-KR");
			}catch(UnsupportedEncodingException e){
				ret = new String(array,offset,STRLEN(array,offset));	
			}
		return ret;
	}
	/**
	 * Reads at most len bytes and stops early at a zero byte; the scan indexes array[offset+i], so
	 * the whole requested range must lie inside the array.
	 */
	public static String GetStringFromByteArray(byte[] array,int offset,int len){
		String ret;
		byte [] array2  = array;
		
		for(int i=0;i<len;i++){
			if(array[offset+i] == 0){
				len = i;
				break;
			}
		}
		
		try{
			ret = new String(array2,offset,len,"EUC-KR");
		}catch(UnsupportedEncodingException e){
			ret = new String(array2,offset,len);	
		}
		return ret;
	}
	/**
	 * Returns field number count (0-based) of delimiter-separated bytes; for "1,2,3" with ',' and
	 * count 1, the first comma advances start_pos to 2 and the second ends the field, giving "2".
	 * A field counts only if a delimiter follows it, so count 2 here gives null. CR or LF bytes at
	 * the very start of a field are skipped by advancing start_pos.
	 */
	public static String GetStringFromByteArray(byte[] array,int offset,int count,int delimiter) // "1,2,3,4,5,6"
	{
		if(array != null)
		{
			int c = 0;
			int start_pos = offset;
			int end_pos;
			int i;
			for(i=offset;i<array.length;i++)
			{
				if(array[i] == delimiter)
				{
					if(c == count)
					{
						end_pos = i;
						return GetStringFromByteArray(array, start_pos, end_pos - start_pos);
					}
					else
					{
						c++;
						start_pos = i+1;
					}
				}
				else if(array[i] == 13 ||  array[i] == 10) {if(start_pos == i)start_pos++;}
			}
		}
		return null;
	}
	/**
	 * Returns src.length even when BytesCopy clipped the copy to the room left in dst.
	 */
	public static int BytesCopy(byte[] dst,int dstoffset,byte[] src){
		BytesCopy(dst,dstoffset,src,0,src.length);
		return src.length;
	}
	public static void BytesCopy(byte[] dst,int dstoffset,byte[] src,int srcoffset,int size){
		// Size is clipped to the room left in dst and then to the bytes left in src; a resulting
		// size of 0 or less copies nothing.
		if(dst.length-dstoffset < size) size = dst.length-dstoffset;
		if(src.length-srcoffset < size) size = src.length-srcoffset;
		for(int i=0;i<size;i++){
			dst[dstoffset+i] = src[srcoffset+i];
		}
	}
	
	/**
	 * Only the low 8 bits of value are stored; the range start..start+size-1 is not clipped to the
	 * array.
	 */
	public static void ArraySet(byte [] dst,int value,int start,int size){
		int end = start+size;
		byte a = (byte)value;
		for(int i=start;i<end;i++){
			dst[i] = a;
		}
	}
	public static void ArraySet(int [] dst,int value,int start,int size){
		int end = start+size;
		for(int i=start;i<end;i++){
			dst[i] = value;
		}
	}
	/**
	 * The ArrayZero overloads reset numbers to 0 and String slots to null in place, reading each
	 * row's own length.
	 */
	public static void ArrayZero(byte [] array){
		int len = array.length;
		for(int i = 0;i < len;i++){
			array[i] = 0;
		}
	}
	public static void ArrayZero(short [] array){
		int len = array.length;
		for(int i = 0;i < len;i++){
			array[i] = 0;
		}
	}
	public static void ArrayZero(int [] array){
		int len = array.length;
		for(int i = 0;i < len;i++){
			array[i] = 0;
		}
	}
	public static void ArrayZero(String [] array){
		int len = array.length;
		for(int i = 0;i < len;i++){
			array[i] = null;
		}
	}
	/**
	 * Rows may differ in length (jagged arrays), since iend is read per row; a null row throws.
	 */
	public static void ArrayZero(byte [][] array){
		int jend = array.length;
		for(int j = 0;j < jend;j++){
			int iend = array[j].length;
			for(int i = 0;i < iend;i++){
				array[j][i] = 0;
			}
		}
	}
	public static void ArrayZero(short [][] array){
		int jend = array.length;
		for(int j = 0;j < jend;j++){
			int iend = array[j].length;
			for(int i = 0;i < iend;i++){
				array[j][i] = 0;
			}
		}
	}
	public static void ArrayZero(int [][] array){
		int jend = array.length;
		for(int j = 0;j < jend;j++){
			int iend = array[j].length;
			for(int i = 0;i < iend;i++){
				array[j][i] = 0;
			}
		}
	}
	public static void ArrayZero(String [][] array){
		int jend = array.length;
		for(int j = 0;j < jend;j++){
			int iend = array[j].length;
			for(int i = 0;i < iend;i++){
				array[j][i] = null;
			}
		}
	}
	public static void ArrayZero(byte [][][] array){
		int kend = array.length;
		for(int k = 0;k < kend;k++){
			int jend = array[k].length;
			for(int j = 0;j < jend;j++){
				int iend = array[k][j].length;
				for(int i = 0;i < iend;i++){
					array[k][j][i] = 0;
				}
			}
		}
	}
	public static void ArrayZero(short [][][] array){
		int kend = array.length;
		for(int k = 0;k < kend;k++){
			int jend = array[k].length;
			for(int j = 0;j < jend;j++){
				int iend = array[k][j].length;
				for(int i = 0;i < iend;i++){
					array[k][j][i] = 0;
				}
			}
		}
	}
	public static void ArrayZero(int [][][] array){
		int kend = array.length;
		for(int k = 0;k < kend;k++){
			int jend = array[k].length;
			for(int j = 0;j < jend;j++){
				int iend = array[k][j].length;
				for(int i = 0;i < iend;i++){
					array[k][j][i] = 0;
				}
			}
		}
	}
	/**
	 * Copies the overlapping prefix, min(dst.length, src.length) elements, and returns that count;
	 * the rest of dst is left as it was.
	 */
	public static int ArrayCopy(byte [] dst,byte[]src){
		int iend = dst.length;
		if(iend > src.length) iend = src.length;
		for(int i = 0;i < iend;i++){
			dst[i] = src[i];
		}
		return iend;
	}
	/**
	 * The multi-dimensional copies clip both the row count and each row's length to the shorter of
	 * dst and src; String copies share the references.
	 */
	public static void ArrayCopy(byte [][] dst,byte[][]src){
		int jend = dst.length;
		if(jend > src.length) jend = src.length;
		for(int j = 0;j < jend;j++){
			int iend = dst[j].length;
			if(iend > src[j].length) iend = src[j].length;
			for(int i = 0;i < iend;i++){
				dst[j][i] = src[j][i];
			}
		}
	}
	public static int ArrayCopy(int [] dst,int[]src){
		int iend = dst.length;
		if(iend > src.length) iend = src.length;
		for(int i = 0;i < iend;i++){
			dst[i] = src[i];
		}
		return iend;
	}
	public static void ArrayCopy(int [][] dst,int[][]src){
		int jend = dst.length;
		if(jend > src.length) jend = src.length;
		for(int j = 0;j < jend;j++){
			int iend = dst[j].length;
			if(iend > src[j].length) iend = src[j].length;
			for(int i = 0;i < iend;i++){
				dst[j][i] = src[j][i];
			}
		}
	}
	public static void ArrayCopy(int [][][] dst,int[][][]src){
		int kend = dst.length;
		if(kend > src.length) kend = src.length;
		for(int k = 0;k < kend;k++){
			int jend = dst[k].length;
			if(jend > src[k].length) jend = src[k].length;
		for(int j = 0;j < jend;j++){
				int iend = dst[k][j].length;
				if(iend > src[k][j].length) iend = src[k][j].length;
				for(int i = 0;i < iend;i++){
					dst[k][j][i] = src[k][j][i];
				}
			}
		}
	}
	public static int ArrayCopy(String [] dst,String[]src){
		int iend = dst.length;
		if(iend > src.length) iend = src.length;
		for(int i = 0;i < iend;i++){
			dst[i] = src[i];
		}
		return iend;
	}
	public static void ArrayCopy(String [][] dst,String[][]src){
		int jend = dst.length;
		if(jend > src.length) jend = src.length;
		for(int j = 0;j < jend;j++){
			int iend = dst[j].length;
			if(iend > src[j].length) iend = src[j].length;
			for(int i = 0;i < iend;i++){
				dst[j][i] = src[j][i];
			}
		}
	}

	/**
	 * Two's-complement negation; Integer.MIN_VALUE has no positive counterpart, so ~a+1 wraps and
	 * returns MIN_VALUE.
	 */
	public static int ABS(int a){return a>0?a:(~a)+1;}
	public static int MAX(int a,int b){return a>b?a:b;}
	public static int MIN(int a,int b){return a<b?a:b;}
	public static float ABS(float a) {return a>0.0f?a:-a;}
	public static float MAX(float a,float b) {return a>b?a:b;}
	public static float MIN(float a,float b) {return a<b?a:b;}

	/**
	 * Reads a signed byte as 0..255: -1 becomes 255, 100 stays 100.
	 */
	public static int GetUByte(byte b) {int i = b;return (i<0?256+i:i);}
	public static int GetUByte(int b) {return (b<0?256+b:b);}
	/**
	 * Reads a signed short as 0..65535: -1 becomes 65535.
	 */
	public static int GetUShort(short s) {int i = s;return (i<0?65536+i:i);}
	public static int GetUShort(int s) {return (s<0?65536+s:s);}
	
	/**
	 * Writes str as EUC-KR bytes followed by a zero terminator and returns the byte count without
	 * the terminator; dst needs src.length+1 bytes from dstoffset. A null str writes only the
	 * terminator and returns 0.
	 */
	public static int StringToByteArray(String str,byte[] dst,int dstoffset)
	{
		byte [] src;
		if(str == null){dst[dstoffset] = 0;return 0;}
		
		try{
			src = str.getBytes("EUC-KR");
		}catch(UnsupportedEncodingException e){
			src = str.getBytes();
		}
		BytesCopy(dst,dstoffset,src);
		// BytesCopy clips silently, but this terminator write throws
		// ArrayIndexOutOfBoundsException if dst lacks room for it.
		dst[src.length+dstoffset] = 0;
		return src.length;
	}
	/**
	 * Only the upper bound is clamped; a negative channel is not, and its sign bits spread over
	 * the other channels.
	 */
	public static int RGB(int r,int g,int b){
		r = (r>255?255:r);
		g = (g>255?255:g);
		b = (b>255?255:b);
		return r<<16|g<<8|b;		
	}
	/**
	 * With a of 128 or more the result is a negative int, because alpha fills the sign bit.
	 */
	public static int ARGB(int a,int r,int g,int b){
		a = (a>255?255:a);
		r = (r>255?255:r);
		g = (g>255?255:g);
		b = (b>255?255:b);
		return a<<24|r<<16|g<<8|b;		
	}
	public static int GetR(int rgb){
		return (rgb >> 16)&(0xff);
	}
	public static int GetG(int rgb){
		return (rgb >> 8)&(0xff);
	}
	public static int GetB(int rgb){
		return (rgb >> 0)&(0xff);
	}
	public static float GetRf(int rgb){
		return ((rgb >> 16)&(0xff))/255.0f;
	}
	public static float GetGf(int rgb){
		return ((rgb >> 8)&(0xff))/255.0f;
	}
	public static float GetBf(int rgb){
		return ((rgb >> 0)&(0xff))/255.0f;
	}
	/**
	 * Each channel is scaled to 0..1, weighted, summed, capped at 1.0 and truncated back to
	 * 0..255. Red 0xFF0000 at 0.5 plus 0x800000 at 0.5 gives 0.5+0.251=0.751 and red 191.
	 */
	public static int AddColor(int color1,float weight1,int color2,float weight2)
	{
		float r1 = GetRf(color1)*weight1;
		float g1 = GetGf(color1)*weight1;
		float b1 = GetBf(color1)*weight1;
		float r2 = GetRf(color2)*weight2;
		float g2 = GetGf(color2)*weight2;
		float b2 = GetBf(color2)*weight2;
		float r = MIN(1.0f,r1+r2);
		float g = MIN(1.0f,g1+g2);
		float b = MIN(1.0f,b1+b2);
		return RGB((int)(r*255.0f),(int)(g*255.0f),(int)(b*255.0f));		
	}
	/**
	 * Multiplies the weighted channels, so white at weight 1 leaves the other color unchanged,
	 * while two weights of 0.5 give a quarter of the plain product.
	 */
	public static int MultiplyColor(int color1,float weight1,int color2,float weight2)
	{
		float r1 = GetRf(color1)*weight1;
		float g1 = GetGf(color1)*weight1;
		float b1 = GetBf(color1)*weight1;
		float r2 = GetRf(color2)*weight2;
		float g2 = GetGf(color2)*weight2;
		float b2 = GetBf(color2)*weight2;
		float r = MIN(1.0f,r1*r2);
		float g = MIN(1.0f,g1*g2);
		float b = MIN(1.0f,b1*b2);
		return RGB((int)(r*255.0f),(int)(g*255.0f),(int)(b*255.0f));		
	}

    public static String ITOA(int i)
    {
    	return ""+i;
    }
	
	/**
	 * Each step sets a to 2a+accel, so the result is accel*(2^count-1): accel 1 and count 3 step
	 * through 1, 3 and 7. Count 0 or less gives 0.
	 */
	public static float GetAcceleration(float accel,int count){
		float a = 0;
		for(int i=0;i<count;i++) a += a+accel;
		return a;
	}
	/**
	 * Maps a heading in 0..360 to its signed rightward share in -90..90: 90 gives 90, 0 and 180
	 * give 0, 135 reflects to 45, 225 goes to -45 via 315, and 300 gives -60.
	 */
	public static int GetAngleX90(int angle){
		if(angle > 90 && angle < 270)
		{
			angle = 180 - angle;
			if(angle < 0 ) angle+= 360;
			if(angle > 360 ) angle-= 360;
		}
		return (angle > 90 ? angle - 360 : angle);
	}
	/**
	 * Splits speed linearly rather than with sine and cosine: 45 degrees gives x = speed/2, and
	 * GetSpeedY takes the remainder so that |x|+|y| equals speed.
	 */
	public static float GetSpeedX(float speed,int angle){
		int angle90 = GetAngleX90(angle);
		return angle90*speed/90.0f;
	}
	/**
	 * Speed 10 at 45 gives x 5 and y -5; y is negative (up) for headings before 90 or after 270
	 * and positive at 180.
	 */
	public static float GetSpeedY(float speed,int angle){
		float speedx = GetSpeedX(speed,angle);
		float speedy = (speed - ABS(speedx));
		if(angle < 90 || angle > 270) speedy = -speedy;
		return speedy;
	}

	/**
	 * Shortest signed turn from angle_from to angle_to, with clockwise positive: 350 to 10 gives
	 * 20, and 10 to 350 gives -20. Ties, including a 180 turn and no turn, come out negative.
	 */
	public static float GetAngleChange(float angle_from,float angle_to)
	{
		float angle1 = (angle_to-angle_from)%360.0f;
		if(angle1  < 0) angle1 += 360.0f;
		float angle2 = (angle_from-angle_to)%360.0f;
		if(angle2  < 0) angle2 += 360.0f;
		return (angle1 < angle2 ? angle1 : -angle2);
	}
	/**
	 * Heading from (x,y) to (x2,y2): straight up gives 0 and straight down 180; the same point
	 * gives 0.
	 */
	public static float GetAngle360(float x,float y,float x2,float y2)
	{
        float angle;
        if(x2 - x == 0){
        	if((y > y2)) angle = 0.0f;
        	else if(y < y2) angle = 180.0f;
        	else angle  = 0.0f;
        }else{
	        // atan returns -90..90 for the slope; adding 90 for targets to the right or 270 to the
	        // left turns it into the 0-up clockwise heading, so (0,0) to (1,1) gives 135.
	        angle = (float)(Math.atan((y2 - y)/(x2-x)) *180/Math.PI);
	        if(x2 >= x) angle += 90.0f;
	        else angle += 270.0f;
        }
		return angle;
	}

	/**
	 * Float form of GetAngleX90, with the same mapping and the same 0..360 input range.
	 */
	public static float GetAngleX90(float angle){
		if(angle > 90 && angle < 270)
		{
			angle = 180 - angle;
			if(angle < 0 ) angle+= 360.0f;
			if(angle > 360.0f ) angle-= 360.0f;
		}
		return (angle > 90 ? angle - 360.0f : angle);
	}
	public static float GetSpeedX(float speed,float angle){
		float angle90 = GetAngleX90(angle);
		return speed * angle90/90.0f;
	}
	public static float GetSpeedY(float speed,float angle){
		float speedx = GetSpeedX(speed,angle);
		float speedy = (speed - ABS(speedx));
		if(angle < 90 || angle > 270) speedy = -speedy;
		return speedy;
	}

	/**
	 * Axis-aligned boxes given by origin and size on x, y and height; edges are inclusive, so
	 * boxes that only touch (x 0 size 10 against x2 10) still hit.
	 */
	public static boolean HitCheck(int x,int y,int h,int xx,int yy,int hh,int x2,int y2,int h2,int xx2,int yy2,int hh2){
		return (x <= x2+xx2 && x2 <= x+xx && y <= y2+yy2 && y2 <= y+yy) && (h <= h2+hh2 && h2 <= h+hh);
	}
	public static boolean HitCheck(float x,float y,float h,float xx,float yy,float hh,float x2,float y2,float h2,float xx2,float yy2,float hh2){
		return (x <= x2+xx2 && x2 <= x+xx && y <= y2+yy2 && y2 <= y+yy) && (h <= h2+hh2 && h2 <= h+hh);
	}
	/**
	 * d and d2 are diameters; the integer radii and distance truncate (d 5 gives r 2), and the
	 * strict > means circles that exactly touch do not hit.
	 */
	public static boolean HitCheckCircle(int x,int y,int d,int x2,int y2,int d2){
		int r = d/2;
		int r2= d2/2;
		int result = (int)GetLen(x,y,x2,y2);	
		return (r+r2 > result);
	}
	public static boolean HitCheckCircle(float x,float y,float d,float x2,float y2,float d2){
		float r = d/2.0f;
		float r2= d2/2.0f;
		float result = GetLen(x,y,x2,y2);	
		return (r+r2 > result);
	}
	/**
	 * Circle (cx,cy,cr) against a fan centred at (fx,fy) with radius fr, swept clockwise from
	 * fanglestart to fangleend.
	 */
	public static boolean HitCheckCircleFan(float cx,float cy,float cr,float fx,float fy,float fr,float fanglestart,float fangleend)
	{
		fanglestart = fanglestart%360;
		fangleend = fangleend%360;
		if(fanglestart < 0.0f) fanglestart += 360.0f;
		if(fangleend < 0.0f) fangleend += 360.0f;

		float fvx0 = GetArcX(fanglestart,fr);
		float fvy0 = GetArcY(fanglestart,fr);
		float fvx1 = GetArcX(fangleend,fr);
		float fvy1 = GetArcY(fangleend,fr);
		// Offset of the circle centre from the fan centre.
		float cfx = (cx - fx);
		float cfy = (cy - fy);
		float distanceambient = cfx*cfx+cfy*cfy;
		// The circle contains the fan centre, which is always a hit.
		if(distanceambient < cr*cr) return true;
		float distance = (fr+cr);
		// Beyond fr+cr nothing can touch, so the remaining tests run only inside that range.
		if(distanceambient < distance*distance){
			// Cramer's rule solves cf = s*v0 + t*v1; both s and t non-negative means the centre's
			// direction lies in the narrow wedge between the two edges.
			float delta = (fvx0*fvy1 - fvx1*fvy0);
			float s = ((cfx)*fvy1 - (cfy)*fvx1)/delta;
			float t = (-(cfx)*fvy0 + (cfy)*fvx0)/delta;
			// A sweep over 180 is the complement of the narrow wedge, so there a centre outside
			// the narrow wedge is inside the fan.
			float angledist = fangleend - fanglestart;
			if(angledist < 0.0f) angledist+= 360.0f;
			if( (s >= 0.0f && t >= 0.0f )){
				if(angledist <= 180.0f)  return true;
			}else {
				if(angledist > 180.0f) return true;
			}
			
			// check the circle against each edge of the fan
			float t1, a1, b1, c1, d1;
			// Solves |t*v - cf| = cr for the nearer root t along each edge vector; a t strictly
			// between 0 and 1 means the circle crosses that straight edge.
			a1 = fvx0*fvx0 + fvy0 * fvy0;
			b1 = -(fvx0 * cfx + fvy0 * cfy);
			c1 = cfx*cfx + cfy*cfy - cr*cr;
			d1 = b1*b1-a1*c1;
			if(d1 > 0){
				t1 = -b1 - (float)Math.sqrt(d1);
				t1/=a1;
				if(t1 > 0 && t1 < 1.0f) return true;
			}
			a1 = fvx1*fvx1 + fvy1 * fvy1;
			b1 = -(fvx1 * cfx + fvy1 * cfy);
			c1 = cfx*cfx + cfy*cfy - cr*cr;
			d1 = b1*b1-a1*c1;
			if(d1 > 0){
				t1 = -b1 - (float)Math.sqrt(d1);
				t1/=a1;
				if(t1 > 0 && t1 < 1.0f) return true;
			}
		}
		return false;
	}
	public static boolean HitCheckRectCircle(float rx,float ry,float rw,float rh,float cx,float cy,float d){
		// Right and bottom edges are inclusive pixel coordinates, so a rect at 0 with width 10
		// spans 0..9.
		float fUp = ry;
		float fDown = ry+rh-1;
		float fLeft = rx;
		float fRight = rx+rw-1;
		float x = cx;
		float y = cy;
		float r = d/2.0f;
		// distance from each rectangle corner to the circle center
		float tmp1, tmp2, tmp3, tmp4;
		tmp1 = GetLen(fLeft, fUp, cx, cy);
		tmp2 = GetLen(fRight, fUp, cx, cy);
		tmp3 = GetLen(fLeft, fDown, cx, cy);
		tmp4 = GetLen(fRight, fDown, cx, cy);
		// The nearest corner distance decides only when the centre lies outside both of the
		// rectangle's spans.
		float min = tmp1 < tmp2 ? tmp1 : tmp2;
		min = min < tmp3 ? min : tmp3;
		min = min < tmp4 ? min : tmp4;

		// A hit is either the circle center lying within the rectangle's span on one axis with the
		// circle reaching into it on the other, or a corner lying within the radius.
		return (fLeft <= x && fUp <= y+r && fRight >= x && fDown >= y-r) ? true : 
			((fLeft <= x+r && fUp <= y && fRight >= x-r && fDown >= y) ? true : min <= r);
	}
	public static float GetLen(float x1,float y1,float x2,float y2)
	{
		float w = x2-x1;
		float h = y2-y1;
		if(w < 0.0f) w = -w;
		if(h < 0.0f) h = -h;
		return (float)Math.sqrt(w*w+h*h);
	}
	public static float GetLen(float x1,float y1,float z1,float x2,float y2,float z2)
	{
		float xx = x2-x1;
		float yy = y2-y1;
		float zz = z2-z1;
		return (float)Math.sqrt(xx*xx+yy*yy+zz*zz);
	}
	/**
	 * Returns a new array holding array[offset..offset+len-1]; the range must lie inside the
	 * source.
	 */
	public static int [] NewArray(int[] array,int offset,int len)
	{
		int [] a = new int[len];
		for(int i=0;i<len;i++)
		{
			a[i] = array[offset+i];
		}
		return a;
	}
	public static byte [] NewArray(byte[] array,int offset,int len)
	{
		byte[] a = new byte[len];
		for(int i=0;i<len;i++)
		{
			a[i] = array[offset+i];
		}
		return a;
	}
	/**
	 * Reflects a heading off a surface line lying at angle_mirror.
	 */
	public static float GetOutAngle(float angle_in,float angle_mirror)
	{
		// Reverses the incoming heading; a single wrap keeps it in 0..360 only for inputs in that
		// range.
		angle_in += 180.0f;
		if(angle_in > 360) angle_in-= 360.0f;
		// A line at m and at m+180 is the same line, so the mirror angle is folded into 0..180.
		if(angle_mirror > 180) angle_mirror -= 180;
		float line90 = angle_mirror + 90.0f;
		
		// Mirrors the reversed heading across the surface normal: out = 2*line90 - angle_in.
		// Heading 90 onto a vertical wall (mirror 0) gives -90, wrapped to 270; heading 135 onto a
		// floor (mirror 90) gives 45.
		float angle_out = line90 - angle_in; 
		angle_out = line90 + angle_out;

		if(angle_out < 0) angle_out+= 360.0f;
		if(angle_out > 360) angle_out-= 360.0f;

		return angle_out;
	}
	/**
	 * Segment against circle; cd is a diameter, and a negative diameter returns false.
	 */
	public static boolean HitCheckLineCircle(float x1,float y1,float x2,float y2,float cx,float cy,float cd)
	{
		float cr = cd*0.5f;
		boolean result = false;
		if(cr < 0.0f) return false;
		if(x1 != x2)//기울기가 존재
		{
			// Line as y = c*x + d; putting it into the circle equation gives (c*c+1)x^2 +
			// 2(c*e-cx)x + (cx^2+e^2-cr^2) = 0, where D is the quarter discriminant.
			float c = (y1 - y2) / (x1 - x2);
			float d = y1 - c*x1;
			float e = d - cy;
			float D = (c*e - cx) * (c*e -cx)- (cx*cx + e*e - cr*cr)*(c*c+1);
			if(D >=  0)
			{
				double r1, r2;
				// r1 and r2 are the larger and smaller x where the line crosses the circle; the
				// hit test below checks that the chord's x range [r2,r1] overlaps the segment's x
				// range, with inclusive ends.
				r1 = ( cx - c*e + Math.sqrt(D) ) / (c*c+1);
				r2 = ( cx - c*e - Math.sqrt(D) ) / (c*c+1);
				if(r1 >= Math.min(x1,x2) && r2 <= Math.max(x1, x2)) result = true;
			}else result = false;
		}
		else
		{
			//값을 확인후 기울기가 없는 로직으로 구현
			if(y1 == y2)
			{
			//점과 점의 거리로 비교
				if(Math.sqrt((cx - x1) *(cx - x1) + (cy - y1) *(cy - y1)) <= cr)
					result = true;
				else result = false;
			}
			else
			{
				float D;
				// For a vertical segment, D reduces to cr^2-(x1-cx)^2, the squared half-chord; the
				// y-range overlap test below uses strict bounds.
				D = cy*cy - (x1 - cx)*(x1 - cx) - cy*cy + cr*cr;
				if(D >= 0)
				{
					if( cy + Math.sqrt(D) > Math.min(y1,y2) 
							&& cy - Math.sqrt(D) < Math.max(y1,y2)) result = true;
				}
				else result = false;
			}
		}
		return result;
	}
	/**
	 * Segments as sp + t*s1 and sp + s*s2; on a hit the point is written to intersectpoint_out and
	 * true is returned, otherwise the output is left untouched.
	 */
	public static boolean GetIntersectPoint(Line line1,Line line2,XY intersectpoint_out)
	{
		if(line1 == null) return false;
		if(line2 == null) return false;
		if(intersectpoint_out == null) return false;

		float s1_x, s1_y, s2_x, s2_y;
		s1_x = line1.ep.x - line1.sp.x;     s1_y = line1.ep.y - line1.sp.y;
		s2_x = line2.ep.x - line2.sp.x;     s2_y = line2.ep.y - line2.sp.y;

		// Cross product of the two directions; zero means parallel or collinear segments, reported
		// as no intersection.
		float under = (-s2_x * s1_y + s1_x * s2_y);
		if(under == 0) return false;
				
		float _t = ( s2_x  * (line1.sp.y - line2.sp.y)- s2_y * (line1.sp.x - line2.sp.x));
		float _s = (-s1_y * (line1.sp.x - line2.sp.x) + s1_x * (line1.sp.y - line2.sp.y));

		float t = _t / under;
		float s = _s / under;
		if (t < 0.0 || t > 1.0 || s < 0.0 || s > 1.0) return false;
				
		// Both numerators vanish for non-parallel segments only when the two start points
		// coincide, which is reported as no intersection.
		if(_t == 0 && _s == 0) return false;
		intersectpoint_out.x = (line1.sp.x + t * s1_x);
		intersectpoint_out.y = (line1.sp.y + t * s1_y);
		return true;
	}
	/**
	 * x offset of a point len away along the heading, len*sin(angle); the exact results at 0, 90,
	 * 180 and 270 avoid the rounding of Math.sin at those angles.
	 */
	public static float GetArcX(float angle,float len){
		angle = angle%360.0f;
		if(angle < 0) angle+= 360.0f;
		if(angle == 0.0f || angle == 180.0f) len = 0.0f;
		else if(angle == 90.0f) len = len;
		else if(angle == 270.0f) len = -len;
		else len = (float)(len*Math.sin(angle*Math.PI / 180.0));
		return len; 
	}
	/**
	 * y offset, -len*cos(angle), so heading 0 gives -len (up) and 180 gives +len.
	 */
	public static float GetArcY(float angle,float len){
		angle = angle%360.0f;
		if(angle < 0) angle+= 360.0f;
		if(angle == 0.0f) len = -len;
		else if(angle == 90.0f || angle == 270.0f) len = 0.0f;
		else if(angle == 180.0f) len = len;
		else len = (float)-(len*Math.cos(angle*Math.PI / 180.0));
		return len; 
	}
	/**
	 * Quadratic Bezier with p2 as control: mu 0 gives p1 and mu 1 gives p3. Each coordinate reads
	 * only the same coordinate of the inputs, so p_rtn may be one of them.
	 */
	public static void Bezier3(XYZ p1, XYZ p2, XYZ p3, float mu, XYZ p_rtn)
	{
		   float mu2 = mu * mu;
		   float mum1 = 1 - mu;
		   float mum12 = mum1 * mum1;

		   p_rtn.x = p1.x * mum12 + p2.x * 2 * mum1 * mu + p3.x * mu2;
		   p_rtn.y = p1.y * mum12 + p2.y * 2 * mum1 * mu + p3.y * mu2;
		   p_rtn.z = p1.z * mum12 + p2.z * 2 * mum1 * mu + p3.z * mu2;
	}
	/**
	 * Cubic Bezier from p1 to p4 with p2 and p3 as controls, using the Bernstein weights (1-mu)^3,
	 * 3mu(1-mu)^2, 3mu^2(1-mu) and mu^3.
	 */
	public static void Bezier4(XYZ p1, XYZ p2, XYZ p3, XYZ p4, float mu, XYZ p_rtn)
	{
			float mum1 = 1 - mu;
			float mum13 = mum1 * mum1 * mum1;
			float mu3 = mu * mu * mu;

			p_rtn.x = p1.x * mum13 + 3 * mu * mum1 * mum1 * p2.x + 3 * mu * mu * mum1 * p3.x + p4.x * mu3;
			p_rtn.y = p1.y * mum13 + 3 * mu * mum1 * mum1 * p2.y + 3 * mu * mu * mum1 * p3.y + p4.y * mu3;
			p_rtn.z = p1.z * mum13 + 3 * mu * mum1 * mum1 * p2.z + 3 * mu * mu * mum1 * p3.z + p4.z * mu3;
	}
	/**
	 * Insertion sort over data[offset..offset+len-1]: each element moves left until the pair
	 * before it is in order. idx is permuted alongside, so {3,1,2} with idx {0,1,2} ascending ends
	 * as {1,2,3} with idx {1,2,0}.
	 */
	public static void BubbleSort(float[] data, int[] idx, int offset, int len, boolean asc)
	{
		int imax = offset + len;
		int i, j;
		if(asc)
		{
			for(i = offset; i < imax; i++)
			{
				// Strict comparisons keep equal values in their original order, and the break ends
				// the pass at the first in-order pair.
				for(j = i; j > offset; j--)
				{
					if(data[j] < data[j - 1])
					{
						float fTmp = data[j];
						data[j] = data[j - 1];
						data[j - 1] = fTmp;

						int iTmp = idx[j];
						idx[j] = idx[j - 1];
						idx[j - 1] = iTmp;
					}
					else
					{
						break;
					}
				}
			}
		}
		else
		{
			for(i = offset; i < imax; i++)
			{
				for(j = i; j > offset; j--)
				{
					if(data[j] > data[j - 1])
					{
						float fTmp = data[j];
						data[j] = data[j - 1];
						data[j - 1] = fTmp;

						int iTmp = idx[j];
						idx[j] = idx[j - 1];
						idx[j - 1] = iTmp;
					}
					else
					{
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Sorts the whole array; idx must be at least as long as data.
	 */
	public static void QuickSort(float[] data, int[] idx, boolean asc)
	{
		QuickSort(data, idx, 0, data.length - 1, asc);
	}	
	/**
	 * left and right are inclusive bounds; right < left gives a length of 0 or less, and nothing
	 * is sorted.
	 */
	public static void QuickSort(float[] data, int[] idx, int left, int right, boolean asc)
	{
		BubbleSort(data, idx, left, right - left + 1, asc);
	}
	/**
	 * Tests the infinite line through the two points, not the segment: the discriminant of |p1 +
	 * t*d - c|^2 = cr^2 over any t, with tmp = |p1-c|^2 - cr^2. A tangent line counts as a hit.
	 */
	public static boolean CircleLineIntersect(float x1,float y1,float x2,float y2,float cx,float cy,float cr){		
		float dx = x2 - x1, dy = y2 - y1;
		float aa = dx * dx + dy * dy;
		float bb = 2*((x1 - cx) * dx + (y1 - cy) * dy);
		
		float tmp = cx * cx + cy * cy;
		tmp += x1 * x1 + y1 * y1;
		tmp -= (cx * x1 + cy * y1) * 2;
		tmp -= cr * cr;
		return ((bb * bb - 4 * aa * tmp) < 0 ? false : true);
	}

	/**
	 * Negated shoelace determinant of the line's ends and the point: zero means collinear and the
	 * magnitude is twice the triangle's area. Line (0,0)-(0,10) with point (5,5) gives 50, and
	 * swapping the line's ends gives -50.
	 */
	public static float CCWTest(float line_x1,float line_y1,float line_x2,float line_y2,
			 float point_x,float point_y)
	{
		 // -값이 나오면 오른쪽방향에 존재함(y축이 반대라서 -값은 오른쪽)
		 return -( line_x1*line_y2 + line_x2*point_y + point_x*line_y1 -
		 ( line_y1*line_x2 + line_y2*point_x + point_y*line_x1) );
	}

}
