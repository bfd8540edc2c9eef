/*
 * Holds the start position of each of 82 text entries, indices 0 through 81. The positions appear
 * twice: as named int constants and as the offset array in index order, so entry k starts at
 * offset[k]. The values strictly increase, so each entry's region ends at or before the next
 * entry's start. The table has no end value after the last entry. TXT_MISSION_CN, TXT_MISSION_EN
 * and TXT_MISSION_JP use the same 82 indices with their own positions, so one index picks the
 * matching entry in whichever table is used.
 */
package cyvarel;

/**
 * Final, with static constants only. Lookups go by array position rather than by constant name, so
 * a new entry needs both a new constant and a new array element at the same position.
 */
public final class TXT_MISSION {
	/**
	 * Entry 0 starts at 0. Because TXT_01 = 27, the first entry covers at most 27 positions.
	 */
	public static final int TXT_00 = 0;
	public static final int TXT_01 = 27;
	public static final int TXT_02 = 76;
	public static final int TXT_03 = 103;
	public static final int TXT_04 = 152;
	public static final int TXT_05 = 181;
	public static final int TXT_06 = 232;
	public static final int TXT_07 = 257;
	public static final int TXT_08 = 308;
	public static final int TXT_09 = 333;
	public static final int TXT_10 = 384;
	public static final int TXT_11 = 411;
	public static final int TXT_12 = 464;
	public static final int TXT_13 = 486;
	public static final int TXT_14 = 531;
	public static final int TXT_15 = 549;
	public static final int TXT_16 = 596;
	public static final int TXT_17 = 617;
	public static final int TXT_18 = 669;
	public static final int TXT_19 = 685;
	public static final int TXT_20 = 732;
	public static final int TXT_21 = 757;
	public static final int TXT_22 = 808;
	public static final int TXT_23 = 833;
	public static final int TXT_24 = 884;
	public static final int TXT_25 = 909;
	public static final int TXT_26 = 960;
	public static final int TXT_27 = 987;
	public static final int TXT_28 = 1040;
	public static final int TXT_29 = 1063;
	public static final int TXT_30 = 1114;
	public static final int TXT_31 = 1135;
	public static final int TXT_32 = 1183;
	public static final int TXT_33 = 1204;
	public static final int TXT_34 = 1251;
	/**
	 * This is the smallest step in the table: 1265 − 1251 = 14 positions, so entry 34 has the
	 * narrowest region.
	 */
	public static final int TXT_35 = 1265;
	public static final int TXT_36 = 1320;
	public static final int TXT_37 = 1349;
	public static final int TXT_38 = 1388;
	public static final int TXT_39 = 1419;
	public static final int TXT_40 = 1460;
	public static final int TXT_41 = 1492;
	public static final int TXT_42 = 1534;
	public static final int TXT_43 = 1566;
	public static final int TXT_44 = 1608;
	public static final int TXT_45 = 1641;
	public static final int TXT_46 = 1684;
	public static final int TXT_47 = 1718;
	public static final int TXT_48 = 1762;
	public static final int TXT_49 = 1796;
	public static final int TXT_50 = 1840;
	public static final int TXT_51 = 1874;
	public static final int TXT_52 = 1918;
	public static final int TXT_53 = 1949;
	public static final int TXT_54 = 1990;
	public static final int TXT_55 = 2023;
	public static final int TXT_56 = 2066;
	public static final int TXT_57 = 2100;
	public static final int TXT_58 = 2144;
	public static final int TXT_59 = 2178;
	public static final int TXT_60 = 2222;
	public static final int TXT_61 = 2257;
	public static final int TXT_62 = 2302;
	public static final int TXT_63 = 2338;
	public static final int TXT_64 = 2384;
	public static final int TXT_65 = 2420;
	public static final int TXT_66 = 2466;
	public static final int TXT_67 = 2502;
	public static final int TXT_68 = 2548;
	public static final int TXT_69 = 2576;
	public static final int TXT_70 = 2606;
	public static final int TXT_71 = 2642;
	public static final int TXT_72 = 2700;
	public static final int TXT_73 = 2749;
	/**
	 * This is the widest step in the table: 2846 − 2749 = 97 positions between TXT_73 and TXT_74,
	 * about twice the gap of 49 just before it.
	 */
	public static final int TXT_74 = 2846;
	public static final int TXT_75 = 2884;
	public static final int TXT_76 = 2936;
	public static final int TXT_77 = 2970;
	public static final int TXT_78 = 3018;
	public static final int TXT_79 = 3059;
	public static final int TXT_80 = 3114;
	/**
	 * The last start, 18 past TXT_80 (3132 − 3114). Nothing in this table marks where this entry's
	 * region ends.
	 */
	public static final int TXT_81 = 3132;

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
