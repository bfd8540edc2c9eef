/*
 * Ten ascending int constants starting at 0: five part entries, then five NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_WATERBOY {

	public static final int HEAD = 0;
	public static final int BODY = 41793;
	public static final int RACKET = 77366;
	public static final int HAND = 109645;
	public static final int FOOT = 133810;
	public static final int NAME_HEAD = 158032;
	public static final int NAME_BODY = 161374;
	public static final int NAME_RACKET = 164756;
	public static final int NAME_HAND = 168034;
	public static final int NAME_FOOT = 171364;

	/**
	 * offset[i + 5] is the NAME_ constant matching offset[i], so offset[3] is HAND and offset[8]
	 * is NAME_HAND, 168034.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
