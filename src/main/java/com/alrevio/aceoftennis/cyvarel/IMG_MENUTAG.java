package com.alrevio.aceoftennis.cyvarel;

/**
 * Start offsets of six images. Each ends one before the next, so TAG_OFF_2 spans 7,063 - 4,104 =
 * 2,959.
 */
public final class IMG_MENUTAG {
    public static final int TAG_OFF_1 = 0; // from 0 to 4,103
    public static final int TAG_OFF_2 = 4104; // from 4,104 to 7,062
    public static final int TAG_OFF_3 = 7063; // from 7,063 to 11,208
    public static final int TAG_ON_1 = 11209; // from 11,209 to 15,683
    public static final int TAG_ON_2 = 15684; // from 15,684 to 18,651
    public static final int TAG_ON_3 = 18652; // from 18,652

	/**
	 * Holds the constants in declaration order. Keep both ascending and in step.
	 */
	public static final int[] offset = { 0, 4104, 7063, 11209, 15684, 18652 };
}
