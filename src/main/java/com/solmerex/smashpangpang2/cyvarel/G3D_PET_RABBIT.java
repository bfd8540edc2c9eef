/*
 * Seven rising offsets for this pet: the T-pose at zero, then wait, run, BH, FH and smash, with
 * the racket at index 6. Every G3D_PET_ class here uses this same index layout.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_PET_RABBIT {
	public static final int G3D_CHARA_TPOSE = 0x00000000;
	public static final int G3D_CHARA_WAIT = 0x0002B32E;
	public static final int G3D_CHARA_RUN = 0x00040934;
	public static final int G3D_CHARA_BH = 0x0004D1AA;
	public static final int G3D_CHARA_FH = 0x00060050;
	public static final int G3D_CHARA_SMASH = 0x00072E34;
	public static final int G3D_COSTUME_RACKET = 0x00086EFC;
	public static final int[] offset = {G3D_CHARA_TPOSE,G3D_CHARA_WAIT,G3D_CHARA_RUN,G3D_CHARA_BH,G3D_CHARA_FH,G3D_CHARA_SMASH,G3D_COSTUME_RACKET};
}
