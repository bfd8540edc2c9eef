/*
 * Sixteen ascending int constants starting at 0, where the eight PET_ entries and PETNAME_DOG step
 * by exactly 136 and the later PETNAME_ gaps vary.
 */
package cyvarel;

public final class IMG_CARD_PET_EN {

	public static final int PET_DOG = 0;
	public static final int PET_ELEPHANT = 136;
	public static final int PET_FOX = 272;
	public static final int PET_SQUIRREL = 408;
	public static final int PET_BEAR = 544;
	public static final int PET_PENGUIN = 680;
	public static final int PET_RABBIT = 816;
	public static final int PET_SHEEP = 952;
	public static final int PETNAME_DOG = 1088;
	public static final int PETNAME_ELEPHANT = 3047;
	public static final int PETNAME_FOX = 4839;
	public static final int PETNAME_SQUIRREL = 7140;
	public static final int PETNAME_BEAR = 9620;
	public static final int PETNAME_PENGUIN = 11190;
	public static final int PETNAME_RABBIT = 13241;
	public static final int PETNAME_SHEEP = 15325;

	/**
	 * Declaration order pairs offset[i] with its PETNAME_ counterpart at offset[i + 8]; offset[8]
	 * is PETNAME_DOG, 1088 = 8 × 136, and offset[9] is PETNAME_ELEPHANT, 3047.
	 */
	public static final int[] offset = { PET_DOG, PET_ELEPHANT, PET_FOX,
			PET_SQUIRREL, PET_BEAR, PET_PENGUIN, PET_RABBIT, PET_SHEEP,
			PETNAME_DOG, PETNAME_ELEPHANT, PETNAME_FOX, PETNAME_SQUIRREL,
			PETNAME_BEAR, PETNAME_PENGUIN, PETNAME_RABBIT, PETNAME_SHEEP };

}
