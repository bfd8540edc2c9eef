/*
 * Signs and verifies messages with a KCDSA-style scheme over prime p, subgroup order q and
 * generator g, hashing with HAS160. Callers set the domain and key with setParams, or create a key
 * with genKeyPair, then call init, feed the message through msg, and finish with sign, signTest or
 * verify. The one has160 instance carries the running hash from init to that last call. Keys and
 * nonces come from prng, with state kept in XKEY, KKEY and KSEED.
 */
package org.fenronex;

import java.math.BigInteger;
import java.security.SecureRandom;

public class KCDSA {

	public static final int KCDSA_SIGN = 1;
	public static final int KCDSA_VERIFY = 2;
	// Fixed k used by signTest() for reproducible signatures
	private static final byte[] KCDSA_RANDOM_K = {
		75, 3, 126, 75, 87, 59, -73, -29, 52, -54, -48, -89, 11, -19, 107, 88, -127, -33, -98, -114
	};

	private BigInteger p;
	private BigInteger q;
	private BigInteger g;
	private BigInteger y;
	private BigInteger x;

	private BigInteger z;
	private BigInteger XKEY;
	private int bBitsLen;
	private int bBytesLen;

	/**
	 * Equals 2^(8*(bBytesLen-1)), e.g. 2^160 when q has 160 bits; XVAL, KVAL and the key updates
	 * are reduced modulo it.
	 */
	private BigInteger powB;

	private BigInteger KKEY;
	private BigInteger KSEED;

	private HAS160 has160;
	/**
	 * The same array is returned by every sign and signTest call, so a later call overwrites an
	 * earlier result.
	 */
	private BigInteger[] signature;

	private BigInteger l;
	private byte[] tmp;

	private SecureRandom random;

	public KCDSA() {
		has160 = new HAS160();
		signature = new BigInteger[2];
		// l = 2^512, used to reduce the public key to z
		byte[] lBytes = new byte[65];
		lBytes[0] = 1;
		l = new BigInteger(lBytes);
		tmp = new byte[20];
		random = new SecureRandom();
	}

	public int setParams(BigInteger p, BigInteger q, BigInteger g, BigInteger key, int isPrivateKey) {
		if (p == null || q == null || g == null) {
			return 0;
		}

		this.p = p;
		this.q = q;
		this.g = g;
		this.bBitsLen = q.bitLength();
		// One byte more than whole bytes in q, e.g. 160 bits gives 21 bytes, so a leading zero
		// still leaves room for q's bit length.
		this.bBytesLen = bBitsLen / 8 + 1;
		byte[] xKeyBytes = new byte[bBytesLen];
		random.nextBytes(xKeyBytes);
		// Clearing the first byte makes the two's-complement value non-negative.
		xKeyBytes[0] = 0; 
		XKEY = new BigInteger(xKeyBytes);
		byte[] kKeyBytes = new byte[bBytesLen];
		random.nextBytes(kKeyBytes);
		kKeyBytes[0] = 0; 
		KKEY = new BigInteger(kKeyBytes);

		byte[] randomInput = new byte[bBytesLen];
		random.nextBytes(randomInput);
		KSEED = prng(randomInput, this.bBitsLen);

		byte[] powBBytes = new byte[bBytesLen];
		powBBytes[0] = 1;
		powB = new BigInteger(powBBytes);
		int shiftValue = this.bBitsLen % 8;
		powB.shiftLeft(shiftValue);

		if (isPrivateKey == KCDSA_SIGN && key != null) {
			this.x = key; 
			// The public key is g raised to the inverse of x mod q; modInverse throws if x shares
			// a factor with q.
			BigInteger xInv = key.modInverse(q);
			this.y = g.modPow(xInv, p);
		} else if (isPrivateKey == KCDSA_VERIFY && key != null) {
			this.y = key; 
		}

		return 1;
	}

	public int genKeyPair() {
		if (p == null || q == null || g == null) {
			return 0;
		}

		byte[] randomInput = new byte[bBytesLen];
		random.nextBytes(randomInput);
		BigInteger XSEED = prng(randomInput, bBitsLen);

		// XSEED is fresh each call, and XKEY changes below, so repeated calls give different keys.
		BigInteger XVAL = XKEY.add(XSEED).mod(powB);

		x = prng(XVAL.toByteArray(), bBitsLen).mod(q);

		XKEY = XKEY.add(prng(x.add((XSEED.mod(powB))).toByteArray(), bBitsLen).mod(powB));

		BigInteger xInv = x.modInverse(q);
		y = g.modPow(xInv, p);

		return 1;
	}

	public BigInteger getPrivateKey() {
		return this.x;
	}

	public BigInteger getPublicKey() {
		return this.y;
	}

	private void genZ() {
		z = y.mod(l);
	}

