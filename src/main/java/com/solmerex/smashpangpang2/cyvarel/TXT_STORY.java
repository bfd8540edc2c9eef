/*
 * Start offsets of 72 story strings, TXT_0 to TXT_71, each a fixed 266-byte record, copied in
 * order into offset so that entry n starts at n × 266. Valid indices run 0 to 71, and 72 lies
 * outside the array. The stage bands given in the class comment split the list into 20, 32 and 20
 * entries, each an even count, which fits two entries per story step: 10, 16 and 10 steps.
 */
package com.solmerex.smashpangpang2.cyvarel;

/**
 * Start offsets of the story strings in one packed text resource, shared by every language.
 * Each story step has two entries, the start and the end text (GameStage.CreateStartStory and
 * CreateEndStory): stage 0 uses TXT_0 to TXT_19, stage 1 TXT_20 to TXT_51 and stage 3 from TXT_52.
 */
public final class TXT_STORY
{
	/**
	 * This table is zero-based, unlike the quest tables, which start at TXT_1.
	 */
	public static final int TXT_0 = 0;
	/**
	 * 266 is one record: 10 header bytes plus a 256-byte payload.
	 */
	public static final int TXT_1 = 266;
	public static final int TXT_2 = 532;
	public static final int TXT_3 = 798;
	public static final int TXT_4 = 1064;
	public static final int TXT_5 = 1330;
	public static final int TXT_6 = 1596;
	public static final int TXT_7 = 1862;
	public static final int TXT_8 = 2128;
	public static final int TXT_9 = 2394;
	public static final int TXT_10 = 2660;
	public static final int TXT_11 = 2926;
	public static final int TXT_12 = 3192;
	public static final int TXT_13 = 3458;
	public static final int TXT_14 = 3724;
	public static final int TXT_15 = 3990;
	public static final int TXT_16 = 4256;
	public static final int TXT_17 = 4522;
	public static final int TXT_18 = 4788;
	/**
	 * Last of stage 0, at 19 × 266 = 5054, so the twenty stage 0 strings fill 0 up to 5320.
	 */
	public static final int TXT_19 = 5054;
	/**
	 * Stage 1 opens here at 20 × 266 = 5320. Nothing in the table marks where one stage ends, so
	 * the bands hold only as long as entries are neither added nor removed before them.
	 */
	public static final int TXT_20 = 5320;
	public static final int TXT_21 = 5586;
	public static final int TXT_22 = 5852;
	public static final int TXT_23 = 6118;
	public static final int TXT_24 = 6384;
	public static final int TXT_25 = 6650;
	public static final int TXT_26 = 6916;
	public static final int TXT_27 = 7182;
	public static final int TXT_28 = 7448;
	public static final int TXT_29 = 7714;
	public static final int TXT_30 = 7980;
	public static final int TXT_31 = 8246;
	public static final int TXT_32 = 8512;
	/**
	 * Example lookup: offset[33] = 33 × 266 = 8778.
	 */
	public static final int TXT_33 = 8778;
	public static final int TXT_34 = 9044;
	public static final int TXT_35 = 9310;
	public static final int TXT_36 = 9576;
	public static final int TXT_37 = 9842;
	public static final int TXT_38 = 10108;
	public static final int TXT_39 = 10374;
	public static final int TXT_40 = 10640;
	public static final int TXT_41 = 10906;
	public static final int TXT_42 = 11172;
	public static final int TXT_43 = 11438;
	public static final int TXT_44 = 11704;
	public static final int TXT_45 = 11970;
	public static final int TXT_46 = 12236;
	public static final int TXT_47 = 12502;
	public static final int TXT_48 = 12768;
	public static final int TXT_49 = 13034;
	public static final int TXT_50 = 13300;
	/**
	 * Last of stage 1, at 51 × 266 = 13566; the thirty-two stage 1 strings are TXT_20 to TXT_51.
	 */
	public static final int TXT_51 = 13566;
	/**
	 * The stage 3 band starts at 52 × 266 = 13832 and runs to the end of the list.
	 */
	public static final int TXT_52 = 13832;
	public static final int TXT_53 = 14098;
	public static final int TXT_54 = 14364;
	public static final int TXT_55 = 14630;
	public static final int TXT_56 = 14896;
	public static final int TXT_57 = 15162;
	public static final int TXT_58 = 15428;
	public static final int TXT_59 = 15694;
	public static final int TXT_60 = 15960;
	/**
	 * Halfway through the stage 3 band: TXT_61 = 61 × 266 = 16226.
	 */
	public static final int TXT_61 = 16226;
	public static final int TXT_62 = 16492;
	public static final int TXT_63 = 16758;
	public static final int TXT_64 = 17024;
	public static final int TXT_65 = 17290;
	public static final int TXT_66 = 17556;
	public static final int TXT_67 = 17822;
	public static final int TXT_68 = 18088;
	public static final int TXT_69 = 18354;
	public static final int TXT_70 = 18620;
	/**
	 * Final entry, at 71 × 266 = 18886. A further string would go at 19152 and would also need
	 * adding to offset, or it cannot be reached by index.
	 */
	public static final int TXT_71 = 18886;

