/*
 * Ten ascending int constants starting at 0: five part entries, then five NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_BEARMAN {

	public static final int HEAD = 0;
	public static final int BODY = 37851;
	public static final int RACKET = 76372;
	public static final int HAND = 107488;
	public static final int FOOT = 136879;
	public static final int NAME_HEAD = 163323;
	public static final int NAME_BODY = 166172;
	public static final int NAME_RACKET = 169405;
	public static final int NAME_HAND = 172482;
	public static final int NAME_FOOT = 175779;

	/**
	 * offset[i + 5] is the NAME_ constant matching offset[i], so offset[1] is BODY and offset[6]
	 * is NAME_BODY, 166172.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
