/*
 * Three ascending constants, 0, 7563 and 18703, listed in offset in declaration order at indices 0
 * to 2.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOGO 
{
  	public static final int GOOGLE = 0;
	public static final int MOBIRIX = 7563;
	public static final int REDORANGE = 18703;
	public static final int[] offset = {
		GOOGLE, 
		MOBIRIX,
		REDORANGE,
	};
}
