/*
 * Six rising part constants from 0, stored in offset in the shared costume order body, head,
 * shoes, hands, hair, racket. Here offset[1], head, is 30169.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_PIG {


	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	30169;
	public static	final	int	IMG_CHARA_SHOES	=	82158;
	public static	final	int	IMG_CHARA_HANDS	=	89901;
	public static	final	int	IMG_CHARA_HAIR	=	101553;
	public static	final	int	IMG_CHARA_RACKET	=	134004;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
