/*
 * Works as the same kind of position table as the world-tour result class, with the same 46 names
 * in the same order. Index i in either offset array therefore denotes the same image name, but the
 * numbers themselves differ, so only indexes, not values, carry across between the two classes.
 * Values here still rise strictly, from 0 to 370826.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE_GAMERESULT_WORLDTOUR_ENG {

	public final static int IMG_BTN_ENTER_NOR = 0;
	/**
	 * The first nine entries, indexes 0 to 8, step by exactly 10 each, going from 0 to 80.
	 */
	public final static int IMG_BTN_ENTER_OVER = 10;
	public final static int IMG_BTN_RE_CHALLENGE_NOR = 20;
	public final static int IMG_BTN_RE_CHALLENGE_OVER = 30;
	public final static int IMG_FRAME_TOURNA_RESULT = 40;
	public final static int IMG_FRAME_TOURNA_RESULT_VIEW = 50;
	public final static int IMG_ICON_SUB_GOLD = 60;
	public final static int IMG_ICON_SUB_LIGHTNING = 70;
	public final static int IMG_TOURNA_RESULT = 80;
	/**
	 * The jump from 80 to 38929 gives IMG_TOURNA_RESULT a span of 38849, far wider than the 10
	 * given to each earlier entry.
	 */
	public final static int IMG_TREASURE_L01 = 38929;
	public final static int IMG_TREASURE_L01_OPEN = 38939;
	public final static int IMG_TREASURE_L02 = 38949;
	public final static int IMG_TREASURE_L02_OPEN = 38959;
	public final static int IMG_TREASURE_L03 = 38969;
	public final static int IMG_TREASURE_L03_OPEN = 38979;
	public final static int IMG_TREASURE_L04 = 38989;
	public final static int IMG_TREASURE_L04_OPEN = 38999;
	public final static int IMG_TREASURE_L05 = 39009;
	public final static int IMG_TREASURE_L05_OPEN = 39019;
	public final static int IMG_TREASURE_L06 = 39029;
	public final static int IMG_TREASURE_L06_OPEN = 39039;
	public final static int IMG_TREASURE_SELECT = 39049;
	/**
	 * IMG_TREASURE_SELECT at 39049 is followed by 77877 here, a span of 38828, while the treasure
	 * pairs before it each step by only 10.
	 */
	public final static int IMG_TEXT_ENTER_CHECK = 77877;
	public final static int IMG_TEXT_ENTER_CONFIRM = 77887;
	public final static int IMG_BACKSHINNING = 79254;
	public final static int IMG_SHOP_COIN = 79264;
	public final static int IMG_SHOP_GOLDBAR = 79274;
	public final static int IMG_TEXT_RED_FAIL = 79284;
	public final static int IMG_TEXT_RED_FINAL = 94981;
	public final static int IMG_TEXT_RED_SEMIFINAL = 103197;
	public final static int IMG_TEXT_RED_8 = 119695;
	public final static int IMG_TEXT_RED_16 = 136684;
	public final static int IMG_TEXT_RED_32 = 154285;
	public final static int IMG_TEXT_RED_64 = 173165;
	public final static int IMG_TEXT_RED_128 = 191118;
	public final static int IMG_TEXT_YELLOW_VICTORY = 211748;
	public final static int IMG_TEXT_YELLOW_ADVANCE = 231306;
	public final static int IMG_TEXT_YELLOW_FINAL = 248983;
	public final static int IMG_TEXT_YELLOW_SEMIFINAL = 257519;
	public final static int IMG_TEXT_YELLOW_8 = 274418;
	public final static int IMG_TEXT_YELLOW_16 = 292183;
	public final static int IMG_TEXT_YELLOW_32 = 310546;
	public final static int IMG_TEXT_YELLOW_64 = 330503;
	public final static int IMG_TEXT_YELLOW_128 = 349436;
	/**
	 * IMG_TEXT_LEVELUP and IMG_EXPUP differ by only 10, and IMG_EXPUP at index 45 ends the table.
	 */
	public final static int IMG_TEXT_LEVELUP = 370816;
	public final static int IMG_EXPUP = 370826;

	/**
	 * This array must list all 46 constants in declaration order to keep index parity with the
	 * other world-tour result table, and offset[0] is written as a literal 0.
	 */
	public final static int offset[] = { 0, IMG_BTN_ENTER_OVER, IMG_BTN_RE_CHALLENGE_NOR, IMG_BTN_RE_CHALLENGE_OVER, IMG_FRAME_TOURNA_RESULT, IMG_FRAME_TOURNA_RESULT_VIEW,
			IMG_ICON_SUB_GOLD, IMG_ICON_SUB_LIGHTNING, IMG_TOURNA_RESULT, IMG_TREASURE_L01, IMG_TREASURE_L01_OPEN, IMG_TREASURE_L02, IMG_TREASURE_L02_OPEN, IMG_TREASURE_L03,
			IMG_TREASURE_L03_OPEN, IMG_TREASURE_L04, IMG_TREASURE_L04_OPEN, IMG_TREASURE_L05, IMG_TREASURE_L05_OPEN, IMG_TREASURE_L06, IMG_TREASURE_L06_OPEN, IMG_TREASURE_SELECT,
			IMG_TEXT_ENTER_CHECK, IMG_TEXT_ENTER_CONFIRM, IMG_BACKSHINNING, IMG_SHOP_COIN, IMG_SHOP_GOLDBAR, IMG_TEXT_RED_FAIL, IMG_TEXT_RED_FINAL, IMG_TEXT_RED_SEMIFINAL, IMG_TEXT_RED_8,
			IMG_TEXT_RED_16, IMG_TEXT_RED_32, IMG_TEXT_RED_64, IMG_TEXT_RED_128, IMG_TEXT_YELLOW_VICTORY, IMG_TEXT_YELLOW_ADVANCE, IMG_TEXT_YELLOW_FINAL, IMG_TEXT_YELLOW_SEMIFINAL,
			IMG_TEXT_YELLOW_8, IMG_TEXT_YELLOW_16, IMG_TEXT_YELLOW_32, IMG_TEXT_YELLOW_64, IMG_TEXT_YELLOW_128, IMG_TEXT_LEVELUP, IMG_EXPUP };
}
