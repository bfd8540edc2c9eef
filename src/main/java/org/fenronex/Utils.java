/*
 * Copies a slice of a byte array into a new array; a slice past src's end makes arraycopy throw.
 */
package org.fenronex;

public class Utils
{
	/**
	 * A new array with length bytes of src from offset.
	 */
	public static byte[] subBytes(byte[] src, int offset, int length)
	{
		byte[] dst = new byte[length];
		System.arraycopy(src, offset, dst, 0, length);
		return dst;
	}
}
