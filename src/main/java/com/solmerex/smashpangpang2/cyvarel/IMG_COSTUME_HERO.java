/*
 * Six rising part constants from 0, stored in offset in the shared costume order body, head,
 * shoes, hands, hair, racket. Here offset[2], shoes, is 78218.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_HERO {

	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	26941;
	public static	final	int	IMG_CHARA_SHOES	=	78218;
	public static	final	int	IMG_CHARA_HANDS	=	88696;
	public static	final	int	IMG_CHARA_HAIR	=	96476;
	public static	final	int	IMG_CHARA_RACKET	=	172578;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
