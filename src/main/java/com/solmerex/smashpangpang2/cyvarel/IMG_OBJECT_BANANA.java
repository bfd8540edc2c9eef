/*
 * Holds two banana object frames, the first at position 0 and the second at 16241, which offset
 * exposes as indexes 0 and 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_BANANA {

	public final static int IMG_OBJECT_BANANA_1 = 0;
	public final static int IMG_OBJECT_BANANA_2 = 16241;
	public final static int offset[] = { 0, IMG_OBJECT_BANANA_2 };
}
