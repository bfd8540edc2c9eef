/*
 * Six ascending int constants run from BACK at 0 up to ICON_BACK at 41037.
 */
package cyvarel;

public final class IMG_CARD_A {

	public static final int BACK = 0;
	public static final int FRAME_FRONT = 5117;
	public static final int FRAME_BACK = 21855;
	public static final int NAME = 38145;
	public static final int CLASS_LEVEL = 39393;
	public static final int ICON_BACK = 41037;

	/**
	 * Entries are indexed 0 to 5 in declaration order, so offset[3] is NAME, 38145.
	 */
	public static final int[] offset = { BACK, FRAME_FRONT, FRAME_BACK, NAME,
			CLASS_LEVEL, ICON_BACK };

}
