/*
 * Ten ascending int constants starting at 0: five part entries, then five NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_ROCKSTAR {

	public static final int HEAD = 0;
	public static final int BODY = 45446;
	public static final int RACKET = 86944;
	public static final int HAND = 124620;
	public static final int FOOT = 152144;
	public static final int NAME_HEAD = 185322;
	public static final int NAME_BODY = 188501;
	public static final int NAME_RACKET = 191720;
	public static final int NAME_HAND = 194913;
	public static final int NAME_FOOT = 198265;

	/**
	 * offset[i + 5] is the NAME_ constant matching offset[i], so offset[2] is RACKET and offset[7]
	 * is NAME_RACKET, 191720.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
