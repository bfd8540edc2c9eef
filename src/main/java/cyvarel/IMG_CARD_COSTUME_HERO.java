/*
 * Ten ascending int constants starting at 0: five part entries, then five NAME_ entries whose
 * suffixes follow the same order.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_HERO {

	public static final int HEAD = 0;
	public static final int BODY = 35551;
	public static final int RACKET = 73463;
	public static final int HAND = 124923;
	public static final int FOOT = 146613;
	public static final int NAME_HEAD = 165240;
	public static final int NAME_BODY = 168456;
	public static final int NAME_RACKET = 171732;
	public static final int NAME_HAND = 174953;
	public static final int NAME_FOOT = 178318;

	/**
	 * offset[i + 5] is the NAME_ constant matching offset[i], so offset[4] is FOOT and offset[9]
	 * is NAME_FOOT, 178318.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
