/*
 * Maps the names TXT_1 to TXT_46 to strictly ascending int values and repeats them in offset[] for
 * lookup by number. Unlike the TXT_GAME tables, numbering starts at 1 while the array starts at 0,
 * so the array index is always one less than the name suffix. Constants read by name are inlined
 * into readers at compile time; offset[] is read at run time.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Holds 46 constants and no TXT_0, so loops copied from the 37-entry TXT_GAME tables need both
 * their bounds and their index shift changed.
 */
public final class TXT_QUEST
{
	/**
	 * Value 0 sits at offset[0] although its name ends in 1.
	 */
	public static final int TXT_1 = 0;
	/**
	 * First gap is 343 - 0 = 343.
	 */
	public static final int TXT_2 = 343;
	public static final int TXT_3 = 638;
	public static final int TXT_4 = 1086;
	public static final int TXT_5 = 1527;
	public static final int TXT_6 = 1819;
	public static final int TXT_7 = 2162;
	public static final int TXT_8 = 2720;
	public static final int TXT_9 = 3279;
	public static final int TXT_10 = 3554;
	public static final int TXT_11 = 3938;
	public static final int TXT_12 = 4403;
	public static final int TXT_13 = 4996;
	public static final int TXT_14 = 5515;
	public static final int TXT_15 = 5683;
	public static final int TXT_16 = 6094;
	public static final int TXT_17 = 6646;
	public static final int TXT_18 = 7118;
	public static final int TXT_19 = 7465;
	public static final int TXT_20 = 7942;
	public static final int TXT_21 = 8423;
	public static final int TXT_22 = 8819;
	public static final int TXT_23 = 9268;
	public static final int TXT_24 = 9578;
	/**
	 * Gap from TXT_24 is 10194 - 9578 = 616.
	 */
	public static final int TXT_25 = 10194;
	public static final int TXT_26 = 10555;
	public static final int TXT_27 = 11027;
	public static final int TXT_28 = 11444;
	public static final int TXT_29 = 11719;
	public static final int TXT_30 = 12175;
	public static final int TXT_31 = 12620;
	public static final int TXT_32 = 12988;
	public static final int TXT_33 = 13488;
	public static final int TXT_34 = 14010;
	public static final int TXT_35 = 14453;
	public static final int TXT_36 = 14675;
	public static final int TXT_37 = 15022;
	public static final int TXT_38 = 15449;
	public static final int TXT_39 = 15928;
	public static final int TXT_40 = 16495;
	public static final int TXT_41 = 16983;
	public static final int TXT_42 = 17451;
	public static final int TXT_43 = 17788;
	public static final int TXT_44 = 18183;
	public static final int TXT_45 = 18421;
	/**
	 * Largest value, stored at offset[45]; no later entry bounds it.
	 */
	public static final int TXT_46 = 18566;

	/**
	 * Index i holds TXT_(i + 1), e.g. offset[0] = TXT_1 = 0 and offset[45] = TXT_46 = 18566;
	 * asking for offset[46] throws ArrayIndexOutOfBoundsException.
	 */
	public static final int offset[] = {
		TXT_QUEST.TXT_1,
		TXT_QUEST.TXT_2,
		TXT_QUEST.TXT_3,
		TXT_QUEST.TXT_4,
		TXT_QUEST.TXT_5,
		TXT_QUEST.TXT_6,
		TXT_QUEST.TXT_7,
		TXT_QUEST.TXT_8,
		TXT_QUEST.TXT_9,
		TXT_QUEST.TXT_10,
		TXT_QUEST.TXT_11,
		TXT_QUEST.TXT_12,
		TXT_QUEST.TXT_13,
		TXT_QUEST.TXT_14,
		TXT_QUEST.TXT_15,
		TXT_QUEST.TXT_16,
		TXT_QUEST.TXT_17,
		TXT_QUEST.TXT_18,
		TXT_QUEST.TXT_19,
		TXT_QUEST.TXT_20,
		TXT_QUEST.TXT_21,
		TXT_QUEST.TXT_22,
		TXT_QUEST.TXT_23,
		TXT_QUEST.TXT_24,
		TXT_QUEST.TXT_25,
		TXT_QUEST.TXT_26,
		TXT_QUEST.TXT_27,
		TXT_QUEST.TXT_28,
		TXT_QUEST.TXT_29,
		TXT_QUEST.TXT_30,
		TXT_QUEST.TXT_31,
		TXT_QUEST.TXT_32,
		TXT_QUEST.TXT_33,
		TXT_QUEST.TXT_34,
		TXT_QUEST.TXT_35,
		TXT_QUEST.TXT_36,
		TXT_QUEST.TXT_37,
		TXT_QUEST.TXT_38,
		TXT_QUEST.TXT_39,
		TXT_QUEST.TXT_40,
		TXT_QUEST.TXT_41,
		TXT_QUEST.TXT_42,
		TXT_QUEST.TXT_43,
		TXT_QUEST.TXT_44,
		TXT_QUEST.TXT_45,
		TXT_QUEST.TXT_46
	};
}
