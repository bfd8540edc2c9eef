/*
 * Declares one constant, RIBBON = 0, and a one-element offset array that holds it.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_EVENT 
{
	public static final int RIBBON = 0;
	public static final int[] offset = {
		RIBBON,
	};
}
