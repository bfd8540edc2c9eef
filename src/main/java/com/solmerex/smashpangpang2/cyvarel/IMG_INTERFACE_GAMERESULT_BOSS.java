/*
 * Start offsets of the four boss result images, spaced 8202 apart and gathered in declaration
 * order into offset, so an image can be found by its index.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Table of starting offsets for the boss battle result screen images, one constant per image. Each
 * value is where that image begins relative to the first image.
 */
public final class IMG_INTERFACE_GAMERESULT_BOSS {

	public final static int IMG_TEXT_BOSS_RESULT = 0;
	/**
	 * The step of 8202 is one record: the 10-byte header plus an 8192-byte payload, and every
	 * image here uses the same step.
	 */
	public final static int IMG_BOSS_RESULT_LOSE = 8202;
	public final static int IMG_BOSS_RESULT_WIN = 16404;
	public final static int IMG_ICON_CONTINUE = 24606;
	/**
	 * Entry i of this table is the starting value of the i-th image, listed in declaration order. Each
	 * record is a 10-byte header and its payload, so the span of entry i is offset[i+1] - offset[i];
	 * the last entry runs to the end of the file.
	 */
	public final static int offset[] = { 0, IMG_BOSS_RESULT_LOSE, IMG_BOSS_RESULT_WIN, IMG_ICON_CONTINUE };
}
