/*
 * Two-entry offset table: the T-pose at zero is index 0, and the racket is index 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class G3D_COSTUME_WATER {
	public static final int G3D_CHARA_TPOSE = 0x00000000;
	public static final int G3D_CHARA_RACKET = 0x000349DE;
	public static final int[] offset ={ G3D_CHARA_TPOSE,G3D_CHARA_RACKET };
}
