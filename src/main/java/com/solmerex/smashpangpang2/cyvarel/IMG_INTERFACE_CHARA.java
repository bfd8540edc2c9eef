/*
 * Fifteen ascending offsets for the character interface, a frame, three bars, two icons and nine
 * faces, all listed in offset in the order they are declared.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_INTERFACE_CHARA
{
	/**
	 * The frame and bar entries occupy indices 0 to 3, and the heart and pet icons occupy indices
	 * 4 and 5.
	 */
	public static final int IMG_INTERFACE_CHARA_FRAME = 0;
	public static final int IMG_INTERFACE_CHARA_BAR_BACK = 8189;
	public static final int IMG_INTERFACE_CHARA_BAR_PLAYER = 11930;
	public static final int IMG_INTERFACE_CHARA_BAR_PET = 16719;
	public static final int IMG_INTERFACE_CHARA_ICON_HEART = 21546;
	public static final int IMG_INTERFACE_CHARA_ICON_PET = 25904;
	/**
	 * The nine face entries run from index 6 (FACE_BASE, 30210) to index 14 (FACE_WATER, 171389),
	 * so the face at position k among them is offset[6 + k].
	 */
	public static final int IMG_INTERFACE_CHARA_FACE_BASE = 30210;
	public static final int IMG_INTERFACE_CHARA_FACE_BASEBALL = 44572;
	public static final int IMG_INTERFACE_CHARA_FACE_BEAR = 60531;
	public static final int IMG_INTERFACE_CHARA_FACE_FARM = 81468;
	public static final int IMG_INTERFACE_CHARA_FACE_HERO = 101077;
	public static final int IMG_INTERFACE_CHARA_FACE_PIG = 117211;
	public static final int IMG_INTERFACE_CHARA_FACE_ROCK = 136716;
	public static final int IMG_INTERFACE_CHARA_FACE_SANTA = 154031;
	public static final int IMG_INTERFACE_CHARA_FACE_WATER = 171389;
	
	/**
	 * Array order must match the constants above, since inserting an entry here shifts the index
	 * of every later entry, including all the faces.
	 */
	public static final int[] offset =
	{
		IMG_INTERFACE_CHARA_FRAME,
		IMG_INTERFACE_CHARA_BAR_BACK,
		IMG_INTERFACE_CHARA_BAR_PLAYER,
		IMG_INTERFACE_CHARA_BAR_PET,
		IMG_INTERFACE_CHARA_ICON_HEART,
		IMG_INTERFACE_CHARA_ICON_PET,
		IMG_INTERFACE_CHARA_FACE_BASE,
		IMG_INTERFACE_CHARA_FACE_BASEBALL,
		IMG_INTERFACE_CHARA_FACE_BEAR,
		IMG_INTERFACE_CHARA_FACE_FARM,
		IMG_INTERFACE_CHARA_FACE_HERO,
		IMG_INTERFACE_CHARA_FACE_PIG,
		IMG_INTERFACE_CHARA_FACE_ROCK,
		IMG_INTERFACE_CHARA_FACE_SANTA,
		IMG_INTERFACE_CHARA_FACE_WATER,
	};
}
