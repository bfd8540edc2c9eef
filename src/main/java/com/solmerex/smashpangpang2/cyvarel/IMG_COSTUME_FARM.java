/*
 * Six rising part constants from 0, stored in offset in the shared costume order body, head,
 * shoes, hands, hair, racket. Here offset[4], hair, is 97548.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_FARM {

	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	26889;
	public static	final	int	IMG_CHARA_SHOES	=	78878;
	public static	final	int	IMG_CHARA_HANDS	=	86241;
	public static	final	int	IMG_CHARA_HAIR	=	97548;
	public static	final	int	IMG_CHARA_RACKET	=	377268;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