	// HAS-160 based generator producing an n-bit value from the seed
	private BigInteger prng(byte[] seed, int n) {
		// Hashes seed||i for each full 160-bit block i and places that block at 2^(160*i). For n =
		// 160, k = 1 and r = 0: block 0 is kept, and the final block is taken mod 1, so it adds
		// nothing.
		int k = n / 160;
		int r = n % 160;
		byte[] inputText = new byte[seed.length + 1];
		System.arraycopy(seed, 0, inputText, 0, seed.length);

		byte[] outputText = new byte[20];
		BigInteger V;
		BigInteger result = BigInteger.ZERO;

		for (int i = 0; i < k; i++) {
			inputText[seed.length] = (byte)i;
			has160.init();
			has160.update(inputText, 0, inputText.length);
			has160.doFinal(outputText);
			V = new BigInteger(outputText);
			byte[] powBBytes = new byte[i * 20 + 1];
			powBBytes[0] = 1;
			V = V.multiply(new BigInteger(powBBytes));

			result = result.add(V);
		}

		inputText[seed.length] = (byte)k;
		has160.init();
		has160.update(inputText, 0, inputText.length);
		has160.doFinal(outputText);
		// A buffer of r/8+1 bytes with a leading 1 is 2^(8*(r/8)), keeping only whole bytes of the
		// remaining bits.
		byte[] powBBytes = new byte[(r/8) + 1];
		powBBytes[0] = 1;
		V = new BigInteger(outputText).mod(new BigInteger(powBBytes));
		result = result.add(V);

		return result;
	}

	public int init(boolean isSign) {
		if (isSign && x == null) {
			return 0;
		}
		if (y == null) {
			return 0;
		}

		// The hash begins with z, the public key reduced mod 2^512, before any message bytes, so
		// sign and verify cover the key.
		genZ();
		has160.init();

		byte[] zBytes = z.toByteArray();
		has160.update(zBytes, 0, zBytes.length);

		return 1;
	}

	public int msg(byte[] data, int dataLen) {
		return has160.update(data, 0, dataLen);
	}

	public BigInteger[] sign() {
		if (p == null || q == null || g == null || x == null) {
			return null;
		}

		has160.doFinal(tmp);
		BigInteger h = new BigInteger(tmp);

		// Nonce k is derived the same way as x in genKeyPair, and KKEY then advances so the next
		// signature uses a new k.
		BigInteger KVAL = KKEY.add(KSEED).mod(powB);

		BigInteger k = prng(KVAL.toByteArray(), bBitsLen).mod(q);

		this.KKEY = this.KKEY.add(this.prng(k.add((KSEED.mod(powB))).toByteArray(), this.bBitsLen).mod(this.powB));
		BigInteger w = g.modPow(k, p);
		byte[] wBytes = w.toByteArray();
		// Drops the sign byte toByteArray adds when the top bit is set, so w is hashed as unsigned
		// magnitude.
		if (wBytes[0] == 0x0) {
			wBytes = Utils.subBytes(wBytes, 1, wBytes.length - 1);
		}

		has160.init();

		has160.update(wBytes, 0, wBytes.length);

		has160.doFinal(tmp);
		signature[0] = new BigInteger(tmp); 
		// r is H(w); e mixes it with the message hash h, and s = x(k - e) mod q.
		BigInteger e = signature[0].xor(h).mod(q);
		signature[1] = x.multiply(k.subtract(e)).mod(q);

		return signature;
	}

	public BigInteger[] signTest() {
		if (p == null || q == null || g == null || x == null) {
			return null;
		}

		has160.doFinal(tmp);
		BigInteger h = new BigInteger(tmp);

		// Uses the fixed KCDSA_RANDOM_K, so identical inputs always give identical signatures.
		BigInteger k = new BigInteger(KCDSA_RANDOM_K);
		BigInteger w = g.modPow(k, p);
		byte[] wBytes = w.toByteArray();
		if (wBytes[0] == 0x0) {
			wBytes = Utils.subBytes(wBytes, 1, wBytes.length - 1);
		}

		has160.init();

		has160.update(wBytes, 0, wBytes.length);

		has160.doFinal(tmp);
		signature[0] = new BigInteger(tmp); 
		BigInteger e = signature[0].xor(h).mod(q);
		signature[1] = x.multiply(k.subtract(e)).mod(q);

		return signature;
	}

	public int verify(BigInteger r, BigInteger s) {
		if (p == null || q == null || g == null || y == null) {
			return 0;
		}
		// Only r values whose two's-complement encoding is exactly 20 bytes pass.
		if (r.toByteArray().length != 20) {
			return 0;
		}
		if (s.compareTo(q) >= 0) {
			return 0;
		}

		has160.doFinal(tmp);

		BigInteger h = new BigInteger(tmp);
		BigInteger e = r.xor(h).mod(q);
		// Recomputes w as y^s times g^e mod p; r is accepted only if hashing this w gives r again.
		BigInteger w = y.modPow(s, p).multiply(g.modPow(e, p)).mod(p);
		byte[] wBytes = w.toByteArray();
		if (wBytes[0] == 0x0) {
			wBytes = Utils.subBytes(wBytes, 1, wBytes.length - 1);
		}

		has160.init();
		has160.update(wBytes, 0, wBytes.length);
		has160.doFinal(tmp);

		if (r.compareTo(new BigInteger(tmp)) == 0) {
			return 1;
		} else {
			return 0;
		}
	}

}
