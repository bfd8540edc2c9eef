/*
 * Keeps a digest's working values in Java arrays (five state words, a two-word length, a 64-byte
 * buffer) that two native methods update; callers run init, then update, then doFinal.
 */
package org.fenronex;

public class HAS160 {
	private int[] state = new int[5];
	private int[] length = new int[2];
	private byte[] data = new byte[HAS160_BLOCK_SIZE];

	public static final int HAS160_BLOCK_SIZE = 64;
	public static final int HAS160_DIGEST_LENGTH = 20;

	/**
	 * Must run before the first update, since the state array starts as all zeros.
	 */
	public void init() {
		state[0] = 0x67452301;
		state[1] = 0xEFCDAB89;
		state[2] = 0x98BADCFE;
		state[3] = 0x10325476;
		state[4] = 0xC3D2E1F0;

		length[0] = 0;
		length[1] = 0;
	}

	/**
	 * Null input or a negative length returns 0 and leaves the state unchanged.
	 */
	public int update(byte[] inputText, int inputOffset, int inputTextLen) {
		if (inputText != null && inputTextLen >= 0) {
			return has160Update(state, length, data, inputText, inputOffset, inputTextLen);
		} else {
			return 0;
		}
	}

	public int doFinal(byte[] outputText) {
		if (outputText == null)
			return 0;

		return has160Final(state, length, data, outputText);	
	}

	/**
	 * Returns 0 if either step returns 0, else 20.
	 */
	public int MD(byte[] inputText, int inputOffset, int inputTextLen, byte[] outputText) {
		init();

		if (update(inputText, inputOffset, inputTextLen) == 0 )
			return 0;
		if (doFinal(outputText) == 0) return 0;

		return HAS160_DIGEST_LENGTH;
	}

	public int getDigestSize() { return HAS160_DIGEST_LENGTH; }

	private native int has160Update(int[] state, int[] length, byte[]  data, byte[] inputText, int inputPos, int inputLen); 

	private native int has160Final(int[] state, int[] length, byte[] data, byte[] outputText);
}
