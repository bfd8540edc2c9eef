/*
 * Six ascending int constants run from BACK at 0 up to ICON_BACK at 34446.
 */
package cyvarel;

public final class IMG_CARD_C {

	public static final int BACK = 0;
	public static final int FRAME_FRONT = 4364;
	public static final int FRAME_BACK = 18414;
	public static final int NAME = 31670;
	public static final int CLASS_LEVEL = 32915;
	public static final int ICON_BACK = 34446;

	/**
	 * Entries are indexed 0 to 5 in declaration order, so offset[4] is CLASS_LEVEL, 32915.
	 */
	public static final int[] offset = { BACK, FRAME_FRONT, FRAME_BACK, NAME,
			CLASS_LEVEL, ICON_BACK };

}
