/*
 * Holds start positions for 82 text entries, indices 0 through 81, as named constants and as the
 * offset array in index order, so offset[k] gives entry k's start. The values strictly increase,
 * so each region ends at or before the next start, and the table gives no end for entry 81. The
 * indices line up with TXT_MISSION, TXT_MISSION_EN and TXT_MISSION_JP, but the positions differ.
 * For example, entry 1 starts at 37 here but at 27, 26 and 55 in those tables. A position taken
 * from one table therefore cannot be used with another table's entries.
 */
package cyvarel;

/**
 * To add or remove an entry, change both a constant and the array element at the same position.
 * Keep the count matched with the three parallel tables so that one index stays meaningful in
 * each.
 */
public final class TXT_MISSION_CN {
    /**
     * The first entry starts at 0 and covers at most 37 positions before TXT_01.
     */
    public static final int TXT_00 = 0;
	public static final int TXT_01 = 37;
	public static final int TXT_02 = 87;
	public static final int TXT_03 = 124;
	public static final int TXT_04 = 172;
	public static final int TXT_05 = 212;
	public static final int TXT_06 = 263;
	public static final int TXT_07 = 294;
	public static final int TXT_08 = 345;
	public static final int TXT_09 = 378;
	public static final int TXT_10 = 429;
	public static final int TXT_11 = 465;
	public static final int TXT_12 = 519;
	public static final int TXT_13 = 544;
	public static final int TXT_14 = 589;
	public static final int TXT_15 = 608;
	public static final int TXT_16 = 663;
	public static final int TXT_17 = 693;
	public static final int TXT_18 = 747;
	/**
	 * This is the smallest step in the table: 765 − 747 = 18 positions after TXT_18's start.
	 */
	public static final int TXT_19 = 765;
	public static final int TXT_20 = 817;
	public static final int TXT_21 = 851;
	public static final int TXT_22 = 905;
	public static final int TXT_23 = 936;
	public static final int TXT_24 = 987;
	public static final int TXT_25 = 1018;
	public static final int TXT_26 = 1069;
	public static final int TXT_27 = 1100;
	public static final int TXT_28 = 1151;
	public static final int TXT_29 = 1182;
	public static final int TXT_30 = 1233;
	public static final int TXT_31 = 1258;
	public static final int TXT_32 = 1310;
	public static final int TXT_33 = 1338;
	public static final int TXT_34 = 1389;
	/**
	 * Entry 34 gets 21 positions (1410 − 1389), while entry 35 gets 60, the second widest step
	 * here.
	 */
	public static final int TXT_35 = 1410;
	public static final int TXT_36 = 1470;
	public static final int TXT_37 = 1507;
	public static final int TXT_38 = 1562;
	public static final int TXT_39 = 1599;
	public static final int TXT_40 = 1654;
	public static final int TXT_41 = 1692;
	public static final int TXT_42 = 1748;
	public static final int TXT_43 = 1786;
	public static final int TXT_44 = 1842;
	public static final int TXT_45 = 1881;
	public static final int TXT_46 = 1938;
	public static final int TXT_47 = 1978;
	public static final int TXT_48 = 2036;
	public static final int TXT_49 = 2076;
	public static final int TXT_50 = 2134;
	public static final int TXT_51 = 2177;
	public static final int TXT_52 = 2235;
	public static final int TXT_53 = 2275;
	public static final int TXT_54 = 2329;
	public static final int TXT_55 = 2369;
	public static final int TXT_56 = 2421;
	public static final int TXT_57 = 2462;
	public static final int TXT_58 = 2515;
	public static final int TXT_59 = 2556;
	public static final int TXT_60 = 2609;
	public static final int TXT_61 = 2651;
	public static final int TXT_62 = 2705;
	public static final int TXT_63 = 2748;
	public static final int TXT_64 = 2803;
	public static final int TXT_65 = 2846;
	public static final int TXT_66 = 2901;
	public static final int TXT_67 = 2944;
	public static final int TXT_68 = 2999;
	public static final int TXT_69 = 3033;
	public static final int TXT_70 = 3070;
	public static final int TXT_71 = 3104;
	/**
	 * This is the widest step in the table: 3165 − 3104 = 61 positions between TXT_71 and TXT_72.
	 */
	public static final int TXT_72 = 3165;
	public static final int TXT_73 = 3217;
	public static final int TXT_74 = 3251;
	public static final int TXT_75 = 3291;
	public static final int TXT_76 = 3337;
	public static final int TXT_77 = 3366;
	public static final int TXT_78 = 3401;
	public static final int TXT_79 = 3436;
	public static final int TXT_80 = 3477;
	/**
	 * The final start, 22 past TXT_80 (3499 − 3477). The table records no end for it.
	 */
	public static final int TXT_81 = 3499;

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
