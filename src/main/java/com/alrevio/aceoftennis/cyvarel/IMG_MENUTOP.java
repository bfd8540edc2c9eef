package com.alrevio.aceoftennis.cyvarel;

/**
 * Twelve start offsets in ascending order. ICON_GOLD spans 11,365 - 5,576 = 5,789.
 */
public final class IMG_MENUTOP {
    public static final int BOARD = 0; // from 0 to 5,575
    public static final int ICON_GOLD = 5576; // from 5,576 to 11,364
    public static final int ICON_COIN = 11365; // from 11,365 to 18,098
    public static final int ICON_LIGHTNING = 18099; // from 18,099 to 23,569
    public static final int ICON_FIST = 23570; // from 23,570 to 29,062
    public static final int ASSETBOARD_1 = 29063; // from 29,063 to 33,107
    public static final int ASSETBOARD_2 = 33108; // from 33,108 to 35,339
    public static final int ASSETBOARD_3 = 35340; // from 35,340 to 37,729
    public static final int PLUS_OFF = 37730; // from 37,730 to 39,801
    public static final int PLUS_ON = 39802; // from 39,802 to 41,839
    public static final int LEFT = 41840; // from 41,840 to 44,892
    public static final int RIGHT = 44893; // from 44,893

	/**
	 * A constant's value is its start, not its index here. For example, offset[1] is ICON_GOLD,
	 * 5,576.
	 */
	public static final int[] offset = { 0, 5576, 11365, 18099, 23570, 29063, 33108, 35340, 37730, 39802, 41840, 44893 };
}
