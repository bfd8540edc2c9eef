/*
 * Applies the same rotate and XOR sequence as the int form, but with 64-bit rotations. The
 * constants are int literals widened to long, so the XORs touch only the low 32 bits.
 */
package com.solmerex.cipher;

public class CipherLong {
	public static long encryption(long i) {
		long iTempEncryption = 0x15fa90be;
		long iTempEncryption2 = 0x478c019a;
		
		return iTempEncryption2 ^ CTools.rotateright(iTempEncryption ^ CTools.rotateleft(i, 6), 9);
	}
	
	public static long decyption(long i) {
		long iTempEncryption = 0x15fa90be;
		long iTempEncryption2 = 0x478c019a;
		return CTools.rotateright(iTempEncryption ^ CTools.rotateleft((i ^ iTempEncryption2), 9), 6);
	}
}
