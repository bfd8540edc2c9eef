/*
 * The same six part constants, in the same order as the other costume classes, with their own
 * values. Here offset[5], the racket entry, is IMG_CHARA_RACKET at 120471.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_COSTUME_BASEBALL {


	public  static	final	int	IMG_CHARA_BODY	=	0;
	public static	final	int	IMG_CHARA_HEAD	=	42150;
	public static	final	int	IMG_CHARA_SHOES	=	62407;
	public static	final	int	IMG_CHARA_HANDS	=	72976;
	public static	final	int	IMG_CHARA_HAIR	=	98833;
	public static	final	int	IMG_CHARA_RACKET	=	120471;

	public static final int[] offset = new int[] {
			IMG_CHARA_BODY, IMG_CHARA_HEAD, IMG_CHARA_SHOES, IMG_CHARA_HANDS, IMG_CHARA_HAIR, IMG_CHARA_RACKET
	};
};
