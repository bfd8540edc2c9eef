/*
 * Start offsets of the 46 English quest strings, each a fixed 138-byte record, listed one-based as
 * TXT_1 to TXT_46 and copied in the same order into offset. Under the n - 1 lookup, valid quest
 * numbers run 1 to 46; 0 or 47 index outside the array and throw ArrayIndexOutOfBoundsException.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * The ENG quest table has the same 46 names and the same one-based naming as TXT_QUEST. The
 * offsets are its own, in separate text data.
 */
public final class TXT_QUEST_ENG
{
	/**
	 * The first string sits at the origin, and the values leave no gaps, each one 138 above the
	 * last.
	 */
	public static final int TXT_1 = 0;
	/**
	 * 138 is one record: the 10-byte header plus a 128-byte payload.
	 */
	public static final int TXT_2 = 138;
	public static final int TXT_3 = 276;
	public static final int TXT_4 = 414;
	public static final int TXT_5 = 552;
	public static final int TXT_6 = 690;
	public static final int TXT_7 = 828;
	public static final int TXT_8 = 966;
	public static final int TXT_9 = 1104;
	public static final int TXT_10 = 1242;
	public static final int TXT_11 = 1380;
	public static final int TXT_12 = 1518;
	public static final int TXT_13 = 1656;
	public static final int TXT_14 = 1794;
	public static final int TXT_15 = 1932;
	public static final int TXT_16 = 2070;
	public static final int TXT_17 = 2208;
	public static final int TXT_18 = 2346;
	public static final int TXT_19 = 2484;
	public static final int TXT_20 = 2622;
	public static final int TXT_21 = 2760;
	public static final int TXT_22 = 2898;
	/**
	 * Every value is (n - 1) × 138, so TXT_23 gives 22 × 138 = 3036.
	 */
	public static final int TXT_23 = 3036;
	public static final int TXT_24 = 3174;
	public static final int TXT_25 = 3312;
	public static final int TXT_26 = 3450;
	public static final int TXT_27 = 3588;
	public static final int TXT_28 = 3726;
	public static final int TXT_29 = 3864;
	public static final int TXT_30 = 4002;
	public static final int TXT_31 = 4140;
	public static final int TXT_32 = 4278;
	public static final int TXT_33 = 4416;
	public static final int TXT_34 = 4554;
	public static final int TXT_35 = 4692;
	public static final int TXT_36 = 4830;
	public static final int TXT_37 = 4968;
	public static final int TXT_38 = 5106;
	public static final int TXT_39 = 5244;
	public static final int TXT_40 = 5382;
	public static final int TXT_41 = 5520;
	public static final int TXT_42 = 5658;
	public static final int TXT_43 = 5796;
	public static final int TXT_44 = 5934;
	public static final int TXT_45 = 6072;
	/**
	 * This is the last start, 45 × 138 = 6210. A further quest would begin at 6348 and would need
	 * adding to offset as its 47th entry; inserting one mid-list would renumber every later quest.
	 * The values equal those of TXT_QUEST_JAP entry for entry, so both tables share one record
	 * width.
	 */
	public static final int TXT_46 = 6210;

	/**
	 * Quest n is offset[n - 1]. Each record is a 10-byte header and its payload, so each string
	 * ends where the next begins; the last entry has no end value given in this class.
	 */
	public static final int offset[] = {
		TXT_QUEST_ENG.TXT_1,
		TXT_QUEST_ENG.TXT_2,
		TXT_QUEST_ENG.TXT_3,
		TXT_QUEST_ENG.TXT_4,
		TXT_QUEST_ENG.TXT_5,
		TXT_QUEST_ENG.TXT_6,
		TXT_QUEST_ENG.TXT_7,
		TXT_QUEST_ENG.TXT_8,
		TXT_QUEST_ENG.TXT_9,
		TXT_QUEST_ENG.TXT_10,
		TXT_QUEST_ENG.TXT_11,
		TXT_QUEST_ENG.TXT_12,
		TXT_QUEST_ENG.TXT_13,
		TXT_QUEST_ENG.TXT_14,
		TXT_QUEST_ENG.TXT_15,
		TXT_QUEST_ENG.TXT_16,
		TXT_QUEST_ENG.TXT_17,
		TXT_QUEST_ENG.TXT_18,
		TXT_QUEST_ENG.TXT_19,
		TXT_QUEST_ENG.TXT_20,
		TXT_QUEST_ENG.TXT_21,
		TXT_QUEST_ENG.TXT_22,
		TXT_QUEST_ENG.TXT_23,
		TXT_QUEST_ENG.TXT_24,
		TXT_QUEST_ENG.TXT_25,
		TXT_QUEST_ENG.TXT_26,
		TXT_QUEST_ENG.TXT_27,
		TXT_QUEST_ENG.TXT_28,
		TXT_QUEST_ENG.TXT_29,
		TXT_QUEST_ENG.TXT_30,
		TXT_QUEST_ENG.TXT_31,
		TXT_QUEST_ENG.TXT_32,
		TXT_QUEST_ENG.TXT_33,
		TXT_QUEST_ENG.TXT_34,
		TXT_QUEST_ENG.TXT_35,
		TXT_QUEST_ENG.TXT_36,
		TXT_QUEST_ENG.TXT_37,
		TXT_QUEST_ENG.TXT_38,
		TXT_QUEST_ENG.TXT_39,
		TXT_QUEST_ENG.TXT_40,
		TXT_QUEST_ENG.TXT_41,
		TXT_QUEST_ENG.TXT_42,
		TXT_QUEST_ENG.TXT_43,
		TXT_QUEST_ENG.TXT_44,
		TXT_QUEST_ENG.TXT_45,
		TXT_QUEST_ENG.TXT_46
	};
}
