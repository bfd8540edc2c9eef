/*
 * Holds positions for the ranking digit images 0 to 9, one constant per digit, with offset laid
 * out so that digit d is found at offset[d].
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_NUMBER_RANKING {

	public final static int IMG_NUMBER_RANKING_0 = 0;
	public final static int IMG_NUMBER_RANKING_1 = 4652;
	public final static int IMG_NUMBER_RANKING_2 = 8139;
	public final static int IMG_NUMBER_RANKING_3 = 12655;
	public final static int IMG_NUMBER_RANKING_4 = 17436;
	public final static int IMG_NUMBER_RANKING_5 = 21206;
	public final static int IMG_NUMBER_RANKING_6 = 25546;
	public final static int IMG_NUMBER_RANKING_7 = 30433;
	public final static int IMG_NUMBER_RANKING_8 = 34300;
	public final static int IMG_NUMBER_RANKING_9 = 39388;
	/**
	 * The array has only ten entries, so any index outside 0..9, such as a multi-digit value not
	 * first split into digits, throws ArrayIndexOutOfBoundsException.
	 */
	public final static int offset[] = { 0, IMG_NUMBER_RANKING_1, IMG_NUMBER_RANKING_2, IMG_NUMBER_RANKING_3, IMG_NUMBER_RANKING_4, IMG_NUMBER_RANKING_5, IMG_NUMBER_RANKING_6,
			IMG_NUMBER_RANKING_7, IMG_NUMBER_RANKING_8, IMG_NUMBER_RANKING_9 };
}
