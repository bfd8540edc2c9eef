/*
 * Reversibly scrambles an int: rotate left 6, XOR, rotate right 9, XOR. decyption applies the
 * inverse steps in reverse order, so the two must stay in step.
 */
package com.solmerex.cipher;

public class CipherInt {
	public static int encryption(int i) {
		int iTempEncryption = 0x15fa90be;
		int iTempEncryption2 = 0x478c019a;
		
		return iTempEncryption2 ^ CTools.rotateright(iTempEncryption ^ CTools.rotateleft(i, 6), 9);
	}
	
	public static int decyption(int i) {
		int iTempEncryption = 0x15fa90be;
		int iTempEncryption2 = 0x478c019a;
		return CTools.rotateright(iTempEncryption ^ CTools.rotateleft((i ^ iTempEncryption2), 9), 6);
	}
}
