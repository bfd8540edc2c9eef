/*
 * Maps ten match-call text images to strictly increasing integer positions, which can be reached
 * by name or by index into offset in declaration order.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE_TEXT {

	public final static int IMG_INTERFACE_TEXT_1STSERVE = 0;
	public final static int IMG_INTERFACE_TEXT_2NDSERVE = 47001;
	public final static int IMG_INTERFACE_TEXT_ADVANTAGE = 97142;
	public final static int IMG_INTERFACE_TEXT_DEUCE = 148545;
	public final static int IMG_INTERFACE_TEXT_FAULT = 173928;
	public final static int IMG_INTERFACE_TEXT_LET = 196007;
	public final static int IMG_INTERFACE_TEXT_NET = 202709;
	public final static int IMG_INTERFACE_TEXT_OUT = 215331;
	public final static int IMG_INTERFACE_TEXT_WINNER = 228179;
	/**
	 * IMG_INTERFACE_TEXT_LOSER is the last entry, at index 9. WINNER, just before it, spans 326975
	 * - 228179 = 98796.
	 */
	public final static int IMG_INTERFACE_TEXT_LOSER = 326975;
	public final static int offset[] = { 0, IMG_INTERFACE_TEXT_2NDSERVE, IMG_INTERFACE_TEXT_ADVANTAGE, IMG_INTERFACE_TEXT_DEUCE, IMG_INTERFACE_TEXT_FAULT, IMG_INTERFACE_TEXT_LET, IMG_INTERFACE_TEXT_NET,
			IMG_INTERFACE_TEXT_OUT, IMG_INTERFACE_TEXT_WINNER, IMG_INTERFACE_TEXT_LOSER };
}
