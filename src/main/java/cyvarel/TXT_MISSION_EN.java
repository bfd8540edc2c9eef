/*
 * Maps each of 82 entry indices, 0 through 81, to a start position. Each position is a named
 * constant and also an element of the offset array at the same index. Because the values strictly
 * increase, an entry's region can reach no further than the next entry's start; entry 81 has no
 * following value here. The index set matches TXT_MISSION, TXT_MISSION_CN and TXT_MISSION_JP, but
 * the numbers do not. Entry 2 starts at 80 here against 76, 87 and 126 in those tables, so the
 * offsets belong to this table's entries alone.
 */
package cyvarel;

/**
 * The array must list the constants in index order with none skipped. Inserting a constant
 * anywhere but the end shifts every later index.
 */
public final class TXT_MISSION_EN {
	/**
	 * Entry 0 starts at 0 and covers at most 26 positions before TXT_01.
	 */
	public static final int TXT_00 = 0;
	public static final int TXT_01 = 26;
	public static final int TXT_02 = 80;
	public static final int TXT_03 = 108;
	public static final int TXT_04 = 164;
	public static final int TXT_05 = 192;
	public static final int TXT_06 = 248;
	public static final int TXT_07 = 278;
	public static final int TXT_08 = 328;
	public static final int TXT_09 = 360;
	public static final int TXT_10 = 415;
	public static final int TXT_11 = 445;
	public static final int TXT_12 = 498;
	public static final int TXT_13 = 517;
	public static final int TXT_14 = 559;
	public static final int TXT_15 = 579;
	public static final int TXT_16 = 626;
	public static final int TXT_17 = 649;
	public static final int TXT_18 = 704;
	public static final int TXT_19 = 723;
	public static final int TXT_20 = 769;
	public static final int TXT_21 = 801;
	public static final int TXT_22 = 858;
	public static final int TXT_23 = 894;
	public static final int TXT_24 = 956;
	public static final int TXT_25 = 990;
	public static final int TXT_26 = 1048;
	public static final int TXT_27 = 1080;
	public static final int TXT_28 = 1137;
	public static final int TXT_29 = 1164;
	/**
	 * This ties for the widest step: 1233 − 1164 = 69 positions after TXT_29.
	 */
	public static final int TXT_30 = 1233;
	public static final int TXT_31 = 1258;
	public static final int TXT_32 = 1309;
	public static final int TXT_33 = 1334;
	public static final int TXT_34 = 1383;
	/**
	 * This is the smallest step: 1397 − 1383 = 14 positions, so entry 34 has the narrowest region
	 * in this table.
	 */
	public static final int TXT_35 = 1397;
	public static final int TXT_36 = 1457;
	public static final int TXT_37 = 1489;
	public static final int TXT_38 = 1537;
	public static final int TXT_39 = 1571;
	public static final int TXT_40 = 1621;
	public static final int TXT_41 = 1656;
	public static final int TXT_42 = 1707;
	public static final int TXT_43 = 1742;
	public static final int TXT_44 = 1793;
	public static final int TXT_45 = 1829;
	public static final int TXT_46 = 1881;
	public static final int TXT_47 = 1918;
	public static final int TXT_48 = 1971;
	public static final int TXT_49 = 2008;
	public static final int TXT_50 = 2061;
	public static final int TXT_51 = 2100;
	public static final int TXT_52 = 2154;
	public static final int TXT_53 = 2189;
	public static final int TXT_54 = 2240;
	public static final int TXT_55 = 2277;
	public static final int TXT_56 = 2330;
	public static final int TXT_57 = 2368;
	public static final int TXT_58 = 2422;
	public static final int TXT_59 = 2460;
	public static final int TXT_60 = 2514;
	public static final int TXT_61 = 2553;
	public static final int TXT_62 = 2608;
	public static final int TXT_63 = 2648;
	public static final int TXT_64 = 2704;
	public static final int TXT_65 = 2744;
	public static final int TXT_66 = 2800;
	public static final int TXT_67 = 2841;
	public static final int TXT_68 = 2898;
	public static final int TXT_69 = 2929;
	public static final int TXT_70 = 2963;
	public static final int TXT_71 = 3006;
	/**
	 * The other 69-position step: 3075 − 3006 between TXT_71 and TXT_72.
	 */
	public static final int TXT_72 = 3075;
	public static final int TXT_73 = 3127;
	public static final int TXT_74 = 3170;
	public static final int TXT_75 = 3204;
	public static final int TXT_76 = 3254;
	public static final int TXT_77 = 3290;
	public static final int TXT_78 = 3342;
	public static final int TXT_79 = 3384;
	public static final int TXT_80 = 3442;
	/**
	 * The last start, 22 past TXT_80 (3464 − 3442). Its end is not given by this table.
	 */
	public static final int TXT_81 = 3464;

    //START OFFSET OF EACH TEXT ENTRY, BY ENTRY INDEX
    public static final int[] offset = {
    TXT_00
    ,TXT_01
    ,TXT_02
    ,TXT_03
    ,TXT_04
    ,TXT_05
    ,TXT_06
    ,TXT_07
    ,TXT_08
    ,TXT_09
    ,TXT_10
    ,TXT_11
    ,TXT_12
    ,TXT_13
    ,TXT_14
    ,TXT_15
    ,TXT_16
    ,TXT_17
    ,TXT_18
    ,TXT_19
    ,TXT_20
    ,TXT_21
    ,TXT_22
    ,TXT_23
    ,TXT_24
    ,TXT_25
    ,TXT_26
    ,TXT_27
    ,TXT_28
    ,TXT_29
    ,TXT_30
    ,TXT_31
    ,TXT_32
    ,TXT_33
    ,TXT_34
    ,TXT_35
    ,TXT_36
    ,TXT_37
    ,TXT_38
    ,TXT_39
    ,TXT_40
    ,TXT_41
    ,TXT_42
    ,TXT_43
    ,TXT_44
    ,TXT_45
    ,TXT_46
    ,TXT_47
    ,TXT_48
    ,TXT_49
    ,TXT_50
    ,TXT_51
    ,TXT_52
    ,TXT_53
    ,TXT_54
    ,TXT_55
    ,TXT_56
    ,TXT_57
    ,TXT_58
    ,TXT_59
    ,TXT_60
    ,TXT_61
    ,TXT_62
    ,TXT_63
    ,TXT_64
    ,TXT_65
    ,TXT_66
    ,TXT_67
    ,TXT_68
    ,TXT_69
    ,TXT_70
    ,TXT_71
    ,TXT_72
    ,TXT_73
    ,TXT_74
    ,TXT_75
    ,TXT_76
    ,TXT_77
    ,TXT_78
    ,TXT_79
    ,TXT_80
    ,TXT_81
    };
}
