/*
 * Six rising part constants from 0, stored in offset in the shared costume order body, head,
 * shoes, hands, hair, racket. Here offset[2], shoes, is 72523.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_WATER {


	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	20534;
	public static	final	int	IMG_CHARA_SHOES	=	72523;
	public static	final	int	IMG_CHARA_HANDS	=	81660;
	public static	final	int	IMG_CHARA_HAIR	=	89155;
	public static	final	int	IMG_CHARA_RACKET	=	108725;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
