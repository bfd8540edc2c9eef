/*
 * Places the bomb object image at 0 and follows it with three spark images. offset gives index 0
 * to the bomb and indexes 1 to 3 to sparks 1 to 3, in order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_BOMB {

	public final static int IMG_OBJECT_BOMB = 0;
	public final static int IMG_OBJECT_SPARK1 = 14842;
	public final static int IMG_OBJECT_SPARK2 = 24264;
	public final static int IMG_OBJECT_SPARK3 = 35372;
	public final static int offset[] = { 0, IMG_OBJECT_SPARK1, IMG_OBJECT_SPARK2, IMG_OBJECT_SPARK3 };
}
