/*
 * Bit-rotation helpers for int, byte and long values. The narrower and default-width forms mask or
 * fix the width and then delegate to the general shift-or formula.
 */
package com.solmerex.cipher;

public class CTools {
// 비트 돌릴때
	public static int rotateleft(int i, int iBit, int iSize) {
        return i << iBit | i >>> iSize - iBit;
    }

    public static int rotateright(int i, int iBit, int iSize) {
        return i >>> iBit | i << iSize - iBit;
    }

    public static int rotateleft(int i, int iBit) {
        return rotateleft(i, iBit, 32);
    }

    public static int rotateright(int i, int iBit) {
        return rotateright(i, iBit, 32);
    }
    
    public static byte rotateleft(byte i, int iBit) {
        // The 0xff mask stops sign extension. For example, 0x81 rotated left by 1 gives 0x103 as
        // an int, and the byte cast keeps 0x03.
        return (byte)rotateleft(i & 0xff, iBit, 8);
    }

    public static byte rotateright(byte i, int iBit) {
        return (byte)rotateright(i & 0xff, iBit, 8);
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static long rotateleft(long i, int iBit, int iSize) {
        return i << iBit | i >>> iSize - iBit;
    }

    public static long rotateright(long i, int iBit, int iSize) {
        return i >>> iBit | i << iSize - iBit;
    }

    public static long rotateleft(long i, int iBit) {
        return rotateleft(i, iBit, 64);
    }

    public static long rotateright(long i, int iBit) {
        return rotateright(i, iBit, 64);
    }
}
