/*
 * Four ascending int constants starting at 0, where SELECT and SELECT_MARK each step by exactly
 * 136 and STAR then jumps to 7097.
 */
package cyvarel;

public final class IMG_CARD_EN {

	public static final int FULL = 0;
	public static final int SELECT = 136;
	public static final int SELECT_MARK = 272;
	public static final int STAR = 7097;

	public static final int[] offset = { FULL, SELECT, SELECT_MARK, STAR };

}
