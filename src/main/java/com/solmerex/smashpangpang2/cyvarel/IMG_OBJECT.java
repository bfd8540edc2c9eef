/*
 * Lists six in-game object images with strictly increasing positions, from IMG_BALL at 0 to
 * IMG_EMOTICON at 186891, indexed in declaration order by offset.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT {

	public final static int IMG_BALL = 0;
	public final static int IMG_MARK_CIRCLE = 112847;
	public final static int IMG_MARK_STAR = 123756;
	public final static int IMG_TARGET = 151519;
	/**
	 * IMG_TRAININGMESSAGE spans only 186891 - 185038 = 1853, the narrowest gap in this table.
	 */
	public final static int IMG_TRAININGMESSAGE = 185038;
	public final static int IMG_EMOTICON = 186891;
	public final static int offset[] = { 0, IMG_MARK_CIRCLE, IMG_MARK_STAR, IMG_TARGET, IMG_TRAININGMESSAGE, IMG_EMOTICON };
}
