/*
 * Six rising part constants from 0, stored in offset in the shared costume order body, head,
 * shoes, hands, hair, racket. Here offset[5], racket, is 137308.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_ROCK {

	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	27896;
	public static	final	int	IMG_CHARA_SHOES	=	79885;
	public static	final	int	IMG_CHARA_HANDS	=	91533;
	public static	final	int	IMG_CHARA_HAIR	=	100874;
	public static	final	int	IMG_CHARA_RACKET	=	137308;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
