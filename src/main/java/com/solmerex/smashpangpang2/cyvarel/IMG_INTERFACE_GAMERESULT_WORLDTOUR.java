/*
 * Holds a fixed table of integer positions for the world-tour result screen images. Each named
 * constant is one entry's starting value, and offset collects them in declaration order, so code
 * can reach an entry either by name or by index. The values rise strictly from 0 to 974336, so the
 * gap between neighbours, offset[i + 1] - offset[i], measures how far one entry reaches before the
 * next starts. Apart from these compile-time constants and the one array, the class carries no
 * state.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Declared final and holding only static members, it is used by name and never through an
 * instance.
 */
public final class IMG_INTERFACE_GAMERESULT_WORLDTOUR {

	/**
	 * The first entry starts at 0, and offset[0] repeats this as a literal 0 instead of naming the
	 * constant, so the two must be kept equal by hand.
	 */
	public final static int IMG_BTN_ENTER_NOR = 0;
	public final static int IMG_BTN_ENTER_OVER = 5505;
	public final static int IMG_BTN_RE_CHALLENGE_NOR = 11034;
	public final static int IMG_BTN_RE_CHALLENGE_OVER = 18455;
	public final static int IMG_FRAME_TOURNA_RESULT = 26397;
	public final static int IMG_FRAME_TOURNA_RESULT_VIEW = 28075;
	public final static int IMG_ICON_SUB_GOLD = 59155;
	public final static int IMG_ICON_SUB_LIGHTNING = 65939;
	public final static int IMG_TOURNA_RESULT = 72355;
	/**
	 * Treasure images come as plain and _OPEN pairs for levels 01 to 06. For example,
	 * IMG_TREASURE_L01 sits at index 9, and its span up to IMG_TREASURE_L01_OPEN is 156678 - 97013
	 * = 59665.
	 */
	public final static int IMG_TREASURE_L01 = 97013;
	public final static int IMG_TREASURE_L01_OPEN = 156678;
	public final static int IMG_TREASURE_L02 = 207886;
	public final static int IMG_TREASURE_L02_OPEN = 263638;
	public final static int IMG_TREASURE_L03 = 310809;
	public final static int IMG_TREASURE_L03_OPEN = 353958;
	public final static int IMG_TREASURE_L04 = 389767;
	public final static int IMG_TREASURE_L04_OPEN = 444215;
	public final static int IMG_TREASURE_L05 = 486556;
	public final static int IMG_TREASURE_L05_OPEN = 540749;
	public final static int IMG_TREASURE_L06 = 585589;
	public final static int IMG_TREASURE_L06_OPEN = 660166;
	public final static int IMG_TREASURE_SELECT = 714112;
	public final static int IMG_TEXT_ENTER_CHECK = 739339;
	public final static int IMG_TEXT_ENTER_CONFIRM = 740837;
	public final static int IMG_BACKSHINNING = 744243;
	public final static int IMG_SHOP_COIN = 752881;
	public final static int IMG_SHOP_GOLDBAR = 783151;
	public final static int IMG_TEXT_RED_FAIL = 804774;
	public final static int IMG_TEXT_RED_FINAL = 810334;
	public final static int IMG_TEXT_RED_SEMIFINAL = 817172;
	public final static int IMG_TEXT_RED_8 = 824603;
	public final static int IMG_TEXT_RED_16 = 832703;
	public final static int IMG_TEXT_RED_32 = 840268;
	public final static int IMG_TEXT_RED_64 = 848413;
	public final static int IMG_TEXT_RED_128 = 856236;
	public final static int IMG_TEXT_YELLOW_VICTORY = 864429;
	public final static int IMG_TEXT_YELLOW_ADVANCE = 878960;
	public final static int IMG_TEXT_YELLOW_FINAL = 886399;
	public final static int IMG_TEXT_YELLOW_SEMIFINAL = 894511;
	public final static int IMG_TEXT_YELLOW_8 = 903073;
	public final static int IMG_TEXT_YELLOW_16 = 912725;
	public final static int IMG_TEXT_YELLOW_32 = 921692;
	public final static int IMG_TEXT_YELLOW_64 = 931297;
	public final static int IMG_TEXT_YELLOW_128 = 940568;
	public final static int IMG_TEXT_LEVELUP = 950147;
	/**
	 * IMG_EXPUP is the last entry, at index 45, and no later value follows it, so its extent
	 * cannot be worked out from this table alone.
	 */
	public final static int IMG_EXPUP = 974336;
	/**
	 * Indexes run from 0 to 45 in exactly the declaration order above. Inserting or reordering a
	 * constant without making the same change here shifts every later index. The array reference
	 * is final, but its elements can still be overwritten by any caller.
	 */
	public final static int offset[] = { 0, IMG_BTN_ENTER_OVER, IMG_BTN_RE_CHALLENGE_NOR, IMG_BTN_RE_CHALLENGE_OVER, IMG_FRAME_TOURNA_RESULT, IMG_FRAME_TOURNA_RESULT_VIEW, IMG_ICON_SUB_GOLD, IMG_ICON_SUB_LIGHTNING,
			IMG_TOURNA_RESULT, IMG_TREASURE_L01, IMG_TREASURE_L01_OPEN, IMG_TREASURE_L02, IMG_TREASURE_L02_OPEN, IMG_TREASURE_L03, IMG_TREASURE_L03_OPEN, IMG_TREASURE_L04, IMG_TREASURE_L04_OPEN,
			IMG_TREASURE_L05, IMG_TREASURE_L05_OPEN, IMG_TREASURE_L06, IMG_TREASURE_L06_OPEN, IMG_TREASURE_SELECT, IMG_TEXT_ENTER_CHECK, IMG_TEXT_ENTER_CONFIRM, IMG_BACKSHINNING, IMG_SHOP_COIN, IMG_SHOP_GOLDBAR,
			IMG_TEXT_RED_FAIL, IMG_TEXT_RED_FINAL, IMG_TEXT_RED_SEMIFINAL, IMG_TEXT_RED_8, IMG_TEXT_RED_16, IMG_TEXT_RED_32, IMG_TEXT_RED_64, IMG_TEXT_RED_128, IMG_TEXT_YELLOW_VICTORY, IMG_TEXT_YELLOW_ADVANCE,
			IMG_TEXT_YELLOW_FINAL, IMG_TEXT_YELLOW_SEMIFINAL, IMG_TEXT_YELLOW_8, IMG_TEXT_YELLOW_16, IMG_TEXT_YELLOW_32, IMG_TEXT_YELLOW_64,
			IMG_TEXT_YELLOW_128, IMG_TEXT_LEVELUP, IMG_EXPUP };
}
