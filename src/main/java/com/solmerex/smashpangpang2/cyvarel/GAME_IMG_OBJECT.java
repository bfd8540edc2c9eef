/*
 * A single constant, 0, and a one-entry offset array that holds it.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class GAME_IMG_OBJECT {

	public static final int IMG_COIN		= 0;
	
	public static final int[] offset = new int[]{
	        IMG_COIN

	};
};
