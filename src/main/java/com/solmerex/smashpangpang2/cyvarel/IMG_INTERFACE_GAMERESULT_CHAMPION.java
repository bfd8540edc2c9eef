/*
 * Start offsets of the twenty championship, ranking and multiplay result images, each record 8202
 * long, collected in declaration order into offset for lookup by index. Button images come in NOR
 * and OVER pairs that sit in adjacent entries.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Table of starting offsets for the championship and ranking result screen images, one constant per
 * image. Each value is where that image begins relative to the first image.
 */
public final class IMG_INTERFACE_GAMERESULT_CHAMPION {

	/**
	 * The offset table holds a literal 0 in this slot rather than this constant, so a new value
	 * given here would not reach the table.
	 */
	public final static int IMG_BTN_BOAST_NOR = 0;
	public final static int IMG_BTN_BOAST_OVER = 8202;
	public final static int IMG_BTN_ENTER_NOR = 16404;
	public final static int IMG_BTN_ENTER_OVER = 24606;
	public final static int IMG_FRAME_CHAMPION_RESULT = 32808;
	public final static int IMG_FRAME_POINT_BASE = 41010;
	public final static int IMG_RANKING_BAR = 49212;
	/**
	 * Every value is its index times 8202: this one is index 7, and 7 × 8202 = 57414.
	 */
	public final static int IMG_RANKING_FACE = 57414;
	public final static int IMG_RANKING_COMBO = 65616;
	public final static int IMG_RANKING_DOWN = 73818;
	public final static int IMG_RANKING_UP = 82020;
	public final static int IMG_TEXT_CHAMPION_RESULT = 90222;
	public final static int IMG_TEXT_RANKING_RESULT = 98424;
	public final static int IMG_TEXT_ENTER_CHECK = 106626;
	public final static int IMG_TEXT_ENTER_CONFIRM = 114828;
	public final static int IMG_TEXT_BOAST = 123030;
	public final static int IMG_POINT_BAR = 131232;
	public final static int IMG_TOTAL_BAR = 139434;
	public final static int IMG_TEXT_MULTIPLAY_RESULT = 147636;
	/**
	 * Index 19 is the last entry, at 19 × 8202 = 155838, and its length comes from the end of the
	 * file rather than from a next entry.
	 */
	public final static int IMG_ICON_NEXT = 155838;
	/**
	 * Entry i of this table is the starting value of the i-th image, listed in declaration order, so
	 * inserting or removing a constant shifts every later index. Each record is a 10-byte header and
	 * its payload, so the span of entry i is offset[i+1] - offset[i]; the last entry runs to the end of
	 * the file.
	 */
	public final static int offset[] = { 0, IMG_BTN_BOAST_OVER, IMG_BTN_ENTER_NOR, IMG_BTN_ENTER_OVER, IMG_FRAME_CHAMPION_RESULT, IMG_FRAME_POINT_BASE, IMG_RANKING_BAR, IMG_RANKING_FACE, IMG_RANKING_COMBO,
			IMG_RANKING_DOWN, IMG_RANKING_UP, IMG_TEXT_CHAMPION_RESULT, IMG_TEXT_RANKING_RESULT, IMG_TEXT_ENTER_CHECK, IMG_TEXT_ENTER_CONFIRM, IMG_TEXT_BOAST, IMG_POINT_BAR, IMG_TOTAL_BAR,
			IMG_TEXT_MULTIPLAY_RESULT, IMG_ICON_NEXT };
}
