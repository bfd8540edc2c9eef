/*
 * Ten ascending int constants starting at 0: five part entries, then five NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_SANTA {

	public static final int HEAD = 0;
	public static final int BODY = 29281;
	public static final int RACKET = 70463;
	public static final int HAND = 108772;
	public static final int FOOT = 133926;
	public static final int NAME_HEAD = 155442;
	public static final int NAME_BODY = 158779;
	public static final int NAME_RACKET = 162171;
	public static final int NAME_HAND = 165437;
	public static final int NAME_FOOT = 168898;

	/**
	 * offset[i + 5] is the NAME_ constant matching offset[i], so offset[1] is BODY and offset[6]
	 * is NAME_BODY, 158779.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
