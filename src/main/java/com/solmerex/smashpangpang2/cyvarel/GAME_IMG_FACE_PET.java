/*
 * Eight rising offsets for pet face images, kept in a single table that is read by index.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class GAME_IMG_FACE_PET {
	public static final int IMG_INTERFACE_PET_DOG = 0x00000000;
	public static final int IMG_INTERFACE_PET_ELEPHANT = 0x0000241C;
	public static final int IMG_INTERFACE_PET_FOX = 0x000057F6;
	public static final int IMG_INTERFACE_PET_SQUIRREL = 0x00008571;
	public static final int IMG_INTERFACE_PET_BEAR = 0x0000AE83;
	public static final int IMG_INTERFACE_PET_PENGUIN = 0x0000D47A;
	public static final int IMG_INTERFACE_PET_RABBIT = 0x0000FB2F;
	public static final int IMG_INTERFACE_PET_SHEEP = 0x000127E3;
	
	/**
	 * The order is dog, elephant, fox, squirrel, bear, penguin, rabbit, sheep, which is not
	 * alphabetical, so index 3 is the squirrel. Reordering the list changes which pet each index
	 * gives.
	 */
	public static final int[] offset = {
		IMG_INTERFACE_PET_DOG,IMG_INTERFACE_PET_ELEPHANT,IMG_INTERFACE_PET_FOX,IMG_INTERFACE_PET_SQUIRREL,IMG_INTERFACE_PET_BEAR,IMG_INTERFACE_PET_PENGUIN,IMG_INTERFACE_PET_RABBIT,IMG_INTERFACE_PET_SHEEP};
}