	/**
	 * TXT_0 is at index 0, so entry n is offset[n]. Each record is a 10-byte header and its payload,
	 * so each string ends where the next begins; the last entry has no end value given in this class.
	 */
	public static final int offset[] = {
		TXT_STORY.TXT_0,
		TXT_STORY.TXT_1,
		TXT_STORY.TXT_2,
		TXT_STORY.TXT_3,
		TXT_STORY.TXT_4,
		TXT_STORY.TXT_5,
		TXT_STORY.TXT_6,
		TXT_STORY.TXT_7,
		TXT_STORY.TXT_8,
		TXT_STORY.TXT_9,
		TXT_STORY.TXT_10,
		TXT_STORY.TXT_11,
		TXT_STORY.TXT_12,
		TXT_STORY.TXT_13,
		TXT_STORY.TXT_14,
		TXT_STORY.TXT_15,
		TXT_STORY.TXT_16,
		TXT_STORY.TXT_17,
		TXT_STORY.TXT_18,
		TXT_STORY.TXT_19,
		TXT_STORY.TXT_20,
		TXT_STORY.TXT_21,
		TXT_STORY.TXT_22,
		TXT_STORY.TXT_23,
		TXT_STORY.TXT_24,
		TXT_STORY.TXT_25,
		TXT_STORY.TXT_26,
		TXT_STORY.TXT_27,
		TXT_STORY.TXT_28,
		TXT_STORY.TXT_29,
		TXT_STORY.TXT_30,
		TXT_STORY.TXT_31,
		TXT_STORY.TXT_32,
		TXT_STORY.TXT_33,
		TXT_STORY.TXT_34,
		TXT_STORY.TXT_35,
		TXT_STORY.TXT_36,
		TXT_STORY.TXT_37,
		TXT_STORY.TXT_38,
		TXT_STORY.TXT_39,
		TXT_STORY.TXT_40,
		TXT_STORY.TXT_41,
		TXT_STORY.TXT_42,
		TXT_STORY.TXT_43,
		TXT_STORY.TXT_44,
		TXT_STORY.TXT_45,
		TXT_STORY.TXT_46,
		TXT_STORY.TXT_47,
		TXT_STORY.TXT_48,
		TXT_STORY.TXT_49,
		TXT_STORY.TXT_50,
		TXT_STORY.TXT_51,
		TXT_STORY.TXT_52,
		TXT_STORY.TXT_53,
		TXT_STORY.TXT_54,
		TXT_STORY.TXT_55,
		TXT_STORY.TXT_56,
		TXT_STORY.TXT_57,
		TXT_STORY.TXT_58,
		TXT_STORY.TXT_59,
		TXT_STORY.TXT_60,
		TXT_STORY.TXT_61,
		TXT_STORY.TXT_62,
		TXT_STORY.TXT_63,
		TXT_STORY.TXT_64,
		TXT_STORY.TXT_65,
		TXT_STORY.TXT_66,
		TXT_STORY.TXT_67,
		TXT_STORY.TXT_68,
		TXT_STORY.TXT_69,
		TXT_STORY.TXT_70,
		TXT_STORY.TXT_71
	};
}
