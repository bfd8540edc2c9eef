/*
 * Checks the CipherSeed save-file cipher three ways: a round trip of a save buffer, a known-answer
 * test of the SEED CBC core, and rejection of cut or damaged files.
 */
package com.solmerex.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.solmerex.base.ByteQueue;

import java.util.Arrays;

import org.junit.Test;

public class CipherSeedTest
{
	/** A save buffer comes back unchanged; the file holds whole SEED blocks plus a PKCS#7 pad block. */
	@Test
	public void saveBufferRoundTripsThroughCipherSeed()
	{
		// The queue is 64 bytes, four SEED blocks of 16, no matter how much is written into it.
		ByteQueue queue = new ByteQueue(64);
		queue.Add(123456);
		queue.Add(9876543210L);
		byte[] plain = queue.GetBuffer();

		byte[] file = CipherSeed.encryption(plain);
		// 64 bytes already fill whole blocks, so PKCS#7 adds a full pad block: 64 + 16 = 80.
		assertEquals(80, file.length);
		// The first 64 bytes of the file must differ from the plain data, so the data is not
		// stored in the clear.
		assertFalse(Arrays.equals(Arrays.copyOf(file, 64), plain));

		ByteQueue loaded = new ByteQueue(CipherSeed.decyption(file));
		assertEquals(123456, loaded.GetInt());
		assertEquals(9876543210L, loaded.GetLong());
		// The whole decrypted buffer matches, not only the two values read back.
		assertArrayEquals(plain, loaded.GetBuffer());
	}

	/** SEED test vector of RFC 4269 (zero key, plaintext 00..0F): with a zero IV, CBC's first block is that vector. */
	@Test
	public void seedCbcMatchesKnownAnswer()
	{
		byte[] plain = new byte[16];
		for (int i = 0; i < 16; i++) plain[i] = (byte)i;
		byte[] expected = {(byte)0x5E, (byte)0xBA, (byte)0xC6, (byte)0xE0, (byte)0x05, (byte)0x4E, (byte)0x16, (byte)0x68,
				(byte)0x19, (byte)0xAF, (byte)0xF1, (byte)0xCC, (byte)0x6D, (byte)0x34, (byte)0x6C, (byte)0xDB};

		// With an all-zero IV, XOR with the IV leaves the first block unchanged, so CBC's first
		// output block equals single-block encryption of the plaintext.
		byte[] cipher = KISA_SEED_CBC.SEED_CBC_Encrypt(new byte[16], new byte[16], plain, 0, 16);
		// One 16-byte block of input gives 32 bytes of output: the encrypted block followed by a
		// full pad block.
		assertEquals(32, cipher.length);
		assertArrayEquals(expected, Arrays.copyOf(cipher, 16));
	}

	/** A cut or damaged save file throws, so SaveHandler keeps its data instead of loading garbage. */
	@Test
	public void brokenSaveFileThrows()
	{
		// 40 bytes encrypt to 48 (40 plus 8 pad bytes).
		byte[] file = CipherSeed.encryption(new byte[40]);
		try {
			// 45 bytes is not a whole number of blocks, so any RuntimeException counts as a pass.
			CipherSeed.decyption(file, 0, file.length - 3);
			fail("cut file decrypted");
		} catch (RuntimeException expected) {
		}
		// Changing the last byte of the last cipher block changes that block's decrypted bytes,
		// and the test expects the pad check to reject them with IllegalArgumentException.
		file[file.length - 1] ^= 0x55;
		try {
			CipherSeed.decyption(file);
			fail("damaged padding decrypted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
