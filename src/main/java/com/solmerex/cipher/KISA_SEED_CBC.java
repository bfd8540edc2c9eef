/*
 * Encrypts and decrypts a slice of a byte array with SEED in CBC mode. Both entry points share one
 * routine that builds a fresh cipher on each call, runs the bytes through it and trims the output
 * to the length actually written.
 */
package com.solmerex.cipher;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SEED (128-bit key and IV) in CBC mode with PKCS#7 padding, through Bouncy Castle. Decrypting
 * data that is not a whole number of blocks or whose padding is wrong throws
 * IllegalArgumentException.
 */
public class KISA_SEED_CBC {

	/**
	 * Encrypts data[offset, offset + length); the result is padded to whole 16-byte blocks, so 20
	 * bytes give 32 and 16 bytes also give 32.
	 */
	public static byte[] SEED_CBC_Encrypt(byte[] key, byte[] iv, byte[] data, int offset, int length) {
		return Process(true, key, iv, data, offset, length);
	}

	/**
	 * Decrypts the slice and strips the padding, so the result is shorter than the input.
	 */
	public static byte[] SEED_CBC_Decrypt(byte[] key, byte[] iv, byte[] data, int offset, int length) {
		return Process(false, key, iv, data, offset, length);
	}

	private static byte[] Process(boolean encrypt, byte[] key, byte[] iv, byte[] data, int offset, int length) {
		// A new cipher for every call, so calls share no state.
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));

		// An upper bound on the output: for 20 plain bytes this is 32.
		byte[] out = new byte[cipher.getOutputSize(length)];
		int len = cipher.processBytes(data, offset, length, out, 0);
		try {
			// doFinal writes the last block; on encryption it adds the padding, and on decryption
			// it checks and removes it.
			len += cipher.doFinal(out, len);
		}
		catch (InvalidCipherTextException e) {
			// The checked exceptions become IllegalArgumentException, so callers need no throws
			// clause.
			throw new IllegalArgumentException(e);
		}
		catch (DataLengthException e) {
			throw new IllegalArgumentException(e);
		}

		// Encryption fills the buffer exactly; decrypting 32 bytes that hold 20 plain bytes gives
		// len 20, and those 20 are copied out.
		if (len == out.length)
			return out;
		byte[] result = new byte[len];
		System.arraycopy(out, 0, result, 0, len);
		return result;
	}
}
