/*
 * Six rising int constants from 0, one for each part name, listed in offset as body, head, shoes,
 * hands, hair, racket. The other IMG_COSTUME classes use the same order, so one index picks the
 * same part in each; here offset[1] is 98878.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_BASE {

	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	98878;
	public static	final	int	IMG_CHARA_SHOES	=	150867;
	public static	final	int	IMG_CHARA_HANDS	=	181870;
	public static	final	int	IMG_CHARA_HAIR	=	209012;
	public static	final	int	IMG_CHARA_RACKET	=	285114;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
