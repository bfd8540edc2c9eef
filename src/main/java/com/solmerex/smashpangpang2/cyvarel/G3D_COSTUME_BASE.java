/*
 * Holds sixteen offsets for base costume poses, actions, racket, win and lose entries, and the
 * table keeps them in the order they are declared.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_COSTUME_BASE {
	public static final int G3D_CHARA_TPOSE = 0x00000000;
	public static final int G3D_CHARA_WAIT = 0x0001D816;
	public static final int G3D_CHARA_RUN = 0x0003B474;
	public static final int G3D_CHARA_BH = 0x00053DBE;
	public static final int G3D_CHARA_FH = 0x00075697;
	public static final int G3D_CHARA_SMASH = 0x00095B13;
	public static final int G3D_CHARA_DASH_BH = 0x000B7A93;
	public static final int G3D_CHARA_DASH_FH = 0x000D3E84;
	public static final int G3D_CHARA_SUB_NORMAL = 0x000F0CF8;
	public static final int G3D_CHARA_SUB_POWER = 0x00120F35;
	public static final int G3D_CHARA_SUB_WAIT = 0x001502D2;
	public static final int G3D_COSTUME_RACKET = 0x0016942F;
	public static final int G3D_CHARA_WIN01 = 0x0016BB47;
	public static final int G3D_CHARA_WIN02 = 0x00185F1D;
	public static final int G3D_CHARA_LOSE01 = 0x001AB777;
	public static final int G3D_CHARA_LOSE02 = 0x001CFA81;
	
	/**
	 * Values rise strictly, so index 11 is the racket, and its gap to index 12 is 0x16BB47 -
	 * 0x16942F = 10008. Inserting an entry shifts every later index.
	 */
	public static final int[] offset = { 
		G3D_CHARA_TPOSE,G3D_CHARA_WAIT, G3D_CHARA_RUN, G3D_CHARA_BH, G3D_CHARA_FH, G3D_CHARA_SMASH, G3D_CHARA_DASH_BH, 
		G3D_CHARA_DASH_FH, G3D_CHARA_SUB_NORMAL, G3D_CHARA_SUB_POWER, G3D_CHARA_SUB_WAIT, G3D_COSTUME_RACKET, G3D_CHARA_WIN01,
		G3D_CHARA_WIN02,G3D_CHARA_LOSE01,G3D_CHARA_LOSE02};
}
