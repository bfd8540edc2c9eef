/*
 * English start offsets for the championship result images. Of the first nineteen records only
 * five carry an 8192-byte payload, and the rest are bare 10-byte headers.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Starting offsets for the same images as IMG_INTERFACE_GAMERESULT_CHAMPION, with identical names
 * and order. Only the values differ, so code can index either class's offset table with the same
 * index.
 */
public final class IMG_INTERFACE_GAMERESULT_CHAMPION_ENG {

	/**
	 * The first eleven names, from here through IMG_RANKING_UP, step by 10, so all of them are
	 * header-only.
	 */
	public final static int IMG_BTN_BOAST_NOR = 0;
	public final static int IMG_BTN_BOAST_OVER = 10;
	public final static int IMG_BTN_ENTER_NOR = 20;
	public final static int IMG_BTN_ENTER_OVER = 30;
	public final static int IMG_FRAME_CHAMPION_RESULT = 40;
	public final static int IMG_FRAME_POINT_BASE = 50;
	public final static int IMG_RANKING_BAR = 60;
	public final static int IMG_RANKING_FACE = 70;
	public final static int IMG_RANKING_COMBO = 80;
	public final static int IMG_RANKING_DOWN = 90;
	public final static int IMG_RANKING_UP = 100;
	/**
	 * 110 to 8312 spans 8202, so the champion result title has its own image, as does the ranking
	 * title after it (8312 to 16514).
	 */
	public final static int IMG_TEXT_CHAMPION_RESULT = 110;
	public final static int IMG_TEXT_RANKING_RESULT = 8312;
	/**
	 * 16514 to 16524 is header only, while the confirm text that follows spans a full 8202, from
	 * 16524 to 24726.
	 */
	public final static int IMG_TEXT_ENTER_CHECK = 16514;
	public final static int IMG_TEXT_ENTER_CONFIRM = 16524;
	public final static int IMG_TEXT_BOAST = 24726;
	/**
	 * Point bar and total bar span 10 each (32928 to 32948), and the multiplay title then spans
	 * 8202, from 32948 to 41150.
	 */
	public final static int IMG_POINT_BAR = 32928;
	public final static int IMG_TOTAL_BAR = 32938;
	public final static int IMG_TEXT_MULTIPLAY_RESULT = 32948;
	public final static int IMG_ICON_NEXT = 41150;
	/**
	 * Must list the same names in the same order as IMG_INTERFACE_GAMERESULT_CHAMPION.offset. Entries
	 * that span exactly 10 (a header with no payload) have no localized image, and the base image is
	 * used in their place.
	 */
	public final static int offset[] = { 0, IMG_BTN_BOAST_OVER, IMG_BTN_ENTER_NOR, IMG_BTN_ENTER_OVER, IMG_FRAME_CHAMPION_RESULT, IMG_FRAME_POINT_BASE, IMG_RANKING_BAR, IMG_RANKING_FACE, IMG_RANKING_COMBO,
			IMG_RANKING_DOWN, IMG_RANKING_UP, IMG_TEXT_CHAMPION_RESULT, IMG_TEXT_RANKING_RESULT, IMG_TEXT_ENTER_CHECK, IMG_TEXT_ENTER_CONFIRM, IMG_TEXT_BOAST, IMG_POINT_BAR, IMG_TOTAL_BAR,
			IMG_TEXT_MULTIPLAY_RESULT, IMG_ICON_NEXT };
}
