/*
 * Ten ascending int constants starting at 0, where the five part entries and NAME_HEAD step by
 * exactly 136.
 */
package cyvarel;

public final class IMG_CARD_COSTUME_BEARMAN_EN {

	public static final int HEAD = 0;
	public static final int BODY = 136;
	public static final int RACKET = 272;
	public static final int HAND = 408;
	public static final int FOOT = 544;
	public static final int NAME_HEAD = 680;
	public static final int NAME_BODY = 4634;
	public static final int NAME_RACKET = 8193;
	public static final int NAME_HAND = 12367;
	public static final int NAME_FOOT = 16015;

	/**
	 * Index i holds the i-th constant, so offset[5] is NAME_HEAD, 680 = 5 × 136, and offset[7] is
	 * NAME_RACKET, 8193.
	 */
	public static final int[] offset = { HEAD, BODY, RACKET, HAND, FOOT,
			NAME_HEAD, NAME_BODY, NAME_RACKET, NAME_HAND, NAME_FOOT };

}
