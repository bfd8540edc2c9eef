/*
 * Holds positions for the score digit images 0 to 9, where offset[d] gives digit d's starting
 * value, rising from 0 to 34181.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_NUMBER_SCORE {

	public final static int IMG_NUMBER_SCORE_0 = 0;
	public final static int IMG_NUMBER_SCORE_1 = 3850;
	public final static int IMG_NUMBER_SCORE_2 = 7088;
	public final static int IMG_NUMBER_SCORE_3 = 10961;
	public final static int IMG_NUMBER_SCORE_4 = 14954;
	public final static int IMG_NUMBER_SCORE_5 = 18730;
	public final static int IMG_NUMBER_SCORE_6 = 22545;
	public final static int IMG_NUMBER_SCORE_7 = 26534;
	public final static int IMG_NUMBER_SCORE_8 = 30171;
	public final static int IMG_NUMBER_SCORE_9 = 34181;
	/**
	 * Digit 9, at index 9, has no following entry, so its extent is not recorded here, and any
	 * index past 9 throws.
	 */
	public final static int offset[] = { 0, IMG_NUMBER_SCORE_1, IMG_NUMBER_SCORE_2, IMG_NUMBER_SCORE_3, IMG_NUMBER_SCORE_4, IMG_NUMBER_SCORE_5, IMG_NUMBER_SCORE_6,
			IMG_NUMBER_SCORE_7, IMG_NUMBER_SCORE_8, IMG_NUMBER_SCORE_9 };
}
