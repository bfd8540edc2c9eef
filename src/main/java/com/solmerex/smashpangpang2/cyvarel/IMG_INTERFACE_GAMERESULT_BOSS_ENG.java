/*
 * English start offsets for the boss result images, in which only the title text carries a full
 * payload.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Starting offsets for the same images as IMG_INTERFACE_GAMERESULT_BOSS, with identical names and
 * order. Only the values differ, so code can index either class's offset table with the same index.
 */
public final class IMG_INTERFACE_GAMERESULT_BOSS_ENG {

	public final static int IMG_TEXT_BOSS_RESULT = 0;
	/**
	 * Text spans 0 to 8202, a full record, while lose spans 8202 to 8212 and win 8212 to 8222,
	 * headers only, so neither has its own image here.
	 */
	public final static int IMG_BOSS_RESULT_LOSE = 8202;
	public final static int IMG_BOSS_RESULT_WIN = 8212;
	public final static int IMG_ICON_CONTINUE = 8222;
	/**
	 * Must list the same names in the same order as IMG_INTERFACE_GAMERESULT_BOSS.offset. Entries that
	 * span exactly 10 have no localized image; the last one runs to the end of the file, which ends
	 * right after its 10-byte header.
	 */
	public final static int offset[] = { 0, IMG_BOSS_RESULT_LOSE, IMG_BOSS_RESULT_WIN, IMG_ICON_CONTINUE };
}
