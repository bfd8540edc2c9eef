/*
 * Base class for drawable GL shapes, with static helpers that copy Java arrays into direct buffers
 * in native byte order, the form GL vertex calls read from, and empty Draw and Release methods for
 * subclasses to override.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

class Gl2dObject
{
	public static FloatBuffer FloatArrayToBuffer(float[] arr)
	{
		// Four bytes per float, so a 6-float array allocates 24 bytes; put advances the position,
		// so it is reset to 0 before returning.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length << 2);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = bb.asFloatBuffer();
		floatBuffer.put(arr);
		((Buffer) floatBuffer).position(0);
		return floatBuffer;
	}	
	
	/**
	 * Copies aSize floats starting at arr[aOffset] into a buffer sized for aSize only, e.g. offset
	 * 3 and size 6 take arr[3] through arr[8].
	 */
	public static FloatBuffer FloatArrayToBuffer(float[] arr,int aOffset,int aSize)
	{
		ByteBuffer bb = ByteBuffer.allocateDirect(aSize << 2);
		bb.order(ByteOrder.nativeOrder());	
		FloatBuffer floatBuffer = bb.asFloatBuffer();
		floatBuffer.put(arr,aOffset,aSize);
		((Buffer) floatBuffer).position(0);
		return floatBuffer;
	}
	
	public static IntBuffer IntArrayToBuffer(int[] arr)
	{
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length << 2);
		bb.order(ByteOrder.nativeOrder());	
		IntBuffer intBuffer = bb.asIntBuffer();
		intBuffer.put(arr);
		((Buffer) intBuffer).position(0);
		return intBuffer;
	}
	
	public static ShortBuffer ShortArrayToBuffer(short[] arr)
	{
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length << 1);
		bb.order(ByteOrder.nativeOrder());	
		ShortBuffer shortBuffer = bb.asShortBuffer();
		shortBuffer.put(arr);
		((Buffer) shortBuffer).position(0);
		return shortBuffer;
	}	
	
	public static ByteBuffer ByteArrayToBuffer(byte[] arr)
	{
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length);
		bb.order(ByteOrder.nativeOrder());	
		bb.put(arr);
		((Buffer) bb).position(0);
		return bb;
	}		
	
	public int mPrevShaderProgram;
	public int mShaderProgram;
	public void UseProgram(int aShader)
	{
		// Keeps the previously used program in mPrevShaderProgram before switching.
		mPrevShaderProgram = mShaderProgram;
		mShaderProgram = aShader;
		GLES20.glUseProgram(mShaderProgram);	
	}

	public void Draw(Gl2dDraw gl2ddraw)
	{
	}

	public void Release()
	{
	}

}
