/*
 * Reversibly scrambles a single byte with a fixed rotate and XOR sequence, and decyption undoes
 * the steps in reverse order, so the two methods must be changed together.
 */
package com.solmerex.cipher;

public class CipherByte {
	public static byte encryption(byte i) {
		byte iTempEncryption = (byte)0xbe;
		byte iTempEncryption2 = (byte)0x9a;
		
		return (byte)(iTempEncryption2 ^ CTools.rotateright((byte)(iTempEncryption ^ CTools.rotateleft(i, 2)), 5));
	}
	
	public static byte decyption(byte i) {
		byte iTempEncryption = (byte)0xbe;
		byte iTempEncryption2 = (byte)0x9a;
		return CTools.rotateright((byte)(iTempEncryption ^ CTools.rotateleft((byte)(i ^ iTempEncryption2), 5)), 2);
	}
}
