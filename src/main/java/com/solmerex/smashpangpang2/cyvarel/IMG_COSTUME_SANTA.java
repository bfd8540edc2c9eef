/*
 * Six rising part constants from 0, stored in offset in the shared costume order body, head,
 * shoes, hands, hair, racket. Here offset[3], hands, is 55990.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_SANTA {

	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	25085;
	public static	final	int	IMG_CHARA_SHOES	=	45632;
	public static	final	int	IMG_CHARA_HANDS	=	55990;
	public static	final	int	IMG_CHARA_HAIR	=	65998;
	public static	final	int	IMG_CHARA_RACKET	=	95805;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
