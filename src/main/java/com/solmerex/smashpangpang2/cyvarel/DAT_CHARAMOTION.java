/*
 * Holds int offsets for fourteen motions of each of two players, 1P and 2P, and gathers all
 * twenty-eight into one table that is read by position. The constants are declared in a different
 * order from the one the table uses. Code that picks an entry by position must therefore follow
 * the table's order, not the order of the declarations.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class DAT_CHARAMOTION {
	public static final int HOT_1P_BH = 0x00000000;
	public static final int HOT_1P_FH = 0x00000D5C;
	public static final int HOT_1P_WAIT = 0x00002EF8;
	public static final int HOT_1P_SUB_NORMAL = 0x00002409;
	public static final int HOT_1P_SUB_POWER = 0x000029D7;
	public static final int HOT_1P_READY_BH = 0x00003482;
	public static final int HOT_1P_READY_FH = 0x00003B66;
	public static final int HOT_1P_READY_SMASH = 0x0000424A;
	public static final int HOT_1P_RUN = 0x00001C12;
	public static final int HOT_1P_SMASH = 0x00002042;
	public static final int HOT_1P_DASH_BH = 0x00000474;
	public static final int HOT_1P_DASH_FH = 0x000008E8;
	public static final int HOT_1P_JUMP_BH = 0x000011D0;
	public static final int HOT_1P_JUMP_FH = 0x000016F1;
	public static final int HOT_2P_BH = 0x0000492E;
	public static final int HOT_2P_FH = 0x0000563C;
	public static final int HOT_2P_WAIT = 0x000077D9;
	public static final int HOT_2P_SUB_NORMAL = 0x00006C2D;
	public static final int HOT_2P_SUB_POWER = 0x000071E1;
	public static final int HOT_2P_READY_BH = 0x00007D63;
	public static final int HOT_2P_READY_FH = 0x00008447;
	public static final int HOT_2P_READY_SMASH = 0x00008B2B;
	public static final int HOT_2P_RUN = 0x000064A4;
	public static final int HOT_2P_SMASH = 0x000068BF;
	public static final int HOT_2P_DASH_BH = 0x00004D88;
	public static final int HOT_2P_DASH_FH = 0x000051E2;
	public static final int HOT_2P_JUMP_BH = 0x00005A96;
	public static final int HOT_2P_JUMP_FH = 0x00005F9D;
	
	/**
	 * Values rise strictly. The 1P block fills indexes 0 to 13 and the 2P block fills 14 to 27,
	 * with motions in the same order, so index i+14 is the 2P match of index i. The gap from one
	 * entry to the next can be worked out, for example 0x474 - 0 = 1140 from index 0 to index 1.
	 * The last entry has no next value in this table.
	 */
	public static final int[] offset = { 
		HOT_1P_BH,HOT_1P_DASH_BH,HOT_1P_DASH_FH,HOT_1P_FH,HOT_1P_JUMP_BH,HOT_1P_JUMP_FH,HOT_1P_RUN,HOT_1P_SMASH,HOT_1P_SUB_NORMAL,HOT_1P_SUB_POWER,HOT_1P_WAIT,HOT_1P_READY_BH,HOT_1P_READY_FH,HOT_1P_READY_SMASH,
		HOT_2P_BH,HOT_2P_DASH_BH,HOT_2P_DASH_FH,HOT_2P_FH,HOT_2P_JUMP_BH,HOT_2P_JUMP_FH,HOT_2P_RUN,HOT_2P_SMASH,HOT_2P_SUB_NORMAL,HOT_2P_SUB_POWER,HOT_2P_WAIT,HOT_2P_READY_BH,HOT_2P_READY_FH,HOT_2P_READY_SMASH};
}
