/*
 * Ten ascending int constants starting at 0: five part entries, then five NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_BASEBALL {

	public static final int HEAD = 0;
	public static final int BODY = 30233;
	public static final int RACKET = 80763;
	public static final int HAND = 106523;
	public static final int FOOT = 138707;
	public static final int NAME_HEAD = 166019;
	public static final int NAME_BODY = 169050;
	public static final int NAME_RACKET = 172309;
	public static final int NAME_HAND = 175122;
	public static final int NAME_FOOT = 178152;

	/**
	 * offset[i + 5] is the NAME_ constant matching offset[i], so offset[2] is RACKET and offset[7]
	 * is NAME_RACKET, 172309.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
