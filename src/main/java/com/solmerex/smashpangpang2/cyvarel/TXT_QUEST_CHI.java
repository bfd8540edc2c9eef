/*
 * Maps the names TXT_1 to TXT_46 to strictly ascending int values and lists them again in
 * offset[], letting callers pick a value by number. The array index is one less than the name
 * suffix, as in TXT_QUEST, which has the same 46 names, so an index valid for one table is valid
 * for the other. Named reads are inlined into callers at compile time, whereas offset[] is looked
 * up at run time.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Holds 46 constants with no TXT_0, matching TXT_QUEST name for name, though every value after the
 * first is larger here.
 */
public final class TXT_QUEST_CHI
{
	/**
	 * Value 0 is stored at offset[0], the only index where the two quest tables agree.
	 */
	public static final int TXT_1 = 0;
	/**
	 * First gap is 417 - 0 = 417, against 343 in TXT_QUEST.
	 */
	public static final int TXT_2 = 417;
	public static final int TXT_3 = 699;
	public static final int TXT_4 = 1155;
	public static final int TXT_5 = 1633;
	public static final int TXT_6 = 1951;
	public static final int TXT_7 = 2385;
	public static final int TXT_8 = 2959;
	/**
	 * Gap from TXT_8 is 3579 - 2959 = 620.
	 */
	public static final int TXT_9 = 3579;
	public static final int TXT_10 = 3825;
	public static final int TXT_11 = 4238;
	public static final int TXT_12 = 4741;
	public static final int TXT_13 = 5363;
	public static final int TXT_14 = 5981;
	public static final int TXT_15 = 6150;
	public static final int TXT_16 = 6563;
	public static final int TXT_17 = 7114;
	public static final int TXT_18 = 7664;
	public static final int TXT_19 = 8014;
	public static final int TXT_20 = 8595;
	public static final int TXT_21 = 9161;
	public static final int TXT_22 = 9641;
	public static final int TXT_23 = 10188;
	public static final int TXT_24 = 10549;
	/**
	 * Gap from TXT_24 is 11238 - 10549 = 689.
	 */
	public static final int TXT_25 = 11238;
	public static final int TXT_26 = 11655;
	public static final int TXT_27 = 12191;
	public static final int TXT_28 = 12657;
	public static final int TXT_29 = 12970;
	public static final int TXT_30 = 13447;
	public static final int TXT_31 = 13962;
	public static final int TXT_32 = 14370;
	public static final int TXT_33 = 14888;
	public static final int TXT_34 = 15423;
	public static final int TXT_35 = 15925;
	public static final int TXT_36 = 16139;
	public static final int TXT_37 = 16524;
	public static final int TXT_38 = 16977;
	public static final int TXT_39 = 17548;
	public static final int TXT_40 = 18151;
	public static final int TXT_41 = 18696;
	public static final int TXT_42 = 19174;
	public static final int TXT_43 = 19505;
	public static final int TXT_44 = 19904;
	public static final int TXT_45 = 20125;
	/**
	 * Largest value, stored at offset[45]; nothing follows it to bound it.
	 */
	public static final int TXT_46 = 20276;

	/**
	 * Index i holds TXT_(i + 1), e.g. offset[24] = TXT_25 = 11238; valid indices are 0 to 45, and
	 * any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int offset[] = {
		TXT_QUEST_CHI.TXT_1,
		TXT_QUEST_CHI.TXT_2,
		TXT_QUEST_CHI.TXT_3,
		TXT_QUEST_CHI.TXT_4,
		TXT_QUEST_CHI.TXT_5,
		TXT_QUEST_CHI.TXT_6,
		TXT_QUEST_CHI.TXT_7,
		TXT_QUEST_CHI.TXT_8,
		TXT_QUEST_CHI.TXT_9,
		TXT_QUEST_CHI.TXT_10,
		TXT_QUEST_CHI.TXT_11,
		TXT_QUEST_CHI.TXT_12,
		TXT_QUEST_CHI.TXT_13,
		TXT_QUEST_CHI.TXT_14,
		TXT_QUEST_CHI.TXT_15,
		TXT_QUEST_CHI.TXT_16,
		TXT_QUEST_CHI.TXT_17,
		TXT_QUEST_CHI.TXT_18,
		TXT_QUEST_CHI.TXT_19,
		TXT_QUEST_CHI.TXT_20,
		TXT_QUEST_CHI.TXT_21,
		TXT_QUEST_CHI.TXT_22,
		TXT_QUEST_CHI.TXT_23,
		TXT_QUEST_CHI.TXT_24,
		TXT_QUEST_CHI.TXT_25,
		TXT_QUEST_CHI.TXT_26,
		TXT_QUEST_CHI.TXT_27,
		TXT_QUEST_CHI.TXT_28,
		TXT_QUEST_CHI.TXT_29,
		TXT_QUEST_CHI.TXT_30,
		TXT_QUEST_CHI.TXT_31,
		TXT_QUEST_CHI.TXT_32,
		TXT_QUEST_CHI.TXT_33,
		TXT_QUEST_CHI.TXT_34,
		TXT_QUEST_CHI.TXT_35,
		TXT_QUEST_CHI.TXT_36,
		TXT_QUEST_CHI.TXT_37,
		TXT_QUEST_CHI.TXT_38,
		TXT_QUEST_CHI.TXT_39,
		TXT_QUEST_CHI.TXT_40,
		TXT_QUEST_CHI.TXT_41,
		TXT_QUEST_CHI.TXT_42,
		TXT_QUEST_CHI.TXT_43,
		TXT_QUEST_CHI.TXT_44,
		TXT_QUEST_CHI.TXT_45,
		TXT_QUEST_CHI.TXT_46
	};
}
