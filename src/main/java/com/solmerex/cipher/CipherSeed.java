/*
 * Encrypts and decrypts byte ranges with SEED in CBC mode through KISA_SEED_CBC, always using the
 * fixed key and iv below, so equal inputs give equal outputs. The single-array overloads cover the
 * whole array from index 0.
 */
package com.solmerex.cipher;

public class CipherSeed {
    
    /**
     * Both arrays are public, mutable and shared by every call. Changing their contents alters all
     * later results, and data encrypted earlier then no longer decrypts.
     */
    public static final byte[] key  = {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};
    public static final byte[] iv   = {(byte)0x26, (byte)0x42, (byte)0x66, (byte)0x22, (byte)0x35, (byte)0x58, (byte)0x1a, (byte)0x37, (byte)0x6f, (byte)0x2f, (byte)0x59, (byte)0x51, (byte)0x36, (byte)0x16, (byte)0x25, (byte)0x01};
    
	public static byte[] encryption(byte[] bTarget, int offset, int length) {
		return KISA_SEED_CBC.SEED_CBC_Encrypt(key, iv, bTarget, offset, length);	
	}
	
	public static byte[] encryption(byte[] i) {
		return encryption(i, 0, i.length);
	}
	
	public static byte[] decyption(byte[] bTarget, int offset, int length) {
		return KISA_SEED_CBC.SEED_CBC_Decrypt(key, iv, bTarget, offset, length);
	}
	
	public static byte[] decyption(byte[] bTarget) {
		return decyption(bTarget, 0, bTarget.length);
	}	
}
